/*
 * Shows the smart-investment plan set up on the previous screen, asks the server how that plan
 * splits across claims, and lets the user confirm it. initlayoutView reads the plan values from
 * intent extras, and both requests reuse them unchanged. claimsPercent fetches the split and
 * dealWithClaimsPercent turns it into one row per claim plus a pie chart; pull-to-refresh repeats
 * that fetch. Confirming calls saveInteInv, which opens the success screen on success. That screen
 * posts an EventBus string that finishes this activity, so the registration in initlayoutView is
 * matched by the unregister in onDestroy.
 */
package com.obraro.activitys.personal.intelligentinvest;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.identity.SaveInteInvRequest;
import com.obraro.data.account.identity.SmartInvestClaimsPercentRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.user.SmartInvestClaimItem;
import com.obraro.response.user.SmartInvestClaimsPercent;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntelligentInvestIng extends BaseActivity2 {
    @BindView(R.id.doCommit)
    Button doCommit;
    @BindView(R.id.chart1)
    PieChart mChart;
    @BindView(R.id.tv_obligateAmount)
    TextView tv_obligateAmount;
    @BindView(R.id.tv_entrustBidAmount)
    TextView tv_entrustBidAmount;
    @BindView(R.id.tv_dayName)
    TextView tv_dayName;
    @BindView(R.id.portfolioLin)
    LinearLayout portfolioLin;
    @BindView(R.id.yearratetv)
    TextView yearratetv;
    @BindView(R.id.tv_yeatrate)
    TextView tv_yeatrate;
    @BindView(R.id.isAgreeIv)
    ImageView isAgreeIv;
    @BindView(R.id.protocolTV)
    TextView protocolTV;

    @BindView(R.id.swipeLayout)
    protected SwipeRefreshLayout swipeLayout;

    /**
     * Claims from the latest percent response. Each response replaces the whole list, and it
     * becomes null when a response carries no list.
     */
    private ArrayList<SmartInvestClaimItem> targets;

    /**
     * Plan values copied from intent extras. They default to empty strings and are sent back
     * verbatim in the requests.
     */
    private String   entrustBidAmount="";
    private String obligateAmount="";
    private String  couponType="";
    private String timeShowStr="";
    private String dayName="";
    private String settingId="";

    /**
     * Mirrors the agreement checkbox. It starts checked, matching the commit button being enabled
     * at first.
     */
    private boolean isAgree = true;

    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.ll_picchart)
    LinearLayout ll_picchart;
    /**
     * Each request object is created on first use and then reused, so it keeps the callback it was
     * built with.
     */
    private SaveInteInvRequest   saveIntelligentController;
    private SmartInvestClaimsPercentRequest claimPercentController;

    @Override
    protected int getContentView() {
        return R.layout.activity_intelligentinvest_ing;
    }

    @Override
    public void initView() {
        super.initView();

        initlayoutView();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    public void initlayoutView() {
        setTitle("智能投资");

        setLeftIcon(R.drawable.icon_back);
        rightTv.setTextColor(getResources().getColor(R.color.bg_229EFF));

        // Registered before any request is sent, so the finish event from the success screen can
        // reach this activity.
        EventBus.getDefault().register(this);

        setRightIconGone();


        Bundle bundle = getIntent().getExtras();
        // Missing extras, or no extras bundle at all, leave every plan field as an empty string.
        if (bundle != null) {

            entrustBidAmount = bundle.getString("entrustBidAmount", "");
            obligateAmount = bundle.getString("obligateAmount", "");
            couponType = bundle.getString("couponType", "");
            timeShowStr = bundle.getString("timeShowStr", "");
            dayName = bundle.getString("dayName", "");
            settingId = bundle.getString("settingId", "");

        }
        tv_dayName.setText(dayName);

        // An empty amount is shown as zero: "5000" becomes "5000元", while "" becomes "0元".
        if (entrustBidAmount != null && !entrustBidAmount.equals("")) {

            tv_entrustBidAmount.setText(entrustBidAmount + "元");
        } else {
            tv_entrustBidAmount.setText("0元");
        }
        if (obligateAmount != null && !obligateAmount.equals("")) {

            tv_obligateAmount.setText(obligateAmount + "元");
        } else {
            tv_obligateAmount.setText("0元");
        }

        // Clears any rows and draws the grey placeholder ring before the first response arrives.
        portfolioLin.removeAllViews();
        targets = new ArrayList<>();
        showMyChart(null);
        // The first fetch runs here. Later fetches come only from pull-to-refresh, with the same
        // plan values.
        claimsPercent();

        initRefresh();
    }


    private void initRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setColorSchemeResources(R.color.bg_229EFF);
            //添加监听
            swipeLayout.setOnRefreshListener(listener);
        }
    }

    SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            claimsPercent();
        }
    };


    /**
     * Fills the pie chart either with the claims' percentages or, when pieData is null, with one
     * grey placeholder slice. Because percent values are enabled, slices are sized by their share
     * of the total: values "60" and "40" give slices of 60% and 40%, and the lone placeholder
     * value of 100 fills the whole ring. Colors are added in step with entries, so slice i takes
     * item i's color. An empty list gives a chart with no slices.
     */
    private void showMyChart(ArrayList<SmartInvestClaimItem> pieData) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        PieDataSet pieDataSet = new PieDataSet(yVals1, "");
        pieDataSet.setSliceSpace(1);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        if (pieData != null) {

            for (int i = 0; i < pieData.size(); i++) {
                xVals.add("Quarterly" + (i + 1));
                // getClaimsPercentCN must be a number; null is drawn as 0, matching the 0.0% shown
                // in the row.
                float y = pieData.get(i).getClaimsPercentCN() != null ? Float.parseFloat(StringUtils.nullToEmpty(pieData.get(i).getClaimsPercentCN())) : 0f;
                yVals1.add(new Entry(y, i));
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse, which aborts building the chart.
                colors.add(Color.parseColor(pieData.get(i).getColor()));
            }
        } else {
            xVals.add("Quarterly" + (1));
            float y = Float.parseFloat(StringUtils.nullToEmpty("100"));
            yVals1.add(new Entry(y, 1));
            colors.add(Color.parseColor("#F7F7F7"));

        }
        pieDataSet.setColors(colors);

        // A zero selection shift keeps a tapped slice from sliding out of the ring.
        pieDataSet.setSelectionShift(0f);

        PieData data = new PieData(xVals, pieDataSet);

        // A 75% hole turns the pie into a thin ring. Center text, slice labels, values and the
        // description are all off, so only the colored segments show.
        mChart.setHoleRadius(75f);
        mChart.setRotationEnabled(false);
        mChart.setUsePercentValues(true);
        mChart.setDrawCenterText(false);
        mChart.setDescription("");
        mChart.setDrawSliceText(false);
        data.setDrawValues(false);

        // invalidate forces a redraw, so the new data replaces the previous chart at once.
        mChart.setData(data);
        mChart.invalidate();
    }


    /**
     * 创建标的资产内容样式
     */
    private View createInvestTargetItemView(SmartInvestClaimItem data) {
        // Builds one legend row. The name is the title with the claim number and 期 appended, or
        // the title alone when the number is null. A small rounded chip in the slice's color sits
        // beside it. Inflating with a null parent means the XML root's layout params are not
        // applied; dealWithClaimsPercent sets params for every row after the first.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_collective_projectinfo_rate_item, null);

        TextView nameTv = (TextView) view.findViewById(R.id.nameTv);

        if (data.getClaimsNo() != null) {
            nameTv.setText(" " + StringUtils.nullToEmpty(data.getTitleDisName()) + data.getClaimsNo() + "期");
        } else {
            nameTv.setText(" " + StringUtils.nullToEmpty(data.getTitleDisName()));
        }
        Drawable colorDrawable = DensityUtils.createRoundDrawable(Color.parseColor(data.getColor()), 3);
        // Bounds must be set by hand, because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, uses the drawable's current bounds as given.
        colorDrawable.setBounds(0, 0, colorDrawable.getMinimumWidth(), colorDrawable.getMinimumHeight());
        nameTv.setCompoundDrawables(colorDrawable, null, null, null);

        TextView assetsTv = (TextView) view.findViewById(R.id.assetsTv);
        if (data.getClaimsPercentCN() != null) {
            // The percentage gets "%" appended, for example "12.5" becomes "12.5%". A null
            // percentage is shown as "0.0%".
            assetsTv.setText(StringUtils.nullToEmpty(data.getClaimsPercentCN() + "%"));
        } else {
            assetsTv.setText(StringUtils.nullToEmpty("0.0%"));
        }

        return view;
    }


    @OnClick({R.id.isAgreeIv, R.id.protocolTV, R.id.doCommit,})
    void OnClick(View view) {
        // Every click wired up in the binding class lands here and is told apart by view id.
        switch (view.getId()) {

            case R.id.isAgreeIv:
                // Unchecking disables the commit button, so saveInteInv cannot run until the box
                // is checked again, and checking it re-enables the button.
                if (isAgree) {
                    isAgree = false;
                    doCommit.setEnabled(false);
                    isAgreeIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_unchecked_circle));
                } else {
                    isAgree = true;
                    doCommit.setEnabled(true);
                    isAgreeIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_checked_circle));
                }
                break;
            case R.id.protocolTV:
                IntentUtils.openWebPage(this, AppConstants.INTELLIGENT_INVEST_PROTOCOL_URL, "智能投资协议");
                break;
            case R.id.doCommit:
                // The save is sent only when isFastClick returns false. This check runs on top of
                // the listener's own debouncing.
                if (!StringUtils2.isFastClick()) {
                    saveInteInv();
                }


                break;
            default:
                break;
        }
    }


    /**
     * 保存 智能投资
     */

    private void saveInteInv() {
        // Both callbacks dismiss the progress dialog, so it closes whichever way the request ends.
        showProDialogCancel();
        if (saveIntelligentController == null) {
            saveIntelligentController = new SaveInteInvRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String response) {
                    disProDialog();
                    // This activity stays open beneath the success screen and finishes only when
                    // that screen posts its success event.
                    IntentUtils.openActivity(IntelligentInvestIng.this, IntelligentInvestSuccessResultActivity.class);


                }

                @Override
                public void onGetDataFailed(final int errorCode, final String errorMsg) {
                    disProDialog();
                    // The empty-string prefix makes a null message show as the text "null" instead
                    // of throwing.
                    ToastUtils.showShort(IntelligentInvestIng.this, "" + errorMsg);

                }
            });
        }
        saveIntelligentController.saveInteInv(entrustBidAmount, obligateAmount, couponType, settingId);
    }


    /**
     * 查询 智能投资占比
     */

    private void claimsPercent() {
        showProDialogCancel();
        if (claimPercentController == null) {
            claimPercentController = new SmartInvestClaimsPercentRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String response) {
                    disProDialog();

                    // The response body is parsed into the percent model. If parsing yields null,
                    // dealWithClaimsPercent shows the no-data state.
                    SmartInvestClaimsPercent percentData = JsonUtils.fromJson(response, SmartInvestClaimsPercent.class);

                    dealWithClaimsPercent(percentData);
                    if (swipeLayout != null) {
                        //请求完成后让加载小圆圈消失
                        swipeLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeLayout.setRefreshing(false);
                            }
                        }, 200);
                    }
                }

                @Override
                public void onGetDataFailed(final int errorCode, final String errorMsg) {
                    disProDialog();
                    ToastUtils.showShort(IntelligentInvestIng.this, "" + errorMsg);
                    if (swipeLayout != null) {
                        //请求完成后让加载小圆圈消失
                        swipeLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeLayout.setRefreshing(false);
                            }
                        }, 200);
                    }

                }
            });
        }
        // Sends the same plan values as the save request, except couponType.
        claimPercentController.submitClaimsPercent(entrustBidAmount, obligateAmount, settingId);
    }


    //    处理 智能投资占比
    public void dealWithClaimsPercent(SmartInvestClaimsPercent claimsPercent) {

        // Rebuilds the yield text, the legend rows and the chart from one response. With three
        // claims, three rows are added and rows two and three get a 6dp top margin. An empty list
        // shows the no-data panel and leaves the chart with no slices. A null list also shows that
        // panel but leaves the previous chart in place. A null response only toasts and shows the
        // no-data panel.
        if (claimsPercent != null) {
            // Old rows are removed first, so a refresh replaces the rows instead of appending to
            // them.
            portfolioLin.removeAllViews();

            claimsPercent.getSynthesizeYeild();

            if (claimsPercent.getSynthesizeYeild() != null) {
                // The yield gets "%" appended, so "8.5" becomes "8.5%". A null yield is shown as
                // "0.0%".
                tv_yeatrate.setText(StringUtils.nullToEmpty(claimsPercent.getSynthesizeYeild() + "%"));
            } else {
                tv_yeatrate.setText(StringUtils.nullToEmpty("0.0%"));
            }


            targets = claimsPercent.getScpList();

            if (targets != null && targets.size() != 0) {
                rl_nodata.setVisibility(View.GONE);
                ll_picchart.setVisibility(View.VISIBLE);
            } else {
                rl_nodata.setVisibility(View.VISIBLE);
                ll_picchart.setVisibility(View.GONE);
            }
            if (targets != null) {

                int i = 0;
                for (SmartInvestClaimItem data : targets) {
                    View view = createInvestTargetItemView(data);
                    // The first row keeps its inflated layout, while each later row gets
                    // full-width params with a 6dp gap above it.
                    if (i > 0) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.topMargin = DensityUtils.dp2px(6);
                        view.setLayoutParams(lp);
                    }
                    portfolioLin.addView(view);
                    i++;
                }
                showMyChart(targets);
            }
        } else {
            ToastUtils.showShort(this, "数据异常，请稍后重试");
            rl_nodata.setVisibility(View.VISIBLE);
            ll_picchart.setVisibility(View.GONE);
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String eventTag) {
        // Events are plain strings, and only the success tag finishes this activity.
        // ThreadMode.MAIN delivers them on the main thread, so finish runs on the UI thread.
        if (!StringUtils.isEmpty(eventTag)) {
            if (eventTag.equals("create_intelligentinvest_success")) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {

        // Unregistering stops EventBus from holding this activity or delivering events to it once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
