package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The app's value formatter for the MMB income line chart, kept in the chart library's package.
 * Only the no-argument constructor is used (MmbAssetsActivity), whose entries carry the formatted
 * income as their data; that text is what a point shows.
 */
public class MmkValueFormatter implements ValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return String.valueOf(entry.getData());
    }
}
