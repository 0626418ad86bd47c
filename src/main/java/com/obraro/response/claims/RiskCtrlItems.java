/*
 * Wraps a single reviewItem string with a getter and setter; RiskAuditInfo holds a list of these.
 */
package com.obraro.response.claims;

import java.io.Serializable;

public class RiskCtrlItems  implements Serializable {
    private String reviewItem;

    public String getReviewItem() {
        return reviewItem;
    }

    public void setReviewItem(String reviewItem) {
        this.reviewItem = reviewItem;
    }
}
