/*
 * Adds card_no to the request only when the bankcardnum extra is present, and otherwise leaves it
 * out entirely. The result page gets a new Bundle with success set to true and the orderId
 * parameter, not the caller's extras.
 */
package com.obraro.activitys.web;

import android.os.Bundle;

import com.obraro.activitys.products.funds.FundsInvstResultPage;
import com.obraro.utils.IntentUtils;

/**
 * 基金订单的连连支付页：参数与返回同 MMBPaymentWebActivity，另带银行卡号（bankcardnum），
 * 付完进基金投资结果页。
 */
public class ZhifuWeb extends MMBPaymentWebActivity {

    @Override
    protected void initRequestParameters() {
        super.initRequestParameters();
        String cardNo = getIntent().getStringExtra("bankcardnum");
        if (cardNo != null) {
            params.put("card_no", cardNo);
        }
    }

    @Override
    protected void jumpToResultPage() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("success", true);
        bundle.putString("orderId", params.get("orderId"));
        IntentUtils.startActivity(this, FundsInvstResultPage.class, bundle);
    }
}
