// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): draws nothing, only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class Chart<T> extends View {
    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps nothing, while in MPAndroidChart getData() returns the data set here.
     */
    public void setData(T data) {
    }

    public void setDescription(String desc) {
    }

    public void setNoDataTextDescription(String text) {
    }

    public void setTouchEnabled(boolean enabled) {
    }
}
