/*
 * Shows an active smart-investment plan. On start it registers with EventBus, draws a grey
 * placeholder pie, requests the plan's data and sets up pull-to-refresh, which repeats the same
 * request. A successful reply is parsed into a SmartInvestClaimsEdPercent, and dealWithsaveInteInv
 * fills the text fields, one row per claim item in portfolioLin and the pie chart, or it shows the
 * no-data panel. The commit button opens a dialog that is given weakhandler; its callback turns
 * message 8001 into a confirmation dialog, whose own handler calls dealOpenInteInv(0), and 8002
 * into a move to IntelligentInvestBefore. A matching EventBus string closes the screen, and
 * onDestroy unregisters.
 */
package com.obraro.activitys.personal.intelligentinvest;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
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
import com.obraro.data.account.InteInvSettingController;
import com.obraro.data.account.identity.SmartInvestUpdateRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.user.SmartInvestClaimItem;
import com.obraro.response.user.SmartInvestClaimsEdPercent;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.WeakHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntelligentInvested extends BaseActivity2 {

    /**
     * Fields marked BindView are assigned by IntelligentInvested_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.swipeLayout)
    protected SwipeRefreshLayout swipeLayout;

    @BindView(R.id.tv_dayName)
    TextView tv_dayName;

    @BindView(R.id.tv02)
    TextView tv02;

    @BindView(R.id.tv_entrustBidAmount)
    TextView tv_entrustBidAmount;

    @BindView(R.id.tv_obligateAmount)
    TextView tv_obligateAmount;

    @BindView(R.id.chart1)
    PieChart mChart;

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

    @BindView(R.id.doCommit)
    Button doCommit;

    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    @BindView(R.id.ll_picchart)
    LinearLayout ll_picchart;

    /**
     * Starts true, matching a ticked agreement; OnClick flips it together with doCommit's enabled
     * state and the checkbox icon.
     */
    private boolean isAgree=true;
    /**
     * Read by dealOpenInteInv's success callback when status is 1: a value of 1 picks the
     * "modified" toast, and any other value picks the "opened" toast.
     */
    private int isOpenInteInv;

    /**
     * Created on the first saveInteInv call and reused for every refresh, so its callback is built
     * only once.
     */
    private SmartInvestUpdateRequest updateIntelligentController;
    /**
     * Created by the first dealOpenInteInv call and reused on later calls.
     */
    private InteInvSettingController saveInteInvController;

    /**
     * Claim items from the last successful reply; replaced on each load, and null when the reply
     * carries no list.
     */
    private ArrayList<SmartInvestClaimItem> targets;


    @Override
    protected int getContentView() {
        return  R.layout.activity_intelligentinvest_ed;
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

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    /**
     * Sets the title bar, registers with EventBus, clears the portfolio rows, draws the
     * placeholder chart, starts the first load and then wires pull-to-refresh.
     */
    public void initlayoutView(){
        setTitle("智能投资");
        setLeftIcon(R.drawable.icon_back);
        rightTv.setTextColor(getResources().getColor(R.color.bg_229EFF));
        setRightIconGone();
        // Pairs with the unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, so this must stay on a path that runs once.
        EventBus.getDefault().register(this);
        ArrayList<SmartInvestClaimItem> smartInvestClaimItems=new ArrayList<>();
        portfolioLin.removeAllViews();
        targets=new ArrayList<SmartInvestClaimItem>();
        // Passing null draws a single grey slice, so the chart is not blank while the first
        // request is pending.
        showMyChart(null);
        saveInteInv();
        initRefresh();
    }


    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setColorSchemeResources(R.color.bg_229EFF);
            swipeLayout.setOnRefreshListener(listener);

        }

    }

    /**
     * 下拉刷新，重新加载智能投资数据
     */
    SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            saveInteInv();

        }
    };

    /**
     * Builds one pie entry per item, in list order, from its percent and color, labelled
     * Quarterly1, Quarterly2 and so on; null input gives one slice of 100 in #F7F7F7. Slices are
     * sized by each value's share of the total, so percents of 60 and 20 fill 75% and 25% of the
     * ring, and the percents do not need to add up to 100.
     */
    private void showMyChart(ArrayList<SmartInvestClaimItem> targets) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        float quarterly = 0;
        PieData data;
        // The set wraps yVals1, which the loop fills afterwards; entry i is drawn with colors
        // entry i, so the two lists must stay aligned by index.
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(1f);//设置相邻扇区之间的间隙
        // add many colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (targets!=null) {
            for (int i = 0; i < targets.size(); i++) {
                xVals.add("Quarterly" + (i + 1));
                // A missing percent is drawn as 0, matching the item view's "0.0%".
                quarterly=StringUtils.isEmpty(targets.get(i).getClaimsPercentCN()) ? 0 : Float.parseFloat(targets.get(i).getClaimsPercentCN());
                yVals1.add(new Entry(quarterly, i));
                // Color.parseColor throws IllegalArgumentException for a null or malformed color,
                // meaning anything not in the #RRGGBB or #AARRGGBB form.
                colors.add(Color.parseColor(targets.get(i).getColor()));
            }
        }else{
            xVals.add("Quarterly1");
            quarterly=Float.parseFloat(StringUtils.nullToEmpty("100"));
            yVals1.add(new Entry(quarterly, 1));
            colors.add(Color.parseColor("#F7F7F7"));
        }
        dataSet.setColors(colors);
        // With no selection shift, a tapped slice is not pulled out of the ring.
        dataSet.setSelectionShift(0f);
        data = new PieData(xVals, dataSet);
        mChart.setHoleRadius(75f);//半径
        mChart.setRotationEnabled(false);//可否手动旋转
        mChart.setUsePercentValues(true);//显示成百分比
        mChart.setDrawCenterText(false);//饼状图中间可以添加文字
        mChart.setDescription("");
        mChart.setDrawSliceText(false);//可否显示文字，true为显示
        data.setDrawValues(false);//是否显示百分数,false为不显示
        mChart.setData(data);
        mChart.invalidate();//更新
    }

    /**
     * Inflates one legend row without a parent; rows after the first get their layout params from
     * dealWithsaveInteInv. A title "Fund" with claimsNo "3" reads " Fund3期", and without a
     * claimsNo it reads " Fund". A drawable in the item's color sits to the left of the title. The
     * percent reads, for example, "12.5%", or "0.0%" when the value is null.
     */
    private View createInvestTargetItemView(SmartInvestClaimItem targetEty) {
        View currentView = null;
        currentView = LayoutInflater.from(this).inflate(R.layout.layout_collective_projectinfo_rate_item, null);
        TextView Title = (TextView) currentView.findViewById(R.id.nameTv);
        if (targetEty.getClaimsNo() != null) {
            Title.setText(" " + StringUtils.nullToEmpty(targetEty.getTitleDisName()) + targetEty.getClaimsNo() + "期");
        } else {
            Title.setText(" " + StringUtils.nullToEmpty(targetEty.getTitleDisName()));
        }
        Drawable target_iconDrawable = DensityUtils.createColorDrawable(Color.parseColor(targetEty.getColor()), 3);
        // setCompoundDrawables draws nothing without bounds, so they are set here from the
        // drawable's minimum size.
        target_iconDrawable.setBounds(0, 0, target_iconDrawable.getMinimumWidth(), target_iconDrawable.getMinimumHeight());
        Title.setCompoundDrawables(target_iconDrawable, null, null, null);
        TextView Assets = (TextView) currentView.findViewById(R.id.assetsTv);
        if(targetEty.getClaimsPercentCN()!=null){
            Assets.setText(StringUtils.nullToEmpty(targetEty.getClaimsPercentCN() + "%"));
        }else{
            Assets.setText(StringUtils.nullToEmpty("0.0%"));
        }
        return currentView;
    }

    /**
     * A single handler for the three ids; the binding calls it through debounced listeners.
     */
    @OnClick({R.id.isAgreeIv,R.id.protocolTV,R.id.doCommit})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.isAgreeIv:
                // Keeps isAgree, doCommit's enabled state and the icon in step; unticking disables
                // commit, so the change dialog cannot be opened without agreement.
                if (isAgree){
                    isAgree=false;
                    doCommit.setEnabled(false);
                    isAgreeIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_unchecked_circle));
                }else {
                    isAgree=true;
                    doCommit.setEnabled(true);
                    isAgreeIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_checked_circle));
                }
                break;
            case R.id.protocolTV:
                IntentUtils.startWebActivity(IntelligentInvested.this, AppConstants.INTELLIGENT_INVEST_PROTOCOL_URL,"智能投资协议");
                break;
            case R.id.doCommit:
                // Opens the dialog only when isFastClick returns false, a second guard alongside
                // the binding's debounced listener.
                if (!StringUtils2.isFastClick()){
                    DialogUtils.showChangeIntelligentDialog(this, weakhandler);
                }
                break;
        }

    }
    /**
     * 智能投资更新接口
     */
    private void saveInteInv(){
        // Both callbacks dismiss this progress dialog, so every request sent below has to end in
        // one of them.
        showProDialogCancel();
        if (updateIntelligentController==null){
            updateIntelligentController=new SmartInvestUpdateRequest(IntelligentInvested.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String dataJson) {
                    disProDialog();
                    // A null parse result is handled by dealWithsaveInteInv, which shows a toast
                    // and the no-data panel.
                    SmartInvestClaimsEdPercent smartInvestClaimsEdPercent= JsonUtils.fromJson(dataJson, SmartInvestClaimsEdPercent.class);
                    dealWithsaveInteInv(smartInvestClaimsEdPercent);
                    if (swipeLayout != null){
                        // Stops the pull-to-refresh spinner 200 ms after the reply, posted on the
                        // layout's own message queue.
                        swipeLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeLayout.setRefreshing(false);
                            }
                        }, 200);
                    }
                }

                @Override
                public void onGetDataFailed(int retCode, String retMsg) {
                    disProDialog();
                    // Concatenating with an empty string turns a null retMsg into the text "null"
                    // rather than passing null to the toast.
                    ToastUtils.showShort(IntelligentInvested.this, ""+retMsg);
                    if (swipeLayout != null){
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
        updateIntelligentController.updateSmartInvest();
    }

    /**
     * Acts only on 8001 and 8002; returning false reports every message as not fully handled.
     */
    Handler.Callback callback=new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case 8001:
                    showInfoDialog();
                    break;
                case 8002:
                    IntentUtils.startActivity(IntelligentInvested.this, IntelligentInvestBefore.class);
                    break;
            }
            return false;
        }
    };

    /**
     * Built when the field is initialised, so the handler is ready before the commit button can
     * open its dialog.
     */
    WeakHandler weakhandler=new WeakHandler(callback);


    /**
     * Shows a two-button confirmation with labels 取消 and 确定 in that order. The local Handler binds
     * to the calling thread's looper and reacts only to message 8002, by calling dealOpenInteInv
     * with 0.
     */
    private void showInfoDialog(){
        String[] times = {"取消", "确定"};
        Handler handler = new Handler( ){
            @Override
            public void handleMessage(Message message){
                super.handleMessage(message);
                switch (message.what){
                    case 8002:
                        dealOpenInteInv(0);
                        break;
                }
            }
        };
        DialogUtils.showTwoButtonNoTitleDialog(this, times, "您确定关闭智能投资吗？", handler);
    }


    /**
     * 处理保存智能投资的结果
     */

    private void dealWithsaveInteInv(SmartInvestClaimsEdPercent smartInvestClaimsEdPercent){
        if (smartInvestClaimsEdPercent!=null){
            // Clearing first keeps a refresh from stacking new rows under the old ones.
            portfolioLin.removeAllViews();
            tv02.setText(StringUtils.nullToEmpty(smartInvestClaimsEdPercent.getAutoBidSuccess()));
            String yearRate="0";
            if (smartInvestClaimsEdPercent.getSynthesizeYeild() != null){
                yearRate=smartInvestClaimsEdPercent.getSynthesizeYeild();
            }
            tv_yeatrate.setText( yearRate+ "%");
            String startDay="0";
            String endDay="0";
            if (smartInvestClaimsEdPercent.getStartDuration() != null){
                startDay=smartInvestClaimsEdPercent.getStartDuration();
            }
            if (smartInvestClaimsEdPercent.getEndDuration() != null){
                endDay=smartInvestClaimsEdPercent.getEndDuration();
            }
            tv_dayName.setText(startDay + "~" + endDay + "天");
            tv_entrustBidAmount.setText(StringUtils.nullToEmpty(smartInvestClaimsEdPercent.getEntrustBidAmount() + "元"));
            tv_obligateAmount.setText(StringUtils.nullToEmpty(smartInvestClaimsEdPercent.getObligateAmount() + "元"));
            targets=smartInvestClaimsEdPercent.getScpList();
            // An empty list shows the no-data panel just as null does, but the loop below still
            // runs and redraws the chart with no slices.
            if (targets==null || targets.size()==0){
                rl_nodata.setVisibility(View.VISIBLE);
                ll_picchart.setVisibility(View.GONE);
            }else{
                rl_nodata.setVisibility(View.GONE);
                ll_picchart.setVisibility(View.VISIBLE);
            }
            if (targets!=null){
                int i=0;
                for (SmartInvestClaimItem target:targets ){
                    View view=createInvestTargetItemView(target);
                    // The first row keeps the params addView gives it; each later row gets a 6 dp
                    // top margin, so three items produce two gaps.
                    if (i>0){
                        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.topMargin= DensityUtils.dip2px(6);
                        view.setLayoutParams(params);
                    }
                    portfolioLin.addView(view);
                    i++;
                }
                showMyChart(targets);
            }
        }else{
            ToastUtils.showShort(this, "数据异常，请稍后重试");
            rl_nodata.setVisibility(View.VISIBLE);
            ll_picchart.setVisibility(View.GONE);
        }
    }

    /**
     * 处理开启或关闭智能投资的事件。
     */
    private void dealOpenInteInv(final int status){
        showProDialogCancel();
        if (saveInteInvController==null){
            // The callback captures status from the call that creates the controller, and later
            // calls reuse that same callback.
            saveInteInvController=new InteInvSettingController(IntelligentInvested.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String dataJson) {
                    disProDialog();
                    if (status == 1){
                        if (isOpenInteInv == 1) {
                            ToastUtils.showShort(IntelligentInvested.this,"已修改智能投资套餐");
                        }else {
                            ToastUtils.showShort(IntelligentInvested.this, "已开启智能投资");
                        }
                        IntelligentInvested.this.finish();
                    }else{
                        ToastUtils.showShort(IntelligentInvested.this, "已关闭智能投资");
                        IntelligentInvested.this.finish();
                    }
                }

                @Override
                public void onGetDataFailed(int retCode, String retMsg) {
                    disProDialog();
                    ToastUtils.showShort(IntelligentInvested.this, retMsg);
                }
            });
        }
        saveInteInvController.saveInteInvSetting(0, status);
    }

    /**
     * EventBus事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String data){
        if (!StringUtils.isEmpty(data)) {
            if (data.equals("create_intelligentinvest_success")) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops EventBus from keeping a reference to the destroyed
        // activity, and it balances the register in initlayoutView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
