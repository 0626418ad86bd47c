/*
 * Waits for the outcome of the withdrawal named by the "tradeNo" extra and shows success or
 * failure. Each resume starts a ten-second countdown, and each one-second tick advances the round
 * progress bar and posts GET_RESULT. The handler then asks WithdrawResultController for the
 * result. The controller's callbacks post IS_SUCCESS or IS_FAILED to the same handler and cancel
 * the countdown, so view changes happen in handleMessage. The outcome sets onClickType, which
 * decides whether a tap on the blue text opens trading records, reopens the withdraw page or dials
 * the service number.
 */
package com.obraro.activitys.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.operation.RechargeOrDrawActivity;
import com.obraro.data.account.WithdrawResultController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.IntentUtils;
import com.obraro.widgets.custom.RoundProgressBar;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class WithDrawResult extends BaseActivity2 {


    @BindView(R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;
    @BindView(R.id.resultIcon)
    ImageView resultIcon;
    @BindView(R.id.resultTitle)
    TextView resultTitle;
    @BindView(R.id.resultTextOne)
    TextView resultTextOne;

    @BindView(R.id.resultTextTwo)
    TextView resultTextTwo;
    @BindView(R.id.resultTextBlue)
    TextView resultTextBlue;
    @BindView(R.id.tipIcon)
    ImageView tipIcon;
    @BindView(R.id.wxtsTv)
    TextView wxtsTv;

    private String tradeNo;

    /**
     * Message codes that handler switches on: GET_RESULT starts a query, and the other two carry
     * its answer.
     */
    public static final int  GET_RESULT= 0;

    public static final int  IS_SUCCESS= 1;

    public static final int  IS_FAILED= 2;

    /**
     * Runs 10000 ms in total with a tick every 1000 ms, which matches the bar maximum of 10 set in
     * initView.
     */
    private MyCountDownTimer countDownTimer = new MyCountDownTimer(10000, 1000);

    @Override
    protected int getContentView() {
        return R.layout.activity_with_draw_result;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("提现");
        setLeftIcon(R.drawable.icon_back);
        // The starting intent must carry extras. If getExtras() returns null, this line throws.
        tradeNo = getIntent().getExtras().getString("tradeNo");
        // text_content must be assigned before getClickableSpan runs, because that method reads
        // the view's current layout text.
        text_content = (TextView)findViewById(R.id.text_content);
        text_content.setText(getClickableSpan());
        //移动点击事件就靠这行了
        text_content.setMovementMethod(LinkMovementMethod.getInstance());
        // A maximum of 10 lets onTick pass elapsed whole seconds straight through as progress.
        roundProgressBar.setMax(10.0F);
    }


    public void doSuccessData(){
        // Any exception during these view updates is caught and ignored, which leaves the screen
        // as it was.
        try {
            resultTitle.setText("Success!");
            resultTextOne.setVisibility(View.VISIBLE);
            resultTextOne.setText("提现申请成功，");
            resultTextTwo.setText("请耐心等待银行卡资金到账！");
            resultTextBlue.setText("查看交易记录");
            // onClickType 1 makes the blue text open the trading records.
            onClickType = 1;
            roundProgressBar.setVisibility(View.GONE);
            resultIcon.setVisibility(View.VISIBLE);
            resultIcon.setImageResource(R.drawable.with_draw_success);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Reads the optional "type" and "message" from the failure JSON, defaulting them to 0 and "".
     * Only types 3 and 4 change the texts and onClickType. Any JSON that parses still hides the
     * bar and shows the failure icon, while unparseable input throws first and leaves the screen
     * unchanged.
     */
    public void doFailedData(String obj){
        int type = 0;
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject(obj);
            if (jsonObject.has("type")) {
                type = jsonObject.getInt("type");
            }
            if (jsonObject.has("message")) {
                message = jsonObject.getString("message");
            }
            // Compares the int through its string form, which is the same as type == 3.
            if ((type + "").equals("3")) {
                // Splits after the first comma and keeps the comma on the first line, so "A,B"
                // gives "A," and "B". With no comma, temp is -1, msg1 is empty and msg2 is the
                // whole message.
                int temp = message.indexOf(",");
                String msg1 = message.substring(0, temp + 1);
                String msg2 = message.substring(temp + 1,message.length());
                resultTitle.setText("Error!");
                resultTextOne.setVisibility(View.VISIBLE);
                resultTextOne.setText(msg1);
                resultTextTwo.setText(msg2);
                resultTextBlue.setText("返回提现页面");
                // Type 3 makes the blue text return to the withdraw page.
                onClickType = 2;
            }else if ((type + "").equals("4")) {
                resultTitle.setText("Error!");
                resultTextOne.setVisibility(View.GONE);
                resultTextTwo.setText("提现异常，请联系客服");
                resultTextBlue.setText("400-000-0000");
                // Type 4 makes the blue text dial the service number.
                onClickType = 3;
            }
            roundProgressBar.setVisibility(View.GONE);
            resultIcon.setVisibility(View.VISIBLE);
            resultIcon.setImageResource(R.drawable.with_draw_failed);
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown, and so the polling, restarts whenever the screen returns to the
        // foreground. Calling start on a running CountDownTimer restarts it from ten seconds.
        restart();
    }

    public void oncancel(){
        // Stops the ticks, which ends both the bar updates and any further GET_RESULT posts.
        countDownTimer.cancel();
    }

    public void restart(){
        countDownTimer.start();
    }


    @OnClick({R.id.resultTextBlue})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.resultTextBlue:
                // A tap does nothing while onClickType is 0, which holds until a result arrives
                // and after a failure of any type other than 3 or 4.
                if (onClickType == 1) {
                    IntentUtils.openActivity(this,TradingRecordActivity.class);
                   // Logs an analytics event before leaving.
                   MobclickAgent.onEvent(this,"e_10022");
                    finish();
                }else if(onClickType == 2){
                    Bundle mbundle = new Bundle();
                    mbundle.putString("serviceType", "doDraw");
                    MobclickAgent.onEvent(this,"e_10021");
                    IntentUtils.openActivity(this,RechargeOrDrawActivity.class,mbundle);
                    finish();
                }else if(onClickType == 3){
                    callPhone();
                }
                break;
        }
    }

    public void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission, and
        // the user still confirms the call.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "400-000-0000"));
        startActivity(phoneIntent);
        finish();
    }

    private WithdrawResultController trController;
    private int onClickType = 0;
    /**
     * Creates the controller once and reuses it for every poll, so each tick only calls
     * queryWithdrawResult for the same tradeNo. The callbacks hand results to the handler instead
     * of touching views, and they cancel the countdown so no more ticks start queries.
     */
    private void getWithDrawResult(){
        Log.e("result","-----tradeNo--》" + tradeNo);
        if (trController == null) {
            trController = new WithdrawResultController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String obj) {
                    Message msg = Message.obtain();
                    msg.what = IS_SUCCESS;
                    msg.obj = obj;
                    handler.sendMessage(msg);
                    Log.e("result","-----1--》" + obj);
                    oncancel();
                }

                @Override
                public void onGetDataFailed(int code, String obj) {
                    Message msg = Message.obtain();
                    msg.what = IS_FAILED;
                    msg.obj = obj;
                    handler.sendMessage(msg);
                    Log.e("result","-----2--》" + obj);
                    oncancel();
                }
            });
        }
        trController.queryWithdrawResult(tradeNo);
    }



    /**
     * This handler is created while the activity is constructed, so it uses the main thread's
     * looper and every view update below runs there.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_RESULT:
                    getWithDrawResult();
                    break;
                case IS_SUCCESS:
                    doSuccessData();
                    break;
                case IS_FAILED:
                    // msg.obj carries the failure body that onGetDataFailed stored.
                    doFailedData((String) msg.obj);
                    break;
            }
        }
    };


    /**
     * Wraps a plain click listener as a span so that a phone number inside a longer text can be
     * tapped.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;
        public Clickable(View.OnClickListener l) {
            mListener = l;
        }
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }

    /**
     * Marks the first occurrence of the number in text_content's current text as clickable, with a
     * tap calling callPhone. The layout text must contain the number; otherwise start is -1 and
     * setSpan throws.
     */
    private SpannableString getClickableSpan() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone();

            }
        };
        String string = text_content.getText().toString();
        SpannableString spannableString = new SpannableString(string);
        int start = string.indexOf("400-000-0000");
        int end = start + "400-000-0000".length();
        // INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join it, while text inserted
        // at its end stays outside.
        spannableString.setSpan(new Clickable(listener), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Bound to the same view id as text_content, which initView fills through findViewById.
     */
    @BindView(R.id.text_content)
    TextView textContent;
    private TextView text_content;

    @Override
    public void onLeftClick() {
        onBackPressed();
    }


    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
    //millisInFuture , 表示从开始调用start()方法到倒计时完成时onFinish()方法被调用经过的时间间隔(ms) ;
    //countDownInterval , 表示间隔 毫秒 调用一次onTick()方法
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("result","-----onTick--》" + millisUntilFinished);
            // millisUntilFinished / 1000 is integer division, so with 7400 ms left the bar shows
            // 10 - 7 = 3.
            roundProgressBar.setProgress(10 - millisUntilFinished / 1000);
            // Every tick starts another result query, so a countdown can issue up to about ten
            // queries before a callback cancels it.
            handler.sendEmptyMessage(GET_RESULT);
        }
        @Override
        public void onFinish() {
        }
    }
}
