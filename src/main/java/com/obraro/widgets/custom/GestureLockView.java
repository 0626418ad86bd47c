/*
 * A string of point digits, built by touch events and read by onDraw, holds the pad's state. Point
 * i (0 to 8) is the digit '1' + i, laid out row by row in a square of the shorter side. On release
 * the result goes to the listener and clearPath is posted to wipe the pad: at once on success,
 * after 600 ms on failure. A new touch cancels a wipe still pending.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 3x3 gesture pad. The finger links points; on lifting it the drawn key (the points' numbers 1-9
 * in drawing order) is reported with whether it is accepted: for type 1 (a new gesture) when it
 * links at least 4 points, for the other types when it equals the key set by setKey. A rejected
 * drawing stays on the pad in red for a moment.
 */
public class GestureLockView extends View {

    private static final int NORMAL = 0xFF0096D4, ERROR = 0xFFFD6E4C, IDLE = 0xFFC8D0D8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Linked points as digits in drawing order; each point appears at most once.
     */
    private final StringBuilder path = new StringBuilder();
    private int type;
    /**
     * Type 1 ignores the key; for other types a null key rejects every drawing.
     */
    private String key;
    private GestureFinishListener listener;
    private boolean error;
    private float touchX, touchY;
    /**
     * True between down and release; while true, a line to the finger is drawn.
     */
    private boolean touching;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** 1 sets a new gesture; 2 to 5 check a drawing against the key. */
    public void setType(int type) {
        this.type = type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOnGestureFinishListener(GestureFinishListener listener) {
        this.listener = listener;
    }

    private float cellSize() {
        // The grid uses the shorter side, so on a non-square view the pad fills the top-left
        // square.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int point) {
        // For example, point 5 has column 5 % 3 = 2 and row 5 / 3 = 1, so its centre is at (2.5,
        // 1.5) cells.
        return cellSize() * (point % 3 + 0.5f);
    }

    private float centerY(int point) {
        return cellSize() * (point / 3 + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a wipe still waiting from the previous drawing so it cannot clear the
                // new one.
                removeCallbacks(clearPath);
                path.setLength(0);
                error = false;
                touching = true;
                // fall through: the point under the finger counts at once
            case MotionEvent.ACTION_MOVE:
                // The hit radius is a third of a cell, larger than the drawn ring, which is a
                // quarter.
                float radius = cellSize() / 3;
                for (int i = 0; i < 9; i++) {
                    char c = (char) ('1' + i);
                    // A point already in the path is skipped, so passing over it again changes
                    // nothing.
                    if (path.indexOf(String.valueOf(c)) < 0 && Math.hypot(touchX - centerX(i), touchY - centerY(i)) < radius) {
                        path.append(c);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // A release with no linked point reports nothing to the listener.
                if (path.length() > 0) {
                    String drawn = path.toString();
                    // Type 1 needs four or more points (1235 passes, 123 fails); other types need
                    // an exact match in the same order.
                    boolean success = type == 1 ? drawn.length() >= 4 : drawn.equals(key);
                    error = !success;
                    // Also posted on success, with no delay, so the pad clears after the listener
                    // has run.
                    postDelayed(clearPath, success ? 0 : 600);
                    if (listener != null) {
                        listener.OnGestureFinish(success, drawn);
                    }
                }
                break;
        }
        // Redraws on every event so the trailing line follows the finger.
        invalidate();
        return true;
    }

    private final Runnable clearPath = new Runnable() {
        @Override
        public void run() {
            path.setLength(0);
            error = false;
            invalidate();
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cellSize() / 4;
        for (int i = 0; i < 9; i++) {
            boolean linked = path.indexOf(String.valueOf((char) ('1' + i))) >= 0;
            // Unlinked points are grey; linked ones are red after a rejection and blue otherwise.
            paint.setColor(!linked ? IDLE : error ? ERROR : NORMAL);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX(i), centerY(i), radius, paint);
            if (linked) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(i), centerY(i), radius / 3, paint);
            }
        }
        paint.setColor(error ? ERROR : NORMAL);
        // Lines join consecutive digits, so the drawing order decides the shape.
        for (int i = 1; i < path.length(); i++) {
            int from = path.charAt(i - 1) - '1', to = path.charAt(i) - '1';
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
        }
        // A line from the last linked point to the finger, shown only while touching.
        if (touching && path.length() > 0) {
            int last = path.charAt(path.length() - 1) - '1';
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }

    public interface GestureFinishListener {
        void OnGestureFinish(boolean success, String key);
    }
}
