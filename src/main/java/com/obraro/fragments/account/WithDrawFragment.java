/*
 * Runs the withdrawal screen: it checks a typed amount against the cached account balance, loads
 * the bound bank card and its limits, and submits the withdrawal. Bank data, fee text and the
 * balance load once in initData and on each resume. The amount field's text watcher keeps
 * withdrawAmount current. The commit button, or the keyboard's confirm key, checks the amount,
 * trade password setup and bank data in turn. It then either opens a PayPasswordDialog, whose
 * handler2 messages carry the password back, or submits at once. A successful submission ends on
 * the result screen, which gets the new balance.
 */
package com.obraro.fragments.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.personal.WithDrawMoneyResult;
import com.obraro.activitys.personal.account.SettingTradePwdActivity;
import com.obraro.data.account.WithDrawInfoController;
import com.obraro.data.account.WithDrawMessageController;
import com.obraro.data.account.WithdrawController;
import com.obraro.data.account.identity.BankMessageRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.BankMessageItem;
import com.obraro.response.WithDrawBasicInfoBean;
import com.obraro.utils.BankIconUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.PayPasswordDialog;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.WeakHandler;
import com.obraro.utils.layout.LogoLayoutParams;
import com.obraro.widgets.NumKeyboard;
import com.obraro.widgets.custom.TradersPswdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawFragment extends BaseFragment implements View.OnClickListener {

    ImageView bankIcon;
    TextView bankNameView;
    TextView cardNoView;
    EditText drawAmountEdit;
    TextView withDrawFeeView;
    TextView singleLimitView;
    TextView oneDayLimitView;

    TradersPswdView tradePswView;
    TextView allMoneyView;

    ImageView clearButton;
    TextView drawAllView;

    LinearLayout moneyLayout;
    TextView overMoneyView;

    TextView commitButton;
    TextView commitTextView;

    NumKeyboard keyboard;

    /**
     * Each controller is created on first use and then reused, so its callback stays bound to this
     * fragment for later requests.
     */
    private WithDrawMessageController withdrawRequest;
    private BankMessageRequest bankInfoLoader;
    private WithDrawInfoController infoLoader;
    private WithdrawController submitter;

    private BankMessageItem bankInfo; // 银行账号信息
    private String remainingText = "";  // 余额字符串
    private BigDecimal balance = BigDecimal.ZERO; // 余额
    private String accountBalanceText = "";
    /**
     * Set by the text watcher each time the field parses, and read by checkBalance, submitWithdraw
     * and navigateToResult; a non-numeric edit leaves the previous value in place.
     */
    private BigDecimal withdrawAmount = BigDecimal.ZERO; // 提现金额
    /**
     * Filled from handler2 messages; on the password-free path submitWithdraw sends whatever it
     * currently holds.
     */
    private String payPassword = ""; // 支付密码
    private PayPasswordDialog confirmDialog; // 支付密码验证框

    public static WithDrawFragment newInstance() {
        WithDrawFragment fragment = new WithDrawFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_account_withdraw;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onMessageEvent only receives events
        // while the fragment exists.
        EventBus.getDefault().register(this);

        View view= getView();

        bankIcon=(ImageView)view.findViewById(R.id.bankIcon);
        bankNameView=(TextView)view.findViewById(R.id.bankNameTv);
        cardNoView=(TextView)view.findViewById(R.id.cardNoTv);
        drawAmountEdit=(EditText)view.findViewById(R.id.drawAmountEdi);
        drawAmountEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard.show();
            }
        });
        withDrawFeeView=(TextView)view.findViewById(R.id.withDrawFeeTv);
        singleLimitView=(TextView)view.findViewById(R.id.withdrawSingleTv);
        oneDayLimitView=(TextView)view.findViewById(R.id.withdrawOneDayTv);
        tradePswView=(TradersPswdView)view.findViewById(R.id.tradPswView);
        commitButton=(TextView)view.findViewById(R.id.doCommit);
        commitTextView=(TextView)view.findViewById(R.id.tv_doCommit);
        commitButton.setOnClickListener(this);
        allMoneyView=(TextView)view.findViewById(R.id.allMoneyTv);
        clearButton=(ImageView)view.findViewById(R.id.doClear);
        clearButton.setOnClickListener(this);
        drawAllView=(TextView)view.findViewById(R.id.drawAll);
        drawAllView.setOnClickListener(this);

        keyboard=(NumKeyboard)view.findViewById(R.id.keyBoard);
        // The custom keyboard types straight into the amount field, so its input reaches the same
        // TextWatcher as any other edit.
        keyboard.setEditText(drawAmountEdit);
        keyboard.setType(3);
        keyboard.setOnClickKeyboardListener(new NumKeyboard.KeyboardListener() {
            @Override
            public void onCloseKeyboard() {

            }

            @Override
            public void onClickSure() {
                // Routes the keyboard's confirm key through onClick so it passes the same amount,
                // password and balance checks as a tap on the commit button.
                commitButton.performClick();
            }

            @Override
            public void onClickDelete() {

            }

            @Override
            public void onLongClickDelete() {

            }

            @Override
            public void onKeyClick(int index, String text) {

            }
        });
        moneyLayout=(LinearLayout)view.findViewById(R.id.moneyLin);
        overMoneyView=(TextView)view.findViewById(R.id.overMoneyInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting focus fires the focus listener set in initData, which shows the keyboard and
        // logs the analytics event on each resume.
        drawAmountEdit.requestFocus();
        LogUtils.logError("WithDrawFragment onResume");
        // Fetches the fee information again on every resume, so fee text changed on the server
        // shows up after returning to the screen.
        isOwnerActive();
    }

    @Override
    public void initData() {
        bankIcon.setLayoutParams(LogoLayoutParams.getRelativeParams());
        hideBankInfo();

        // Without a cached balance the screen cannot validate amounts, so it shows a toast and
        // closes the activity.
        if (!TextUtils.isEmpty(App.getRemaining())) {
            remainingText = App.getRemaining();
            if (StringUtils.isEmpty(remainingText)) {
                remainingText = "0.00";
                LogUtils.logError("注意！！！！！    金额异常");
            }
            // The balance is parsed from the plain-amount form of the cached string and becomes
            // the upper bound for every amount check.
            balance = new BigDecimal(MoneyFormatter.toPlainAmount(remainingText));
            accountBalanceText = App.getRemainingF();
            // Balances under 1 hide the withdraw-all link; for example, 0.50 gives 0.5 - 1 = -0.5,
            // which is below zero. Both branches show the same balance label.
            if (!(balance.doubleValue() - 1d >= 0d)) {
                allMoneyView.setText("账户余额：" + accountBalanceText + "元 ");
                drawAllView.setVisibility(View.GONE);
            } else {
                allMoneyView.setText("账户余额：" + accountBalanceText + "元 ");
            }

            drawAmountEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString().trim();
                    // 小数点后面最多两位
                    int posDot = temp.indexOf(".");
                    // Example: "12.345" has its dot at index 2, and "345" has length 3, which is
                    // more than 2. The text is cut to substring(0, 5) = "12.34". That setText runs
                    // the watcher again, and the shorter text then passes this check.
                    if (posDot != -1 && temp.substring(posDot + 1).length() > 2) {
                        drawAmountEdit.setText(temp.substring(0, posDot + 3));
                        drawAmountEdit.setSelection(drawAmountEdit.getText().toString().trim().length());
                        ToastUtils.showShort(activity, "最多保留两位小数");
                        return;
                    }

                    // An empty field hides the clear button and the over-balance message and
                    // disables commit.
                    if (TextUtils.isEmpty(s.toString())) {
                        clearButton.setVisibility(View.GONE);
                        commitButton.setEnabled(false);
                        withDrawFeeView.setVisibility(View.VISIBLE);
                        overMoneyView.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                        commitButton.setEnabled(true);
                        try {
                            // Example: with a balance of 100.00, typing 150 gives compareTo == 1.
                            // The fee line is swapped for the over-balance message and commit is
                            // disabled; 80 keeps commit enabled.
                            withdrawAmount = BigDecimal.valueOf(Double.parseDouble(temp));
                            if (withdrawAmount.compareTo(balance) == 1) {
                                withDrawFeeView.setVisibility(View.GONE);
                                overMoneyView.setVisibility(View.VISIBLE);
                                commitButton.setEnabled(false);
                            } else {
                                withDrawFeeView.setVisibility(View.VISIBLE);
                                overMoneyView.setVisibility(View.GONE);
                                commitButton.setEnabled(true);
                            }
                        } catch (NumberFormatException e) {
                            withDrawFeeView.setVisibility(View.VISIBLE);
                            overMoneyView.setVisibility(View.GONE);
                            commitButton.setEnabled(false);
                        }
                    }
                    if (!TextUtils.isEmpty(temp) && withdrawAmount.compareTo(BigDecimal.ZERO) != 1) {
                    }
                }
            });

            drawAmountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        keyboard.show();
                        MobclickAgent.onEvent(getActivity(),"e_10019");
                    }
                }
            });

            // The confirm listener submits directly with the current payPassword; the view itself
            // is hidden just below.
            tradePswView.setOnDialogConfirmListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    submitWithdraw();
                }
            });
            tradePswView.setVisibility(View.GONE);
            loadBankInfo();
        } else {
            ToastUtils.showShort(activity, "数据异常，请稍后重试");
            activity.finish();
        }
    }

    /**
     * Loads the fee rules. When isFree is "1" a no-fee message is shown, otherwise the
     * per-transaction fee. On success commitTextView is also cleared; failures change nothing.
     */
    protected void isOwnerActive() {
        if (infoLoader == null) {
            infoLoader = new WithDrawInfoController(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    LogUtils.logError("提现基本信息：" + json);
                    WithDrawBasicInfoBean result = JsonUtils.fromJson(json, WithDrawBasicInfoBean.class);
                    if (result != null) {
                        if (!StringUtils.isEmpty(result.getIsFree()) && result.getIsFree().equals("1")) {
                            withDrawFeeView.setText("使用提现卡，不扣除费用");
                        } else {
                            withDrawFeeView.setText("手续费单笔 " + result.getWithDrawFee() + "元");
                        }
                        commitTextView.setText("");
                    }
                }

                @Override
                public void onGetDataFailed(int status, String errorMsg) {

                }
            });
        }

        infoLoader.getWithDrawBaseInfo();
    }

    private void loadBankInfo() {
        // Cancelling this progress calls onProgressCancelled, which aborts the bank request and
        // closes the screen.
        showCancelableProgress();
        if (bankInfoLoader == null) {
            bankInfoLoader = new BankMessageRequest(activity, new DataCallback() {

                @Override
                public void onGetDataSuccess(String result) {
                    dismissProgress();
                    bankInfo = JsonUtils.fromJson(result, BankMessageItem.class);
                    // If the response cannot be parsed into a BankMessageItem, the screen shows a
                    // toast and closes, because no submission can be built without the card's code
                    // and id.
                    if (bankInfo == null) {
                        dismissProgress();
                        ToastUtils.showShortRes(activity, R.string.net_busy);
                        activity.finish();
                    } else {
                        showBankInfo();
                        // A bundled icon is used when BankIconUtils knows the bank code; otherwise
                        // it returns -1 and the logo is loaded from the server URL.
                        int icon = BankIconUtils.getIconRes(bankInfo.getBankCode());
                        if (icon != -1) {
                            bankIcon.setImageResource(icon);
                        } else {
                            ImageLoader.getInstance().displayImage(bankInfo.getLogoUrl(), bankIcon);
                        }
                        bankNameView.setText(bankInfo.getBankName());
                        cardNoView.setText("尾号 " + bankInfo.getCardNo());
                        long withdrawSingle = bankInfo.getWithdrawSingle();
                        // A limit of -1 is shown as unlimited; any other value is printed in yuan.
                        if (withdrawSingle == -1) {
                            singleLimitView.setText("单笔限额：无限额，");
                        } else {
                            singleLimitView.setText("单笔限额：" + withdrawSingle + "元，");
                        }
                        long withdrawOneDay = bankInfo.getWithdrawOneDay();
                        if (withdrawOneDay == -1) {
                            oneDayLimitView.setText("单日限额：无限额");
                        } else {
                            oneDayLimitView.setText("单日限额：" + withdrawOneDay + "元");
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int status, String errorMsg) {
                    dismissProgress();
                    // Status 0 keeps the page open with commit disabled; any other status shows
                    // the server message and closes the activity.
                    if (status == 0) {
                        // 此处不结束页面，只禁用提交
                        disableCommit();
                    } else {
                        ToastUtils.showShort(activity, "" + errorMsg);
                        activity.finish();
                    }
                }
            });
        }

        bankInfoLoader.loadBankMessage();
    }

    private void disableCommit() {
        commitButton.setEnabled(false);
    }

    private void hideBankInfo() {
        bankIcon.setVisibility(View.INVISIBLE);
        bankNameView.setVisibility(View.INVISIBLE);
        cardNoView.setVisibility(View.INVISIBLE);
    }

    private void showBankInfo() {
        bankIcon.setVisibility(View.VISIBLE);
        bankNameView.setVisibility(View.VISIBLE);
        cardNoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressCancelled() {
        super.onProgressCancelled();
        // The screen only closes when a bank request object exists.
        if (bankInfoLoader != null) {
            bankInfoLoader.cancelRequest(activity);
            activity.finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doCommit:
                // Blank or zero-like amounts clear the field and return focus, which brings the
                // keyboard back.
                if (StringUtils2.isEmptyAmount(drawAmountEdit.getText().toString().trim())) {
                    drawAmountEdit.setText("");
                    drawAmountEdit.requestFocus();
                    ToastUtils.showShort(activity, "请输入提现金额");
                } else {
                    // Without a trade password the user is sent to set one up, and nothing is
                    // submitted.
                    if (!App.isTradePasswordSet()) { // 交易密码未设置
                        IntentUtils.startActivity(activity, SettingTradePwdActivity.class);
                    } else {
                        // Bank data may still be loading, or may have failed with status 0;
                        // submission needs its code and id.
                        if (bankInfo == null) {
                            ToastUtils.showShortRes(activity, R.string.net_busy);
                        } else if (checkBalance(withdrawAmount)) {
                            // Without password-free trading, the password dialog is shown first.
                            // With it, the withdrawal is sent straight away with the current
                            // payPassword.
                            if (!App.isFreeTrade()) {
                                showConfirmDialog();
                            } else {
                                MobclickAgent.onEvent(getActivity(),"e_10020");
                                showProgress();
                                submitWithdraw();
                            }
                        }
                    }

                }
                break;
            case R.id.doClear:
                drawAmountEdit.setText("");
                break;
            case R.id.drawAll:
                // Fills the field with the full balance, for example "100.00", and the watcher
                // then sets withdrawAmount to it.
                drawAmountEdit.setText("" + balance);
                break;
            default:
                break;
        }
    }

    private void showConfirmDialog() {
        // handler2 is handed to the dialog, so the dialog's messages, including the entered
        // password, come back through handleMessage.
        confirmDialog = new PayPasswordDialog(activity, "" + MoneyFormatter.formatDisplayAmount(getInputAmount().doubleValue()), handler2);
        confirmDialog.setAmountWithLabel("提现金额：", MoneyFormatter.formatDisplayAmount(getInputAmount().doubleValue()));
    }

    /**
     * Returns -1 for an empty or non-numeric field; otherwise it returns the exact typed decimal,
     * which is used only for the dialog's display amount.
     */
    private BigDecimal getInputAmount() {
        String inputNumber = drawAmountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(inputNumber)) {
            return BigDecimal.valueOf(-1);
        }
        if (StringUtils2.isNumeric(inputNumber)) {
            return new BigDecimal(inputNumber);
        }
        return BigDecimal.valueOf(-1);
    }

    private boolean checkBalance(BigDecimal inputAmount) {
        // Only an amount strictly greater than the balance is rejected; withdrawing exactly the
        // balance is allowed.
        if (inputAmount.compareTo(balance) == 1) {
            ToastUtils.showShort(activity, "可提现金额不足！");
            return false;
        }
        return true;
    }

    /**
     * Sends withdrawAmount as a string, the card's bank code and id, and payPassword. The callback
     * stores the response or error in resultData, for navigateToResult or the dialog's error text.
     */
    private void submitWithdraw() {
        if (submitter == null) {
            submitter = new WithdrawController(activity, new DataCallback() {

                @Override
                public void onGetDataSuccess(String result) {
                    dismissProgress();
                    resultData = result;
                    if (StringUtils.isEmpty(resultData)) {
                        ToastUtils.showShortRes(activity, R.string.net_busy);
                    } else {
                        // When a dialog exists, it shows success and later reaches
                        // navigateToResult through a handler message; on the password-free path
                        // the result screen opens directly.
                        if (confirmDialog != null) {
                            confirmDialog.showSuccess("提现申请成功");
                        } else {
                            navigateToResult();
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int status, String errorMsg) {
                    dismissProgress();
                    resultData = errorMsg;
                    // An error goes into the dialog only while it is on screen; otherwise it
                    // appears as a toast.
                    if (confirmDialog != null && confirmDialog.getDialog().isShowing()) {
                        confirmDialog.showError("提现申请失败");
                    } else {
                        ToastUtils.showShort(activity, "" + errorMsg);
                    }
                }
            });
        }

        submitter.withdrawToLianLian("" + withdrawAmount,
                bankInfo.getBankCode(), bankInfo.getId(), payPassword);
    }

    private String resultData = "";
    /**
     * Receives messages from PayPasswordDialog: 1001 opens the result screen, 1002 clears the
     * dialog and shows resultData as its error, and 1003 and 8001 dismiss it if shown. For every
     * message, msg.obj is then read as the password, and a non-empty one triggers submitWithdraw.
     */
    private WeakHandler handler2 = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1001) {
                navigateToResult();
            } else if (msg.what == 1002) {
                confirmDialog.resetView();
                confirmDialog.clearPassword();
                confirmDialog.setErrorMessage(resultData);
            } else if (msg.what == 1003) {
                if (confirmDialog != null && confirmDialog.getDialog().isShowing()) {
                    confirmDialog.getDialog().dismiss();
                }
            } else if (msg.what == 8001) {
                if (confirmDialog != null && confirmDialog.getDialog().isShowing()) {
                    confirmDialog.getDialog().dismiss();
                }
            } else if (msg.what == 8002) {

            }
            if (msg != null) {
                payPassword = (String) msg.obj;
                if (!StringUtils.isEmpty(payPassword)) {
                    submitWithdraw();
                }
            }
            return false;
        }

    });

    public void navigateToResult() {
        try {
            // Reads exchangeId from the stored success response. The result screen gets it as
            // tradeNo, with the remaining balance as money, and this activity closes.
            JSONObject object = new JSONObject(resultData);
            int exchangeId = object.getInt("exchangeId");
            Bundle bundle = new Bundle();
            bundle.putString("tradeNo", exchangeId + "");
            // Example: a balance of 100.00 minus a withdrawal of 30 passes 70.0 to formatAmount
            // for display.
            bundle.putString("money", "" + MoneyFormatter.formatAmount(balance.subtract(withdrawAmount).doubleValue()));
            IntentUtils.startActivityWithBundle(activity, WithDrawMoneyResult.class, bundle);
            activity.finish();
        } catch (JSONException e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning activity with request code 1001 and RESULT_OK triggers a submission with the
        // current fields.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            submitWithdraw();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String test) {
        // Another component can post "click_withdraw" to focus the amount field, which opens the
        // keyboard through the focus listener.
        if (!StringUtils.isEmpty(test) && test.equals("click_withdraw")) {
            drawAmountEdit.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops event delivery to a fragment whose views are
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
