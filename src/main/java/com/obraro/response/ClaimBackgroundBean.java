/*
 * Read-only record of a claim's background: three Date fields and three text fields with getters
 * only. The attachments list holds AttachmentsItem pictures, and their Serializable type lets them
 * travel in a Bundle.
 */
package com.obraro.response;

import java.util.ArrayList;
import java.util.Date;

/**
 * A claim's project background: its dates, description, purpose, other notes and pictures.
 */
public class ClaimBackgroundBean {
    private Date issueTime;
    private Date actualBidEndTime;
    private Date maturityTime;
    private String description;
    private String purpose;
    private String others;
    /**
     * Nothing here sets defaults, so attachments and any of the other fields stay null when the
     * answer leaves them out.
     */
    private ArrayList<AttachmentsItem> attachments;

    public Date getIssueTime() {
        return issueTime;
    }

    public Date getActualBidEndTime() {
        return actualBidEndTime;
    }

    public Date getMaturityTime() {
        return maturityTime;
    }

    public String getDescription() {
        return description;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getOthers() {
        return others;
    }

    public ArrayList<AttachmentsItem> getAttachments() {
        return attachments;
    }
}
