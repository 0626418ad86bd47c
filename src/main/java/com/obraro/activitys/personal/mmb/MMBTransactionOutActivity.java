/*
 * Lets the user move an amount out to the account balance with a trade password. Page info is
 * loaded once in initView; it fills outInfo and the header text. Two text watchers enable the
 * confirm button only when both the amount box and the password box hold usable input. The amount
 * watcher also turns off the invest-all toggle once the typed amount no longer matches the
 * transferable amount. The invest-all click fills the box with that amount or clears it, and
 * confirm submits the amount and password, then opens the result screen with the returned record
 * id.
 */
package com.obraro.activitys.personal.mmb;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.products.MmbOutResultActivity;
import com.obraro.data.wealth.MmbRedeem;
import com.obraro.data.wealth.MmbRedeemRedirect;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：喵喵宝转出到余额页
 */

@InjectLayer(parent = R.id.rl_body_main, value = R.layout.layout_mmb_transaction_out)
@NBSInstrumented
public class MMBTransactionOutActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Both request objects are built on first use and kept for later calls.
     */
    private MmbRedeemRedirect mmbOutPageInfoController;
    private MmbRedeem mmbOutCommitController;
    @InjectAll
    SubViews subViews;
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews clickViews;
    /**
     * True while the amount box holds the amount filled in by the invest-all toggle. onmyclick and
     * the amount watcher keep it in step with the toggle's background.
     */
    private boolean investAll = false;
    private OutInfo outInfo;
    /**
     * Last amount read by the watcher. It is -1 when the box is empty or does not hold a number.
     */
    private BigDecimal outAmount = BigDecimal.ZERO;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getString(R.string.go_back));
        setTitle("转出到余额");

        subViews.outAmountEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enabled only with a non-empty password and a parsable amount. intValue
                // truncates, so a typed value such as -1.5 also counts as empty.
                if (!TextUtils.isEmpty(getTradePsw()) && getAmountOut().intValue() != -1) {
                    clickViews.outConfirm.setEnabled(true);
                } else {
                    clickViews.outConfirm.setEnabled(false);
                }
                outAmount = getAmountOut();
                if (outInfo != null) {
                    // compareTo ignores scale, so filling the box with "1234.5" for an amount of
                    // 1234.50 keeps the toggle on. Any other edit turns it off.
                    if (outAmount.compareTo(outInfo.getAmountCanOut()) != 0) {
                        if (investAll) {
                            investAll = false;
                            clickViews.investAllTv.setBackgroundResource(R.drawable.icon_invest_all_border);
                        }
                    }
                }
            }
        });

        subViews.tradPswEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the amount watcher, so the button reacts to edits in either box.
                if (!TextUtils.isEmpty(getTradePsw()) && getAmountOut().intValue() != -1) {
                    clickViews.outConfirm.setEnabled(true);
                } else {
                    clickViews.outConfirm.setEnabled(false);
                }
            }
        });
        // Page info is requested once when the view is set up, not on each resume.
        getData();
    }

    private void onmyclick(View view) {
        switch (view.getId()) {
            case R.id.investAllTv:
                // Turning the toggle off clears the box. investAll is already false when the
                // watcher runs, so the watcher leaves the background alone.
                if (investAll) {
                    investAll = false;
                    clickViews.investAllTv.setBackgroundResource(R.drawable.icon_invest_all_border);
                    subViews.outAmountEdi.setText("");
                } else {
                    // Without page info there is nothing to transfer, so the toggle stays off.
                    if (outInfo == null || outInfo.getAmountCanOut().compareTo(BigDecimal.ZERO) <= 0) {
                        ToastUtils.show(this, "没有可转出金额");
                        return;
                    }
                    investAll = true;
                    clickViews.investAllTv.setBackgroundResource(R.drawable.icon_invest_all);
                    // The box gets the double form of the rounded amount, so 1234.50 becomes
                    // "1234.5".
                    subViews.outAmountEdi.setText("" + outInfo.getAmountCanOut().doubleValue());
                }
                break;
            case R.id.outConfirm:
                doOut();
                break;
        }
    }

    private void doOut() {
        // A cancelable progress dialog covers the request, and both callbacks dismiss it.
        showProDialogCancel();
        if (mmbOutCommitController == null) {
            mmbOutCommitController = new MmbRedeem(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    try {
                        JSONObject json = NBSJSONObjectInstrumentation.init(data);
                        // A reply without "recordId" throws JSONException, so the dialog is gone
                        // but no result screen opens.
                        String recordId = json.getString("recordId");
                        Bundle bundle = new Bundle();
                        bundle.putString("recordId", recordId);
                        ActivityNavigator.open(MMBTransactionOutActivity.this, MmbOutResultActivity.class, bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMessage) {
                    disProDialog();
                    try {
                        // The failure message is parsed as JSON for its "info" field. A plain-text
                        // message throws JSONException and is shown as it is.
                        JSONObject json = NBSJSONObjectInstrumentation.init(errorMessage);
                        ToastUtils.show(MMBTransactionOutActivity.this, json.getString("info"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show(MMBTransactionOutActivity.this, "" + errorMessage);
                    }
                }
            });
        }
        // The amount is sent as BigDecimal.toString of the box value and the password as trimmed
        // text.
        mmbOutCommitController.redeem(getAmountOut().toString(), getTradePsw());
    }

    /**
     * Shared by both watchers and doOut.
     */
    private BigDecimal getAmountOut() {
        String amount = subViews.outAmountEdi.getText().toString().trim();
        // -1 is the empty marker that the watchers check. Non-numeric text is read as empty.
        try {
            return TextUtils.isEmpty(amount) ? BigDecimal.valueOf(-1) : new BigDecimal(amount);
        } catch (NumberFormatException e) {
            return BigDecimal.valueOf(-1);
        }
    }

    private String getTradePsw() {
        // Trimmed, so a password of only spaces counts as empty.
        return subViews.tradPswEdi.getText().toString().trim();
    }

    private void getData() {

        // The progress dialog is shown for each page info request and dismissed by either
        // callback.
        showProDialogCancel();
        if (mmbOutPageInfoController == null) {
            mmbOutPageInfoController = new MmbRedeemRedirect(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    // A null parse leaves outInfo null, and then the invest-all toggle cannot turn
                    // on.
                    outInfo = JsonUtils.fromJson(data, OutInfo.class);
                    if (outInfo != null) {
                        // The header shows the CN display strings from the reply, not the rounded
                        // BigDecimal values.
                        subViews.header.setText("可转出金额: " + outInfo.getAmountCanOutCN() + "元(总额 " + outInfo.getAmountTotalCN() + "元)");
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMessage) {
                    disProDialog();
                    ToastUtils.show(MMBTransactionOutActivity.this, errorMessage);
                }
            });
        }
        mmbOutPageInfoController.redirectToRedeem();

    }

    @Override
    public void onLeftClick() {
        // The header back button behaves like the system back key.
        onBackPressed();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // These four overrides report lifecycle events to the NBS agent around the call to the
        // superclass.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    class SubViews {
        TextView header;
        EditText outAmountEdi, tradPswEdi;
    }

    class ClickViews {
        TextView investAllTv;
        Button outConfirm;
    }

    /**
     * Page data from the page info reply. Each BigDecimal getter rounds its raw value with
     * MoneyFormatter.roundAmount on the first call and caches the result in the matching field
     * ending in 2.
     */
    class OutInfo {
        private BigDecimal amountTotal;
        private String amountTotalCN;
        private BigDecimal amountCanOut, amountCanOut2, amountTotal2;

        public BigDecimal getAmountTotal() {
            // Once amountTotal2 is set, a later setAmountTotal does not change what this returns.
            if (amountTotal2 != null) {
                return amountTotal2;
            } else {
                amountTotal2 = MoneyFormatter.roundAmount(amountTotal);
                return amountTotal2;
            }
        }

        public void setAmountTotal(BigDecimal amountTotal) {
            this.amountTotal = amountTotal;
        }

        public BigDecimal getAmountCanOut() {
            // Once amountCanOut2 is set, a later setAmountCanOut does not change what this
            // returns, and the toggle and watcher compare against this cached value.
            if (amountCanOut2 != null) {
                return amountCanOut2;
            } else {
                amountCanOut2 = MoneyFormatter.roundAmount(amountCanOut);
                return amountCanOut2;
            }
        }

        public void setAmountCanOut(BigDecimal amountCanOut) {
            this.amountCanOut = amountCanOut;
        }

        public String getAmountTotalCN() {
            return amountTotalCN;
        }

        public void setAmountTotalCN(String amountTotalCN) {
            this.amountTotalCN = amountTotalCN;
        }

        private String amountCanOutCN;

        public String getAmountCanOutCN() {
            return amountCanOutCN;
        }

        public void setAmountCanOutCN(String amountCanOutCN) {
            this.amountCanOutCN = amountCanOutCN;
        }
    }
}
