/*
 * Volley request that downloads an image and decodes it into a Bitmap no larger than maxWidth by
 * maxHeight, following the ImageView scale type. Volley calls parseNetworkResponse, which holds a
 * static lock so only one decode runs at a time and turns an OutOfMemoryError into a ParseError.
 * parseBitmap reads the bounds first and picks target sizes with getResizedDimension. It then
 * subsamples by a power of two from calculateInSampleSize and scales down to the exact size.
 * deliverResponse hands the result to the listener.
 */
package com.obraro.data.account;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.widget.ImageView.ScaleType;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Request.Priority;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

public class ResizeImageRequest extends Request {
    /**
     * These values equal the ones passed to DefaultRetryPolicy in the constructor: a 1000 ms
     * timeout, 2 retries and a backoff multiplier of 2.0.
     */
    public static final int DEFAULT_TIMEOUT_MS = 1000;
    public static final int DEFAULT_MAX_RETRIES = 2;
    public static final float DEFAULT_BACKOFF_MULTIPLIER = 2.0f;
    /**
     * The lock is static, so it is shared by every instance and decodes from concurrent requests
     * never overlap.
     */
    private static final Object DECODE_LOCK = new Object();
    private final Listener<Bitmap> listener;
    private final Config decodeConfig;
    private final int maxWidth;
    private final int maxHeight;
    /**
     * The field is not final but is set only in the constructor. It decides how
     * getResizedDimension fits the image.
     */
    private ScaleType scaleType;

    @Override
    protected void deliverResponse(Object response) {
        // The object arriving here is the Bitmap built in parseBitmap, so the cast holds.
        deliverBitmap((Bitmap) response);
    }

    public ResizeImageRequest(String url, Listener<Bitmap> listener, int maxWidth, int maxHeight, ScaleType scaleType, Config decodeConfig, ErrorListener errorListener) {
        // Method 1 is Volley's POST.
        super(1, url, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2.0f));
        this.listener = listener;
        this.decodeConfig = decodeConfig;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.scaleType = scaleType;
    }

    @Deprecated
    public ResizeImageRequest(String url, Listener<Bitmap> listener, int maxWidth, int maxHeight, Config decodeConfig, ErrorListener errorListener) {
        // This overload defaults scaleType to CENTER_INSIDE.
        this(url, listener, maxWidth, maxHeight, ScaleType.CENTER_INSIDE, decodeConfig, errorListener);
    }

    @Override
    public Priority getPriority() {
        // LOW lets Volley serve higher-priority requests in the queue first.
        return Priority.LOW;
    }

    /**
     * Computes one output side, where primary is the side being sized and secondary is the other.
     * Example with CENTER_INSIDE, bounds 200x100 and an 800x600 image: the width call gets ratio
     * 0.75, and 200*0.75=150 > 100, so the width is 100/0.75=133. The height call returns 100,
     * giving 133x100.
     */
    private static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary, ScaleType scaleType) {
        // With no bounds at all, the actual size is kept.
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        }
        // FIT_XY takes each bound separately and ignores the aspect ratio.
        if (scaleType == ScaleType.FIT_XY) {
            if (maxPrimary == 0) {
                return actualPrimary;
            }
            return maxPrimary;
        } else if (maxPrimary == 0) {
            // Only the other side is bounded, so this side follows the aspect ratio. A max height
            // of 300 on an 800x600 image gives a width of 400.
            return (int) ((((double) maxSecondary) / ((double) actualSecondary)) * ((double) actualPrimary));
        } else {
            if (maxSecondary == 0) {
                return maxPrimary;
            }
            double ratio = ((double) actualSecondary) / ((double) actualPrimary);
            // CENTER_CROP must cover both bounds, so this side grows when the primary bound would
            // leave the secondary side short.
            if (scaleType == ScaleType.CENTER_CROP) {
                if (((double) maxPrimary) * ratio < ((double) maxSecondary)) {
                    return (int) (((double) maxSecondary) / ratio);
                }
                return maxPrimary;
            } else if (((double) maxPrimary) * ratio <= ((double) maxSecondary)) {
                return maxPrimary;
            } else {
                return (int) (((double) maxSecondary) / ratio);
            }
        }
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        Response<Bitmap> parseBitmap;
        synchronized (DECODE_LOCK) {
            try {
                parseBitmap = parseBitmap(response);
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s", new Object[]{Integer.valueOf(response.data.length), getUrl()});
                parseBitmap = Response.error(new ParseError(e));
            }
        }
        return parseBitmap;
    }

    private Response<Bitmap> parseBitmap(NetworkResponse response) {
        byte[] data = response.data;
        Options decodeOptions = new Options();
        Bitmap bitmap;
        // With no bounds, the image is decoded at full size with the requested config.
        if (this.maxWidth == 0 && this.maxHeight == 0) {
            decodeOptions.inPreferredConfig = this.decodeConfig;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        } else {
            // The bounds-only pass fills outWidth and outHeight without allocating pixels.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;
            int desiredWidth = getResizedDimension(this.maxWidth, this.maxHeight, actualWidth, actualHeight, this.scaleType);
            int desiredHeight = getResizedDimension(this.maxHeight, this.maxWidth, actualHeight, actualWidth, this.scaleType);
            decodeOptions.inJustDecodeBounds = false;
            // Subsampling decodes a smaller image first to save memory. In the 800x600 to 133x100
            // example the sample size is 4, giving 200x150.
            decodeOptions.inSampleSize = calculateInSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            // The bitmap is scaled only when the subsampled one is still larger than the target.
            // In the example, 200x150 becomes 133x100 and the intermediate bitmap is recycled.
            if (tempBitmap == null || (tempBitmap.getWidth() <= desiredWidth && tempBitmap.getHeight() <= desiredHeight)) {
                bitmap = tempBitmap;
            } else {
                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            }
        }
        // Bytes that cannot be decoded give a null bitmap and so a ParseError.
        if (bitmap == null) {
            return Response.error(new ParseError(response));
        }
        // The cache entry is built from the response headers.
        return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverBitmap(Bitmap bitmap) {
        this.listener.onResponse(bitmap);
    }

    /**
     * Returns the largest power of two not above the smaller shrink ratio, so the decoded image
     * stays at least the desired size on each side. For 800x600 to 133x100 the ratios are 6.02 and
     * 6, and n goes 1, 2, 4, stopping because 8 > 6.
     */
    static int calculateInSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        double wr = ((double) actualWidth) / ((double) desiredWidth);
        double hr = ((double) actualHeight) / ((double) desiredHeight);
        float n = 1.0f;
        double ratio = Math.min(wr, hr);
        while (2.0f * n <= ratio) {
            n *= 2.0f;
        }
        return (int) n;
    }
}
