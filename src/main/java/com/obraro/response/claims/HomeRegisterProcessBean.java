/*
 * Holds four text fields, showFlow, register, bindCard and bidClaim, each with a plain getter and
 * setter; being Strings, every value is compared as text and reads null until set.
 */
package com.obraro.response.claims;

public class HomeRegisterProcessBean {
    private String showFlow;
    private String register;
    private String bindCard;
    private String bidClaim;

    public String getShowFlow() {
        return showFlow;
    }

    public void setShowFlow(String showFlow) {
        this.showFlow = showFlow;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getBindCard() {
        return bindCard;
    }

    public void setBindCard(String bindCard) {
        this.bindCard = bindCard;
    }

    public String getBidClaim() {
        return bidClaim;
    }

    public void setBidClaim(String bidClaim) {
        this.bidClaim = bidClaim;
    }
}
