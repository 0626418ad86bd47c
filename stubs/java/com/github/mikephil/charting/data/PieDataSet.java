// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): draws nothing, only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    public PieDataSet(List<Entry> yVals, String label) {
    }

    public void setSliceSpace(float space) {
    }

    public void setColors(List<Integer> colors) {
    }

    public void setSelectionShift(float shift) {
    }
}
