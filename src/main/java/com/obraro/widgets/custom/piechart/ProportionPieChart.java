package com.obraro.widgets.custom.piechart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart of proportions: one slice per entry, in its colour, clockwise from 12 o'clock.
 * Values are shares of their sum, or, when initData is told they are percentages, shares of 100
 * (anything left over stays grey). startAnimation sweeps the slices open; all-zero data draws a
 * grey disc.
 */
public class ProportionPieChart extends View {

    /**
     * Painted first, under the slices, so any unused share in percent mode and the whole disc when
     * the total is 0 show in this grey.
     */
    private static final int EMPTY_COLOR = 0xFFF5F5F5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<PieChartEntry> entries = new ArrayList<>();
    private float total;
    /**
     * Degrees revealed so far, counted from 12 o'clock. It stays 360, fully drawn, until
     * startAnimation runs.
     */
    private float sweep = 360;

    public ProportionPieChart(Context context) {
        super(context);
    }

    public ProportionPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(List<PieChartEntry> data) {
        initData(data, false);
    }

    public void initData(List<PieChartEntry> data, boolean percent) {
        entries.clear();
        // The list is copied, so later adds or removes on it aren't seen, but the entry objects
        // are shared.
        entries.addAll(data);
        total = 0;
        for (PieChartEntry entry : entries) {
            total += entry.getValue();
        }
        if (percent) {
            // Percent mode only ever pads the total up to 100. Values summing to 60 leave 40%
            // grey, and a sum over 100 falls back to shares of the sum.
            total = Math.max(total, 100);
        }
        invalidate();
    }

    /** Sweeps the slices from nothing to their full angles in one second. */
    public void startAnimation() {
        ValueAnimator anim = ValueAnimator.ofFloat(0, 360);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweep = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        anim.setDuration(1000);
        anim.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setColor(EMPTY_COLOR);
        canvas.drawArc(oval, -90, sweep, true, paint);
        // Nothing to divide by, so only the grey sweep shows.
        if (total <= 0) {
            return;
        }
        float start = 0;
        for (PieChartEntry entry : entries) {
            float angle = entry.getValue() / total * 360;
            // Clips the slice at the animated edge. With sweep 200, a slice spanning 180 to 270
            // draws only 20 degrees.
            float visible = Math.min(angle, sweep - start);
            if (visible > 0) {
                paint.setColor(entry.getColor());
                canvas.drawArc(oval, start - 90, visible, true, paint);
            }
            // Advance by the full angle even when clipped, so later slices keep their positions.
            start += angle;
        }
    }
}
