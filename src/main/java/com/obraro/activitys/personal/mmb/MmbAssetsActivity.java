/*
 * Shows a wallet's asset summary. On setup the chart is styled and the asset info is fetched,
 * which fills three text views and a line chart of earnings. The transfer-in and transfer-out
 * buttons first check login, then ask the server whether that trade is allowed before opening the
 * matching transaction screen. Each of the three server controllers is created on its first
 * request and then reused. Every request shows a progress dialog that both of its callbacks
 * dismiss. The lifecycle overrides report to the NBS agent before calling through to super.
 */
package com.obraro.activitys.personal.mmb;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.MmkValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.wealth.MmbCanTrade;
import com.obraro.data.wealth.MmbAsset;
import com.obraro.data.net.DataCallback;
import com.obraro.response.MMBAssetInfo;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面名称: MMB资产
 */

@InjectLayer(value = R.layout.layout_asset_mmb, parent = R.id.rl_body_main)
@NBSInstrumented
public class MmbAssetsActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Tappable views, each bound by the injection annotation to onmyclick as its OnClick handler.
     */
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    /**
     * Display views that the asset callback and setData write into.
     */
    @InjectAll
    SubViews sv;

    /**
     * Created on the first getMmbData call and reused on later calls, so its callback is built
     * only once.
     */
    private MmbAsset mmbAssetInfoController;
    /**
     * Transfer-in and transfer-out use separate MmbCanTrade instances so each keeps its own
     * callback and result handling.
     */
    private MmbCanTrade mmbCanInController;
    private MmbCanTrade mmbCanOutController;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("示例钱包");
        // 初始化图表
        setup(sv.mChart);
        getMmbData();
    }

    //设置数据
    private void setData(ArrayList<MMBAssetInfo.UpEarnings> incomeList) {

        // Assumes a list ordered so the first income is the lowest and the last the highest; an
        // empty list leaves the chart without data, and an unordered one gives a range that can
        // clip points.
        if (incomeList.isEmpty()) {
            return;
        }
        // The axis bounds come from the first and last incomes. For incomes 10, 14, 18: interval =
        // 8/3 ≈ 2.67, so the axis runs from about 7.33 to 20.67.
        float min = incomeList.get(0).getIncome().floatValue();
        float max = incomeList.get(incomeList.size()-1).getIncome().floatValue();

        // 纵轴范围在首尾值之外各留出一个平均间隔
        float interval = (max - min)/(incomeList.size());
        // A zero interval would give an axis of zero height, so a fixed 5 is added on each side
        // instead. For all incomes 3, the range is -2..8, which the next check clamps to 0..8.
        if (interval == 0) {
            min = min - 5;
            max = max + 5;
        } else {
            min = min - interval;
            max = max + interval;
        }
        // Keeps the axis from going below zero even when padding pushes min negative.
        if (min < 0) {
            min = 0;
        }
        sv.mChart.getAxisLeft().setAxisMinValue(min);
        sv.mChart.getAxisLeft().setAxisMaxValue(max);

        ArrayList<String> xVals = new ArrayList<String>();
        // A blank label at x index 0 makes the points start at index 1. Label i in xVals then
        // matches the entry with xIndex i, leaving an empty slot before the first point.
        xVals.add("");

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        int i = 1;
        for (MMBAssetInfo.UpEarnings up : incomeList){
            xVals.add(up.getDateTimeF());
            // Each entry carries the raw income as its y value, its position i as x index, and the
            // formatted income string as attached data.
            yVals1.add(new Entry(up.getIncome().floatValue(), i, up.getIncomeF()));
            i++;
        }

        // A null label means the set has no legend name.
        LineDataSet set1 = new LineDataSet(yVals1, null);
        set1.setValueFormatter(new MmkValueFormatter());

        // 设置数据样式
        styleDataSet(set1);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1);

        // There is one more x label than there are entries, because of the leading blank label.
        LineData data = new LineData(xVals, dataSets);
        sv.mChart.setData(data);
        sv.mChart.invalidate();
    }

    //设置数据样式
    private void styleDataSet(LineDataSet set) {
        set.setColor(getResources().getColor(R.color.orange_chart_line));
        set.setDrawCircleHole(false);   //线节点是否实心
        set.setCircleColor(getResources().getColor(R.color.orange_chart_dot));    //线节点颜色
        set.setValueTextSize(12);       //图标上data显示数字大小
        List<Integer> colorList = new ArrayList<Integer>();
        // Builds seven value-text colors: six dark purple and a seventh orange. The library picks
        // a value color by entry index modulo the list size, so with seven entries only the last
        // value is orange; longer lists repeat the pattern.
        for (int i = 0; i < 7; i++) {
            if (i == 6) {
                colorList.add(getResources().getColor(R.color.tv_orange));
            } else {
                colorList.add(getResources().getColor(R.color.dark_purple));
            }

        }
        set.setValueTextColors(colorList);  //图表上data显示数字颜色
    }

    /*
       * 参数: 图表控件
       * 功能: 设置图表属性
       */
    protected void setup(Chart<?> chart) {
        // no description text
        chart.setDescription("");
        chart.setNoDataTextDescription("没有数据");
        // enable touch gestures
        chart.setTouchEnabled(true);
        // enable scaling and dragging
        if (chart instanceof BarLineChartBase) {
            // Only bar and line charts get the axis, drag and zoom settings. Other Chart types get
            // just the description and touch settings above.
            BarLineChartBase<?> mChart = (BarLineChartBase<?>) chart;
            mChart.setDrawGridBackground(false);
            mChart.setDragEnabled(true);
            mChart.setScaleEnabled(true);
            // if disabled, scaling can be done on x- and y-axis separately
            mChart.setPinchZoom(true);

            YAxis leftAxis = mChart.getAxisLeft();
            // Clears any limit lines so only grid lines are drawn on the left axis.
            leftAxis.removeAllLimitLines();
            leftAxis.setAxisLineColor(getResources().getColor(R.color.gray_lightest));
            leftAxis.setTextSize(12f);
            leftAxis.setTextColor(getResources().getColor(R.color.dark_purple));

            XAxis xAxis = mChart.getXAxis();
            xAxis.setAxisLineColor(getResources().getColor(R.color.gray_lightest));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextSize(10);
            xAxis.setTextColor(getResources().getColor(R.color.dark_purple));
            // Rotates labels by -45 degrees, and a skip count of 0 draws every date label, so
            // dense lists stay readable.
            xAxis.setLabelRotationAngle(-45);
            xAxis.setLabelsToSkip(0);

            mChart.getAxisLeft().setDrawGridLines(true);
            mChart.getAxisLeft().setGridColor(getResources().getColor(R.color.gray_lightest));
            mChart.getXAxis().setDrawGridLines(false);
            // Only the left axis is shown, and its range is the one setData computes.
            mChart.getAxisRight().setEnabled(false);
        }
    }

    /*
    * 功能: 点击处理
     */
    private void onmyclick(View v) {
        // Both transfer buttons need a logged-in user; otherwise they go to the login screen.
        // Transfer-in also records an analytics event before the login check.
        switch (v.getId()) {
            case R.id.toOutBtn:
                if(!App.isLoggedIn()){
                    ActivityNavigator.toLogin(this);
                }else {
                    canOut();
                }
                break;
            case R.id.toInBtn:
                com.umeng.analytics.MobclickAgent.onEvent(this, "btnClick_mmbAccount_bid");
                if(!App.isLoggedIn()){
                    ActivityNavigator.toLogin(this);
                }else {
                    canIn();
                }
                break;
            case R.id.mmbAssetsLin:
                // The asset row opens the account screen without a login check.
                ActivityNavigator.navigate(MmbAssetsActivity.this, MMBAccountActivity.class);
                break;
        }
    }

    //获取资产信息
    private void getMmbData() {
        // Shown before every fetch; whichever callback runs dismisses it.
        showProDialogCancel();
        if(mmbAssetInfoController == null){
            mmbAssetInfoController = new MmbAsset(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    disProDialog();
                    // A result that fails to parse gives null, which shows the generic busy
                    // message and leaves the views unchanged.
                    MMBAssetInfo info = JsonUtils.fromJson(result, MMBAssetInfo.class);
                    if(info == null){
                        ToastUtils.show(MmbAssetsActivity.this, R.string.net_busy);
                    }else {
                        sv.yesterdayEarningTv.setText(info.getYesterdayIncomeF());
                        sv.totalAmountTv.setText(info.getMmbAmountF());
                        sv.totalEarningsTv.setText(info.getInterestAccumulativeF());

                        setData(info.getIncomeList());
                    }
                }

                @Override
                public void onGetDataFailed(int flag, String result) {
                    disProDialog();
                    ToastUtils.show(MmbAssetsActivity.this, result);
                }
            });
        }
        // Runs on every call, reusing the controller created the first time.
        mmbAssetInfoController.fetchAsset();
    }

    private void canIn(){
        showProDialogCancel();
        if(mmbCanInController == null){
            mmbCanInController = new MmbCanTrade(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    disProDialog();
                    try {
                        JSONObject obj = NBSJSONObjectInstrumentation.init(result);
                        // Only canInto == 1 opens transfer-in; any other value shows the server's
                        // intoMsg. A missing key raises JSONException, which is only printed, so
                        // the user sees no message.
                        if(obj.getInt("canInto")==1){
                            ActivityNavigator.navigate(MmbAssetsActivity.this, MMBTransactionInActivity.class);
                        }else {
                            ToastUtils.show(MmbAssetsActivity.this, obj.getString("intoMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetDataFailed(int flag, String result) {
                    disProDialog();
                    ToastUtils.show(MmbAssetsActivity.this, result);
                }
            });
        }
        mmbCanInController.checkCanTrade();
    }

    private void canOut(){
        showProDialogCancel();
        if(mmbCanOutController == null){
            mmbCanOutController = new MmbCanTrade(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    disProDialog();
                    try {
                        JSONObject obj = NBSJSONObjectInstrumentation.init(result);
                        int canOut = obj.getInt("canOut");
                        // canOut of 1 opens transfer-out, and 0 shows outMsg. Any other value does
                        // nothing, and the dialog has already been dismissed.
                        if(canOut==1){
                            ActivityNavigator.navigate(MmbAssetsActivity.this, MMBTransactionOutActivity.class);
                        }else if(canOut==0){
                            ToastUtils.show(MmbAssetsActivity.this, obj.getString("outMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetDataFailed(int flag, String result) {
                    disProDialog();
                    ToastUtils.show(MmbAssetsActivity.this, result);
                }
            });
        }
        mmbCanOutController.checkCanTrade();
    }


    @Override
    public void onLeftClick() {
        // The header back icon behaves the same as the system back key.
        onBackPressed();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The NBS trace event is sent before super so it marks the start of the post-create step.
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
        // Tells the NBS monitor the activity started before the framework start runs; onStop
        // mirrors this for stopping.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    /**
     * Field names match the click cases in onmyclick.
     */
    class ClickViews {
        Button toInBtn;
        Button toOutBtn;
        LinearLayout mmbAssetsLin;
    }

    /**
     * setData, setup and the asset callback all write into these views.
     */
    class SubViews {
        TextView yesterdayEarningTv;
        TextView totalAmountTv;
        TextView totalEarningsTv;
        LineChart mChart;
    }
}
