/*
 * Shows the current phone number passed in the starting intent and opens the second step of the
 * change-number flow, forwarding that same number. initView reads the extras and registers on the
 * default EventBus, and onDestroy unregisters, so the subscription lasts as long as the screen.
 * While registered, a posted "user_change_phone_success" string closes this screen.
 */
package com.obraro.activitys.personal.account;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePhoneNum1Activity extends BaseActivity2 {

    @BindView(R.id.toChangePhoneNumRel)
    RelativeLayout toChangePhoneNumRel;
    @BindView(R.id.phoneNumberTv)
    TextView phoneNumberTv;

    /**
     * Filled from the extras in initView and forwarded unchanged to ChangePhoneNum2Activity in
     * OnClick.
     */
    private String phoneNumber = "";

    @Override
    protected int getContentView() {
        return R.layout.layout_account_detail_phone_step1;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("手机号码");
        // Registration comes before the extras check, so an early finish still reaches the
        // matching unregister in onDestroy.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneNumber = bundle.getString("phoneNumber");
            phoneNumberTv.setText(phoneNumber);
        } else {
            // Without extras there is no number to show or forward, so the screen closes straight
            // away.
            ToastUtils.showShort(this, "数据出错");
            finish();
        }
    }

    @OnClick({R.id.toChangePhoneNumRel})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toChangePhoneNumRel:
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", phoneNumber);
                // The number goes under the same "phoneNumber" key that ChangePhoneNum2Activity
                // reads back.
                IntentUtils.startActivity(this, ChangePhoneNum2Activity.class, bundle);
                break;
        }


    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        // Any other non-empty string posted on the bus is ignored here.
        if (msg.equals("user_change_phone_success")) {
            finish();
        }
    }
}
