/*
 * Holds the objects one payment screen shares: an input method manager, a countdown service and a
 * PaymentInfoBean. The balance setters write into that bean and create it on first use, so they
 * work before setPaymentInfo is called. A bean passed to setPaymentInfo afterwards replaces the
 * held one, and balances written earlier are then lost.
 */
package com.obraro.fragments.products;

import android.view.inputmethod.InputMethodManager;

import com.obraro.response.PaymentInfoBean;
import com.obraro.utils.service.CountdownService;

import java.math.BigDecimal;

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

    /** The balances below go into paymentInfo, created on first use, where the cashier desk reads them. */
    private PaymentInfoBean info() {
        if (paymentInfo == null) {
            paymentInfo = new PaymentInfoBean();
        }
        return paymentInfo;
    }

    /**
     * Raw and formatted values are stored side by side; nothing here derives one from the other,
     * so callers set both.
     */
    public void setCashBalance(BigDecimal cashBalance) {
        info().setCashBalance(cashBalance);
    }

    public void setCashBalanceFormatted(String cashBalanceF) {
        info().setCashBalanceF(cashBalanceF);
    }

    public void setMmbBalance(BigDecimal mmbBalance) {
        info().setMmbBalance(mmbBalance);
    }

    public void setMmbBalanceFormatted(String mmbBalanceF) {
        info().setMmbBalanceF(mmbBalanceF);
    }
}
