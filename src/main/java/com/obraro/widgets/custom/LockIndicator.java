/*
 * Draws a three-by-three grid of dots, filling those whose digit appears in the current path
 * string and outlining the rest. setPath swaps the string and requests a redraw.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3x3 preview of a gesture: the points named in the path (digits 1-9, as GestureLockView
 * gives them) are filled, the others outlined.
 */
public class LockIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, because setPath maps null to empty; an empty path draws all nine dots outlined.
     */
    private String path = "";

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            // Only presence counts, not order or repeats. Dot i stands for the digit '1'+i, so i 4
            // is '5', the centre dot.
            boolean lit = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(lit ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(lit ? 0xFF0096D4 : 0xFFC8D0D8);
            // Cells are a third of the shorter side, and dot i sits in column i%3, row i/3. For
            // example, i 5 gives column 2, row 1, and the radius is a quarter cell.
            canvas.drawCircle(cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), cell / 4, paint);
        }
    }
}
