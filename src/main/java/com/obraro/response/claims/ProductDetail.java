/*
 * Gathers one product's detail: a personal party, a company party, an asset-source object, a logo
 * URL, description, risk-control text and purpose, an int userType, an attachment list and an int
 * num_pri. The UserPersonal and UserCompany fields sit side by side, and no code here picks
 * between them or clears one when the other is set. Writing an instance through serialization also
 * writes each non-null nested object, so those classes must be Serializable as well.
 */
package com.obraro.response.claims;

import com.obraro.response.AttachmentsItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetail implements Serializable{
    private UserPersonal userPersonal;
    private UserCompany userCompany;
    private ClaimsAssetSource claimsAssetSource;
    private String asLogoUrl;
    private String description;//债权描述
    /**
     * Primitive int reading 0 until set; no check links its value to which of userPersonal or
     * userCompany is filled.
     */
    private int userType;//用户类型
    /**
     * Null until set; the setter keeps the caller's list itself rather than a copy.
     */
    private ArrayList<AttachmentsItem> claimAttachmentList;
    private String riskControlDescription;
    private String purpose;
    /**
     * Plain int, 0 until set, reached only through its own getter and setter.
     */
    private int num_pri;

    public UserCompany getUserCompany() {
        return userCompany;
    }

    public void setUserCompany(UserCompany userCompany) {
        this.userCompany = userCompany;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getRiskControlDescription() {
        return riskControlDescription;
    }

    public void setRiskControlDescription(String riskControlDescription) {
        this.riskControlDescription = riskControlDescription;
    }

    public ArrayList<AttachmentsItem> getClaimAttachmentList() {
        return claimAttachmentList;
    }

    public void setClaimAttachmentList(ArrayList<AttachmentsItem> claimAttachmentList) {
        this.claimAttachmentList = claimAttachmentList;
    }

    public int getNum_pri() {
        return num_pri;
    }

    public void setNum_pri(int num_pri) {
        this.num_pri = num_pri;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getAsLogoUrl() {
        return asLogoUrl;
    }

    public void setAsLogoUrl(String asLogoUrl) {
        this.asLogoUrl = asLogoUrl;
    }

    public ClaimsAssetSource getClaimsAssetSource() {
        return claimsAssetSource;
    }

    public void setClaimsAssetSource(ClaimsAssetSource claimsAssetSource) {
        this.claimsAssetSource = claimsAssetSource;
    }

    public UserPersonal getUserPersonal() {
        return userPersonal;
    }

    public void setUserPersonal(UserPersonal userPersonal) {
        this.userPersonal = userPersonal;
    }
}
