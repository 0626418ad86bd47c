/*
 * Top-up screen. It shows the bound bank card and its limits, takes an amount through a custom
 * number keypad, and once the amount passes its checks opens the payment web page and finishes the
 * host activity. initView wires the views and listeners and registers with EventBus. initData
 * shows the balance, hides the card views and fetches the card details; success reveals them and
 * failure closes the activity. The commit button is enabled only while the field holds text, and
 * the keypad's confirm key simply clicks it. Cancelling progress cancels the card request and
 * closes the screen.
 */
package com.obraro.fragments.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.web.RechargePaymentWebActivity;
import com.obraro.data.account.identity.BankMessageRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.BankMessageItem;
import com.obraro.utils.BankIconUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.layout.LogoLayoutParams;
import com.obraro.widgets.NumKeyboard;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值
 */

public class RechargeFragment extends BaseFragment implements View.OnClickListener  {
    /**
     * Request code given to startActivityForResult when opening the payment page.
     */
    public static final int RECHARGE_REQUEST_CODE = 1001;

    ImageView bankIcon;
    //银行名
    TextView bankNameText;
    TextView cardNoText;
    TextView paySingleText;
    TextView payOneDayText;

    EditText amountEdit;
    TextView commitButton;
    ImageView clearButton;
    TextView allMoneyText;
    NumKeyboard keyboard;

    private BankMessageRequest rechargeRequest;

    /**
     * Single-payment cap taken from the card details; 0 is stored when the server sends -1 for no
     * cap.
     */
    private long singleLimit = 0;


    public static RechargeFragment newInstance(){
        RechargeFragment fragment = new RechargeFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_account_recharge;
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void initView() {

        // Paired with the unregister in onDestroy so the "click_recharge" event can refocus the
        // amount field.
        EventBus.getDefault().register(this);

        // Every lookup below goes through the fragment's own root view, so it must already be
        // inflated when initView runs.
        View view = getView();

        bankIcon = (ImageView) view.findViewById(R.id.bankIcon);
        bankNameText = (TextView) view.findViewById(R.id.bankNameTv);
        cardNoText = (TextView) view.findViewById(R.id.cardNoTv);
        paySingleText = (TextView) view.findViewById(R.id.paySingleTv);
        payOneDayText = (TextView) view.findViewById(R.id.payOneDayTv);
        allMoneyText = (TextView) view.findViewById(R.id.allMoneyTv);
        amountEdit = (EditText) view.findViewById(R.id.rechargeAmountEdi);
        // A tap on the field opens the custom keypad even when the field already has focus and the
        // focus listener would not fire.
        amountEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboard.show();
            }
        });
        commitButton = (TextView) view.findViewById(R.id.doCommit);
        commitButton.setOnClickListener(this);
        clearButton = (ImageView) view.findViewById(R.id.doClear);
        clearButton.setOnClickListener(this);

        keyboard = (NumKeyboard)view.findViewById(R.id.keyBoard);
        keyboard.setEditText(amountEdit);
        keyboard.setType(3);
        keyboard.setOnClickKeyboardListener(new NumKeyboard.KeyboardListener() {
            @Override
            public void onKeyClick(int position, String number) {

            }

            @Override
            public void onClickDelete() {

            }

            @Override
            public void onLongClickDelete() {

            }

            // The keypad's confirm key reuses the commit button's click, so the amount checks live
            // in one place.
            @Override
            public void onClickSure() {
                commitButton.performClick();
            }

            @Override
            public void onCloseKeyboard() {

            }
        });

        // Any gain of focus, including requestFocus from onResume or the event handler, opens the
        // keypad and records analytics event e_10014.
        amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboard.show();
                    MobclickAgent.onEvent(activity, "e_10014");
                }
            }
        });

        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Empty text hides the clear icon and disables commit. Any character, even a single
            // space, enables it; the trimmed checks in onClick then catch such input.
            @Override
            public void afterTextChanged(Editable edit) {
                if (TextUtils.isEmpty(edit.toString())) {
                    clearButton.setVisibility(View.GONE);
                    commitButton.setEnabled(false);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    commitButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logError("RechargeFragment onResume");
        // Moving focus to the field runs the focus listener, which shows the keypad.
        amountEdit.requestFocus();
    }

    @Override
    public void initData() {
        bankIcon.setLayoutParams(LogoLayoutParams.getRelativeParams());
        allMoneyText.setText("账户余额：" + StringUtils.nullToEmpty(App.getRemainingF()) + "元");
        // The card views are set invisible rather than gone, so they keep their space until the
        // details arrive.
        hideViews();
        loadBankInfo();
    }

    private void hideViews(){
        bankIcon.setVisibility(View.INVISIBLE);
        bankNameText.setVisibility(View.INVISIBLE);
        cardNoText.setVisibility(View.INVISIBLE);
    }

    private void showViews() {
        bankIcon.setVisibility(View.VISIBLE);
        bankNameText.setVisibility(View.VISIBLE);
        cardNoText.setVisibility(View.VISIBLE);
    }

    private void loadBankInfo() {
        // Progress is shown before the request and dismissed in both callbacks.
        showCancelableProgress();
        if (rechargeRequest == null) {
            rechargeRequest = new BankMessageRequest(activity,new DataCallback() {
                @Override
                public void onGetDataSuccess(String responseBody) {
                    dismissProgress();
                    BankMessageItem bmi=JsonUtils.fromJson(responseBody,BankMessageItem.class);
                    // A body that cannot be mapped is treated as fatal: after the toast the
                    // activity closes instead of showing an empty card.
                    if(bmi==null){
                        dismissProgress();
                        ToastUtils.showShortRes(activity, R.string.net_busy);
                        activity.finish();
                        return;
                    }
                    showViews();
                    // A result of -1 falls back to loading the logo image from the URL in the
                    // response.
                    int bankResId = BankIconUtils.getBankIconRes(bmi.getBankCode());
                    if(bankResId!=-1){
                        bankIcon.setImageResource(bankResId);
                    }else{
                        ImageLoader.getInstance().displayImage(bmi.getLogoUrl(),bankIcon);
                    }
                    bankNameText.setText(bmi.getBankName());
                    cardNoText.setText("尾号 " + bmi.getCardNo());
                    // A paySingle of -1 is shown as unlimited and stores 0; for example 5000 shows
                    // "单笔限额：5000元，" and sets singleLimit to 5000.
                    if(bmi.getPaySingle() == -1){
                        paySingleText.setText("单笔限额：" + "无限额，");
                        singleLimit = 0;
                    }else{
                        paySingleText.setText("单笔限额："+bmi.getPaySingle()+"元，");
                        singleLimit = bmi.getPaySingle();
                    }
                    // A payOneDay of -1 shows only the 10-yuan minimum; any other value adds the
                    // single-payment amount to the note.
                    if(bmi.getPayOneDay() == -1){
                        payOneDayText.setText("10元起充");
                    }else{
                        payOneDayText.setText("10元起充，单笔最多可充值 "+bmi.getPaySingle()+" 元");
                    }
                }

                @Override
                public void onGetDataFailed(int code, String errorMessage) {
                    dismissProgress();
                    ToastUtils.showShort(activity, errorMessage);
                    // A failed card lookup closes the screen after showing the server's message.
                    activity.finish();
                }
            });
        }
        rechargeRequest.loadBankMessage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doCommit:
                // The text is trimmed first, so input made only of spaces counts as empty.
                if (StringUtils2.isEmpty(getAmountText())) {
                    ToastUtils.showShort(activity, "请输入充值金额");
                    return;
                }

                // Text that does not parse, such as "1.2.3", gets the format message. 9.99 parses
                // but is below the 10 minimum and is rejected, while 10 passes.
                try {
                    double amountTopUp=Double.parseDouble(getAmountText());
                    if(amountTopUp<10){
                        ToastUtils.showShort(activity, "充值金额不能少于10元");
                        return;
                    }
                }catch (Exception e){
                    ToastUtils.showShort(activity, "输入的充值金额格式不正确");
                    return;
                }

                //开始充值！

                MobclickAgent.onEvent(activity, "e_10015");

                Bundle bundle = new Bundle();
                // The amount reaches the payment page under the key "money", as text formatted by
                // MoneyFormatter.
                bundle.putString("money", MoneyFormatter.formatMoney(getAmountText()));
                IntentUtils.startActivityForResult(activity, RechargePaymentWebActivity.class, bundle, RECHARGE_REQUEST_CODE);
                // Finishes the host activity right after launching the payment page, so going back
                // does not return to this form.
                activity.finish();
                break;
            case R.id.doClear:
                // Clearing the text fires the watcher, which hides the clear icon and disables
                // commit.
                amountEdit.setText("");
                break;
        }
    }

    private String getAmountText() {
        return amountEdit.getText().toString().trim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if(!StringUtils.isEmpty(event)&&event.equals("click_recharge")){
            amountEdit.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    public void onProgressCancelled() {
        super.onProgressCancelled();
        if(rechargeRequest!=null){
            rechargeRequest.cancel(activity);
            activity.finish();
        }

    }
}
