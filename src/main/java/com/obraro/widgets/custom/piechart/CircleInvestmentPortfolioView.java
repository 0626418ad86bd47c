/*
 * Draws a two-ring donut chart that splits a circle among four values, each in its own color.
 * setData stores the values and turns them into sweep angles. onDraw lays the segments clockwise
 * from the top on a thick outer ring and a quarter-width inner ring. startAnimation scales the
 * view up and grows every segment from zero to its full angle. When all four values are zero, both
 * rings are drawn as one full gray circle instead, and nothing is drawn before setData.
 */
package com.obraro.widgets.custom.piechart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.obraro.R;

/**
 * *****************废弃********************
 *
 */
@Deprecated
public class CircleInvestmentPortfolioView extends View {

    private Paint mPaint, mPaint1, mPaint2, mPaint3, mPaint4;

    private Paint sPaint, sPaint1, sPaint2, sPaint3, sPaint4;

    private float outerMargin, innerMargin;

    private int stroke_width;
    private float data1, data2, data3, data4;

    // 绘制每个扇形的角度
    private float proportion1;
    private float proportion2;
    private float proportion3;
    private float proportion4;

    /**
     * Animated sweep of each segment, from 0 up to its proportion; these stay 0 until
     * startAnimation runs, so setData alone draws zero-length arcs.
     */
    private float progress1;
    private float progress2;
    private float progress3;
    private float progress4;

    private boolean isSetData = false;

    private RectF rect, sRect;


    public CircleInvestmentPortfolioView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleInvestmentPortfolioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * This constructor also runs init, so the paints are created as with the other constructors.
     */
    public CircleInvestmentPortfolioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleInvestmentPortfolioView);
        // Reads the first attribute of the styleable as the outer stroke width in pixels, or -1
        // when it is not set.
        stroke_width = array.getDimensionPixelSize(0, -1);

        // The division happens in int before the float conversion: a stroke of 20 gives an outer
        // inset of 10, an inner inset of 220 / 8 = 27 and a 5-pixel inner stroke, so the inner
        // ring sits just inside the outer one.
        outerMargin = stroke_width / 2;
        innerMargin = stroke_width * 11 / 8;
        float smallStroke = stroke_width / 4f;
        mPaint = getPaint(getResources().getColor(R.color.gray_lighter), stroke_width);
        sPaint = getPaint(getResources().getColor(R.color.gray_lighter), smallStroke);

        mPaint1 = getPaint(getResources().getColor(R.color.assets_mmb), stroke_width);
        sPaint1 = getPaint(getResources().getColor(R.color.assets_mmb), smallStroke);

        mPaint2 = getPaint(getResources().getColor(R.color.assets_zq), stroke_width);
        sPaint2 = getPaint(getResources().getColor(R.color.assets_zq), smallStroke);

        mPaint3 = getPaint(getResources().getColor(R.color.assets_funds), stroke_width);
        sPaint3 = getPaint(getResources().getColor(R.color.assets_funds), smallStroke);

        mPaint4 = getPaint(getResources().getColor(R.color.assets_zqzr), stroke_width);
        sPaint4 = getPaint(getResources().getColor(R.color.assets_zqzr), smallStroke);
    }

    private Paint getPaint(int color, float strokeWidth) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        return paint;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The rectangles are built from the size at the first draw and reused on later draws.
        if (rect == null) {
            rect = new RectF(outerMargin, outerMargin, width - outerMargin, height - outerMargin);
            sRect = new RectF(innerMargin, innerMargin, width - innerMargin, height - innerMargin);
        }
        if (isSetData) {
            if (!isZero()) {
                canvas.drawArc(rect, -90, progress1, false, mPaint1);
                canvas.drawArc(sRect, -90, progress1, false, sPaint1);
                // Each segment starts where the full angles of the earlier segments end: values 1,
                // 1, 2, 0 give 90, 90, 180, 0 degrees, so the second arc starts at 0 (three
                // o'clock) and the third at 90.
                canvas.drawArc(rect, -90 + proportion1, progress2, false, mPaint2);
                canvas.drawArc(sRect, -90 + proportion1, progress2, false, sPaint2);
                canvas.drawArc(rect, -90 + proportion1 + proportion2, progress3, false, mPaint3);
                canvas.drawArc(sRect, -90 + proportion1 + proportion2, progress3, false, sPaint3);
                canvas.drawArc(rect, -90 + proportion1 + proportion2 + proportion3, progress4, false, mPaint4);
                canvas.drawArc(sRect, -90 + proportion1 + proportion2 + proportion3, progress4, false, sPaint4);
            } else {
                if (isSetData) {
                    canvas.drawArc(rect, -90, 360, false, mPaint);
                    canvas.drawArc(sRect, -90, 360, false, sPaint);
                }
            }
        }
    }

    public void setData(float data1, float data2,
                        float data3, float data4) {
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
        this.data4 = data4;

        isSetData = true;
        // When all four values are zero the total is zero and each proportion becomes NaN, but
        // onDraw and startAnimation test isZero first and skip them then.
        float total = data1 + data2 + data3 + data4;
        proportion1 = data1 / total * 360;
        proportion2 = data2 / total * 360;
        proportion3 = data3 / total * 360;
        proportion4 = data4 / total * 360;


    }

    public void startAnimation() {
        if (isZero()) {
            invalidate();
            return;
        }
        // The pivot is the view center only once the view has been measured; the scale runs 1500
        // ms while the sweep below finishes in 1000 ms.
        final ScaleAnimation showAnimation = new ScaleAnimation(0.1f, 1f, 0.1f, 1f, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        showAnimation.setDuration(1500);
        startAnimation(showAnimation);

        ValueAnimator anim = ValueAnimator.ofFloat(0, 360);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curValue = (Float) animation.getAnimatedValue();
                // All segments grow together in proportion: at an animated value of 180, a
                // 90-degree segment has a sweep of 45.
                progress1 = curValue / 360f * proportion1;
                progress2 = curValue / 360f * proportion2;
                progress3 = curValue / 360f * proportion3;
                progress4 = curValue / 360f * proportion4;
                invalidate();
            }
        });
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(1000);
        anim.start();
    }

    /**
     * True only when all four stored values are exactly zero, which is also the state before
     * setData is called.
     */
    private boolean isZero() {
        if (data1 == 0 && data2 == 0 && data3 == 0 && data4 == 0) {
            return true;
        }
        return false;
    }
}
