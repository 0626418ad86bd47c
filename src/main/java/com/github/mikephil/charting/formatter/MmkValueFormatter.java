package com.github.mikephil.charting.formatter;

/**
 * The app's value formatter for the MMB income line chart, kept in the chart library's package.
 * Only the no-argument constructor is used (MmbAssetsActivity).
 */
public class MmkValueFormatter implements ValueFormatter {
}
