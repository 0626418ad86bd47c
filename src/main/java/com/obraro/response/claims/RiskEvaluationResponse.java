/*
 * Carries two Strings, isTest and riskTestUrl, through plain accessors; isTest is text, not a
 * boolean, so checks compare strings, and an unset value is null.
 */
package com.obraro.response.claims;

public class RiskEvaluationResponse {
    private String isTest;
    private String riskTestUrl;

    public String getIsTest() {
        return isTest;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public String getRiskTestUrl() {
        return riskTestUrl;
    }

    public void setRiskTestUrl(String riskTestUrl) {
        this.riskTestUrl = riskTestUrl;
    }
}
