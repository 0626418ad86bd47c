/*
 * Keeps a max and a clamped progress and redraws after every change. onDraw paints a full grey
 * ring, then a blue arc that starts at the top and sweeps clockwise in proportion to progress.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: a grey ring with a coloured arc from 12 o'clock covering progress / max of it.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * max starts at 100 and progress at 0.
     */
    private float max = 100, progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    /** Clamped to 0..max. */
    public void setProgress(float progress) {
        // Clamping uses the max in force at the time, so setMax has to come before setProgress. A
        // later, smaller max is not reapplied to the stored progress.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke width keeps the whole stroke inside the view instead of
        // clipped at its edges.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0xFFE5E5E5);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF0096D4);
        // The sweep is 360·progress/max, so 25 of 100 gives 90 degrees, from -90 (12 o'clock) to 0
        // (3 o'clock). A max of 0 or less draws no arc.
        canvas.drawArc(oval, -90, max > 0 ? 360 * progress / max : 0, false, paint);
    }
}
