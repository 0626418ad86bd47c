/*
 * Holds the server's answer to a withdrawal preview: the next working day, the fee and the amount
 * actually received. Each is a display string, not a number or a date object.
 */
package com.obraro.response;

public class WithDrawMessageBean {
    /**
     * 通过传递当前账户密码，提现金额，获得实际到账金额和预计到账时间
     {
     nextWorkDay:	下一个工作日   示例：2015-04-22
     withDrawFee:	手续费        示例：￥5,000.00
     resultAmount:	实际到账金额  示例：￥5,000.00

     }
     */
    private String nextWorkDay;     //下一个工作日，示例：2015-04-22
    /**
     * Per the sample, this text may carry a currency sign and thousands separators, so it cannot
     * be parsed directly as a number.
     */
    private String withDrawFee;     //提现手续费
    /**
     * Formatted like withDrawFee, for example "￥5,000.00"; strip the sign and separators before
     * any arithmetic.
     */
    private String resultAmount;    //实际到账金额

    public String getNextWorkDay() {
        return nextWorkDay;
    }

    public void setNextWorkDay(String nextWorkDay) {
        this.nextWorkDay = nextWorkDay;
    }

    public String getWithDrawFee() {
        return withDrawFee;
    }

    public void setWithDrawFee(String withDrawFee) {
        this.withDrawFee = withDrawFee;
    }

    public String getResultAmount() {
        return resultAmount;
    }

    public void setResultAmount(String resultAmount) {
        this.resultAmount = resultAmount;
    }
}
