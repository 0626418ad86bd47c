/*
 * Lets the user pick an amount to invest in a product period, split it between account balance and
 * bank card, and submit it. initView reads invstAmount, productId and periodNo from the extras,
 * then getInvstData fetches order data into dataHolder; until that arrives only the commit button
 * reacts. The fields invstAmount, cashBalance4Invest, bankcardValue, bankcardNeedPay and
 * cashBalanceTipShowId hold the current split. The text watcher, the stepper buttons and the two
 * pay-view toggles each rewrite the split, and refreshView pushes it to the views. Commit checks
 * the card number when the card is used and opens the trade password dialog, then doInvest submits
 * the bid and routes to the payment web page or the result page.
 */
package com.obraro.activitys.products.funds;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ZoomButton;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.personal.TradingRecordActivity;
import com.obraro.activitys.personal.account.SettingTradePwdActivity;
import com.obraro.activitys.web.ZhifuWeb;
import com.obraro.data.financing.FpBidConfirmController;
import com.obraro.data.financing.FpBidOrderInfoController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.funds.FundsPayDataHolder;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.BankIconUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.AgreeProtocolView;
import com.obraro.widgets.custom.BalancePayView;
import com.obraro.widgets.custom.BankcardPayView;
import com.obraro.widgets.custom.TradersPswdView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(value = R.layout.layout_funds_invest_pay, parent = R.id.rl_body_main)
@NBSInstrumented
public class FundsInvstPaying extends BaseActivity implements TraceFieldInterface {
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    private BigDecimal invstAmount = BigDecimal.ZERO;
    private BigDecimal cashBalance4Invest = BigDecimal.ZERO;
    /**
     * Passed to balancePayView.setViewData; the code here sets it to -1, 0 or 1.
     */
    private int cashBalanceTipShowId = -1;
    /**
     * Remainder after the balance part, shown by balancePayView. Unlike bankcardValue, it is also
     * set when the card is not in use.
     */
    private BigDecimal bankcardNeedPay = BigDecimal.ZERO;

    private String productId;
    private String periodNo;

    class ClickViews {
        ZoomButton minusBtn;
        ZoomButton plusBtn;
        Button doCommit;
        BalancePayView balancePayView;
        BankcardPayView bankcardPayView;
    }

    @InjectAll
    SubViews sv;

    class SubViews {
        TextView canBidResidueAmountTv;
        TextView stepAmountTv;
        EditText invstAmountEdi;
        AgreeProtocolView protocolView;
        TradersPswdView tradPswView;
    }

    private FpBidOrderInfoController relatInvstController;
    private FundsPayDataHolder dataHolder;
    /**
     * Both controllers are created on first use and reused for later requests.
     */
    private FpBidConfirmController invstCommitController;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("投资");
        setRightIconGone();

        // Holding minus or plus repeats the click every 50 ms, stepping the amount quickly.
        cv.minusBtn.setZoomSpeed(50);
        cv.plusBtn.setZoomSpeed(50);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            invstAmount = new BigDecimal(b.getString("invstAmount"));
            productId = b.getString("productId");
            periodNo = b.getString("periodNo");
        }
        // The amount is shown before the watcher is added, so this setText does not run the split;
        // initPagePerformace does that once data arrives.
        setInvstAmountToView(invstAmount);
        sv.invstAmountEdi.addTextChangedListener(amountWatcher);

        // Ticking or unticking the protocol re-runs refreshView, which gates the commit button on
        // it.
        sv.protocolView.init(getSupportFragmentManager(), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                refreshView();
            }
        });

        sv.tradPswView.setOnDialogConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                String pwd = sv.tradPswView.getPsw();
                // A password shorter than 6 characters is rejected with a toast. Anything longer
                // goes to doInvest with the current split converted to double and an empty voucher
                // number.
                if (pwd.length() < 6) {
                    ToastUtils.showToast(FundsInvstPaying.this, "密码长度为6-18位");
                } else {
                    doInvest(invstAmount.doubleValue(), productId, periodNo, bankcardValue.doubleValue(), cashBalance4Invest.doubleValue(), pwd, cv.bankcardPayView.getCardNo(), "");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The password dialog stays hidden until checkTradePsw shows it.
        sv.tradPswView.setVisibility(View.GONE);
        getInvstData();
    }

    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The edited text is parsed into invstAmount and the split is recomputed from it. With
            // the card on, amount 1000 and balance in use 300 give bank 700. A negative result,
            // such as 200 minus 300, is clamped to 0, the balance part is cut to the amount and
            // the tip is hidden (id -1).
            try {
                // Commas are stripped so grouped text such as 1,000.00 parses.
                invstAmount = new BigDecimal(editable.toString().replace(",", ""));
            } catch (NumberFormatException e) {
                // Text that is not a number counts as zero.
                invstAmount = BigDecimal.ZERO;
            }
            // Nothing to split against until the order data has loaded.
            if (dataHolder == null) {
                return;
            }
            if (cv.bankcardPayView.isBankcardAvailable()) {
                bankcardValue = invstAmount.subtract(cashBalance4Invest);
                if (bankcardValue.compareTo(BigDecimal.ZERO) == -1) {
                    bankcardValue = BigDecimal.ZERO;
                    cashBalance4Invest = invstAmount;
                    cashBalanceTipShowId = -1;
                }
                bankcardNeedPay = bankcardValue;
            } else {
                // Without the card, the split restarts from the balance, as in initPagePerformace.
                viewDataCalculateAuto(invstAmount);
            }
            refreshView();
        }
    };

    /**
     * Part charged to the bank card. doInvest sends it as bankPay and as the money extra for the
     * payment page.
     */
    private BigDecimal bankcardValue = BigDecimal.ZERO;

    private void getInvstData() {
        // The progress dialog is dismissed in both callbacks. On failure dataHolder stays null, so
        // only the commit button keeps responding.
        showProDialogCancel();
        if (relatInvstController == null) {
            relatInvstController = new FpBidOrderInfoController(FundsInvstPaying.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    disProDialog();
                    // dataHolder must be set before initPagePerformace, because
                    // viewDataCalculateAuto reads the balance from it.
                    dataHolder = JsonUtils.fromJson(json, FundsPayDataHolder.class);
                    initPagePerformace(dataHolder);
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    disProDialog();
                    ToastUtils.showToast(FundsInvstPaying.this, msg);
                }
            });
        }
        relatInvstController.fetchOrderInfo(productId, periodNo);
    }

    private void setInvstAmountToView(BigDecimal n) {
        // setText fires amountWatcher, so every amount shown through here also recomputes the
        // split and refreshes the views.
        sv.invstAmountEdi.setText(MoneyFormatter.format(n.doubleValue()));
    }

    /**
     * Fills the remaining and step labels, hands the data to both pay views, then splits the
     * amount already entered.
     */
    private void initPagePerformace(FundsPayDataHolder data) {
        sv.canBidResidueAmountTv.setText(data.getBidResidueValueF());
        sv.stepAmountTv.setText(data.getStepAountF());

        cv.balancePayView.initView(data);
        cv.bankcardPayView.initView(data);

        viewDataCalculateAuto(invstAmount);
        refreshView();
    }

    /**
     * Uses the balance first. With balance 500, amount 300 gives cash 300 and card 0 and leaves
     * the tip id and bankcardNeedPay as they were. Amount 1200 gives cash 500, card 700, need 700
     * and tip 0. An amount equal to the balance takes the second branch, with card 0.
     */
    private void viewDataCalculateAuto(BigDecimal amount) {
        if (amount.compareTo(dataHolder.getCashBalance()) == -1) {
            // -1输入投资金额比账户余额小
            cashBalance4Invest = amount;
            bankcardValue = BigDecimal.ZERO;
        } else {
            cashBalance4Invest = dataHolder.getCashBalance();
            cashBalanceTipShowId = 0;
            bankcardValue = amount.subtract(cashBalance4Invest);
            bankcardNeedPay = bankcardValue;
        }
    }

    /**
     * compareTo ignores scale, so 1000.00 − 300 − 700.0 counts as zero. The commit button is
     * enabled only when the balance and card parts add up exactly to the amount and the protocol
     * is checked. For example, amount 1200 with cash 500 and card 0 leaves 700 and keeps the
     * button disabled.
     */
    public void refreshView() {
        cv.balancePayView.setViewData(cashBalance4Invest, bankcardNeedPay, cashBalanceTipShowId);
        cv.bankcardPayView.setViewData(bankcardValue);

        if (invstAmount.subtract(cashBalance4Invest).subtract(bankcardValue).compareTo(BigDecimal.ZERO) == 0 && sv.protocolView.isChecked()) {
            cv.doCommit.setEnabled(true);
        } else {
            cv.doCommit.setEnabled(false);
        }
    }

    private void onmyclick(View view) {
        // Every case except doCommit reads dataHolder, so they are ignored until the order data
        // has loaded.
        if (dataHolder == null && view.getId() != R.id.doCommit) {
            return;
        }
        switch (view.getId()) {
            case R.id.minusBtn:
                // Steps down by the step amount but not below the minimum bid. Amount 1000, step
                // 100 and minimum 1000 give 900, which is raised back to 1000 with a toast. The
                // new value goes through setInvstAmountToView, which runs the watcher.
                invstAmount = invstAmount.subtract(dataHolder.getStepAount());
                if (invstAmount.compareTo(dataHolder.getMinBidAmount()) == -1) {
                    invstAmount = dataHolder.getMinBidAmount();
                    ToastUtils.showToast(FundsInvstPaying.this, "起投金额 " + dataHolder.getMinBidAmountF());
                }
                setInvstAmountToView(invstAmount);
                break;
            case R.id.plusBtn:
                // Steps up by the step amount, capped at the remaining biddable value with a toast
                // when it is passed.
                invstAmount = invstAmount.add(dataHolder.getStepAount());
                if (invstAmount.compareTo(dataHolder.getBidResidueValue()) == 1) {
                    invstAmount = dataHolder.getBidResidueValue();
                    ToastUtils.showToast(FundsInvstPaying.this, "剩余可投 " + dataHolder.getBidResidueValueF());
                }
                setInvstAmountToView(invstAmount);
                break;
            case R.id.balancePayView:
                if (dataHolder.getCashBalance().compareTo(BigDecimal.ZERO) == 0) {
                    ToastUtils.showToast(FundsInvstPaying.this, "没有余额了..");
                } else {
                    // When isCashBalanceAvailable() is true, the balance part drops to 0 and a
                    // card in use takes the whole amount. Otherwise the balance covers what it
                    // can. Amount 1200 with balance 500 gives cash 500 and need 700. With the card
                    // in use this also gives card 700 and tip 0; without it, tip 1 and the card
                    // part left unchanged.
                    if (cv.balancePayView.isCashBalanceAvailable()) {
                        cashBalance4Invest = BigDecimal.ZERO;
                        if (cv.bankcardPayView.isBankcardAvailable()) {
                            bankcardValue = invstAmount;
                        }
                    } else {
                        int result = invstAmount.compareTo(dataHolder.getCashBalance());
                        if (result == -1 || result == 0) {
                            // 刚好或者余额超出投资金额
                            bankcardValue = BigDecimal.ZERO;
                            cashBalance4Invest = invstAmount;
                        } else {
                            cashBalance4Invest = dataHolder.getCashBalance();
                            bankcardNeedPay = invstAmount.subtract(cashBalance4Invest);
                            if (cv.bankcardPayView.isBankcardAvailable()) {
                                cashBalanceTipShowId = 0;
                                bankcardValue = invstAmount.subtract(cashBalance4Invest);
                            } else {
                                cashBalanceTipShowId = 1;
                            }
                        }
                    }
                    refreshView();
                }
                break;
            case R.id.bankcardPayView:
                // When the card reports available, its part drops to 0. Otherwise the card takes
                // the whole amount if the balance could cover it, with cash reset to 0, or else
                // the amount minus the current balance part, e.g. 1200 − 500 = 700.
                if (cv.bankcardPayView.isBankcardAvailable()) {
                    bankcardValue = BigDecimal.ZERO;
                    if (cv.balancePayView.isCashBalanceAvailable()) {
                        cashBalanceTipShowId = 1;
                    }
                } else {
                    int result = invstAmount.compareTo(dataHolder.getCashBalance());
                    if (result == 0 || result == -1) {
                        // 余额有剩，金额少
                        cashBalance4Invest = BigDecimal.ZERO;
                        bankcardValue = invstAmount;
                    } else {
                        if (cv.balancePayView.isCashBalanceAvailable()) {
                            cashBalanceTipShowId = 0;
                        }
                        bankcardValue = invstAmount.subtract(cashBalance4Invest);
                    }
                }
                refreshView();
                break;
            case R.id.doCommit:
                // A card in use must pass the card number check before the password step.
                if (!cv.bankcardPayView.isBankcardAvailable()) {
                    checkTradePsw();
                } else {
                    if (BankIconUtils.checkBankCardInput(this, cv.bankcardPayView.getCardNo())) {
                        checkTradePsw();
                    }
                }
                break;
        }
    }

    private void checkTradePsw() {
        // The password dialog is shown only when a trade password is set. Otherwise the user is
        // sent to SettingTradePwdActivity.
        if (!App.isTradePasswordSet()) {
            // 未设置交易密码
            ActivityNavigator.startActivity(FundsInvstPaying.this, SettingTradePwdActivity.class);
        } else {
            sv.tradPswView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Opens the trading records page.
        ActivityNavigator.startActivity(this, TradingRecordActivity.class);
    }

    /**
     * Request code for ZhifuWeb, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_TO_ZHIFU = 1111;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, is reported as not handled, and the superclass handler is not
        // called.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either OK or canceled from the payment page closes this activity; other result codes
        // leave it open.
        if (requestCode == REQUEST_CODE_TO_ZHIFU) {
            switch (resultCode) {
                case RESULT_OK:
                case RESULT_CANCELED:
                    finish();
                    break;
            }
        }
    }

    private void doInvest(double amount, String pid, String periodNo, double bankPay, double cashPay, String tpwd, String bankNo, String voucherNo) {
        showProDialogCancel();
        if (invstCommitController == null) {
            invstCommitController = new FpBidConfirmController(FundsInvstPaying.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    sv.tradPswView.setVisibility(View.GONE);
                    disProDialog();

                    // These defaults stay if parsing fails. Keys are read in order, so a missing
                    // key leaves its field and every later field at the default.
                    String fpOid = "";
                    int orderType = 2;
                    boolean toLianLian = false;
                    try {
                        JSONObject j = NBSJSONObjectInstrumentation.init(json);
                        fpOid = j.getString("fpOrderId");
                        toLianLian = j.getBoolean("toLianLian");
                        orderType = j.getInt("orderType");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // When toLianLian is true, the card part goes to ZhifuWeb for payment, awaited
                    // through REQUEST_CODE_TO_ZHIFU. Otherwise the success result page opens and
                    // this activity finishes.
                    if (toLianLian) {
                        Bundle b1 = new Bundle();
                        if (BankIconUtils.checkBankCardInput(FundsInvstPaying.this, cv.bankcardPayView.getCardNo())) {
                            b1.putString("bankcardnum", cv.bankcardPayView.getCardNo());
                        }
                        // The string is BigDecimal's toString of bankcardValue, e.g. "700.00" for
                        // a value with scale 2.
                        b1.putString("money", "" + bankcardValue);
                        b1.putString("orderId", fpOid);
                        b1.putInt("orderType", orderType);
                        b1.putInt("fromTag", 2);
                        ActivityNavigator.startActivityForResult(FundsInvstPaying.this, ZhifuWeb.class, b1, REQUEST_CODE_TO_ZHIFU);
                    } else {
                        Bundle ds = new Bundle();
                        ds.putBoolean("success", true);
                        ds.putString("orderId", fpOid);
                        ActivityNavigator.startActivity(FundsInvstPaying.this, FundsInvstResultPage.class, ds);
                        finish();
                    }
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    disProDialog();
                    // Code 101 keeps the password dialog open for another try. Any other code
                    // hides the dialog and opens the failure result page, with this activity left
                    // open underneath.
                    switch (code) {
                        case 101:
                            ToastUtils.showToast(FundsInvstPaying.this, "交易密码错误");
                            break;
                        default:
                            sv.tradPswView.setVisibility(View.GONE);
                            Bundle ds = new Bundle();
                            ds.putBoolean("success", false);
                            ActivityNavigator.startActivity(FundsInvstPaying.this, FundsInvstResultPage.class, ds);
                            break;
                    }
                }
            });
        }
        invstCommitController.submitBid(amount, pid, periodNo, bankPay, cashPay, tpwd, bankNo, voucherNo);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the activity's simple class name to the NBS tracing
        // engine before calling the superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
