/*
 * Lets the user edit their nickname. The current value arrives in the intent extra "nickname", and
 * the save button is enabled only while the field is non-empty. Saving sends the trimmed text
 * through an UpdateNickNameRequest. The clear icon empties the field, which disables save through
 * the text watcher. On success the keyboard is hidden, the server's message is toasted and the
 * screen closes; on failure only the message is toasted.
 */
package com.obraro.activitys.personal.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.WithInputMethodActivity;
import com.obraro.data.account.identity.UpdateNickNameRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.StatusBarUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

public class NicknameActivity extends WithInputMethodActivity {

    /**
     * Created on the first save and reused, so later saves go through the same callback.
     */
    private UpdateNickNameRequest changeNicknameController;//修改昵称

    @Override
    protected int getContentView() {
        return R.layout.layout_account_nickname;
    }

    @BindView(R.id.niChen)
    TextView niChen;//昵称

    @BindView(R.id.nicknameEdi)
    EditText nicknameEdi;//输入的昵称

    @BindView(R.id.clearImg)
    ImageView clearImg;//删除昵称

    @BindView(R.id.nicknameRel)
    RelativeLayout nicknameRel;//昵称父布局

    @BindView(R.id.saveTv)
    TextView saveTv;//保存昵称

    private String nickname;

    @Override
    public void initView() {
        super.initView();
        setLeftTv(getResources().getString(R.string.go_back));
        setLeftIcon(R.drawable.icon_back);
        setTitle("设置昵称");
        //昵称输入
        nicknameEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the whole field rather than the edit, so clearing "abc" to "" disables
                // save and typing one character enables it again.
                if (StringUtils.isEmpty(nicknameEdi.getText().toString())) {
                    saveTv.setEnabled(false);
                } else {
                    saveTv.setEnabled(true);
                }
            }
        });
        // Runs after the watcher is attached, so filling in the passed nickname also sets the save
        // button's enabled state.
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the field stays as the layout leaves it and nickname stays null.
        if (bundle != null) {
            nickname = bundle.getString("nickname");
            nicknameEdi.setText(nickname);
        }
    }

    @Override
    protected View getNeedFocus() {
        return nicknameEdi;
    }


    /**
     * Both clickable views share this handler, which branches on the view id.
     */
    @OnClick({R.id.saveTv, R.id.clearImg})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.saveTv:
                changeNickname();
                break;
            case R.id.clearImg:
                nicknameEdi.setText("");//清除
                break;
        }
    }

    private void changeNickname() {
        // The progress dialog is shown before the request goes out, and each callback dismisses
        // it.
        showProDialogCancel();
        if (changeNicknameController == null) {
            changeNicknameController = new UpdateNickNameRequest(NicknameActivity.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    StatusBarUtils.hideKeyboard(NicknameActivity.this, nicknameEdi);
                    ToastUtils.showAt(NicknameActivity.this, data, 220);
                    // Only success closes the screen; a failure leaves the typed text in place for
                    // another try.
                    finish();
                }

                @Override
                public void onGetDataFailed(int statusCode, String data) {
                    disProDialog();
                    ToastUtils.showAt(NicknameActivity.this, data, 220);
                }
            });
        }
        // The text is trimmed before sending, so "  Tom " is sent as "Tom".
        changeNicknameController.updateNickName(nicknameEdi.getText().toString().trim());
    }
}
