/*
 * Lets the user withdraw part of the account balance to the bound bank card. initView reads the
 * balance from App, wires an amount watcher and the password dialog, then loads the card through
 * BankMessageRequest. Each valid amount typed asks WithDrawMessageController for the fee. The
 * commit button checks the amount and the trade password setup before showing the password view,
 * whose confirm calls doTixian to submit and then open the result screen with the returned id.
 * drawAmount, kept current by the watcher, is the amount shared by these steps, and the lifecycle
 * overrides report to the tracing agent.
 */
package com.obraro.activitys.operation;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.personal.WithDrawResult;
import com.obraro.activitys.personal.account.SettingTradePwdActivity;
import com.obraro.data.account.WithDrawMessageController;
import com.obraro.data.account.WithdrawController;
import com.obraro.data.account.identity.BankMessageRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.BankMessageItem;
import com.obraro.response.WithDrawMessageBean;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.BankIconUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.layout.LogoLayoutParams;
import com.obraro.widgets.custom.TradersPswdView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/********************************************************************
 Tips: 提现
 *******************************************************************/
@InjectLayer(value = R.layout.layout_account_withdraw, parent = R.id.rl_body_main)
@NBSInstrumented
public class WithdrawActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Bank icon, name and card number stay invisible until the card is loaded; tradPswView is the
     * password entry, hidden until commit passes its checks.
     */
    class SubViews {
        ImageView bankIcon;
        TextView bankNameTv;
        TextView cardNoTv;
        TextView withdrawSingleTv;
        TextView withdrawOneDayTv;
        TradersPswdView tradPswView;
        TextView withDrawFeeTv;
        EditText drawAmountEdi;
    }

    class ClickViews {
        TextView doCommit;
    }

    /**
     * remaining is the raw balance string from App, and remainingAmount is its plain numeric
     * value, used for limit checks. remainingF is the formatted text shown in the hint and in the
     * over-limit toast.
     */
    private String remaining = "";
    private BigDecimal remainingAmount = BigDecimal.ZERO;
    private String remainingF = "";


    /**
     * Last amount parsed by the watcher, and zero when the field is empty or not a number. Commit
     * and submit use this value instead of re-reading the text.
     */
    private BigDecimal drawAmount = BigDecimal.ZERO;
    /**
     * Set by the success path of getBankMessage; doTixian reads its bank code and id.
     */
    private BankMessageItem bindBankMsg;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("提现");
        setRightIconGone();

        subViews.bankIcon.setLayoutParams(LogoLayoutParams.getRelativeParams());
        // Card rows are hidden first so that no blank placeholders show while the bank request
        // runs.
        hideBankcardInfoView();
        // Returns right after finish(), so the balance parse below is never reached when App has
        // no formatted balance.
        if (TextUtils.isEmpty(App.getRemainingFormatted())) {
            ToastUtils.show(this, "数据异常，请稍后重试");
            finish();
            return;
        }
        remaining = App.getRemaining();
        remainingAmount = new BigDecimal(MoneyFormatter.toPlainAmount(remaining));
        remainingF = App.getRemainingFormatted();
        subViews.drawAmountEdi.setHint("可转出金额" + remainingF);
        subViews.drawAmountEdi.addTextChangedListener(new TextWatcher() {
                                                          @Override
                                                          public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                          }

                                                          @Override
                                                          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                          }

                                                          @Override
                                                          public void afterTextChanged(Editable s) {
                                                              // Example of the two-decimal rule: for 12.345,
                                                              // posDot is 2 and the fraction has length 3, so the
                                                              // text is cut to 12.34 and the cursor moves to the
                                                              // end. setText fires this watcher again, and that
                                                              // pass parses 12.34.
                                                              String temp = s.toString().trim();
                                                              int posDot = temp.indexOf(".");
                                                              if (posDot != -1) {
                                                                  if (temp.substring(posDot + 1).length() > 2) {
                                                                      subViews.drawAmountEdi.setText(temp.substring(0, posDot + 3));
                                                                      subViews.drawAmountEdi.setSelection(subViews.drawAmountEdi.getText().toString().trim().length());
                                                                      ToastUtils.show(WithdrawActivity.this, "最多保留两位小数");
                                                                      return;
                                                                  }
                                                              }
                                                              // Parses through double and then BigDecimal.valueOf;
                                                              // an empty entry or a lone dot throws and resets
                                                              // drawAmount to zero.
                                                              try {
                                                                  drawAmount = BigDecimal.valueOf(Double.parseDouble(temp));
                                                              } catch (NumberFormatException e) {
                                                                  drawAmount = BigDecimal.ZERO;
                                                                  e.printStackTrace();
                                                              }
                                                              // The fee is requested only for a non-empty,
                                                              // positive amount within the balance; checkMoney may
                                                              // itself rewrite the field when the amount is too
                                                              // high.
                                                              if (TextUtils.isEmpty(temp)
                                                                      || drawAmount.compareTo(BigDecimal.ZERO) != 1
                                                                      || !checkMoney(drawAmount)) {
                                                                  return;
                                                              }
                                                              getDrawMessage();
                                                          }
                                                      }

        );
        // The password view's confirm button is the only path to doTixian.
        subViews.tradPswView.setOnDialogConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                doTixian();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Hidden at start; onmyclick shows it once the amount passes its checks.
        subViews.tradPswView.setVisibility(View.GONE);
        getBankMessage();
    }

    private void hideBankcardInfoView() {
        subViews.bankIcon.setVisibility(View.INVISIBLE);
        subViews.bankNameTv.setVisibility(View.INVISIBLE);
        subViews.cardNoTv.setVisibility(View.INVISIBLE);
    }

    private void showBankcardInfoView() {
        subViews.bankIcon.setVisibility(View.VISIBLE);
        subViews.bankNameTv.setVisibility(View.VISIBLE);
        subViews.cardNoTv.setVisibility(View.VISIBLE);
    }

    private WithDrawMessageController drawMsgcontroller;

    /**
     * Sends drawAmount as text, and on success only the fee line is updated; a null parse leaves
     * the previous text. With errorCode 0 the server message is toasted, and one exact message
     * also clears the amount field, which through the watcher resets drawAmount to zero.
     */
    protected void getDrawMessage() {

        // Created once, so the callback is not rebuilt on every keystroke.
        if (null == drawMsgcontroller) {
            drawMsgcontroller = new WithDrawMessageController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    WithDrawMessageBean drawMessage = JsonUtils.fromJson(data, WithDrawMessageBean.class);
                    if (null != drawMessage) {
                        subViews.withDrawFeeTv.setText("手续费单笔 " + drawMessage.getWithDrawFee() + " 元，" + "从提现金额中扣除");
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    if (errorCode == 0) {
                        ToastUtils.show(WithdrawActivity.this, message + "");
                        if (!StringUtils.isEmpty(message) && message.equals("输入金额非法")) {
                            subViews.drawAmountEdi.setText("");
                        }

                    }
                }
            });
        }
        drawMsgcontroller.getWithDrawMessage(drawAmount + "");
    }

    private BankMessageRequest bankMessageController;

    /**
     * Loads the bound card while a dialog shows. A null parse is treated as a busy network and
     * closes the screen, and success shows the card rows and limits. On failure, errorCode 0 is
     * taken as no bound card and only disables commit, while other codes toast the message and
     * close the screen.
     */
    private void getBankMessage() {
        showProDialogCancel();
        if (bankMessageController == null)
            bankMessageController = new BankMessageRequest(WithdrawActivity.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();

                    bindBankMsg = JsonUtils.fromJson(data, BankMessageItem.class);
                    if (bindBankMsg == null) {
                        disProDialog();
                        ToastUtils.show(WithdrawActivity.this, R.string.net_busy);
                        finish();
                        return;
                    }
                    showBankcardInfoView();
                    // A bank code without a bundled icon (-1) falls back to loading the logo URL
                    // through ImageLoader.
                    int bankIconId = BankIconUtils.getBankIconRes(bindBankMsg.getBankCode());
                    if (bankIconId != -1) {
                        subViews.bankIcon.setImageResource(bankIconId);
                    } else {
                        ImageLoader.getInstance().displayImage(bindBankMsg.getLogoUrl(), subViews.bankIcon);
                    }
                    subViews.bankNameTv.setText(bindBankMsg.getBankName());
                    // Card type 2 is labelled a savings card, and every other value a credit card.
                    subViews.cardNoTv.setText("尾号 " + bindBankMsg.getCardNo() + " " + (bindBankMsg.getCardType() == 2 ? "储蓄卡" : "信用卡"));
                    long singleLimit = bindBankMsg.getWithdrawSingle();
                    // A limit of -1 means no limit: withdrawSingle -1 shows the unlimited text,
                    // while 5000 shows 5000元.
                    if (singleLimit == -1) {
                        subViews.withdrawSingleTv.setText("单笔限额：无限额，");
                    } else {
                        subViews.withdrawSingleTv.setText("单笔限额：" + singleLimit + "元，");
                    }
                    long dayLimit = bindBankMsg.getWithdrawOneDay();
                    if (dayLimit == -1) {
                        subViews.withdrawOneDayTv.setText("单日限额：无限额");
                    } else {
                        subViews.withdrawOneDayTv.setText("单日限额：" + dayLimit + "元");
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    disProDialog();
                    if (errorCode == 0) {
                        viewNotBindCard();
                    } else {
                        ToastUtils.show(WithdrawActivity.this, message + "");
                        finish();
                    }
                }
            });
        bankMessageController.loadBankMessage();
    }

    private void viewNotBindCard() {
        clickViews.doCommit.setEnabled(false);
    }

    private WithdrawController withdrawController;

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    /**
     * Commit checks, in order: a blank field refocuses and toasts; no trade password yet opens the
     * setup page; then checkMoney on the watcher's drawAmount decides whether to show the password
     * view.
     */
    private void onmyclick(View v) {

        switch (v.getId()) {

            case R.id.doCommit:

                if (StringUtils.isEmpty(subViews.drawAmountEdi.getText().toString().trim())) {
                    subViews.drawAmountEdi.setText("");
                    subViews.drawAmountEdi.requestFocus();
                    ToastUtils.show(WithdrawActivity.this, "请输入金额");
                    return;
                }
                //未设置支付密码
                if (!App.hasTradePassword()) {
                    ActivityNavigator.startActivity(this, SettingTradePwdActivity.class);
                    return;
                }
                if (checkMoney(drawAmount)) {
                    subViews.tradPswView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Returns false only when v exceeds remainingAmount. It then writes the balance back into the
     * field as a double and moves the cursor to the end, e.g. a balance of 100.50 with input 200
     * becomes 100.5. That setText re-runs the watcher with the capped amount. Zero or negative
     * values pass here.
     */
    private boolean checkMoney(BigDecimal v) {
        if (v.compareTo(remainingAmount) == 1) {
            ToastUtils.show(this, "最高提现金额为" + remainingF);
            subViews.drawAmountEdi.setText("" + remainingAmount.doubleValue());
            subViews.drawAmountEdi.setSelection(subViews.drawAmountEdi.getText().toString().trim().length());
            return false;
        }
        return true;

    }

    /**
     * Submits drawAmount, the card's bank code and id, and the entered password. On success the
     * password view is hidden, the integer exchangeId goes as the string extra tradeNo to
     * WithDrawResult, and this screen closes; a JSON error leaves the screen open. On failure the
     * message is toasted and the soft keyboard is hidden.
     */
    private void doTixian() {

        showProDialogCancel();
        // Built once, and needs bindBankMsg to be loaded before the first submit.
        if (withdrawController == null)
            withdrawController = new WithdrawController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    subViews.tradPswView.setVisibility(View.GONE);
                    try {
                        JSONObject json = NBSJSONObjectInstrumentation.init(data);
                        int tradeNo = json.getInt("exchangeId");

                        Bundle bundle = new Bundle();
                        bundle.putString("tradeNo", "" + tradeNo);
                        ActivityNavigator.startActivity(WithdrawActivity.this, WithDrawResult.class, bundle);
                        finish();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    disProDialog();
                    ToastUtils.show(WithdrawActivity.this, message + "");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(clickViews.doCommit.getWindowToken(), 0);
                }
            });
        withdrawController.withdrawToLianLian(drawAmount + "", bindBankMsg.getBankCode(), bindBankMsg.getId(), subViews.tradPswView.getPsw());
    }

    @InjectAll
    WithdrawActivity.SubViews subViews;
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    WithdrawActivity.ClickViews clickViews;

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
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

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }
}
