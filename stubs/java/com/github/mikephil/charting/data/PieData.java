// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): draws nothing, only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData {
    public PieData(List<String> xVals, PieDataSet dataSet) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
