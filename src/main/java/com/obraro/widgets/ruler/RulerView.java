/*
 * Turns horizontal drags into whole ticks: pixel movement is summed, divided by tickSpacing
 * (10dp), and each full tick moves the value by 1000, with any rest carried into the next move.
 * setValue clamps to the range and is the one place that redraws and notifies. onDraw places ticks
 * relative to the current value so that value sits under the centre line, drawing only the ticks
 * that fit in the view's width.
 */
package com.obraro.widgets.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal amount ruler from 0 to 500000: one item (long tick, labelled in 万) per 10000 and
 * ten small ticks of 1000 in between. The value under the centre line moves in steps of 1000 when
 * dragged and in whole items through setCurrentItem; every change of value is reported to the
 * listener.
 */
public class RulerView extends View {

    private static final int MAX_ITEM = 50;
    private static final int ITEM_VALUE = 10000;
    private static final int TICKS_PER_ITEM = 10;
    /**
     * 1000 per small tick, so tick positions 0 to 500 cover 0 to 500000.
     */
    private static final int TICK_VALUE = ITEM_VALUE / TICKS_PER_ITEM;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private OnRulerChangeListener listener;
    private int value;
    /**
     * dragRemainder holds pixels not yet worth a whole tick, signed by direction.
     */
    private float lastX, dragRemainder;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 10 * density;
        paint.setStrokeWidth(density);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnRulerChangeListener(OnRulerChangeListener listener) {
        this.listener = listener;
    }

    /** The item at or below the current value. */
    public int getCurrentItem() {
        // Integer division rounds down: 25000 gives item 2.
        return value / ITEM_VALUE;
    }

    public void setCurrentItem(int item) {
        setValue(item * ITEM_VALUE);
    }

    /** The value under the centre line. */
    public int getCurrLocation() {
        return value;
    }

    private void setValue(int newValue) {
        // Values clamp to 0 through 500000, so dragging past either end changes nothing and sends
        // no callback.
        newValue = Math.max(0, Math.min(newValue, MAX_ITEM * ITEM_VALUE));
        if (newValue != value) {
            value = newValue;
            invalidate();
            if (listener != null) {
                listener.onChanged(value);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragRemainder = 0;
                // Stops ancestors from intercepting the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left brings higher values under the centre line.
                dragRemainder += lastX - event.getX();
                lastX = event.getX();
                // The cast truncates toward zero both ways: at a spacing of 20px a remainder of 45
                // gives 2 ticks and keeps 5, while -45 gives -2 and keeps -5.
                int ticks = (int) (dragRemainder / tickSpacing);
                if (ticks != 0) {
                    dragRemainder -= ticks * tickSpacing;
                    setValue(value + ticks * TICK_VALUE);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        // Only ticks within half the width on each side, plus one, are drawn: width 400 at a
        // spacing of 20px spans 10 ticks each way from the current tick, clamped to 0 and 500.
        int first = (int) Math.max(0, (value / TICK_VALUE) - centerX / tickSpacing - 1);
        int last = (int) Math.min(MAX_ITEM * TICKS_PER_ITEM, (value / TICK_VALUE) + centerX / tickSpacing + 1);
        paint.setColor(0xFFC8D0D8);
        for (int tick = first; tick <= last; tick++) {
            // A tick's x is its distance from the current value, counted in ticks and times the
            // spacing, measured from the centre.
            float x = centerX + (tick * TICK_VALUE - value) / (float) TICK_VALUE * tickSpacing;
            boolean itemTick = tick % TICKS_PER_ITEM == 0;
            canvas.drawLine(x, 0, x, height * (itemTick ? 0.5f : 0.3f), paint);
            if (itemTick) {
                // Labels count items: tick 30 is item 3, drawn as 3万 below its long tick.
                canvas.drawText(tick / TICKS_PER_ITEM + "万", x, height * 0.5f + paint.getTextSize() * 1.2f, paint);
            }
        }
        paint.setColor(0xFF0096D4);
        // The centre marker is drawn last so it lies over the ticks.
        canvas.drawLine(centerX, 0, centerX, height * 0.6f, paint);
    }
}
