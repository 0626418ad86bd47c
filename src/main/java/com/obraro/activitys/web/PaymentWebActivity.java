/*
 * Builds and posts the payment form in initView. Subclasses add to params in initRequestParameters
 * after calling super. The map is form-encoded with a sign over exactly those entries, and the
 * bytes are posted to baseUrl plus getPayPath. If initRequestParameters finishes the activity,
 * nothing is posted. Both ways out of a payment, the return link and a confirmed waiting page, go
 * through toResultPage, which lets the subclass open its result page before this page sets
 * RESULT_OK and closes.
 */
package com.obraro.activitys.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.activitys.products.WaitingPaymentPage;
import com.obraro.data.net.SignUtil;
import com.obraro.utils.IntentUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 连连支付网页：initRequestParameters 备好的参数加签（sign）后 POST 到 getPayPath。
 * 支付页转到 return_url 时进结果页（jumpToResultPage）并以 RESULT_OK 关闭；
 * jumpToPaymentWaitingPage 打开付款等待页，在那里确认已付款同样进结果页，订单超时则关闭本页。
 */
public abstract class PaymentWebActivity extends BaseWebview {

    private static final int REQUEST_CODE_WAITING = 1002;

    /**
     * Only what is in this map is both sent and signed; the sign itself is appended to the form,
     * not added to the map.
     */
    protected HashMap<String, String> params = new HashMap<>();

    @Override
    public void initView() {
        super.initView();
        // A reload would post the payment again.
        swipeLayout.setEnabled(false);
        initRequestParameters();
        // Lets initRequestParameters stop the post by calling finish.
        if (isFinishing()) {
            return;
        }
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Uri.Builder percent-encodes keys and values, so getEncodedQuery gives a body like
            // "channel=android&version=1.1&...", with entries in HashMap order.
            form.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        try {
            form.appendQueryParameter("sign", SignUtil.sign(params, AppConstants.SIGN_KEY));
        } catch (IOException ignored) {
        }
        webView.postUrl(AppConstants.baseUrl + getPayPath(), form.build().getEncodedQuery().getBytes());
    }

    protected void initRequestParameters() {
        params.put("channel", "android");
        params.put("version", "1.1");
        params.put("token", App.getToken());
    }

    protected String getPayPath() {
        return "/pay/order/pay.htm";
    }

    protected abstract void jumpToResultPage();

    private void toResultPage() {
        jumpToResultPage();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected boolean overrideUrl(String link) {
        // Any link containing return_url counts as the end of the payment; this check comes before
        // the base routing.
        if (link.contains("return_url")) {
            toResultPage();
            return true;
        }
        return super.overrideUrl(link);
    }

    protected void jumpToPaymentWaitingPage() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", params.get("orderId"));
        bundle.putInt("orderType", getIntent().getIntExtra("orderType", 0));
        // money_order is read from params, so it is null unless a subclass put it there.
        bundle.putString("bankcardPayment", params.get("money_order"));
        IntentUtils.startActivityForResult(this, WaitingPaymentPage.class, bundle, REQUEST_CODE_WAITING);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "Continue paying" (or back) on the waiting page leaves this page as it is.
        if (requestCode == REQUEST_CODE_WAITING) {
            if (resultCode == WaitingPaymentPage.RESULTCODE_PAYMENT_WAITING) {
                toResultPage();
            } else if (resultCode == WaitingPaymentPage.RESULTCODE_ORDER_EXPIRED) {
                finish();
            }
        }
    }
}
