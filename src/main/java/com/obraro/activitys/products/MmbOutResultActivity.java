/*
 * Shows the result of one transfer-out record. initView reads "recordId" and "from" from the
 * launching intent's extras. It then fetches the record through a lazily created MmbOutRecord
 * whose DataCallback fills the success panel from the JSON reply, or shows the failure panel and a
 * toast. The "from" extra only decides whether the left back icon and text appear. Clicks route
 * through onmyclick to MainActivity or finish. The lifecycle overrides report start, stop,
 * post-create and post-resume to the NBS agent before calling super.
 */
package com.obraro.activitys.products;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.wealth.MmbOutRecord;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout is injected into the parent view with id rl_body_main, as the annotation states.
 */
@InjectLayer(value = R.layout.layout_mmb_transaction_out_progress, parent = R.id.rl_body_main)
@NBSInstrumented
public class MmbOutResultActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Created on the first fetch and reused afterwards, so later fetches keep the first
     * DataCallback.
     */
    private MmbOutRecord mmbOutRecordController;
    private String recordId;

    /**
     * Compared against the "from" extra; any other value hides the left icon.
     */
    public static final int FROM_TRADE_LOG_PAGE = 1;//从交易中心页面 跳到该页面


    /**
     * The ids used in onmyclick (goToMyAccountBtn, backTv) match the field names of ClickViews,
     * and the layout views are reached through these fields.
     */
    @InjectAll
    SubViews sv;

    /**
     * Only some of these views are touched here: the tips, the three time fields, pro3 and the two
     * content panels.
     */
    class SubViews {

        TextView mmbOutResultTips;
        ImageView mmbOutStatusImgv;
        View line3, line4;
        ImageView pro2, pro3;
        TextView createTimeTv,stopTimeTv;
        TextView expectedTimeTv;
        LinearLayout sucContentLin;
        RelativeLayout failContentLin;
    }

    /**
     * Clicks on every ClickViews field are bound to onmyclick.
     */
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    class ClickViews {
        Button goToMyAccountBtn;
        TextView backTv;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("转出结果详情");
        // With no extras, no record is fetched and the left icon is left as it was.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            recordId = extras.getString("recordId");
            // The reply is handled later in the DataCallback; the left-icon setup below does not
            // depend on it.
            getOutReturn(recordId);

            //判断是否从交易中心页面跳过来
            int from = extras.getInt("from");
            // getInt returns 0 when "from" is absent, so a missing key takes the else branch and
            // hides the icon.
            if (from == FROM_TRADE_LOG_PAGE) {
                setLeftIcon(R.drawable.icon_back);
                setLeftTv(getResources().getString(R.string.go_back));
            } else {
                setLeftIconGone();
            }
        }
    }

    private void onmyclick(View view) {
        switch (view.getId()) {
            case R.id.goToMyAccountBtn:  //去我的账户，跳转到首页
                Bundle bundle = new Bundle();
                // MainActivity receives pageIndex 1; what that index selects is decided there.
                bundle.putInt("pageIndex", 1);
                ActivityNavigator.go(this, MainActivity.class, bundle);
                break;
            case R.id.backTv:  //返回
                finish();
                break;
        }
    }


    private void getOutReturn(String id) {

        // The dialog shown here is dismissed in both the success and the failure callback.
        showProDialogCancel();
        if (mmbOutRecordController == null) {
            mmbOutRecordController = new MmbOutRecord(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    disProDialog();
                    // The success panel becomes visible before parsing. A JSONException thrown
                    // partway leaves it showing whichever fields were already set.
                    sv.sucContentLin.setVisibility(View.VISIBLE);
                    sv.failContentLin.setVisibility(View.GONE);
                    JSONObject object;
                    try {
                        object = NBSJSONObjectInstrumentation.init(result);
                        sv.createTimeTv.setText(object.getString("createTimeCN"));
                        sv.stopTimeTv.setText(object.getString("stopTimeCN"));
                        // Only status 0 (submitted) and 1 (succeeded) set the tips and expected
                        // time; other values leave those views as the layout defines them.
                        int status = object.getInt("status");
                        if (status == 0) {
                            // For example, an outAmount of "100.00" shows the amount as 100.00元 on
                            // the second line.
                            sv.mmbOutResultTips.setText("转出申请提交成功，\n本次转出金额" + object.getString("outAmount") + "元");
                            sv.expectedTimeTv.setText(object.getString("expectedTimeCN"));

                        } else if (status == 1) {  //成功
                            sv.mmbOutResultTips.setText("转出成功，\n本次转出金额" + object.getString("outAmount") + "元");
                            sv.expectedTimeTv.setText(object.getString("receivedTimeCN"));
                            // Only the succeeded case switches the third progress icon.
                            sv.pro3.setBackgroundResource(R.drawable.tixian_suc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetDataFailed(int statusCode, String errorMsg) {
                    disProDialog();
                    sv.sucContentLin.setVisibility(View.GONE);
                    sv.failContentLin.setVisibility(View.VISIBLE);
                    // errorMsg comes straight from the fetch failure and is shown as is.
                    ToastUtils.show(MmbOutResultActivity.this, errorMsg);
                }
            });
        }
        // Runs on every call, including the first, using the cached controller.
        mmbOutRecordController.fetchOutRecord(id);
    }

    @Override
    public void onLeftClick() {
        // The left title button acts like the system back key.
        onBackPressed();
    }


    @Override
    public void onStart() {
        // The monitor is told before super.onStart, and likewise before super in the other
        // lifecycle overrides.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }
}
