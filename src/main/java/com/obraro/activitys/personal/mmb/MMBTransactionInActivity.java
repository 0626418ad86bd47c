/*
 * Lets the user enter an amount to put into the product, shows the product terms and a projected
 * interest, and sends a valid amount on to the payment screen. Each resume refetches the terms
 * into mmbDetail. Each edit of the amount box stores the text in invAmountStr and posts a message,
 * and the message handler requests interest for that text; the confirm button is enabled only by a
 * successful interest reply. Confirm checks the amount against mmbDetail's minimum and step and
 * rounds an off-step amount up into the box; a valid amount goes to a payment check, whose reply
 * either prompts card binding or trade password setup or opens the payment screen. The remaining
 * lifecycle overrides forward start, stop, post-create and post-resume events to the NBS
 * monitoring agent.
 */
package com.obraro.activitys.personal.mmb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.products.MMBInvestmentPayingV2;
import com.obraro.data.wealth.MmbCalcInterest;
import com.obraro.data.wealth.MmbPay;
import com.obraro.data.wealth.MmbInto;
import com.obraro.data.net.DataCallback;
import com.obraro.response.MmbDetailBean;
import com.obraro.response.MmbPayingBean;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.DialogUtil;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.ProtocolDialogFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：喵喵宝入账Activity
 */

@InjectLayer(parent = R.id.rl_body_main, value = R.layout.layout_mmb_transaction_in)
@NBSInstrumented
public class MMBTransactionInActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Message code posted by the amount watcher and handled by mHandler to start an interest
     * request.
     */
    private static final int FLAG_GET_EARNINGS = 0;
    /**
     * The three request objects are built on first use and kept, so each later call reuses the
     * same callback.
     */
    private MmbInto mmbTransactionController;
    private MmbCalcInterest mmbEarningPerDayController;
    private MmbPay mmbPayingController;
    /**
     * Latest trimmed amount text. mHandler reads it when the message is handled, not when it was
     * posted.
     */
    private String invAmountStr = "";
    /**
     * Terms from the last successful detail response. The minimum and step checks on confirm
     * depend on it.
     */
    private MmbDetailBean mmbDetail;

    class SubViews {
        TextView yieldRateTv, orderCountTv, totalAmountTv, minBidAmountTv, stepAmountTv;
        TextView calcDateTv;
        LinearLayout calcDateLin;
        EditText invAmountEdi;
        LinearLayout earningsLin;
        TextView earningsTv;
    }

    @InjectAll
    SubViews subViews;

    class ClickViews {
        Button inConfirm;
        TextView showMmbProtocolTv;
    }

    /**
     * Clicks on both views in ClickViews are routed to onmyclick.
     */
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews clickViews;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("喵喵宝");
        // The earnings row stays hidden until an interest reply with a value above zero arrives.
        subViews.earningsLin.setVisibility(View.GONE);
        subViews.invAmountEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text posts a message, and the confirm button keeps its old state
                // until the interest reply arrives. Clearing the box disables the button at once.
                invAmountStr = editable.toString().trim();
                if (!TextUtils.isEmpty(invAmountStr)) {
                    mHandler.sendEmptyMessage(FLAG_GET_EARNINGS);
                } else {
                    clickViews.inConfirm.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume refreshes the terms each time the screen comes back, for example
        // after returning from the payment screen.
        getData();
    }

    private void getData() {
        if (mmbTransactionController == null) {
            mmbTransactionController = new MmbInto(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    // A response that yields null leaves the old labels and mmbDetail unchanged.
                    // Until a first success, mmbDetail stays null, and the confirm click
                    // does nothing.
                    mmbDetail = JsonUtils.fromJson(data, MmbDetailBean.class);
                    if (mmbDetail != null) {
                        subViews.yieldRateTv.setText(mmbDetail.getYieldRate());
                        subViews.orderCountTv.setText(mmbDetail.getOrderCountCN() + "人");
                        subViews.totalAmountTv.setText(mmbDetail.getTotalAmountCN() + "元");
                        subViews.minBidAmountTv.setText("起购金额 " + mmbDetail.getMinBidAmountCN() + " 元");
                        subViews.stepAmountTv.setText("递增金额 " + mmbDetail.getStepAmountCN() + " 元");
                        subViews.calcDateTv.setText(mmbDetail.getCalcDate());
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMessage) {
                    ToastUtils.show(MMBTransactionInActivity.this, errorMessage);
                }
            });
        }
        mmbTransactionController.enter();
    }

    private void getEarnings(final String invAmount) {
        if (mmbEarningPerDayController == null) {
            mmbEarningPerDayController = new MmbCalcInterest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    // The button is enabled before the reply is parsed, so a reply without an
                    // "interest" field still leaves it enabled.
                    clickViews.inConfirm.setEnabled(true);
                    try {
                        JSONObject json = NBSJSONObjectInstrumentation.init(data);
                        String erm = json.getString("interest");
                        BigDecimal earngins = new BigDecimal(erm);
                        // For example, an interest of "1.25" shows the row with 1.25, while "0" or
                        // "0.00" hides it.
                        if (earngins.compareTo(BigDecimal.ZERO) > 0) {
                            subViews.earningsLin.setVisibility(View.VISIBLE);
                            subViews.earningsTv.setText(earngins.toString());
                        } else {
                            subViews.earningsLin.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMessage) {
                    clickViews.inConfirm.setEnabled(false);
                    ToastUtils.show(MMBTransactionInActivity.this, errorMessage);
                }
            });
        }
        mmbEarningPerDayController.calcInterest(invAmount);
    }

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FLAG_GET_EARNINGS:
                    // Checked again because the box may have been emptied after the message was
                    // posted.
                    if (!StringUtils.isEmpty(invAmountStr)) {
                        getEarnings(invAmountStr);
                    }
                    break;
            }
        }
    };

    private void onmyclick(View view) {
        switch (view.getId()) {
            case R.id.inConfirm:
                com.umeng.analytics.MobclickAgent.onEvent(MMBTransactionInActivity.this, "btnClick_mmbBid_cashin");
                // Without loaded terms there is nothing to check against, so the click ends after
                // the analytics event.
                if (mmbDetail == null) {
                    return;
                }
                //返回当前投资金额
                BigDecimal invAmout = getInvAmount();
                // With a minimum of 1000, an entry of 800 stops here with a toast.
                if (invAmout.compareTo(mmbDetail.getMinBidAmount()) == -1) {
                    ToastUtils.show(this, "小于起投金额 ¥" + mmbDetail.getMinBidAmountCN());
                    return;
                }
                // A nonzero remainder means the amount is not the minimum plus a whole number of
                // steps.
                BigDecimal amount = checkMoney(invAmout);
                //判断能否购买
                if (amount.compareTo(BigDecimal.ZERO) != 0){
                    //修改界面数字
                    ToastUtils.show(this, "起投量为" + mmbDetail.getMinBidAmountCN() + "，每次递增金额为" + mmbDetail.getStepAmountCN());
                    // Rounds up to the next valid amount. With minimum 1000 and step 100, an entry
                    // of 1250 gives remainder 50 and 1250 - 50 + 100 = 1300. Setting the text
                    // fires the watcher, which requests interest for the new value.
                    BigDecimal finalAmount = invAmout.subtract(amount).add(mmbDetail.getStepAmount());
                    subViews.invAmountEdi.setText(finalAmount+"");
                    // Moves the cursor to the end of the new text.
                    subViews.invAmountEdi.setSelection(subViews.invAmountEdi.getText().toString().trim().length());
                    return;
                }
                // Reached only when the amount is at least the minimum and on a step boundary,
                // such as 1300 with minimum 1000 and step 100.
                inVerification();
                break;
            case R.id.showMmbProtocolTv:
                ProtocolDialogFragment.newInstanceWithContentId("喵喵宝委托理财服务协议", R.string.protocol_mmb).show(getSupportFragmentManager(), "mmb_protocol_dialog");
                break;
        }
    }

    /**
     * 跳转到支付界面
     *
     * @param amount BigDecimal类型的金额
     */
    private void goToPaymentPage(BigDecimal amount) {
        // The amount is passed as a string built from its double value, so 1300 arrives as
        // "1300.0". The minimum and step are passed as doubles.
        Bundle bundle = new Bundle();
        bundle.putString("invAmount", "" + amount.doubleValue());
        bundle.putDouble("minBidAmount", mmbDetail.getMinBidAmount().doubleValue());
        bundle.putDouble("stepAmount", mmbDetail.getStepAmount().doubleValue());
        ActivityNavigator.open(this, MMBInvestmentPayingV2.class, bundle);
    }

    /**
     * Asks the server whether this user can pay the entered amount and routes on the reply.
     */
    private void inVerification() {
        if (mmbPayingController == null) {
            mmbPayingController = new MmbPay(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    MmbPayingBean bean = JsonUtils.fromJson(data, MmbPayingBean.class);
                    if (bean != null) {
                        // Card binding is checked before the trade password, so a user missing
                        // both sees only the card prompt.
                        if (!bean.isBankCardBind()) {
                            DialogUtil.showRegisterDialog(MMBTransactionInActivity.this, "去绑卡", "您尚未实名绑卡，需要完成实名绑卡后才能进行投资交易", 1);
                        } else if (!bean.isHasSetTradePwd()) {
                            DialogUtil.showRegisterDialog(MMBTransactionInActivity.this, "去设置", "您尚未设置交易密码，为了保障账户资金安全，请先设置交易密码", 2);
                        } else {
                            // Reads the box again when the reply arrives, so an edit made while
                            // the request was pending changes the amount passed on.
                            goToPaymentPage(getInvAmount());
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMessage) {
                    ToastUtils.show(MMBTransactionInActivity.this, errorMessage);
                }
            });
        }
        mmbPayingController.pay("" + getInvAmount().doubleValue());
    }

    /**
     * Reader of the amount box, used by the confirm check, the payment check and the navigation to
     * payment.
     */
    public BigDecimal getInvAmount() {
        String amount = subViews.invAmountEdi.getText().toString().trim();
        // An empty box gives zero. Non-numeric text, such as a lone ".", also gives zero.
        if (TextUtils.isEmpty(amount)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(amount);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 这个方法帮我们减去起投金额后对递增金额取余.返回的是余数
     * @param inputAmount 投资金额
     * @return 余数
     */
    private BigDecimal checkMoney(BigDecimal inputAmount){
        // Precondition: the step amount must be nonzero, since BigDecimal.remainder throws
        // ArithmeticException on a zero divisor. An entry of 1250 with minimum 1000 and step 100
        // gives 250, and 250 remainder 100 = 50.
        BigDecimal result = inputAmount.subtract(mmbDetail.getMinBidAmount());
        BigDecimal finalResult = result.remainder(mmbDetail.getStepAmount());
        return finalResult;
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
}
