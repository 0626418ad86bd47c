/*
 * Drives the first step of phone-number sign-up: the user enters a phone number, a picture code
 * when the server asks for one, and an optional referrer number. On each resume it loads a picture
 * code into imgCode and asks the server whether that code's row must be shown. Text watchers keep
 * the commit button enabled only while checkInputAnother passes. Commit runs checkInput, then the
 * server's phone check, then a confirmation dialog; confirming sends the SMS code, and on success
 * phoneStr, openid, code and inviteCode are bundled into RegistSecond and this screen finishes.
 * Back and the left title icon both ask before leaving.
 */
package com.obraro.activitys.pre;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.PictureVerifyCodeController;
import com.obraro.data.account.RegisterMobileController;
import com.obraro.data.account.sms.MobileCodeRequest;
import com.obraro.data.account.sms.UrlRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ShowPicCode;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.SoftInputUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.WeakHandler;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速注册
 */
public class RegistFist extends BaseActivity2 {
    @BindView(R.id.codeEdi)
    EditText codeEdi;
    @BindView(R.id.edi)
    EditText edi;
    @BindView(R.id.inviteCodeEdi)
    EditText inviteCodeEdi;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_clear1)
    ImageView iv_clear1;
    @BindView(R.id.iv_clear2)
    ImageView iv_clear2;
    @BindView(R.id.doCommit)
    Button doCommit;
    @BindView(R.id.imgCode)
    ImageView imgCode;
    @BindView(R.id.codeRe)
    RelativeLayout codeRe;
    @BindView(R.id.codeDev)
    View codeDev;
    @BindView(R.id.toRegistDeal)
    TextView toRegistDeal;
    @BindView(R.id.toRiskDisclosure)
    TextView toRiskDisclosure;

    /**
     * Replaced on every call to getPictureVerifyCode, so each refresh gets a new controller and
     * callback.
     */
    private PictureVerifyCodeController getPictureVerifyCodeController;
    /**
     * Created on the first getVerifyNum and reused; its success callback reads phoneStr, openid,
     * code and inviteCode when the reply arrives, so it passes on the values current at that
     * moment.
     */
    private MobileCodeRequest getVerifyNumController;
    /**
     * Created on the first onResume and reused on later ones; its failure path closes the screen.
     */
    private UrlRequest getIfShowPicCodeController;

    /**
     * Trimmed phone number, rewritten by checkInput and by checkInputAnother on every edit, and
     * shown in the confirmation dialog.
     */
    private String phoneStr;
    /**
     * Picture-code text, captured only while the code row is visible and the phone field is not
     * empty; otherwise it keeps its last value, which starts empty.
     */
    private String code = "";
    /**
     * Referrer number, refreshed after every edit of inviteCodeEdi; empty means no referrer.
     */
    private String inviteCode = "";
    /**
     * Taken from the launching intent's extras; it stays null when there are none and is passed on
     * unchanged to RegistSecond.
     */
    private String openid;

    @Override
    protected int getContentView() {
        return R.layout.layout_account_regist_first;
    }

    @Override
    public void initView() {
        super.initView();

        // Registered here and unregistered in onDestroy. greenrobot EventBus rejects a register
        // call on a class with no subscriber method, so onMessageEvent must stay.
        EventBus.getDefault().register(this);

        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("快速注册");
        setRightIconGone();

        initData();
        // The phone and picture-code watchers decide whether commit is enabled; the referrer
        // watcher only records inviteCode.
        edi.addTextChangedListener(wat);
        codeEdi.addTextChangedListener(wat1);
        inviteCodeEdi.addTextChangedListener(wat2);

        // Records the same analytics event each time the phone field gains focus.
        edi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    MobclickAgent.onEvent(RegistFist.this, "a_10009");
            }
        });
        // After 100 ms, once the view is laid out, this opens the keyboard on the phone field,
        // focuses it and records the same event as the focus listener.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                SoftInputUtils.showKeyboard(edi, RegistFist.this);
                edi.requestFocus();
                MobclickAgent.onEvent(RegistFist.this, "a_10009");
            }
        }, 100);

        // Builds HTML whose two anchors carry the keys toRegistDeal and toRiskDisclosure as hrefs;
        // TextViewURLSpan later maps those keys to real pages.
        StringBuilder builder = new StringBuilder();
        builder.append("注册即表示您已同意");
        builder.append("<a style=\"text-decoration:none;\" href='toRegistDeal'>《示例平台注册协议》</a>");
        builder.append(
                "<a style=\"color:blue;text-decoration:none;\" href='toRiskDisclosure'> 《风险揭示书》</a>");
        // Html.fromHtml turns each anchor into a URLSpan, and LinkMovementMethod makes spans in
        // the text respond to taps.
        toRiskDisclosure.setText(Html.fromHtml(builder.toString()));
        toRiskDisclosure.setMovementMethod(LinkMovementMethod.getInstance());
        // textview中所有文本内容
        CharSequence text = toRiskDisclosure.getText();
        int ellipseEnd = text.length();
        // With LinkMovementMethod set, the TextView keeps its text as a Spannable, which this cast
        // relies on.
        Spannable spannable = (Spannable) toRiskDisclosure.getText();
        URLSpan spans[] = spannable.getSpans(0, ellipseEnd, URLSpan.class);
        // Copies the text, removes every span (the URLSpans and any HTML styling), then lays a
        // TextViewURLSpan over each former link's range. For example, the span over the first
        // agreement title gets the key toRegistDeal and opens that page inside the app, instead of
        // treating the href as a web address.
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.clearSpans();
        for (URLSpan span : spans) {
            ClickableSpan clickableSpan = new TextViewURLSpan(span.getURL());
            style.setSpan(clickableSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        toRiskDisclosure.setText(style);
    }

    /**
     * Link span that draws in the bg_229EFF color without underline and, on tap, opens the
     * agreement or the risk page for its key; any other key does nothing.
     */
    private class TextViewURLSpan extends ClickableSpan {
        private String clickString;

        public TextViewURLSpan(String clickString) {
            this.clickString = clickString;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.bg_229EFF));
            // 去掉下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (clickString.equals("toRegistDeal")) {
                IntentUtils.openWebPage(RegistFist.this, AppConstants.REGIST_DEAL_URL);
            } else if (clickString.equals("toRiskDisclosure")) {
                IntentUtils.openWebPage(RegistFist.this, AppConstants.RISK_DISCLOSURE_URL);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back to the screen fetches a fresh picture
        // code and a fresh show-or-hide decision for its row.
        getPictureVerifyCode();
        getIfShowPicCode();
    }

    private void initData() {
        // A missing extras bundle leaves openid null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            openid = extras.getString("openid");
        }
    }

    /**
     * toRiskDisclosure is not listed; taps on its links go to TextViewURLSpan. toRegistDeal here
     * opens the same page as the first link.
     */
    @OnClick({R.id.doCommit, R.id.iv_clear, R.id.iv_clear1, R.id.iv_clear2, R.id.toRegistDeal,
            R.id.imgCode})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.doCommit:
                // checkInput also stores the trimmed phone in phoneStr, which is what gets
                // verified.
                if (checkInput()) {
                    MobclickAgent.onEvent(RegistFist.this, "a_10011");
                    veriMobile(phoneStr);
                }
                break;
            case R.id.iv_clear:
                // Clearing a field fires its watcher, so the clear icon hides and commit is
                // re-evaluated, or inviteCode is reset for the referrer field.
                edi.setText("");
                edi.requestFocus();
                break;
            case R.id.iv_clear1:
                codeEdi.setText("");
                codeEdi.requestFocus();
                break;
            case R.id.iv_clear2:
                inviteCodeEdi.setText("");
                inviteCodeEdi.requestFocus();
                break;
            case R.id.imgCode:// 获取图片验证码
                getPictureVerifyCode();
                break;
            case R.id.toRegistDeal:
                IntentUtils.openWebPage(RegistFist.this, AppConstants.REGIST_DEAL_URL);
                break;
        }
    }

    // 校验手机号
    private void veriMobile(String phoneStr) {
        // The server checks the number before any SMS is sent; the confirmation dialog appears
        // only on success, and a failure shows the server's message.
        showProDialog();
        new RegisterMobileController(this, new DataCallback() {

            @Override
            public void onGetDataSuccess(String result) {
                disProDialog();
                showInfoDialog();
            }

            @Override
            public void onGetDataFailed(int errcode, String errinfo) {
                disProDialog();
                ToastUtils.showShort(RegistFist.this, "" + errinfo);
            }
        }).verifyRegisterMobile(phoneStr);
    }

    /**
     * Shows a cancellable progress dialog, then asks the server whether the picture-code row is
     * needed: a value of 1 shows codeRe and its divider, any other value hides them, and an empty
     * reply or a null parse result leaves their visibility as it was.
     */
    private void getIfShowPicCode() {
        showProDialogCancel();
        if (getIfShowPicCodeController == null) {
            getIfShowPicCodeController = new UrlRequest(RegistFist.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    disProDialog();
                    if (!StringUtils.isEmpty(result)) {
                        ShowPicCode mShowPicCode = JsonUtils.fromJson(
                                result, ShowPicCode.class);
                        if (mShowPicCode != null) {
                            if (mShowPicCode.getIsShowPicCode() == 1) {
                                codeRe.setVisibility(View.VISIBLE);
                                codeDev.setVisibility(View.VISIBLE);
                            } else {
                                codeRe.setVisibility(View.GONE);
                                codeDev.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errcode, String errinfo) {
                    // On failure it shows a generic message, then after 300 ms hides the keyboard
                    // and closes the screen.
                    disProDialog();
                    ToastUtils.showShort(RegistFist.this, "数据异常，请稍后重试");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SoftInputUtils.hideKeyboard(edi, RegistFist.this);
                            finish();
                        }
                    }, 300);
                }
            });
        }
        getIfShowPicCodeController.loadUrl("/picCode/android/register");
    }

    // 获取图形验证码
    private void getPictureVerifyCode() {

        // The controller loads the image into imgCode itself; these callbacks only close the
        // progress dialog or show the error text.
        getPictureVerifyCodeController = new PictureVerifyCodeController(this, new DataCallback() {

            @Override
            public void onGetDataSuccess(String result) {
                disProDialog();
            }

            @Override
            public void onGetDataFailed(int errcode, String errinfo) {
                disProDialog();
                ToastUtils.showShort(RegistFist.this, "" + errinfo);
            }

        });

        getPictureVerifyCodeController.loadPictureVerifyCode(imgCode);
    }

    /**
     * Asks the user to confirm the number the SMS will go to. A dialog message with what 8002,
     * delivered through WeakHandler, calls getVerifyNum; any other message is ignored.
     */
    public void showInfoDialog() {
        DialogUtils.showDialog(this, new String[] { "取消", "确认" }, "", "我们将发送验证码短信至:\n"
                + phoneStr, new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 8002:
                        getVerifyNum();
                        break;
                }
                return false;
            }
        }));
    }

    private void getVerifyNum() {
        // Sends the SMS request with phoneStr, the current picture code and the register path.
        showProDialog();
        if (getVerifyNumController == null) {
            getVerifyNumController = new MobileCodeRequest(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String result) {
                    disProDialog();

                    // RegistSecond receives all four values under these keys; openid may be null,
                    // and code is empty when the picture row was never shown.
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneStr", phoneStr);
                    bundle.putString("openid", openid);
                    bundle.putString("code", code);
                    bundle.putString("inviteCode", inviteCode);

                    IntentUtils.startActivityWithBundle(RegistFist.this, RegistSecond.class, bundle);
                    // Finishing removes this screen from the back stack, so back from the next
                    // step does not return here.
                    finish();
                }

                @Override
                public void onGetDataFailed(int errcode, String errinfo) {
                    disProDialog();
                    // Codes -1 and 0 only show errinfo. For other codes, errinfo that contains
                    // logined is parsed as JSON, and getToken runs only when that field is the
                    // string "0". A parse failure or a missing field is logged and otherwise
                    // ignored.
                    if (errcode == -1 || errcode == 0) {
                        ToastUtils.showShort(RegistFist.this, "" + errinfo);
                    } else {
                        if (errinfo.contains("logined")) {
                            JSONObject mJsonObject;
                            String mIslogined;
                            try {
                                mJsonObject = new JSONObject(errinfo);
                                mIslogined = mJsonObject.getString("logined");
                                if (!StringUtils2.isEmpty(mIslogined)) {
                                    if (mIslogined.equals("0")) {
                                        getToken();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
        getVerifyNumController.sendMobileCodeWithPicCode(phoneStr, code, "/mobileCode/android/register");
    }

    // 检查下一步输入
    private boolean checkInput() {
        // Checks run in order: empty phone, then StringUtils2.isMobile, then the referrer; the
        // first failure shows a message and focuses the field concerned.
        phoneStr = edi.getText().toString().trim();
        if (StringUtils.isEmpty(phoneStr)) {
            ToastUtils.showShort(this, "请输入手机号");
            edi.setText("");
            edi.requestFocus();
            return false;
        }
        if (StringUtils2.isMobile(phoneStr) == false) {
            ToastUtils.showShort(this, "请输入正确的手机号");
            edi.requestFocus();
            return false;
        }

        // An empty referrer passes; a non-empty one must be exactly 11 characters, so 10 digits
        // fail and 11 pass, with no other format check here.
        if (!StringUtils.isEmpty(inviteCode) && inviteCode.length() != 11) {
            ToastUtils.showShort(this, "请输入正确的推荐人手机号");
            inviteCodeEdi.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Runs after every edit of the phone or picture-code field to decide whether commit is
     * enabled. A phone longer than 11 characters loses its last character, so 12 typed digits
     * become the first 11, and this call returns false.
     */
    protected boolean checkInputAnother() {
        phoneStr = edi.getText().toString().trim();
        if (!StringUtils.isEmpty(phoneStr) && phoneStr.length() > 11) {
            phoneStr = phoneStr.substring(0, phoneStr.length() - 1);
            edi.setText(phoneStr);
            edi.setSelection(phoneStr.length());
            ToastUtils.showShort(this, "手机号码不能超过11位");
        } else {
            // Otherwise commit needs a non-empty phone, plus a non-empty picture code while the
            // code row is visible; the full mobile-number check waits for checkInput.
            if (!phoneStr.equals("")) {
                if (codeRe.getVisibility() == View.VISIBLE) {
                    code = codeEdi.getText().toString().trim();
                    if (code.equals("")) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    // 注册输入框的监听
    TextWatcher wat = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The clear icon shows only while the field holds at least one character.
            if (s.length() >= 1) {
                iv_clear.setVisibility(View.VISIBLE);
            } else {
                iv_clear.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (checkInputAnother()) {
                doCommit.setEnabled(true);
            } else {
                doCommit.setEnabled(false);
            }
        }
    };

    /**
     * Same pattern for the picture-code field; re-evaluating commit here also refreshes code.
     */
    TextWatcher wat1 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.length() >= 1) {
                iv_clear1.setVisibility(View.VISIBLE);
            } else {
                iv_clear1.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (checkInputAnother()) {
                doCommit.setEnabled(true);
            } else {
                doCommit.setEnabled(false);
            }
        }
    };

    /**
     * The referrer field never affects the commit button; it only keeps inviteCode current for
     * checkInput and the next screen.
     */
    TextWatcher wat2 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.length() >= 1) {
                iv_clear2.setVisibility(View.VISIBLE);
            } else {
                iv_clear2.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            inviteCode = inviteCodeEdi.getText().toString().trim();
        }
    };

    /**
     * The left icon records an analytics event, then goes through the same confirmation as the
     * back key.
     */
    @Override
    public void onLeftClick() {
        MobclickAgent.onEvent(RegistFist.this, "a_10010");
        onBackPressed();

    }

    /**
     * Back never leaves directly; it opens the abandon dialog.
     */
    @Override
    public void onBackPressed() {
        showDialog();
    }

    /**
     * A dialog message with what 8001 finishes the screen; any other message leaves it open.
     */
    public void showDialog() {
        DialogUtils.showDialog(this, new String[] { "放弃", "继续注册" }, "", "是否放弃注册？", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 8001:
                        finish();
                        break;

                    default:
                        break;
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives String events posted through EventBus, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String PhoneStr) {
        if (!StringUtils.isEmpty(PhoneStr) && PhoneStr.equals("regist_success")) {
        }
    }
}
