/*
 * Draws a semicircular gauge over the indication_table drawable: a grey full half-arc as
 * background, a green arc whose sweep follows the last value passed to setResultData, and that
 * value as zero-padded text. Each onDraw builds a fresh bitmap in drawFg and copies it onto the
 * view canvas at the origin. onMeasure caps the height at 250 pixels, while the width takes the
 * full measure-spec size.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obraro.R;

public class ArcProgressBar extends View {
    /**
     * The arc starts at 180 degrees (nine o'clock) and sweeps 180 degrees clockwise, which covers
     * the upper half of the oval.
     */
    private float startAngle = 180;
    private float sweepAngle = 180;
    private float bgThickness = 8;
    private float fgThickness = 8;
    private Paint bgPaint;
    private Paint fgPaint;
    private RectF rect;
    private float angleUnit = 0.703125f;
    /**
     * These bounds only feed radius and centerPoint in init: the radius is (420 - 5) / 2 = 207.5,
     * and the center is (212, 212) after the int casts.
     */
    float left = 5, right = 420, top = 5, bottom = 420;

    public Point centerPoint = null;
    public float radius = 0;
    private Paint tpaint;
    private Bitmap bitmap;
    private Bitmap bitmap1;
    public double degree;
    float processNum;
    int crrentNum;
    int bitmapWidth = 0;
    int bitmapHeight = 0;

    public ArcProgressBar(Context context) {
        super(context);
        init();
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void setResultData(int num) {
        this.crrentNum = num;
        // Converts the value to degrees of sweep: 500 / 2.78 = 179.86, which rounds to 180, a full
        // half-arc, and 250 gives 90. The long from Math.round is stored as a float.
        processNum = Math.round((num / 2.78));
        invalidate();
    }


    private void init() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(bgThickness);
        bgPaint.setColor(Color.parseColor("#ff9d9e9d"));
        BlurMaskFilter blurMaskFilter0 = new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.INNER);
        bgPaint.setMaskFilter(blurMaskFilter0);

        fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fgPaint.setStyle(Paint.Style.STROKE);
        fgPaint.setStrokeWidth(fgThickness);
        fgPaint.setColor(Color.parseColor("#ff00ff00"));
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(1f, BlurMaskFilter.Blur.INNER);
        fgPaint.setMaskFilter(blurMaskFilter);
        tpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tpaint.setStrokeWidth(5);
        tpaint.setTextSize(60);
        tpaint.setColor(Color.GRAY);
        radius = (right - left) / 2;
        centerPoint = new Point((int) (left + radius), (int) (top + radius));
        bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.indication_table);
        bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), null, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int thelength = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // height is capped at 250
        if (height > 250) {
            thelength = 250;
        } else {
            thelength = height;
        }
        // The width passes through unchanged; only the height is limited.
        setMeasuredDimension(width, thelength);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        System.out.println("onSizeChanged");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc is rendered into an off-screen bitmap, which is then drawn onto the view's own
        // canvas.
        canvas.drawBitmap(drawFg(), 0, 0, null);
    }


    public Bitmap drawFg() {

        // The output bitmap has the drawable's size. RGB_565 stores no alpha channel, so the
        // composed result is fully opaque.
        Bitmap temp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas3 = new Canvas(temp);
        RectF rect6 = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas3.drawBitmap(bitmap, null, rect6, null);


        // The oval is twice the bitmap height tall and starts 15 pixels down. Its top half, the
        // part swept from 180 degrees, spans the image with 10-pixel side margins.
        rect = new RectF(10, 15, bitmap.getWidth() - 10, bitmap.getHeight() * 2);
        canvas3.drawArc(rect, startAngle, sweepAngle, false, bgPaint);
        // processNum is the sweep in degrees from the same start angle, so the green arc grows
        // clockwise over the grey one drawn just before it.
        canvas3.drawArc(rect, startAngle, processNum, false, fgPaint);

        String str1 = crrentNum + "";
        // Pads the value to three digits: 7 becomes "007" and 42 becomes "042". After the first
        // pad the length is 3, so the second test no longer fires. Values with three or more
        // digits are drawn as they are.
        if (str1.length() == 1) str1 = "00" + str1;
        if (str1.length() == 2) str1 = "0" + str1;
        // The text baseline sits 20 pixels above the bitmap's bottom edge and starts 45 pixels
        // left of its horizontal center, at text size 60.
        canvas3.drawText(str1, bitmap.getWidth() / 2f - 45, bitmap.getHeight() - 20, tpaint);

        return temp;
    }

}
