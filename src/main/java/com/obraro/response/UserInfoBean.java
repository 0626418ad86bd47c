/*
 * Holds the logged-in user's profile and account flags as received, with no validation or
 * conversion. Some boolean fields have two accessors under different names that touch the same
 * field. Code that renames a field must keep every such pair pointing at it.
 */
package com.obraro.response;

public class UserInfoBean {
    /**
     * Mobile:135xxxxxxxx,手机号码
     bankMsg	银行卡信息
     cashValue	可提现余额     99,800.00
     couponCount	可用红包和加息券   9
     idNumber	用户身份证
     isCert:true,是否认证
     loginName	登录名
     mail:"",邮件
     name	姓名
     userId	用户ID
     hasTradePwd	是否设置交易密码  true
     isSetLoginPwd	是否设置了登陆密码 true
     isFreeTrade	是否免密   1表示免密，0表示不免密
     */
    private String userId;          //用户id
    private String loginName;       //登录名
    private String name;            //姓名
    /**
     * Capitalised name, so setMobile assigns it without this: its lowercase parameter does not
     * shadow it.
     */
    private String Mobile;          //手机号
    private String mail;            //邮箱
    private String idNumber;        //身份证号
    private String bankMsg;         //银行卡信息
    /**
     * The plain and formatted amounts are set independently. Updating one without the other leaves
     * them out of step.
     */
    private String cashValue;       //可提现金额，纯数字，如493300.00
    private String cashValueCN;     //可提现金额，格式化了的展示形式，如：493,300.00
    private int couponCount;    //可用红包和加息券数量
    /**
     * An int code rather than a boolean, unlike isCert below.
     */
    private int isNewer;         //1表示新手，0表示老用户

    /**
     * Written by both setCert and setIsCert.
     */
    private boolean isCert;     //是否认证，true表示认证
    /**
     * Read by both getHasTradePwd and isHasTradePwd.
     */
    private boolean hasTradePwd;    //是否设置交易密码，true表示已经设置
    /**
     * Written by both setSetLoginPwd and setIsSetLoginPwd.
     */
    private boolean isSetLoginPwd;  //是否设置登陆密码，true表示已经设置
    private int isRealnameVerifiedLianlian; //解锁手势提示修改密码时用，当此字段值为0时用真实姓名和手机号登录，为1时用手机号登录
    /**
     * Compared as 1 or 0, not as a boolean.
     */
    private int isFreeTrade;           //1表示免密，0表示不免密
    /**
     * Capitalised like Mobile, so setLastLoginTime assigns it without this.
     */
    private String LastLoginTime;    //上次登录时间
    private String bankName;            //用户绑定的银行名字

    public String getCashValue() {
        return cashValue;
    }

    public void setCashValue(String cashValue) {
        this.cashValue = cashValue;
    }

    public String getCashValueCN() {
        return cashValueCN;
    }

    public void setCashValueCN(String cashValueCN) {
        this.cashValueCN = cashValueCN;
    }

    public int getIsFreeTrade() {
        return isFreeTrade;
    }

    public void setIsFreeTrade(int isFreeTrade) {
        this.isFreeTrade = isFreeTrade;
    }


    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }


    public int getIsRealnameVerifiedLianlian() {
        return isRealnameVerifiedLianlian;
    }


    public void setIsRealnameVerifiedLianlian(int isRealnameVerifiedLianlian) {
        this.isRealnameVerifiedLianlian = isRealnameVerifiedLianlian;
    }


    public String getLastLoginTime() {
        return LastLoginTime;
    }


    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }


    public String getMail() {
        return mail;
    }


    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getLoginName() {
        return loginName;
    }


    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }


    /**
     * Returns the same field as isHasTradePwd.
     */
    public boolean getHasTradePwd() {
        return hasTradePwd;
    }


    public void setHasTradePwd(boolean hasTradePwd) {
        this.hasTradePwd = hasTradePwd;
    }


    public boolean isSetLoginPwd() {
        return isSetLoginPwd;
    }


    /**
     * Writes the same field as setIsSetLoginPwd.
     */
    public void setSetLoginPwd(boolean isSetLoginPwd) {
        this.isSetLoginPwd = isSetLoginPwd;
    }

    public String getUserId() {
        return userId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return Mobile;
    }


    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getBankMsg() {
        return bankMsg;
    }

    public void setBankMsg(String bankMsg) {
        this.bankMsg = bankMsg;
    }

    public boolean isCert() {
        return isCert;
    }

    /**
     * Writes the same field as setIsCert.
     */
    public void setCert(boolean isCert) {
        this.isCert = isCert;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getIsNewer() {
        return isNewer;
    }

    public void setIsNewer(int isNewer) {
        this.isNewer = isNewer;
    }

    /**
     * Second getter for hasTradePwd, identical to getHasTradePwd.
     */
    public boolean isHasTradePwd() {
        return hasTradePwd;
    }

    /**
     * Second setter for isSetLoginPwd, identical to setSetLoginPwd.
     */
    public void setIsSetLoginPwd(boolean isSetLoginPwd) {
        this.isSetLoginPwd = isSetLoginPwd;
    }

    /**
     * Second setter for isCert, identical to setCert.
     */
    public void setIsCert(boolean isCert) {
        this.isCert = isCert;
    }
}
