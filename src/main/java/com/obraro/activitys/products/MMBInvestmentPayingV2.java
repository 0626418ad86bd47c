/*
 * Runs the investment payment screen for an amount passed in the launching Intent. initView reads
 * and shows the amount and the pay button label, then requests pay details; the parsed bean
 * reaches the cashier-desk fragment through initDataHolder. Tapping the pay button creates an
 * order, and on success the returned orderId is stored, countdownService starts, message 11 goes
 * to mHandler and the cashier desk is shown. The overridden getters expose the amount, order id
 * and order type, and toInvstResultPage and toPaymentWebPage lead to the result activity and the
 * payment web page. Both network controllers are built lazily on first use and reused afterwards.
 */
package com.obraro.activitys.products;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.PayingBaseActivity;
import com.obraro.activitys.web.MMBPaymentWebActivity;
import com.obraro.data.wealth.MmbOrderConfirm;
import com.obraro.data.wealth.MmbPay;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.products.PaymentSessionHolder;
import com.obraro.response.MmbPayingBean;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.StringUtils;
import com.obraro.widgets.custom.OrderCancelTipMsgDialogFragment;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 喵喵宝的 投资支付
 */

@InjectLayer(value = R.layout.layout_mmb_invest_pay_v2, parent = R.id.rl_body_main)
public class MMBInvestmentPayingV2 extends PayingBaseActivity {

    /**
     * Amount to invest. It stays ZERO until initView parses the extras, and both requests send it
     * as a double string.
     */
    private BigDecimal invstAmount = BigDecimal.ZERO;

    /**
     * Holds the pay button; the binder sends its clicks to onmyclick.
     */
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews clickViews;
    /**
     * Set from the orderId field of a successful order-creation response; until then getOrderId
     * returns the initial value.
     */
    private String orderId = "";
    /**
     * Created on the first order attempt, then reused with the same callback on later taps.
     */
    private MmbOrderConfirm mmbOrderGenerationController;

    private MmbPay mmbPayingController;

    /**
     * Parsed pay-detail response. While it is null, initDataHolder sets only what the base class
     * sets.
     */
    private MmbPayingBean mmbPayingBean;

    @InjectAll
    SubViews subViews12;


    @Override
    public void initView() {
        super.initView();

        subViews12.fragmentContainer.setVisibility(View.VISIBLE);
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("投资");
        setRightIconGone();

        // The extras must carry invAmount as a numeric string, because new BigDecimal throws on
        // null or non-numeric text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            invstAmount = new BigDecimal(bundle.getString("invAmount"));
            setInvstAmountToView(invstAmount);
            showIndeedPaymentToView(invstAmount);
            // The details request runs after the amount is on screen, so the label is already
            // drawn while it is pending.
            getMmbPayDetail();
        } else {
            // Without extras there is no amount to pay, so the screen closes after the toast.
            ToastUtils.show(MMBInvestmentPayingV2.this, "数据异常，请稍后再试");
            finish();
        }
    }

    private void onmyclick(final View v) {
        switch (v.getId()) {
            case R.id.gotoInvestBtn:
                com.umeng.analytics.MobclickAgent.onEvent(this, "btnClick_mmbBid_pay");
                // The analytics event is logged before the request, so it counts taps and not
                // created orders.
                generateMmbOrder();
                break;
            default:
                break;

        }
    }

    private void generateMmbOrder() {
        // The progress dialog opens before the request, and each of the two callbacks dismisses it
        // first.
        this.showProDialogCancel();
        if (mmbOrderGenerationController == null) {
            mmbOrderGenerationController = new MmbOrderConfirm(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String response) {
                    disProDialog();
                    try {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
                        // A missing orderId throws JSONException, and then the countdown, message
                        // and cashier desk are all skipped.
                        orderId = jsonObject.getString("orderId");

                        countdownService.start();
                        mHandler.sendEmptyMessage(11);
                        showCashierDeskFragment();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onGetDataFailed(int statusCode, String response) {
                    disProDialog();
                    try {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
                        // The daily cancel-limit flag is checked before any error message, so it
                        // wins when both are present.
                        if (jsonObject.has("limitCount") && jsonObject.getBoolean("limitCount")) {
                            showCancelOrderReminder("由于您取消次数过多，今日将不能继续提交订单，您可以明天再提交订单。", OrderCancelTipMsgDialogFragment.CancelTipType.ONE);
                        } else if (response.contains("errMsg")) {
                            String errMsg = jsonObject.getString("errMsg");
                            ToastUtils.show(MMBInvestmentPayingV2.this, errMsg);
                        } else {
                            ToastUtils.show(MMBInvestmentPayingV2.this, response);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response that does not parse as JSON is shown as raw text.
                        ToastUtils.show(MMBInvestmentPayingV2.this, "" + response);
                    }
                }

            });
        }
        // Example: an invAmount of "1000.50" gives the double 1000.5, so the string "1000.5" is
        // sent and the trailing zero is dropped.
        mmbOrderGenerationController.confirmOrder(invstAmount.doubleValue() + "", null, null);
    }

    private void showIndeedPaymentToView(BigDecimal invstAmount) {
        // A negative amount shows a zero label and disables the button. Zero and positive amounts
        // show the formatted amount and keep the button enabled.
        if (invstAmount.compareTo(BigDecimal.ZERO) < 0) {
            clickViews.gotoInvestBtn.setText("实付 0.00 元");
            clickViews.gotoInvestBtn.setEnabled(false);
        } else {
            clickViews.gotoInvestBtn.setText("实付 " + MoneyFormatter.format(invstAmount.doubleValue()) + " 元");
            clickViews.gotoInvestBtn.setEnabled(true);
        }
    }

    @Override
    protected PaymentSessionHolder initDataHolder(PaymentSessionHolder dataHolder) {
        super.initDataHolder(dataHolder);
        // The balance fields are copied only once the details response has parsed.
        if (mmbPayingBean != null) {
            // The holder gets the numeric balance and its display (CN) form.
            dataHolder.setCashBalance(mmbPayingBean.getCashBalance());
            dataHolder.setCashBalanceFormatted(mmbPayingBean.getCashBalanceCN());
        }
        return dataHolder;
    }

    private void dealPayDetail(MmbPayingBean mmbPayingBean) {
        // Builds a fresh holder through initDataHolder, which reads the mmbPayingBean field, and
        // hands it to the cashier-desk fragment.
        cashierDeskFragment.setProductsHost(initDataHolder(new PaymentSessionHolder()));
    }

    private void getMmbPayDetail() {
        if (mmbPayingController == null) {
            mmbPayingController = new MmbPay(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String response) {
                    mmbPayingBean = JsonUtils.fromJson(response, MmbPayingBean.class);

                    if (mmbPayingBean != null) {
                        dealPayDetail(mmbPayingBean);
                    }
                }

                @Override
                public void onGetDataFailed(int statusCode, String response) {
                    disProDialog();
                    // An empty response toasts and closes. Status 2 or 6 clears login data, calls
                    // getToken and opens login without finishing this screen. Any other failure
                    // toasts the response and closes.
                    if (StringUtils.isEmpty(response)) {
                        ToastUtils.show(MMBInvestmentPayingV2.this, "数据异常，请稍后重试");
                        finish();
                    } else if (statusCode == 2
                            || statusCode == 6) {
                        ToastUtils.show(MMBInvestmentPayingV2.this, "登录状态失效，请重新登录");
                        App.clearLoginInfo();
                        getToken();
                        ActivityNavigator.toLogin(MMBInvestmentPayingV2.this);
                    } else {
                        ToastUtils.show(MMBInvestmentPayingV2.this, "" + response);
                        finish();
                    }
                }
            });
        }
        mmbPayingController.pay(invstAmount.doubleValue() + "");
    }

    private void setInvstAmountToView(BigDecimal invstAmount) {
        subViews12.invstAmountTv.setText(MoneyFormatter.formatAmount(invstAmount.doubleValue()));
    }

    @Override
    protected int getContainerViewId() {
        return R.id.fragmentContainer;
    }


    @Override
    protected BigDecimal getIndeedPayment() {
        return invstAmount;
    }

    @Override
    protected String getOrderId() {
        return orderId;
    }

    @Override
    protected int getOrderType() {
        return 4;
    }

    @Override
    public void toInvstResultPage(Bundle bundle) {
        ActivityNavigator.startActivity(this, MmbInResultActivity.class, bundle);
        // Finishing here takes the payment screen off the back stack once the result page opens.
        finish();
    }

    @Override
    public void toPaymentWebPage(Bundle bundle) {
        ActivityNavigator.startActivityForResult(this, MMBPaymentWebActivity.class, bundle, 1001);
    }

    @Override
    public void statisticPoint(int v) {
        // Maps cashier-desk view ids to analytics events; ids that match neither log nothing.
        if (v == cashierDeskFragment.getGotoPayId()) {
            com.umeng.analytics.MobclickAgent.onEvent(this, "btnClick_mmbBid_payConfirm");
        } else if (v == cashierDeskFragment.getCommitId()) {
            com.umeng.analytics.MobclickAgent.onEvent(this, "btnClick_mmbBid_payPassword");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message 11 so none is handled for the destroyed activity.
        mHandler.removeMessages(11);
    }


    class SubViews {
        TextView invstAmountTv;
        FrameLayout fragmentContainer;
    }

    class ClickViews {
        Button gotoInvestBtn;
    }
}
