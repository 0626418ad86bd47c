package com.obraro.response;

/**
 * Answer of /find/memberRights: the right's description, the customer-service URL and the
 * receive button state ("0" hidden, "1" not yet received, "2" received).
 */
public class RightsDetailResponse {
    private String rights;
    private String kefu;
    /**
     * This is a string code, not an int, so compare it with "0", "1" or "2" using equals.
     */
    private String isShowReceiveButton;

    public String getRights() {
        return rights;
    }

    public String getKefu() {
        return kefu;
    }

    public String getIsShowReceiveButton() {
        return isShowReceiveButton;
    }
}
