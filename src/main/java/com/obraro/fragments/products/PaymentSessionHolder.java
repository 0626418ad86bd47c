package com.obraro.fragments.products;

import android.view.inputmethod.InputMethodManager;

import com.obraro.response.PaymentInfoBean;
import com.obraro.utils.service.CountdownService;

/**
 * Holds the input-method manager, countdown service and payment info for one payment session. Each
 * value stays null until it is set and is returned exactly as it was stored.
 */
public class PaymentSessionHolder {

    private InputMethodManager inputMethodManager;
    private CountdownService countdownService;
    private PaymentInfoBean paymentInfo;

    public InputMethodManager getInputMethodManager() {
        return inputMethodManager;
    }

    public void setInputMethodManager(InputMethodManager inputMethodManager) {
        this.inputMethodManager = inputMethodManager;
    }

    public CountdownService getCountdownService() {
        return countdownService;
    }

    public void setCountdownService(CountdownService countdownService) {
        this.countdownService = countdownService;
    }

    public PaymentInfoBean getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(PaymentInfoBean paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
}
