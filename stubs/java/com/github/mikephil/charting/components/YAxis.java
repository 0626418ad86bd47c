// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): draws nothing, only the members the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public void removeAllLimitLines() {
    }

    public void setGridColor(int color) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setAxisMinValue(float min) {
    }

    public void setAxisMaxValue(float max) {
    }
}
