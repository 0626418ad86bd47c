/*
 * The result type set by setmResultType picks one of three drawings in onDraw. Only the spinning
 * branch schedules further redraws, so the animation stops as soon as a result is set.
 */
package com.obraro.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc while a payment is sent; once a result type is set it shows a full circle with a
 * tick (1, success) or a cross (2, failure).
 */
public class LoadingCircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Starts at 0, so a new view spins.
     */
    private int mResultType;

    public LoadingCircleView(Context context) {
        this(context, null);
    }

    public LoadingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** 1 shows success, 2 shows failure; any other value keeps spinning. */
    public void setmResultType(int resultType) {
        mResultType = resultType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the thick stroke inside the view's bounds.
        float w = getWidth(), h = getHeight(), inset = paint.getStrokeWidth();
        oval.set(inset, inset, w - inset, h - inset);
        if (mResultType == 1) {
            paint.setColor(0xFF0096D4);
            canvas.drawArc(oval, 0, 360, false, paint);
            // Tick and cross end points are fractions of width and height, so they scale with the
            // view.
            canvas.drawLine(w * 0.28f, h * 0.52f, w * 0.44f, h * 0.68f, paint);
            canvas.drawLine(w * 0.44f, h * 0.68f, w * 0.74f, h * 0.36f, paint);
        } else if (mResultType == 2) {
            paint.setColor(0xFFFD6E4C);
            canvas.drawArc(oval, 0, 360, false, paint);
            canvas.drawLine(w * 0.34f, h * 0.34f, w * 0.66f, h * 0.66f, paint);
            canvas.drawLine(w * 0.66f, h * 0.34f, w * 0.34f, h * 0.66f, paint);
        } else {
            paint.setColor(0xFF0096D4);
            // The start angle comes from the clock: one full turn per second, since 1000 ms × 0.36
            // = 360 degrees, drawn as a 270-degree arc.
            canvas.drawArc(oval, SystemClock.uptimeMillis() % 1000 * 0.36f, 270, false, paint);
            // Asks for the next frame about 16 ms later, roughly 60 frames a second, for as long
            // as this branch keeps being drawn.
            postInvalidateDelayed(16);
        }
    }
}
