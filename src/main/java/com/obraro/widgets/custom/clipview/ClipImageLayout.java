/*
 * Hosts one matrix-scaled ImageView and owns its Matrix. Setting a drawable refits it, layout fits
 * it once the view has a size, and touch gestures post pan and zoom changes onto the same matrix.
 * dispatchDraw paints the dim mask and the frame outline over the child, and clip renders the
 * child into a bitmap and cuts the frame square out of it.
 */
package com.obraro.widgets.custom.clipview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Head picture cropper: the picture can be moved and pinch-zoomed under a square frame (the
 * layout's width less 20dp each side, centred); outside the frame is dimmed. clip() returns the
 * part of the picture inside the frame.
 */
public class ClipImageLayout extends FrameLayout {

    /**
     * The single transform of the picture: fit() resets it, gestures add to it, and it is pushed
     * to the ImageView after each change.
     */
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final int hPadding;
    private final ImageView zoomImageView;
    /**
     * False until the current drawable has been fitted to a laid-out view. Once true, it keeps
     * later layouts from undoing the user's pan and zoom.
     */
    private boolean fitted;
    private float lastX, lastY;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hPadding = (int) (20 * getResources().getDisplayMetrics().density);
        zoomImageView = new ImageView(context) {
            @Override
            public void setImageDrawable(Drawable drawable) {
                super.setImageDrawable(drawable);
                // Clearing the flag first makes each new picture start from a fresh fit. If the
                // view has no width yet, fit returns and onLayout fits the picture later.
                fitted = false;
                fit();
            }
        };
        zoomImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales around the pinch focus so the point under the fingers stays in place.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                zoomImageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    public ImageView getZoomImageView() {
        return zoomImageView;
    }

    private int side() {
        return getWidth() - 2 * hPadding;
    }

    private int frameTop() {
        // Centres the square vertically. At density 1 in a 400x800 layout the side is 360, and the
        // frame runs from 220 to 580.
        return (getHeight() - side()) / 2;
    }

    /** Scales the picture to just cover the frame and centres it. */
    private void fit() {
        Drawable d = zoomImageView.getDrawable();
        if (fitted || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        // The larger ratio makes the picture's shorter side fill the frame. A 720x1080 picture
        // with a 360 frame gives max(0.5, 0.333) = 0.5, so it is drawn 360x540.
        float scale = Math.max(side() / (float) d.getIntrinsicWidth(), side() / (float) d.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled picture in the whole view, which also centres it on the frame, since
        // the frame is centred too.
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        zoomImageView.setImageMatrix(matrix);
        fitted = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always true, so every gesture, including one that starts on the child, comes to
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Pans only for one-finger moves outside a pinch, by the distance since the last recorded
        // position.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            zoomImageView.setImageMatrix(matrix);
        }
        // When pointer 0 lifts, pointer 1 is still down, so tracking continues from it and the
        // next one-finger move does not jump.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int top = frameTop(), bottom = top + side();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, hPadding, bottom, paint);
        canvas.drawRect(getWidth() - hPadding, top, getWidth(), bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(hPadding, top, getWidth() - hPadding, bottom, paint);
    }

    /** The picture inside the frame, at the frame's size on screen. */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        zoomImageView.draw(new Canvas(bitmap));
        // Only the ImageView is drawn into the bitmap, so the mask and outline from dispatchDraw
        // are not part of the result.
        return Bitmap.createBitmap(bitmap, hPadding, frameTop(), side(), side());
    }
}
