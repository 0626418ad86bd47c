/*
 * Draws a radar chart in one onDraw pass. It sizes the chart from the view and the text size,
 * finds the scale, strokes the webs and spokes, writes the axis titles, and then outlines and
 * fills one polygon per series. The first series fixes the axis count and the titles. The helper
 * polygon writes into the shared path field, and each drawPath reads it right after it is built.
 * setData and setLatitudeNum replace state and request a redraw.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.obraro.response.claims.TitleValueEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar chart: one axis per entry of a series (labelled with its title), latitudeNum concentric
 * webs, and each series drawn as a filled polygon. Values are scaled to the larger of 20 (a full
 * score per item) and the biggest value.
 */
public class SpiderWebChart extends View {

    private static final int[] SERIES_COLORS = {0xFF0096D4, 0xFFFD6E4C, 0xFF72B475};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Each inner list is one series. Every series is read at the first series' size, so each needs
     * at least that many entries.
     */
    private List<List<TitleValueEntity>> data = new ArrayList<>();
    private int latitudeNum = 5;

    public SpiderWebChart(Context context) {
        this(context, null);
    }

    public SpiderWebChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<List<TitleValueEntity>> data) {
        this.data = data;
        invalidate();
    }

    public void setLatitudeNum(int latitudeNum) {
        this.latitudeNum = latitudeNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fewer than three axes cannot form a polygon, so nothing is drawn.
        if (data == null || data.isEmpty() || data.get(0).size() < 3) {
            return;
        }
        int axes = data.get(0).size();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Leaves two and a half text heights of margin around the outer web for the labels.
        float radius = Math.min(cx, cy) - paint.getTextSize() * 2.5f;
        // Floor of 20 for the scale: with all values up to 20, a 10 reaches half the radius. A
        // largest value of 40 raises the scale, so a 10 reaches a quarter.
        float maxValue = 20;
        for (List<TitleValueEntity> series : data) {
            for (TitleValueEntity entity : series) {
                maxValue = Math.max(maxValue, entity.getValue());
            }
        }
        // webs and axes
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFC8D0D8);
        // Ring r has radius radius·r/latitudeNum, so with 5 rings the webs sit at 20%, 40%, 60%,
        // 80% and 100%. A latitudeNum of 0 or less draws no webs.
        for (int ring = 1; ring <= latitudeNum; ring++) {
            polygon(cx, cy, radius * ring / latitudeNum, axes, null, 0);
            canvas.drawPath(path, paint);
        }
        for (int i = 0; i < axes; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, axes), y(cy, radius, i, axes), paint);
        }
        // labels
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF8393A0);
        paint.setTextAlign(Paint.Align.CENTER);
        // Labels sit 1.2 text heights beyond the outer web. Adding a third of the text height to y
        // lowers the baseline so the text sits closer to the axis point vertically.
        float labelRadius = radius + paint.getTextSize() * 1.2f;
        for (int i = 0; i < axes; i++) {
            canvas.drawText(data.get(0).get(i).getTitle(), x(cx, labelRadius, i, axes),
                    y(cy, labelRadius, i, axes) + paint.getTextSize() / 3, paint);
        }
        // series
        for (int s = 0; s < data.size(); s++) {
            polygon(cx, cy, radius, axes, data.get(s), maxValue);
            // Colours repeat every three series.
            paint.setColor(SERIES_COLORS[s % SERIES_COLORS.length]);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            // setAlpha after setColor keeps the colour and makes only the fill translucent; the
            // next series' setColor restores full opacity.
            paint.setAlpha(80);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
        }
    }

    /** Builds the polygon of one web (series null) or of one series' values into path. */
    private void polygon(float cx, float cy, float radius, int axes, List<TitleValueEntity> series, float maxValue) {
        path.reset();
        for (int i = 0; i < axes; i++) {
            // A value of 0 puts that vertex at the centre, and a value equal to maxValue puts it
            // on the outer web.
            float r = series == null ? radius : radius * series.get(i).getValue() / maxValue;
            if (i == 0) {
                path.moveTo(x(cx, r, i, axes), y(cy, r, i, axes));
            } else {
                path.lineTo(x(cx, r, i, axes), y(cy, r, i, axes));
            }
        }
        path.close();
    }

    /** Axis i points up for i 0 and the others follow clockwise. */
    private static float x(float cx, float r, int i, int axes) {
        // The angle is 2πi/axes measured from the top. With 4 axes, i 1 gives sin 1 and cos 0, so
        // the point lies at (cx+r, cy), straight to the right.
        return cx + r * (float) Math.sin(2 * Math.PI * i / axes);
    }

    private static float y(float cy, float r, int i, int axes) {
        return cy - r * (float) Math.cos(2 * Math.PI * i / axes);
    }
}
