/*
 * Shows the progress of one withdrawal, identified by the tradeNo extra, as a step timeline.
 * initView fills the static tip texts and then calls getTiXianProgress. That method shows a
 * progress dialog and asks WithdrawResultController for the record. On success the response goes
 * to dealData, which writes the step times and recolors icons, labels and connector lines
 * according to the status code. The lifecycle overrides report the class name to the tracing agent
 * before delegating to super.
 */
package com.obraro.activitys.operation;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.account.WithdrawResultController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.SpanUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(value = R.layout.layout_tixian_progress, parent = R.id.rl_body_main)
@NBSInstrumented
public class TiXianRecord extends BaseActivity implements TraceFieldInterface {

    /**
     * Injected timeline views: time1Tv to time3Tv hold the apply, third-party and bank times. pro2
     * and text2 mark the second step, and pro3 and text3, with line3 and line4, mark the final
     * step.
     */
    class SubViews {
        ImageView tixianStatus;
        TextView time1Tv;
        TextView time2Tv;
        TextView time3Tv;
        TextView time4Tv;

        ImageView pro2;
        TextView text2;
        View line1;
        View line2;


        ImageView pro3;
        TextView text3;
        View line3;
        View line4;

        TextView tiXianTips;
        TextView tixianTipTv1;
        TextView tixianTipTv2;

        View line5;
        View line6;

    }

    class ClickViews {

    }

    @InjectAll
    private SubViews subViews;
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews clickViews;


    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("提现进度");
        // getExtras() must be non-null and carry tradeNo, so the screen has to be started with a
        // Bundle; the value is only passed on to the query, not parsed here.
        tradeNo = getIntent().getExtras().getString("tradeNo");
        subViews.tixianTipTv1.setText(Html.fromHtml(getResources().getString(R.string.tixian_tip1)));

        // The second tip contains links. Underlines are stripped from the Spannable, and
        // LinkMovementMethod is set so the links respond to taps.
        Spannable wordtoSpan = (Spannable) Html.fromHtml(getResources().getString(R.string.tixian_tip2));
        SpanUtils.stripUnderlines(wordtoSpan);

        subViews.tixianTipTv2.setMovementMethod(LinkMovementMethod.getInstance());
        subViews.tixianTipTv2.setText(wordtoSpan);
        getTiXianProgress();
    }

    private WithdrawResultController trController;
    private String tradeNo = null;

    /**
     * The controller is built once and reused, so repeated calls share one callback. Both
     * callbacks dismiss the dialog, and a failure leaves the timeline as laid out, with no
     * message.
     */
    private void getTiXianProgress() {
        showProDialogCancel();
        if (trController == null)
            trController = new WithdrawResultController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String resposnse) {
                    disProDialog();
                    dealData(resposnse);
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    disProDialog();
                }
            });
        trController.queryWithdrawResult(tradeNo);
    }

    /**
     * Missing time keys default to empty strings, which clears those labels. The times are written
     * before status is read, so if status is absent the getInt throws a JSONException that is
     * caught here, and the times still show while the icons keep their defaults.
     */
    private void dealData(String data) {

        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(data);
            String bankTime = "";
            String applyTime = "";
            String thirdpartTime = "";
            if (json.has("bankTime"))
                bankTime = json.getString("bankTime");
            if (json.has("applyTime"))
                applyTime = json.getString("applyTime");
            if (json.has("thirdpartTime"))
                thirdpartTime = json.getString("thirdpartTime");


            subViews.time1Tv.setText(applyTime);
            subViews.time2Tv.setText(thirdpartTime);
            subViews.time3Tv.setText(bankTime);

            // Status 2 lights step two only. Status 3 lights steps two and three, the lines
            // between them, the top success image and the success tip. Status 4 lights step two
            // and marks failure, and 5 marks failure without step two. Any other value leaves the
            // layout unchanged, e.g. status 1 shows only the times.
            switch (json.getInt("status")) {
                case 2:
                    subViews.pro2.setBackgroundResource(R.drawable.tixian_deal);
                    subViews.text2.setTextColor(getResources().getColor(R.color.green_line_tixian));
                    break;
                case 3:
                    subViews.tixianStatus.setBackgroundResource(R.drawable.tixian_suc_top);
                    subViews.tiXianTips.setText("您的提现受理成功，\n请注意查询您的银行卡余额！");
                    subViews.text3.setText("银行处理完成，提现成功");
                    subViews.text3.setTextColor(getResources().getColor(R.color.green_line_tixian));
                    subViews.line3.setBackgroundColor(getResources().getColor(R.color.green_line_tixian));
                    subViews.line4.setBackgroundColor(getResources().getColor(R.color.green_line_tixian));
                    subViews.pro3.setBackgroundResource(R.drawable.tixian_suc);
                    subViews.pro2.setBackgroundResource(R.drawable.tixian_deal);
                    subViews.text2.setTextColor(getResources().getColor(R.color.green_line_tixian));
                    // Replaces the tip set in initView with the success variant, parsed from HTML
                    // the same way.
                    subViews.tixianTipTv1.setText(Html.fromHtml(getResources().getString(R.string.tixian_suc_tip1)));
                    break;
                case 4:
                    subViews.pro2.setBackgroundResource(R.drawable.tixian_deal);
                    subViews.text2.setTextColor(getResources().getColor(R.color.green_line_tixian));
                    subViews.tixianStatus.setBackgroundResource(R.drawable.tixian_fail);
                    subViews.tiXianTips.setText("提现申请处理失败，\n提现资金将返回到账户可用余额！");
                    break;
                case 5:
                    subViews.tixianStatus.setBackgroundResource(R.drawable.tixian_fail);
                    subViews.tiXianTips.setText("提现申请处理失败，\n提现资金将返回到账户可用余额！");
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }
}
