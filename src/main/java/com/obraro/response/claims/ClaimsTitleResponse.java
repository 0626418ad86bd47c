/*
 * Carries two int flags, showBundle and showTransfer, each through a plain getter and setter; both
 * read 0 until set and any int is accepted.
 */
package com.obraro.response.claims;

public class ClaimsTitleResponse {
    private int showBundle;
    private int showTransfer;

    public int getShowBundle() {
        return showBundle;
    }

    public void setShowBundle(int showBundle) {
        this.showBundle = showBundle;
    }

    public int getShowTransfer() {
        return showTransfer;
    }

    public void setShowTransfer(int showTransfer) {
        this.showTransfer = showTransfer;
    }
}
