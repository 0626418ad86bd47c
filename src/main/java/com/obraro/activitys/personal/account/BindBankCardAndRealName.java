/*
 * Lets the user enter a real name, an ID number, a bank and a card number, then passes them to
 * BankCardCommitWeb for binding. On start it loads the user's profile. dealData then stores the
 * certification, card and identity values in App, and prefills and locks the name and ID fields
 * when they are known. One TextWatcher on all four inputs keeps the submit button enabled only
 * while checkInputAnother passes. The bank label is filled either by the bank list dialog through
 * mHandler or by a result with codes 103 and 104, and the card digits come from NumKeyboard
 * instead of the system keyboard.
 */
package com.obraro.activitys.personal.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.web.BankCardCommitWeb;
import com.obraro.data.account.BindCardController;
import com.obraro.data.account.identity.UserInfoRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.UserInfoBean;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.NumKeyboard;
import com.obraro.widgets.custom.ContentWithSpaceEditText;
import com.umeng.analytics.MobclickAgent;

/**
 * 实名绑定卡片
 */
public class BindBankCardAndRealName extends BaseActivity2 {
    @BindView(R.id.nameEdi)
    EditText nameEdi;
    @BindView(R.id.linlayt_real_name)
    LinearLayout linlayt_real_name;
    @BindView(R.id.idEdi)
    ContentWithSpaceEditText idEdi;
    @BindView(R.id.linlayt_real_personal_id)
    LinearLayout linlayt_real_personal_id;

    @BindView(R.id.bankcardLimitTipTv)
    TextView bankcardLimitTipTv;

    @BindView(R.id.image01)
    ImageView image01;
    @BindView(R.id.bank_name_value)
    TextView bank_name_value;
    @BindView(R.id.bankInfoRe)
    LinearLayout bankInfoRe;
    @BindView(R.id.bankEdiLin)
    LinearLayout bankEdiLin;
    @BindView(R.id.numEdi)
    ContentWithSpaceEditText numEdi;
    @BindView(R.id.doCommit)
    Button doCommit;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.keyBoard_bind_card)
    NumKeyboard keyBoard_bind_card;
    /**
     * Copies of the inputs, written by checkInput just before the submit path reads them; they
     * hold stale or null values until it has run.
     */
    private String nameStr;
    private String idStr;
    private String bankCardStr;
    private String numStr;
    /**
     * Created on the first request and reused afterwards, so later calls to requestUserInfoDetail
     * share one callback.
     */
    private UserInfoRequest userInfoController;
    private UserInfoBean userInfo;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_bankcard_realname;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("实名绑卡");
        setRightIconGone();
        nameEdi.addTextChangedListener(wat);
        idEdi.addTextChangedListener(wat);
        numEdi.addTextChangedListener(wat);
        nameEdi.setOnFocusChangeListener(new View.OnFocusChangeListener() {//真实姓名
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    MobclickAgent.onEvent(BindBankCardAndRealName.this,"e_10026");
                }
            }
        });
        idEdi.setOnFocusChangeListener(new View.OnFocusChangeListener() {//身份证号
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    MobclickAgent.onEvent(BindBankCardAndRealName.this,"e_10027");
                }
            }
        });

        bank_name_value.addTextChangedListener(wat);

        //初始化数字键盘
        keyBoard_bind_card.setEditText(numEdi);
        keyBoard_bind_card.setType(3);
        keyBoard_bind_card.setOnClickKeyboardListener(new NumKeyboard.KeyboardListener() {
            @Override
            public void onKeyClick(int curMode, String text) {

            }

            @Override
            public void onCloseKeyboard() {
                // Making the card field unfocusable drops its focus. The next tap then goes
                // through the numEdi case of OnClick, which makes it focusable again and lets the
                // focus listener reopen the keyboard.
                keyBoard_bind_card.close();
                numEdi.setFocusable(false);
            }

            @Override
            public void onClickSure() {
                keyBoard_bind_card.close();
                numEdi.setFocusable(false);
            }

            @Override
            public void onClickDelete() {

            }

            @Override
            public void onLongClickDelete() {

            }
        });
        //卡号输入框获得焦点时隐藏系统键盘并显示数字键盘
        numEdi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MobclickAgent.onEvent(BindBankCardAndRealName.this,"e_10029");
                    // The system keyboard is hidden before NumKeyboard is shown so that the two do
                    // not stack; NumKeyboard writes into numEdi through setEditText.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(numEdi.getWindowToken(), 0);
                    keyBoard_bind_card.setVisibility(View.VISIBLE);
                    keyBoard_bind_card.show();
                }
            }
        });
        // 获取用户基本信息
        requestUserInfoDetail();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    /**
     * Shared by the name, ID, card and bank fields; only afterTextChanged does work.
     */
    TextWatcher wat = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every change, so clearing the card number after everything else is filled
            // disables the button again.
            if (checkInputAnother()) {
                doCommit.setEnabled(true);
            } else {
                doCommit.setEnabled(false);
            }
        }
    };
    /**
     * Only what == 101 is handled: obj is cast to a String and shown as the bank name in black.
     * This handler is passed to the bank list dialog, and setting the text also fires the watcher.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    String bankStr = (String) msg.obj;
                    bank_name_value.setText(bankStr);
                    bank_name_value.setTextColor(0xff000000);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives clicks from the three views wired in the binding class.
     */
    @OnClick({R.id.bankInfoRe, R.id.numEdi, R.id.doCommit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bankInfoRe://选择银行列表
                MobclickAgent.onEvent(BindBankCardAndRealName.this,"e_10028");
                DialogUtils.showBankListDialog(this, mHandler);
                break;
            case R.id.numEdi:
                // Restores focusability that the keyboard's close and sure actions removed, then
                // takes focus so the focus listener shows NumKeyboard.
                numEdi.setFocusable(true);
                numEdi.setFocusableInTouchMode(true);
                numEdi.requestFocus();
                numEdi.findFocus();
                break;
            case R.id.doCommit:
                // checkInput runs even though the button is enabled only when checkInputAnother
                // passes, because it is what fills nameStr, idStr and numStr used below.
                if (checkInput()) {
                    MobclickAgent.onEvent(BindBankCardAndRealName.this,"e_10030");
                    Bundle b = new Bundle();
                    // Spaces anywhere in the text are removed, so "1234 5678" is sent as
                    // "12345678".
                    b.putString("name", nameStr.replace(" ", ""));
                    b.putString("idNumber", idStr.replace(" ", ""));
                    b.putString("card_no", numStr.replace(" ", ""));
                    IntentUtils.startActivity(this, BankCardCommitWeb.class, b);
                }
                break;
        }
    }


    // 检查绑卡输入的内容
    private boolean checkInput() {
        nameStr = nameEdi.getText().toString().trim();
        idStr = idEdi.getText().toString().trim();
        bankCardStr = bank_name_value.getText().toString().trim();
        numStr = numEdi.getText().toString().trim();
        if (StringUtils2.isEmpty(nameStr)) {
            nameEdi.setText("");
            ToastUtils.showShort(this, "请输入真实姓名");
            return false;
        } else if (StringUtils2.isEmpty(idStr)) {
            idEdi.setText("");
            ToastUtils.showShort(this, "请输入身份证号码");
            return false;
        } else if (bankCardStr.equals("选择银行")) {
            ToastUtils.showShort(this, "请选择银行卡");
            return false;
        } else if (StringUtils2.isEmpty(numStr)) {
            numEdi.setText("");
            ToastUtils.showShort(this, "请输入银行卡号");
            return false;
        }
        return true;
    }

    // 获取用户信息
    private void requestUserInfoDetail() {
        // The progress dialog is shown before the request and dismissed in both callbacks. When
        // parsing yields null, dealData is skipped and the fields keep their layout state.
        showProDialog();
        if (userInfoController == null) {
            userInfoController = new UserInfoRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String response) {
                    disProDialog();
                    userInfo = JsonUtils.fromJson(response, UserInfoBean.class);
                    if (userInfo != null) {
                        dealData(userInfo);
                    }
                }

                @Override
                public void onGetDataFailed(int code, String message) {
                    disProDialog();
                    ToastUtils.showShort(BindBankCardAndRealName.this, message);
                }
            });
        }
        userInfoController.loadUserInfo();
    }

    /**
     * Sends the values captured by checkInput to BindCardController. On success it closes the
     * screen with RESULT_OK. On failure, appending "" turns a null message into the text "null"
     * for the toast.
     */
    private void doShiming() {
        showProDialog();
        BindCardController controller = new BindCardController(this, new DataCallback() {
            @Override
            public void onGetDataSuccess(String data) {
                disProDialog();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onGetDataFailed(int code, String message) {
                disProDialog();
                ToastUtils.showShort(BindBankCardAndRealName.this, message + "");
            }
        });
        controller.bindBankCard(nameStr, idStr, numStr);
    }

    /**
     * Each branch overwrites the App value from the profile and maps an empty field to false or
     * "". The edit texts are then set from App, not from data directly.
     */
    protected void dealData(UserInfoBean data) {
        if (data.isCert()) {
            App.setCertificated(true);
        } else {
            App.setCertificated(false);
        }

        if (!StringUtils2.isEmpty(data.getBankMsg())) {
            App.setBindBankCard(true);
        } else {
            App.setBindBankCard(false);
        }

        if (!StringUtils2.isEmpty(data.getName())) {
            App.setRealName(data.getName());
        } else {
            App.setRealName("");
        }

        if (!StringUtils2.isEmpty(data.getIdNumber())) {
            App.setRealId(data.getIdNumber());
        } else {
            App.setRealId("");
        }
        // The text "null" from the server is treated as no name.
        if (!(TextUtils.isEmpty(App.getRealName())) && (App.getRealId() != null) && (!App.getRealName().equals("null"))) {
            // Setting the text fires the watcher, so the submit state is re-checked with the
            // prefilled value.
            nameEdi.setText(App.getRealName());
            nameEdi.setFocusable(false);
            nameEdi.setEnabled(false);
        } else {
            nameEdi.setText("");
            nameEdi.setHint("填写持卡人姓名");
            nameEdi.setEnabled(true);
            nameEdi.setFocusable(true);
        }

        // The ID is prefilled only when both the name and the ID are non-empty. The name branch
        // above only needs a non-null ID, so a known name with an empty ID leaves the name locked
        // and the ID editable.
        if ((!(TextUtils.isEmpty(App.getRealName())) && !(TextUtils.isEmpty(App.getRealId())))) {
            idEdi.setText(App.getRealId());
            idEdi.setFocusable(false);
            idEdi.setEnabled(false);
        } else {
            idEdi.setText("");
            idEdi.setHint("填写身份证号");
            idEdi.setFocusable(true);
            idEdi.setEnabled(true);
        }
    }

    /**
     * Makes the same four checks in the same order as checkInput, but with no toasts, no clearing
     * and no copies to fields. This lets it run from the watcher on every keystroke without
     * editing a field and re-entering the watcher.
     */
    private boolean checkInputAnother() {
        if (StringUtils2.isEmpty(nameEdi.getText().toString().trim())) {
            return false;
        } else if (StringUtils2.isEmpty(idEdi.getText().toString().trim())) {
            return false;
        } else if (bank_name_value.getText().toString().trim().equals("选择银行")) {
            return false;
        } else if (StringUtils2.isEmpty(numEdi.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 103 together with resultCode 104 updates the bank label, and setting it
        // fires the watcher.
        if (requestCode == 103 && resultCode == 104) {
            String text = data.getStringExtra("bankName");
            int resId = data.getIntExtra("iconId", 0);
            String bankCardDes = data.getStringExtra("des");
            bank_name_value.setText(text);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning from the web screen records the event again.
        MobclickAgent.onEvent(BindBankCardAndRealName.this,"e_10025");
    }
}
