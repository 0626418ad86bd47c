/*
 * Serializable holder for the data a registration popup shows: a coupon id, a flag and two
 * amounts. Accessors only read or assign their fields.
 */
package com.obraro.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 注册的弹窗的相关数据
 */
public class RegisterReturnData implements Serializable{
    /**
     * Starts non-null, so String methods can be called on it before any setter runs. A setter can
     * still replace it with null.
     */
    private String eCouponId = "";        //电子券id，可用来判定电子券是否存在
    /**
     * Defaults to 0 until the server value is set.
     */
    private int isOver = 0;       //是否存在赠送利息
    /**
     * Both amounts stay null until set, so callers must check for null before doing arithmetic on
     * them.
     */
    private BigDecimal incInterestValue;  //赠送利息金额
    private BigDecimal payCounpValue;     //电子券

    public String geteCouponId() {
        return eCouponId;
    }

    public void seteCouponId(String eCouponId) {
        this.eCouponId = eCouponId;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public BigDecimal getIncInterestValue() {
        return incInterestValue;
    }

    public void setIncInterestValue(BigDecimal incInterestValue) {
        this.incInterestValue = incInterestValue;
    }

    public BigDecimal getPayCounpValue() {
        return payCounpValue;
    }

    public void setPayCounpValue(BigDecimal payCounpValue) {
        this.payCounpValue = payCounpValue;
    }
}
