/*
 * Carries a guarantee summary: two party names as text and four int indicators, each through a
 * plain getter and setter. Nothing ties an indicator to its name field, so a set guarantor
 * indicator with a null guarantorName is stored as is. Instances are nested in RiskAuditInfo in
 * this package.
 */
package com.obraro.response.claims;

import java.io.Serializable;

public class GuaranteeInfo implements Serializable {
    private String guarantorName;
    private String repurchasePartyName;
    /**
     * The four indicators are ints, not booleans; each reads 0 until set, and any int value is
     * accepted without a range check.
     */
    private int hasGuanranteeFund;
    private int isGuaranteedByRepurchaseParty;
    private int isGuaranteedByGuarantor;
    private int isGuaranteedByRiskFund;

    public String getGuarantorName() {
        return guarantorName;
    }

    public void setGuarantorName(String guarantorName) {
        this.guarantorName = guarantorName;
    }

    public String getRepurchasePartyName() {
        return repurchasePartyName;
    }

    public void setRepurchasePartyName(String repurchasePartyName) {
        this.repurchasePartyName = repurchasePartyName;
    }

    public int getHasGuanranteeFund() {
        return hasGuanranteeFund;
    }

    public void setHasGuanranteeFund(int hasGuanranteeFund) {
        this.hasGuanranteeFund = hasGuanranteeFund;
    }

    public int getIsGuaranteedByRepurchaseParty() {
        return isGuaranteedByRepurchaseParty;
    }

    public void setIsGuaranteedByRepurchaseParty(int isGuaranteedByRepurchaseParty) {
        this.isGuaranteedByRepurchaseParty = isGuaranteedByRepurchaseParty;
    }

    public int getIsGuaranteedByGuarantor() {
        return isGuaranteedByGuarantor;
    }

    public void setIsGuaranteedByGuarantor(int isGuaranteedByGuarantor) {
        this.isGuaranteedByGuarantor = isGuaranteedByGuarantor;
    }

    public int getIsGuaranteedByRiskFund() {
        return isGuaranteedByRiskFund;
    }

    public void setIsGuaranteedByRiskFund(int isGuaranteedByRiskFund) {
        this.isGuaranteedByRiskFund = isGuaranteedByRiskFund;
    }
}
