/*
 * Draws a stroked ring behind the normal text, sized to the shorter side and coloured to match the
 * current text colour.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView whose text is centred in a circle drawn in the text colour.
 */
public class CircleTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Read on each draw, so a state-dependent text colour also recolours the ring.
        paint.setColor(getCurrentTextColor());
        // Subtracting the stroke width keeps the whole ring inside the view: 100x80 with a 4 px
        // stroke gives radius (80 - 4) / 2 = 38.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                (Math.min(getWidth(), getHeight()) - paint.getStrokeWidth()) / 2f, paint);
        // Called after the ring so the text is drawn on top of it.
        super.onDraw(canvas);
    }
}
