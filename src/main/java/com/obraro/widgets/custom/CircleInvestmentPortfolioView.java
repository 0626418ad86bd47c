/*
 * Draws a ring chart of four coloured segments, each painted twice: a thick outer arc and a thin
 * inner arc, both starting at twelve o'clock and running clockwise in a fixed order. setData turns
 * the four values into shares of 360 degrees but does not redraw. startAnimation then either just
 * redraws (all values zero) or scales the view in while a value animator grows each segment's
 * sweep from zero to its share, invalidating on every frame. onDraw paints nothing until setData
 * has run, and paints a full grey ring when every value is zero.
 */
package com.obraro.widgets.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.obraro.R;

public class CircleInvestmentPortfolioView extends View {

    public CircleInvestmentPortfolioView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleInvestmentPortfolioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleInvestmentPortfolioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Read in pixels from the first attribute of the styleable; -1 when the attribute is absent.
     */
    private int stroke_width;
    private float outerMargin;
    private float innerMargin;
    private Paint mPaint, sPaint;
    private RectF rect, sRect;
    private boolean isSetData = false;
    private float data1, data2, data3, data4;
    private float proportion1, proportion2, proportion3, proportion4;
    private float progress1, progress2, progress3, progress4;

    private Paint mPaint1, sPaint1;
    private Paint mPaint2, sPaint2;
    private Paint mPaint3, sPaint3;
    private Paint mPaint4, sPaint4;

    /**
     * Integer division sets the margins. For a stroke of 16: the outer ring is centred 8 px in, so
     * it covers 0–16 px from the edge. The inner ring is 4 px wide and centred 22 px in, so it
     * covers 20–24 px, leaving a 4 px gap.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleInvestmentPortfolioView);
        stroke_width = typedArray.getDimensionPixelSize(0, -1);
        outerMargin = stroke_width / 2;
        innerMargin = stroke_width * 11 / 8;
        float sStoke_width = stroke_width / (float) 4;
        mPaint = getPaint(getResources().getColor(R.color.gray_lighter), stroke_width);
        sPaint = getPaint(getResources().getColor(R.color.gray_lighter), sStoke_width);
        mPaint1 = getPaint(getResources().getColor(R.color.assets_mmb), stroke_width);
        sPaint1 = getPaint(getResources().getColor(R.color.assets_mmb), sStoke_width);
        mPaint2 = getPaint(getResources().getColor(R.color.assets_zq), stroke_width);
        sPaint2 = getPaint(getResources().getColor(R.color.assets_zq), sStoke_width);
        mPaint3 = getPaint(getResources().getColor(R.color.assets_funds), stroke_width);
        sPaint3 = getPaint(getResources().getColor(R.color.assets_funds), sStoke_width);
        mPaint4 = getPaint(getResources().getColor(R.color.assets_zqzr), stroke_width);
        sPaint4 = getPaint(getResources().getColor(R.color.assets_zqzr), sStoke_width);
    }

    /**
     * Every paint is an antialiased outline-only stroke, so drawArc yields a ring band rather than
     * a filled wedge.
     */
    private Paint getPaint(int color, float stroke_width) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(stroke_width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // The bounds are built only on the first draw from the measured size and reused
        // afterwards, so a later size change keeps the first rectangles.
        if (rect == null) {
            rect = new RectF(outerMargin, outerMargin, width - outerMargin, height - outerMargin);
            sRect = new RectF(innerMargin, innerMargin, width - innerMargin, height - innerMargin);
        }
        if (isSetData) {
            if (!isZero()) {
                // drawArc angles run clockwise from three o'clock, so -90 is twelve o'clock. Each
                // segment starts where the full shares before it end, even while its own sweep is
                // still growing. For data 1,1,2,0 the shares are 90,90,180,0, so segment 3 starts
                // at -90+180 = 90 (six o'clock).
                canvas.drawArc(rect, -90, progress1, false, mPaint1);
                canvas.drawArc(sRect, -90, progress1, false, sPaint1);
                canvas.drawArc(rect, -90 + proportion1, progress2, false, mPaint2);
                canvas.drawArc(sRect, -90 + proportion1, progress2, false, sPaint2);
                canvas.drawArc(rect, -90 + proportion1 + proportion2, progress3, false, mPaint3);
                canvas.drawArc(sRect, -90 + proportion1 + proportion2, progress3, false, sPaint3);
                canvas.drawArc(rect, -90 + proportion1 + proportion2 + proportion3, progress4, false, mPaint4);
                canvas.drawArc(sRect, -90 + proportion1 + proportion2 + proportion3, progress4, false, sPaint4);
            } else {
                if (isSetData) {
                    // With every value zero, a full grey ring stands in for the chart.
                    canvas.drawArc(rect, -90, 360, false, mPaint);
                    canvas.drawArc(sRect, -90, 360, false, sPaint);
                }
            }
        }
    }

    /**
     * If all four values are zero the total is zero and the shares become NaN. onDraw and
     * startAnimation avoid using them through isZero. The progress fields are not reset here, so
     * they keep earlier sweeps (zero at first) until startAnimation runs.
     */
    public void setData(float data1, float data2, float data3, float data4) {
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
        this.data4 = data4;
        isSetData = true;
        float total = data1 + data2 + data3 + data4;
        this.proportion1 = data1 / total * 360f;
        this.proportion2 = data2 / total * 360f;
        this.proportion3 = data3 / total * 360f;
        this.proportion4 = data4 / total * 360f;
    }

    public void startAnimation() {
        if (isZero()) {
            invalidate();
        } else {
            // Scales from 10% to full size about the view's centre over 1.5 s, while the sweeps
            // below finish growing after 1 s.
            Animation animation = new ScaleAnimation(0.1f, 1f, 0.1f, 1f, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
            animation.setDuration(1500);
            startAnimation(animation);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 360);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float angle = (float) animation.getAnimatedValue();
                    // Each sweep is the same fraction of its share. At angle 180, a share of 90
                    // gives a progress of 45.
                    progress1 = angle / 360 * proportion1;
                    progress2 = angle / 360 * proportion2;
                    progress3 = angle / 360 * proportion3;
                    progress4 = angle / 360 * proportion4;
                    invalidate();
                }
            });
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setDuration(1000);
            valueAnimator.start();
        }
    }

    /**
     * Exact comparison to zero, so any tiny non-zero value counts as data.
     */
    private boolean isZero() {
        if (data1 == 0 && data2 == 0 && data3 == 0 && data4 == 0) {
            return true;
        }
        return false;
    }
}
