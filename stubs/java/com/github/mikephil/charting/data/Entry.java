// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): draws nothing, only the members the app calls.
package com.github.mikephil.charting.data;

public class Entry {
    private Object data;

    public Entry(float val, int xIndex) {
    }

    public Entry(float val, int xIndex, Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
