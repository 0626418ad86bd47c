/*
 * Groups the risk information for one claim: a description, a list of attachments, review entries
 * of the inner ClaimDetailBean.RiskCtrlItem type, a SiteUserPersonal and an int userType, each
 * behind a plain getter and setter.
 */
package com.obraro.response;

import java.util.ArrayList;

/**
 * Does not implement Serializable, unlike ClaimDetailBean, whose items it holds.
 */
public class ClaimRiskBean {

    private ArrayList<AttachmentsItem> attachments;
    private String description;
    /**
     * Each element is an inner-class instance, so creating one needs an enclosing ClaimDetailBean.
     */
    private ArrayList<ClaimDetailBean.RiskCtrlItem> riskItems;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<AttachmentsItem> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<AttachmentsItem> attachments) {
        this.attachments = attachments;
    }

    public ArrayList<ClaimDetailBean.RiskCtrlItem> getRiskItems() {
        return riskItems;
    }

    public void setRiskItems(ArrayList<ClaimDetailBean.RiskCtrlItem> riskItems) {
        this.riskItems = riskItems;
    }

    public SiteUserPersonal getSiteUserPersonal() {
        return siteUserPersonal;
    }

    public void setSiteUserPersonal(SiteUserPersonal siteUserPersonal) {
        this.siteUserPersonal = siteUserPersonal;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    private SiteUserPersonal siteUserPersonal;
    /**
     * Primitive int, 0 when unset.
     */
    private int userType;


}
