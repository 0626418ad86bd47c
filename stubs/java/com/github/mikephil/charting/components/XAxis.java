// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): draws nothing, only the members the app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition pos) {
    }

    public void setLabelRotationAngle(float angle) {
    }

    public void setLabelsToSkip(int count) {
    }
}
