// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): draws nothing, only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public LineDataSet(List<Entry> yVals, String label) {
    }

    public void setValueFormatter(ValueFormatter f) {
    }

    public void setColor(int color) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setCircleColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColors(List<Integer> colors) {
    }
}
