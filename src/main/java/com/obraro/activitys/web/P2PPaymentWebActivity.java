/*
 * Chooses the result screen after an investment payment and passes it the caller's extras with the
 * flags added.
 */
package com.obraro.activitys.web;

import android.os.Bundle;

import com.obraro.activitys.products.claims.ClaimsInvstResultOtherSuccessActivity;
import com.obraro.activitys.products.claims.ClaimsInvstResultPageV2;
import com.obraro.utils.IntentUtils;

/**
 * 投资订单的连连支付页：参数与返回同 MMBPaymentWebActivity（orderId、orderType、money），
 * 付完带着调用方的 extras 进投资结果页（orderType 5 进 ClaimsInvstResultOtherSuccessActivity），
 * 结果页再向服务器查订单状态。
 */
public class P2PPaymentWebActivity extends MMBPaymentWebActivity {

    @Override
    protected void jumpToResultPage() {
        Bundle bundle = getIntent().getExtras();
        // The flags go into the same Bundle the caller sent, so every original extra also reaches
        // the result page.
        bundle.putBoolean("fromelianlian", true);
        if (bundle.getInt("orderType") == 5) {
            // Only on this path, the money extra is copied under the key "amount".
            bundle.putString("amount", bundle.getString("money"));
            IntentUtils.startActivityWithExtras(this, ClaimsInvstResultOtherSuccessActivity.class, bundle);
        } else {
            // ifRegetData is set only on the path to the general result page.
            bundle.putBoolean("ifRegetData", true);
            IntentUtils.startActivityWithExtras(this, ClaimsInvstResultPageV2.class, bundle);
        }
    }
}
