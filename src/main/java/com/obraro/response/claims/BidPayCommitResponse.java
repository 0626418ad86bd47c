/*
 * Read-only: all three fields have only getters. A missing toLianLian reads as the primitive
 * default false, which leads to the result-query path.
 */
package com.obraro.response.claims;

/**
 * 下单应答：toLianLian 为 true 时去连连支付页，否则按 orderId/orderType 查询支付结果
 */
public class BidPayCommitResponse {
    private boolean toLianLian;
    private String orderId;
    private int orderType;

    public boolean isToLianLian() {
        return toLianLian;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }
}
