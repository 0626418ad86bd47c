/*
 * Bundles risk review data: a list of RiskCtrlItems, one GuaranteeInfo and guaranteeMeasure text,
 * each through a plain getter and setter. Unlike its two nested types it is not Serializable, so
 * it cannot itself be written by Java serialization.
 */
package com.obraro.response.claims;

import java.util.ArrayList;

public class RiskAuditInfo {
    private ArrayList<RiskCtrlItems> riskCtrlItems;
    private GuaranteeInfo guaranteeInfo;
    private String guaranteeMeasure;

    public String getGuaranteeMeasure() {
        return guaranteeMeasure;
    }

    public void setGuaranteeMeasure(String guaranteeMeasure) {
        this.guaranteeMeasure = guaranteeMeasure;
    }

    public GuaranteeInfo getGuaranteeInfo() {
        return guaranteeInfo;
    }

    public void setGuaranteeInfo(GuaranteeInfo guaranteeInfo) {
        this.guaranteeInfo = guaranteeInfo;
    }

    public ArrayList<RiskCtrlItems> getRiskCtrlItems() {
        return riskCtrlItems;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through the getter.
     */
    public void setRiskCtrlItems(ArrayList<RiskCtrlItems> riskCtrlItems) {
        this.riskCtrlItems = riskCtrlItems;
    }
}
