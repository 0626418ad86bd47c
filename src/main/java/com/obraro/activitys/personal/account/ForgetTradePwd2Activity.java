/*
 * Second recovery screen. The user types a name and an ID number, and submitting sends both,
 * trimmed, through a ForgetTradePwdStep3Request built on first use. On success the screen opens
 * ForgetTradePwd3Activity and finishes; on failure it shows the error text and stays. A
 * TextWatcher shared by the two fields keeps the commit button enabled only while both are
 * non-empty.
 */
package com.obraro.activitys.personal.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.WithInputMethodActivity;
import com.obraro.data.account.identity.ForgetTradePwdStep3Request;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

public class ForgetTradePwd2Activity extends WithInputMethodActivity {
    @BindView(R.id.icon01)
    ImageView icon01;
    @BindView(R.id.xmTv)
    TextView xmTv;
    @BindView(R.id.nameEdi)
    EditText nameEdi;
    @BindView(R.id.icon11)
    ImageView icon11;
    @BindView(R.id.sfzhTv)
    TextView sfzhTv;
    @BindView(R.id.idNumEdt)
    EditText idNumEdt;
    @BindView(R.id.commitTv)
    TextView commitTv;

    /**
     * Built on the first submit and reused afterwards, so its callback is fixed at that point.
     */
    private ForgetTradePwdStep3Request identificationController;

    @Override
    protected int getContentView() {
        return R.layout.layout_account_forget_tradepwd_2;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("忘记交易密码");

        // Only afterTextChanged does anything; the other two callbacks are left empty.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                resetCommitBtn();
            }
        };
        nameEdi.addTextChangedListener(watcher);
        idNumEdt.addTextChangedListener(watcher);
    }

    /**
     * The check uses untrimmed text, so input of only spaces enables the button, although getName
     * and getIdNum trim the values before sending.
     */
    private void resetCommitBtn() {
        String name = nameEdi.getText().toString();
        String idNum = idNumEdt.getText().toString();
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(idNum)) {
            commitTv.setEnabled(false);
        } else {
            commitTv.setEnabled(true);
        }
    }

    @Override
    protected View getNeedFocus() {
        return nameEdi;
    }

    @OnClick(R.id.commitTv)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.commitTv:
                doShimingVerify();
                break;
        }
    }

    private void doShimingVerify() {
        // The dialog opens before the request, and both callbacks below dismiss it.
        showProDialogCancel();
        if (identificationController == null) {
            identificationController = new ForgetTradePwdStep3Request(ForgetTradePwd2Activity.this,
                    new DataCallback() {
                        @Override
                        public void onGetDataSuccess(String result) {
                            disProDialog();
                            IntentUtils.startActivity(ForgetTradePwd2Activity.this, ForgetTradePwd3Activity.class);
                            // Step one also finishes itself, so pressing back on the next screen
                            // skips both earlier steps.
                            finish();
                        }

                        @Override
                        public void onGetDataFailed(int errcode, String errdetail) {
                            disProDialog();
                            // Appending an empty string turns a null detail into the text "null"
                            // instead of throwing.
                            ToastUtils.showShort(ForgetTradePwd2Activity.this, errdetail + "");
                        }
                    });
        }
        identificationController.verifyForgetTradePwd(getName(), getIdNum());
    }

    private String getName() {
        return nameEdi.getText().toString().trim();
    }

    private String getIdNum() {
        return idNumEdt.getText().toString().trim();
    }
}
