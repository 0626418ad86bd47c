package com.obraro.response;

/**
 * A smart-invest package: its yield-rate range (%) and duration range (days); id 0 stands for
 * "none".
 */
public class IntelligentInvestPackageItem {
    /**
     * Check for 0 before treating id as a real package.
     */
    private int id;
    /**
     * Rates are strings and durations are ints; for example 8 to 10 % over 30 to 90 days.
     */
    private String startYieldRate;
    private String endYieldRate;
    private int startDuration;
    private int endDuration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartYieldRate() {
        return startYieldRate;
    }

    public String getEndYieldRate() {
        return endYieldRate;
    }

    public int getStartDuration() {
        return startDuration;
    }

    public int getEndDuration() {
        return endDuration;
    }
}
