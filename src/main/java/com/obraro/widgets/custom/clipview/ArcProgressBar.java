/*
 * Draws a semicircular gauge from four layers: a dial image, a grey background arc over the full
 * half circle, a foreground arc whose sweep grows with the value from setResultData, and that
 * value as three-digit text. onDraw takes a freshly built offscreen bitmap from drawFg and draws
 * it at the view's top-left corner. setResultData stores the value and calls invalidate to trigger
 * that redraw.
 */
package com.obraro.widgets.custom.clipview;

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

/**
 * custom view
 */
public class ArcProgressBar extends View {
	// 弧形起始角度数
	private float startAngle = 180.0f;
	// 转过的角度数
	private float sweepAngle = 180.0f;
	// 背景弧线的宽度
	private float bgThickness = 5.0f;
	// 前景弧线的宽度
	private float fgThickness = 3.0f;
	// 弧线所在的rect
	private RectF rect;
	// 绘制背景线的画笔
	private Paint bgPaint;
	// 绘制前景线的画笔
	private Paint fgPaint;
	// 绘制文字的画笔
	private Paint tpaint;
	// 弧线1度所占的角度 (180/256)
	private float angleUnit = 0.703125f;
	// 默认为0，在setResultData中赋值
	float processNum;
	// 左距离
	float left = 5;
	// 右距离
	float right = 420;
	// 上距离
	float top = 5;
	// 底距离
	float bottom = 420;

	public Point centerPoint = null;//圆心的坐标
	public float radius = 0;//圆半径

	public double degree;
	private Bitmap bitmap=null;
	private Bitmap bitmap1=null;
	int bitmapWidth=0;
	int bitmapHeight=0;


	int crrentNum;

	public void setResultData(int currentNum) {
		this.crrentNum = currentNum;
		// Dividing by 2.78 and rounding gives the sweep in degrees: 500 gives 179.86, which rounds
		// to 180, a full half circle; 278 gives 100.
		processNum = Math.round(currentNum/2.78);
		invalidate();
	}


	public ArcProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();

	}

	public ArcProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ArcProgressBar(Context context) {
		super(context);
		init();
	}

	// 初始化画笔
	private void init() {
		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setStyle(Paint.Style.STROKE);

		bgPaint.setStrokeWidth(bgThickness);
		//设置背景的颜色
		bgPaint.setColor(Color.parseColor("#ff9d9e9d"));


		BlurMaskFilter blurMaskFilter = new BlurMaskFilter(1,
				BlurMaskFilter.Blur.INNER);
		bgPaint.setMaskFilter(blurMaskFilter);

		fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fgPaint.setStyle(Paint.Style.STROKE);
		fgPaint.setStrokeWidth(fgThickness);
		//设置扫过背景的颜色
		fgPaint.setColor(Color.parseColor("#ff00"
				+ "ff00"));

		BlurMaskFilter blurMaskFilter1 = new BlurMaskFilter(1,
				BlurMaskFilter.Blur.OUTER);
		fgPaint.setMaskFilter(blurMaskFilter1);

		tpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tpaint.setStrokeWidth(5);
		tpaint.setTextSize(60);
		tpaint.setColor(Color.GRAY);

		//此时的矩形是正方形
		radius = (right - left) / 2;
		///得出中心点的坐标
		centerPoint = new Point((int)(left + radius), (int)(top + radius));
		// The dial image is decoded during construction, and its size sets the size of every
		// bitmap drawFg builds.
		bitmap= BitmapFactory.decodeResource(getResources(), R.drawable.indication_table);
		bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), null, true);

	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int realHeight = 250;
		// Height is capped at 250 px: a 400 px spec measures 250 and a 200 px spec stays 200,
		// while the width is taken as given.
		if (height <=250) {
			realHeight = height;
		}
		setMeasuredDimension(width, realHeight);
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		System.out.println("onSizeChanged");
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(drawFg(), 0, 0, null);

	}


	/**
	 * Draws into an offscreen bitmap the size of the dial image, which onDraw then draws onto the
	 * view's own canvas.
	 */
	public Bitmap drawFg() {

		// RGB_565 has no alpha channel, so the returned bitmap is opaque.
		Bitmap canvasBitmap=Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.RGB_565);;
		Canvas canvas=new Canvas(canvasBitmap);
		RectF dstRectF=new RectF(0,0,bitmap.getWidth(),bitmap.getHeight());
		canvas.drawBitmap(bitmap, null, dstRectF, null);

		// The oval is twice the image height, so its centre sits just below the bottom edge and
		// its upper half spans the image.
		rect = new RectF(10, 15,
				bitmap.getWidth() - 10, bitmap.getHeight() * 2);

		// Both arcs start at 180°, the left side on Android's clockwise-from-3-o'clock scale, and
		// sweep clockwise over the top; the background always covers 180° and the foreground
		// covers processNum degrees.
		canvas.drawArc(rect, startAngle, sweepAngle, false, bgPaint);
		canvas.drawArc(rect, startAngle, processNum, false, fgPaint);

		String cnum=""+crrentNum;
		// Zero-pads to three digits: 7 becomes 007 and 42 becomes 042. The first pad makes the
		// length 3, so the second check then fails; values of 1000 or more are drawn unpadded.
		if (cnum.length()==1) {
			cnum="00"+cnum;
		}
		if (cnum.length()==2) {
			cnum="0"+cnum;
		}
		// The text starts 45 px left of the image centre and 20 px above its bottom, at text size
		// 60.
		canvas.drawText(cnum, bitmap.getWidth()/2.0f-45, bitmap.getHeight() - 20, tpaint);

		return canvasBitmap;

	}
}
