/*
 * Collects a user's asset summary for output: account flags, counts, amounts as text and several
 * link strings, each behind a getter and setter that store and return the value unchanged. Unlike
 * InvestmentPortfolio, every amount here is a String, so the class holds only already-converted
 * values and does no arithmetic. Plain amount fields and their F-suffixed twins are set
 * separately.
 */
package com.obraro.response.user;

public class UserAssetsInfo {
    /**
     * The two has-account flags are ints that start at 0 on a new instance, which matches the 0
     * code noted beside them, so an unset flag reads the same as an explicit 0.
     */
    private int hasMmbAccount; // <是否开通卖卖宝账户 1 是 0 否>
    private int hasFpAccount; // <是否开通昭财宝账户 1 是 0 否>
    /**
     * credit, msgCount and couponCount are ints and read 0 until set.
     */
    private int credit; // <积分>
    private int msgCount; // <全站消息>
    private int couponCount; // <优惠劵数量>
    /**
     * The count fields mix types: xjhbCount, dzqCount and jxqCount are Strings that start null,
     * while tyjCount is an int that starts at 0, so an unset count surfaces differently depending
     * on the field.
     */
    private String xjhbCount; // <discount_red_count(现金红包个数)>
    private int tyjCount; // 体验金个数
    /**
     * tyjAmount is text like the other amounts and is kept apart from tyjCount.
     */
    private String tyjAmount; // 体验金额
    private String dzqCount; // 抵扣券数
    private String jxqCount; // 加息券数
    /**
     * totalAmount is not computed from p2pAmount, fpAmount, mmbAmount or balance; each is stored
     * as given.
     */
    private String totalAmount; // <总资产>
    private String totalIncomeF;
    private String p2pAmount; // <p2p资产>
    private String fpAmount; // <理财组合资产>
    private String mmbAmount; // <卖卖宝资产>
    private String balance; // <帐户可用余额>
    /**
     * Except totalIncomeF, which has no plain twin here, each F field pairs by name with an amount
     * above, for example balance with balanceF, and the two are never synced.
     */
    private String totalAmountF;
    private String p2pAmountF;
    private String fpAmountF;
    private String mmbAmountF;
    private String balanceF;
    /**
     * The link fields are plain Strings, and nothing here checks that they hold a URL.
     */
    private String creditRecordUrl;
    private String inviteFriendsUrl;
    private String helpCenterUrl;
    private String fundAcctUrl;
    /**
     * isOpenInteInv uses the 1 and 2 codes noted beside it, so its default of 0 on a new instance
     * matches neither.
     */
    private int isOpenInteInv; // 1 开通省心投计划 2未开通省心投计划

    public String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        this.helpCenterUrl = helpCenterUrl;
    }

    public String getCreditRecordUrl() {
        return creditRecordUrl;
    }

    public void setCreditRecordUrl(String creditRecordUrl) {
        this.creditRecordUrl = creditRecordUrl;
    }

    public String getInviteFriendsUrl() {
        return inviteFriendsUrl;
    }

    public void setInviteFriendsUrl(String inviteFriendsUrl) {
        this.inviteFriendsUrl = inviteFriendsUrl;
    }

    public int getIsOpenInteInv() {
        return isOpenInteInv;
    }

    public void setIsOpenInteInv(int isOpenInteInv) {
        this.isOpenInteInv = isOpenInteInv;
    }

    public String getTotalIncomeF() {
        return totalIncomeF;
    }

    public void setTotalIncomeF(String totalIncomeF) {
        this.totalIncomeF = totalIncomeF;
    }

    public String getTyjAmount() {
        return tyjAmount;
    }

    public void setTyjAmount(String tyjAmount) {
        this.tyjAmount = tyjAmount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getHasFpAccount() {
        return hasFpAccount;
    }

    public void setHasFpAccount(int hasFpAccount) {
        this.hasFpAccount = hasFpAccount;
    }

    public int getHasMmbAccount() {
        return hasMmbAccount;
    }

    public void setHasMmbAccount(int hasMmbAccount) {
        this.hasMmbAccount = hasMmbAccount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getP2pAmount() {
        return p2pAmount;
    }

    public void setP2pAmount(String p2pAmount) {
        this.p2pAmount = p2pAmount;
    }

    public String getFpAmount() {
        return fpAmount;
    }

    public void setFpAmount(String fpAmount) {
        this.fpAmount = fpAmount;
    }

    public String getMmbAmount() {
        return mmbAmount;
    }

    public void setMmbAmount(String mmbAmount) {
        this.mmbAmount = mmbAmount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getXjhbCount() {
        return xjhbCount;
    }

    public void setXjhbCount(String xjhbCount) {
        this.xjhbCount = xjhbCount;
    }

    public int getTyjCount() {
        return tyjCount;
    }

    public void setTyjCount(int tyjCount) {
        this.tyjCount = tyjCount;
    }

    public String getDzqCount() {
        return dzqCount;
    }

    public void setDzqCount(String dzqCount) {
        this.dzqCount = dzqCount;
    }

    public String getJxqCount() {
        return jxqCount;
    }

    public void setJxqCount(String jxqCount) {
        this.jxqCount = jxqCount;
    }

    public String getTotalAmountF() {
        return totalAmountF;
    }

    public void setTotalAmountF(String totalAmountF) {
        this.totalAmountF = totalAmountF;
    }

    public String getP2pAmountF() {
        return p2pAmountF;
    }

    public void setP2pAmountF(String p2pAmountF) {
        this.p2pAmountF = p2pAmountF;
    }

    public String getFpAmountF() {
        return fpAmountF;
    }

    public void setFpAmountF(String fpAmountF) {
        this.fpAmountF = fpAmountF;
    }

    public String getMmbAmountF() {
        return mmbAmountF;
    }

    public void setMmbAmountF(String mmbAmountF) {
        this.mmbAmountF = mmbAmountF;
    }

    public String getBalanceF() {
        return balanceF;
    }

    public void setBalanceF(String balanceF) {
        this.balanceF = balanceF;
    }

    /**
     * getFundAcctUrl returns null until setFundAcctUrl is called, like every String field here.
     */
    public String getFundAcctUrl() {
        return fundAcctUrl;
    }

    public void setFundAcctUrl(String fundAcctUrl) {
        this.fundAcctUrl = fundAcctUrl;
    }
}
