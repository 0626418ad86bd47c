// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): draws nothing, only the members the app calls.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    public void setAxisLineColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
