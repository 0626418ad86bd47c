/*
 * Shows a five-minute payment countdown for an order and reports the outcome to the calling
 * activity through a result code. initView reads the order extras and starts and binds
 * CountdownService. Each onResume asks the server for the remaining pay time, which goes straight
 * into the service or, if the binding has not connected yet, is held in pendingRemainSeconds until
 * it does. Once connected, a Handler loop redraws the ring and the minute and second text every
 * second until the service reports finished, then returns RESULTCODE_ORDER_EXPIRED; the two
 * buttons return the continue or payment-done codes instead.
 */
package com.obraro.activitys.products;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.account.OrderPayTimeController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.service.CountdownService;
import com.obraro.widgets.custom.RoundProgressBar;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;

@InjectLayer(value = R.layout.layout_claims_invst_waiting, parent = R.id.rl_body_main)
@NBSInstrumented
public class WaitingPaymentPage extends BaseActivity implements TraceFieldInterface {


    /**
     * Result codes handed to setResult, so the caller can tell payment-done, continue-paying and
     * expired apart.
     */
    public static final int RESULTCODE_PAYMENT_WAITING = 4321;

    public static final int RESULTCODE_PAYMENT_CONTINUE = 2211;

    public static final int RESULTCODE_ORDER_EXPIRED = 1003;

    class SubViews {

        RoundProgressBar roundProgressBar;

        TextView countdownTv, waitingTipTv;
    }

    @InjectAll
    SubViews sv;

    class ClickViews {

        Button payedBtn;

        Button payingBtn;
    }

    /**
     * The binder looks up the click handler by the string "onmyclick", so renaming that method
     * silently breaks both buttons.
     */
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    /**
     * Static, so the reference is shared by every instance of this page; it is assigned only in
     * onServiceConnected.
     */
    private static CountdownService countdownService;

    private int orderType;

    /**
     * Starts as "" so onResume skips the server request when no extras arrived; TextUtils.isEmpty
     * also covers a null from getString.
     */
    private String orderId = "";

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));

        setTitle("投资");

        setRightIconGone();

        //获取上个页面传递过来的
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("orderId");
            orderType = extras.getInt("orderType");
            String bankcardPayment = extras.getString("bankcardPayment");
            // The five minutes in the tip text matches the 300-second ring maximum and the 5 * 60
            // used by the handler.
            String txtTipOne = "您正在进行投资交易，交易金额 <font color=\"#FF8145\">" + bankcardPayment + "</font> 元，请在 <font color=\"#FF8145\">5</font> 分钟内完成付款，否则我们将认为您放弃此次交易。";
            sv.waitingTipTv.setText(Html.fromHtml(txtTipOne));
        } else {
            ToastUtils.show(this, "数据异常，请稍后再试");
            finish();
        }
        // 300 seconds, so progress reaches the maximum exactly when the remaining seconds reach
        // zero.
        sv.roundProgressBar.setMax(300);

        serviceIntent = new Intent(this, CountdownService.class);
        // Started as well as bound so the countdown outlives the binding; the payment-done path
        // unbinds and then stops it.
        startService(serviceIntent);
        bindService(serviceIntent, conn, BIND_AUTO_CREATE);

    }

    public void onmyclick(View view) {
        switch (view.getId()) {
            case R.id.payingBtn:  //继续支付
                setResult(RESULTCODE_PAYMENT_CONTINUE);
                finish();
                break;
            case R.id.payedBtn:  //支付完成
                unbindService(conn);
                stopService(serviceIntent);
                setResult(RESULTCODE_PAYMENT_WAITING);
                finish();
                break;
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked again on every resume so the countdown is brought back in line with the server
        // after the page returns to the foreground.
        if (!TextUtils.isEmpty(orderId)) {
            getGetRemainPayTime(orderId, orderType);
        }
    }

    private OrderPayTimeController getRemainPayTimeController;

    /**
     * -1 means nothing is pending; any value of 0 or more, including 0, is a real server value
     * waiting for the binding.
     */
    private int pendingRemainSeconds = -1;

    private void getGetRemainPayTime(String orderId, int type) {
        // Created once and reused, so later resumes only send a new request through the same
        // callback.
        if (getRemainPayTimeController == null) {
            getRemainPayTimeController = new OrderPayTimeController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String msg) {
                    try {
                        int remainSeconds = NBSJSONObjectInstrumentation.init(msg).getInt("remainSeconds");
                        // The static countdownService is set only once the binding connects. A
                        // response that arrives before that is kept and applied on connect.
                        if (countdownService != null) {
                            countdownService.setRemainSeconds(remainSeconds);
                        } else {
                            pendingRemainSeconds = remainSeconds;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetDataFailed(int code, String msg) {

                }

            });
        }
        getRemainPayTimeController.getOrderRemainPayTime(orderId, type);
    }

    private Intent serviceIntent;

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CountdownService.CountdownBinder countdownBinder = (CountdownService.CountdownBinder) service;
            countdownService = countdownBinder.getService();
            // For example, a reply of 180 that arrived before binding is applied here and the
            // field is reset to -1 so it is not applied twice.
            if (pendingRemainSeconds >= 0) {
                countdownService.setRemainSeconds(pendingRemainSeconds);
                pendingRemainSeconds = -1;
            }

            // 发消息刷新界面
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    //处理倒计时
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 0:
                    // Elapsed seconds drive the ring: with 225 seconds left the progress is 300 -
                    // 225 = 75.
                    sv.roundProgressBar.setProgress((5 * 60) - countdownService.getRemainSeconds());

                    int minute = countdownService.getMinutes();
                    int second = countdownService.getSeconds();

                    String minuteStr = "<font color=\"#FF8145\">" + minute + "</font>";
                    // %02d pads the seconds, so 3 minutes 5 seconds shows as 3 and 05.
                    String secondStr = "<font color=\"#FF8145\">" + String.format("%02d", second) + "</font>";

                    sv.countdownTv.setText(Html.fromHtml("付款倒计时 " + minuteStr + " 分 " + secondStr + " 秒"));

                    // Finishing with the expired code ends the loop, since no further message is
                    // queued.
                    if (countdownService.isFinished()) {
                        setResult(RESULTCODE_ORDER_EXPIRED);
                        finish();
                    } else {
                        // Each pass schedules the next one 1000 ms later, so there is one chain
                        // per connection.
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports the lifecycle event to the NetworkBench monitoring agent before the normal
        // handling; the hooks below do the same for resume, start and stop.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }

}
