/*
 * Adds the amount as money_order, posts to the recharge path, and on return opens the result page
 * with a balance computed in the app.
 */
package com.obraro.activitys.web;

import android.os.Bundle;
import android.text.TextUtils;

import com.obraro.App;
import com.obraro.activitys.personal.RechargeResult;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.MoneyFormatter;

import java.math.BigDecimal;

/**
 * 充值的连连支付页：充值金额 money，付完进充值结果页；返回直接关闭（调用方留在充值页）。
 */
public class RechargePaymentWebActivity extends PaymentWebActivity {

    @Override
    protected void initRequestParameters() {
        super.initRequestParameters();
        params.put("money_order", getIntent().getStringExtra("money"));
    }

    @Override
    protected String getPayPath() {
        return "/pay/recharge/recharge.htm";
    }

    @Override
    protected void jumpToResultPage() {
        Bundle bundle = new Bundle();
        // The balance after the recharge: the balance the app holds plus the amount.
        BigDecimal balance = TextUtils.isEmpty(App.getRemaining()) ? BigDecimal.ZERO : new BigDecimal(MoneyFormatter.toPlainAmount(App.getRemaining()));
        // Summed in BigDecimal and converted to double only for formatting.
        bundle.putString("money", MoneyFormatter.formatAmount(balance.add(new BigDecimal(params.get("money_order"))).doubleValue()));
        IntentUtils.startActivity(this, RechargeResult.class, bundle);
    }
}
