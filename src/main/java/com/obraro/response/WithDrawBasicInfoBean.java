/*
 * Holds the basic withdrawal terms shown before a withdrawal: the fee, whether it is free, and
 * which notice to show. All three are strings as received, so callers compare or parse them as
 * text.
 */
package com.obraro.response;

public class WithDrawBasicInfoBean {
    /**
     *
     {
     withDrawFee:		阶梯梯度列表                  当前使用的梯度
     isFree:	1表示免费，0表示收费
     withdrawMsgType:	提示信息类型  1表示再申请提现一次后有免费额度，0表示现在正好有免费额度，-1表示没有免费额度了
     }
     */
    private String withDrawFee;         //提现手续费，5
    /**
     * A string flag, so compare it with "1" or "0".
     */
    private String isFree;              //1表示免费，0表示收费
    /**
     * Three string codes, including "-1", so a numeric parse must accept a sign.
     */
    private String withdrawMsgType; //提示信息类型  1表示再申请提现一次后有免费额度，0表示现在正好有免费额度，-1表示没有免费额度了

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getWithdrawMsgType() {
        return withdrawMsgType;
    }

    public void setWithdrawMsgType(String withdrawMsgType) {
        this.withdrawMsgType = withdrawMsgType;
    }

    /**
     * Returns the fee text, such as "5". Any parsing is left to the caller.
     */
    public String getWithDrawFee() {
        return withDrawFee;
    }

    public void setWithDrawFee(String withDrawFee) {
        this.withDrawFee = withDrawFee;
    }
}
