// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): draws nothing, only the members the app calls.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
