/*
 * Holds one slice of ProportionPieChart: a colour int that the chart passes to Paint.setColor, and
 * a value whose share of the chart's total sets the slice's angle.
 */
package com.obraro.widgets.custom.piechart;

/**
 * 饼图（ProportionPieChart）的一块：颜色与数值
 */
public class PieChartEntry {
    private int color;
    private float value;

    public PieChartEntry() {
    }

    public PieChartEntry(int color, float value) {
        this.color = color;
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
