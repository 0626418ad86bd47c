/*
 * Shows one switch that turns push messages on or off, starting from the flag stored in App.
 * Toggling it posts a SWITCH_PUSH message carrying the new state to mHandler. The handler then
 * stores the flag and either syncs push state or disables the push agent. The left icon goes back.
 */
package com.obraro.activitys.personal.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.push.PushHelper;

public class MsgSettingActivity extends BaseActivity2 {

    @Override
    protected int getContentView() {
        return R.layout.layout_user_msg_setting;
    }

    @BindView(R.id.switchBtn)
    SwitchButton switchBtn;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("消息设置");
        // setCheckedImmediatelyNoEvent sets the starting position without firing a change event,
        // and the listener is only attached afterwards, so opening the screen does not re-apply
        // the stored state.
        if(App.isPushEnable()){
            switchBtn.setCheckedImmediatelyNoEvent(true);
        }else{
            switchBtn.setCheckedImmediatelyNoEvent(false);
        }
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state travels in a Bundle under the key "isChecked", and handleMessage
                // reads it back with the same key.
                Message message=new Message();
                message.what=SWITCH_PUSH;
                Bundle bundle=new Bundle();
                bundle.putBoolean("isChecked",isChecked);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        });
    }

    public static final int SWITCH_PUSH = 11;

    /**
     * A Handler built with no Looper is tied to the thread that creates the activity, so
     * setMsgPushEnable runs on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SWITCH_PUSH: {
                    boolean isChecked=msg.getData().getBoolean("isChecked");
                    setMsgPushEnable(isChecked);
                    break;
                }
            }
        }
    };

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @OnClick(R.id.switchBtn)
    void OnClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * 消息推送开关
     */
    private void setMsgPushEnable(boolean bool) {
        App.setPushEnable(bool);
        if(bool){
            PushHelper.syncPushState();
        }else{
            PushHelper.getPushAgent().disable();
        }
    }
}
