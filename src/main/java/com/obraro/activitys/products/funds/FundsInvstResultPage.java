/*
 * Shows the outcome of a fund purchase, chosen by the boolean "success" in the launching intent's
 * extras: the icon, message, button label and detail panel change to match. On success it also
 * fetches the order's dates by orderId through a lazily created FpReturnController, whose callback
 * writes three formatted dates into the detail panel. The return button, the title-bar back button
 * and the system back key each close the activity. The lifecycle overrides report start, stop,
 * post-create and post-resume events to the NetworkBench agent before running the superclass
 * handling.
 */
package com.obraro.activitys.products.funds;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.financing.FpReturnController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金购买结果页
 *
 */
@InjectLayer(value = R.layout.layout_funds_invst_result, parent = R.id.rl_body_main)
@NBSInstrumented
public class FundsInvstResultPage extends BaseActivity implements TraceFieldInterface {
    /**
     * Holds the result views, which must already be filled by the injection when initView reads
     * them.
     */
    @InjectAll
    SubViews sv;

    /**
     * Holds the return button, whose clicks the binder routes to onmyclick.
     */
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    /**
     * Built on the first detail request and reused for any later one.
     */
    private FpReturnController returnController;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("结果详情");
        // 隐藏右按钮
        setRightIconGone();

        // The extras must be present; a missing "success" key reads as false and takes the failure
        // branch.
        Bundle bundle = getIntent().getExtras();
        if (bundle.getBoolean("success")) {
            sv.detailLin.setVisibility(View.VISIBLE);
            sv.tipIcon.setImageResource(R.drawable.icon_invst_success);
            sv.tipTv.setText("购买成功");
            cv.returnBtn.setText("确定");
            // The order id comes from the same extras; only the success branch requests details.
            getResultDetail(bundle.getString("orderId"));
        } else {
            // GONE removes the panel from layout, so the failure screen shows only the icon,
            // message and button.
            sv.detailLin.setVisibility(View.GONE);
            sv.tipIcon.setImageResource(R.drawable.icon_funds_invst_failure);
            sv.tipTv.setText("购买失败");
            cv.returnBtn.setText("返回");
        }
    }

    private void getResultDetail(String orderId) {
        if (returnController == null) {
            returnController = new FpReturnController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String content) {
                    try {
                        // The body is parsed as one JSON object whose payTime, incomeTime and
                        // fullTime are read as long timestamps and formatted as yyyy-MM-dd.
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(content);
                        sv.rollinDateTv.setText(DateUtils2.format(jsonObject.getLong("payTime"), "yyyy-MM-dd"));
                        sv.startBonusDateTv.setText(DateUtils2.format(jsonObject.getLong("incomeTime"), "yyyy-MM-dd"));
                        sv.recruitmentEndDateTv.setText(DateUtils2.format(jsonObject.getLong("fullTime"), "yyyy-MM-dd"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    // On failure only the server message is shown, and the date fields keep their
                    // layout text.
                    ToastUtils.show(FundsInvstResultPage.this, errorMsg);
                }
            });
        }

        // Runs on every call, including the first one right after the controller is built.
        returnController.fetchReturn(orderId);
    }

    public void onmyclick(View view) {
        switch (view.getId()) {
            case R.id.returnBtn: // 返回按钮
                // Calls the superclass back handling directly, skipping this class's override, and
                // then finishes.
                super.onBackPressed();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        // Sends the title-bar back button through the same close path as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reports the event under the simple class name before the normal handling runs.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the agent's state monitor before the superclass call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    /**
     * The detail panel groups the three date fields that the fetch fills.
     */
    class SubViews {
        ImageView tipIcon;
        TextView tipTv;
        LinearLayout detailLin;
        TextView rollinDateTv;
        TextView startBonusDateTv;
        TextView recruitmentEndDateTv;
    }

    class ClickViews {
        Button returnBtn;
    }
}
