/*
 * Groups a user's portfolio figures as thirteen BigDecimal amounts, each paired with a String
 * field of the same name plus an F suffix. Every getter returns its field and every setter
 * overwrites it, with no rounding, formatting or totalling. Nothing ties a number to its F text or
 * ties the total to its parts. A caller fills both halves of each pair, and a half left unset
 * stays null.
 */
package com.obraro.response.user;

import java.math.BigDecimal;

/**
 * 理财组合
 */
public class InvestmentPortfolio {
    /**
     * BigDecimal equals compares scale as well as value, so 1.0 and 1.00 differ under equals,
     * while compareTo treats them as equal.
     */
    private BigDecimal p2pAmount;// <用户p2p投资冻结金额>
    private String p2pAmountF;
    private BigDecimal fpAmount;// <用户昭财宝投资金额>
    private String fpAmountF;
    /**
     * freezeAmount sits beside p2pAmount and claimsTransferAmount but is a field of its own, and
     * the class never sums the other frozen amounts into it.
     */
    private BigDecimal freezeAmount;
    private String freezeAmountF;
    private BigDecimal balance;// <帐户可用余额>
    private String balanceF;
    private BigDecimal claimsTransferAmount;// <帐户债权转让冻结金额>
    private String claimsTransferAmountF;
    /**
     * totalAmount is stored as given and not recomputed from balance or the other amounts, so
     * changing a part does not change it.
     */
    private BigDecimal totalAmount;// <帐户总额>
    private BigDecimal totalIncome;// <累计收益>
    /**
     * mmbAmount and mmb are distinct fields with distinct getters, and setting one leaves the
     * other unchanged.
     */
    private BigDecimal mmbAmount;
    private BigDecimal rewardIncome; // 理财组合收益
    private BigDecimal investIncome; // 在投总收益
    private BigDecimal mmb; // 卖卖宝收益
    /**
     * dueCapital and dueIncome are separate figures that the class never adds together.
     */
    private BigDecimal dueCapital; // 待收本金
    private BigDecimal dueIncome; // 待收收益
    /**
     * The F strings from here on are declared apart from their BigDecimal twins, but each still
     * pairs by name, for example totalAmount with totalAmountF.
     */
    private String totalAmountF;
    private String totalIncomeF;
    private String mmbAmountF;
    private String rewardIncomeF;
    private String investIncomeF;
    private String dueIncomeF;
    private String dueCapitalF;
    /**
     * mmbF pairs with mmb, not with mmbAmount, whose text is in mmbAmountF.
     */
    private String mmbF;

    public String getRewardIncomeF() {
        return rewardIncomeF;
    }

    public void setRewardIncomeF(String rewardIncomeF) {
        this.rewardIncomeF = rewardIncomeF;
    }

    public String getMmbF() {
        return mmbF;
    }

    public void setMmbF(String mmbF) {
        this.mmbF = mmbF;
    }

    public BigDecimal getMmb() {
        return mmb;
    }

    public void setMmb(BigDecimal mmb) {
        this.mmb = mmb;
    }

    public String getDueIncomeF() {
        return dueIncomeF;
    }

    public void setDueIncomeF(String dueIncomeF) {
        this.dueIncomeF = dueIncomeF;
    }

    public String getDueCapitalF() {
        return dueCapitalF;
    }

    public void setDueCapitalF(String dueCapitalF) {
        this.dueCapitalF = dueCapitalF;
    }

    public BigDecimal getDueCapital() {
        return dueCapital;
    }

    public void setDueCapital(BigDecimal dueCapital) {
        this.dueCapital = dueCapital;
    }

    public BigDecimal getDueIncome() {
        return dueIncome;
    }

    public void setDueIncome(BigDecimal dueIncome) {
        this.dueIncome = dueIncome;
    }

    public BigDecimal getInvestIncome() {
        return investIncome;
    }

    public void setInvestIncome(BigDecimal investIncome) {
        this.investIncome = investIncome;
    }

    public BigDecimal getRewardIncome() {
        return rewardIncome;
    }

    public void setRewardIncome(BigDecimal rewardIncome) {
        this.rewardIncome = rewardIncome;
    }

    public String getInvestIncomeF() {
        return investIncomeF;
    }

    public void setInvestIncomeF(String investIncomeF) {
        this.investIncomeF = investIncomeF;
    }

    public BigDecimal getFreezeAmount() {
        return freezeAmount;
    }

    public void setFreezeAmount(BigDecimal freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    public String getFreezeAmountF() {
        return freezeAmountF;
    }

    public void setFreezeAmountF(String freezeAmountF) {
        this.freezeAmountF = freezeAmountF;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmountF() {
        return totalAmountF;
    }

    public void setTotalAmountF(String totalAmountF) {
        this.totalAmountF = totalAmountF;
    }

    public BigDecimal getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(BigDecimal totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTotalIncomeF() {
        return totalIncomeF;
    }

    public void setTotalIncomeF(String totalIncomeF) {
        this.totalIncomeF = totalIncomeF;
    }

    public BigDecimal getP2pAmount() {
        return p2pAmount;
    }

    public void setP2pAmount(BigDecimal p2pAmount) {
        this.p2pAmount = p2pAmount;
    }

    public String getP2pAmountF() {
        return p2pAmountF;
    }

    public void setP2pAmountF(String p2pAmountF) {
        this.p2pAmountF = p2pAmountF;
    }

    public BigDecimal getFpAmount() {
        return fpAmount;
    }

    public void setFpAmount(BigDecimal fpAmount) {
        this.fpAmount = fpAmount;
    }

    public String getFpAmountF() {
        return fpAmountF;
    }

    public void setFpAmountF(String fpAmountF) {
        this.fpAmountF = fpAmountF;
    }

    /**
     * getBalanceF returns whatever text was set, not balance.toString(), since the two fields are
     * set independently.
     */
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getBalanceF() {
        return balanceF;
    }

    public void setBalanceF(String balanceF) {
        this.balanceF = balanceF;
    }

    public BigDecimal getClaimsTransferAmount() {
        return claimsTransferAmount;
    }

    public void setClaimsTransferAmount(BigDecimal claimsTransferAmount) {
        this.claimsTransferAmount = claimsTransferAmount;
    }

    public String getClaimsTransferAmountF() {
        return claimsTransferAmountF;
    }

    public void setClaimsTransferAmountF(String claimsTransferAmountF) {
        this.claimsTransferAmountF = claimsTransferAmountF;
    }

    public BigDecimal getMmbAmount() {
        return mmbAmount;
    }

    public void setMmbAmount(BigDecimal mmbAmount) {
        this.mmbAmount = mmbAmount;
    }

    public String getMmbAmountF() {
        return mmbAmountF;
    }

    public void setMmbAmountF(String mmbAmountF) {
        this.mmbAmountF = mmbAmountF;
    }
}
