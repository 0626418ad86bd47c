package com.obraro.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Screen size and dp conversion. Sizes come from the last init/adaptWindow call, or from the
 * system display metrics before any.
 */
public class DensityUtils {

    /**
     * There is one shared copy for the whole process, and the last init call wins for every
     * screen.
     */
    private static DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

    /** Reads the screen metrics of the window; the flag is not used. */
    public static void init(Context context, WindowManager windowManager, boolean flag) {
        // context is not read; only the display of the window manager is measured.
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        metrics = dm;
    }

    public static void adaptWindow(Context context, WindowManager windowManager, boolean flag) {
        init(context, windowManager, flag);
    }

    public static int getScreenWidth() {
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        return metrics.heightPixels;
    }

    public static int dp2px(int dp) {
        // This rounds half up for dp of 0 or more; for example, 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5 px.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int dip2px(int dp) {
        return dp2px(dp);
    }

    public static int dip2px(Context context, int dp) {
        // This reads the context's current metrics, not the cached ones, so after init it can
        // differ from dp2px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The view's layout params must be MarginLayoutParams. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Other params types throw ClassCastException, and the view must already have params; all
        // values are px.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        // Setting the params back triggers a new layout, which changing them in place alone does
        // not.
        view.setLayoutParams(params);
    }

    public static void setWidth(View view, int width) {
        // The view must already have layout params, for example by being inflated into or added to
        // a parent; width is in px.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /** Decodes the file sampled down by a power of two so that it fits maxWidth x maxHeight. */
    public static Bitmap decodeScaledBitmap(String path, float maxWidth, float maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This is a bounds-only pass that fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while half the sampled size still reaches the max on either side. For
        // example, 4000x3000 into 1000x1000 goes 2, 4, then 4000/8 = 500 stops it at 4, giving
        // 1000x750. Each side ends below twice its max, not always within it, and both max values
        // must be above 0.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // This returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /** A dot of the color, radiusDp dp in radius, with that intrinsic size. */
    public static Drawable createRoundDrawable(int color, int radiusDp) {
        return createShape(GradientDrawable.OVAL, color, radiusDp);
    }

    /** A square of the color, 2 * halfSizeDp dp wide, with that intrinsic size. */
    public static Drawable createColorDrawable(int color, int halfSizeDp) {
        return createShape(GradientDrawable.RECTANGLE, color, halfSizeDp);
    }

    private static Drawable createShape(int shape, int color, int halfSizeDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        // Doubling after rounding keeps the size even; for example, 4 dp at density 1.5 gives 6
        // px, so the size is 12 px.
        int size = dp2px(halfSizeDp) * 2;
        drawable.setSize(size, size);
        return drawable;
    }
}
