/*
 * Shows the detail screen for one investment claim. It loads the claim by the id passed in the
 * launching intent, fills the header figures and badge row, and hosts a three-page pager for
 * project info, the investor list and an FAQ. Each onResume resets the pager, fetches the detail
 * through ClaimDetail and refreshes the risk-evaluation state through RiskEvaluationController.
 * dealData then renders the response and installs the pager, whose adapter needs claimSn. Two tab
 * rows, one inline and one pinned copy shown after scrolling, are kept in sync by onPageSelected.
 * The bid button checks login, card binding and risk evaluation before opening an order screen,
 * and EventBus messages supply borrower details and replay the bid after registration.
 */
package com.obraro.activitys.products.claims;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.adapter.ProductsAdapter;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.pre.Login;
import com.obraro.data.account.ReceivableController;
import com.obraro.data.account.RiskEvaluationController;
import com.obraro.data.claims.ClaimDetail;
import com.obraro.data.account.ClaimOverviewController;
import com.obraro.data.net.OnGetDataListener;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.fragments.products.FastquestionListFragment;
import com.obraro.fragments.products.NewProjectInfoFragment;
import com.obraro.fragments.products.TouzirenListFragment2;
import com.obraro.response.ClaimDetailBean;
import com.obraro.response.ClaimsDetailItem;
import com.obraro.response.claims.ProductDetail;
import com.obraro.response.claims.RiskEvaluationResponse;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.UserProfileUtils;
import com.obraro.utils.WeakHandler;
import com.obraro.widgets.NestedScrollView;
import com.obraro.widgets.custom.HeightEnpendViewPager;
import com.obraro.widgets.custom.InvitingCodeDialogFragment;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewClaimsDetailActivity3 extends BaseActivity2 implements ListBaseAdapter.OnItemClickListener{
    public static final int VERFIY_CODE = 11;
    private final int FRAGMENT_NUM = 3;
    private boolean isYuji = false;
    private InputMethodManager imm;
    private int claimStatus = 0;//标的状态  0:竞标中
    private boolean isInvestAll = false;//全投
    private boolean isActivity = false;

    //移动到哪个状态栏
    public static int currentIndex = 0;

    @BindView(R.id.leftTag)
    TextView leftTag;
    @BindView(R.id.middleTag)
    TextView middleTag;
    @BindView(R.id.rightTag)
    TextView rightTag;
    @BindView(R.id.leftLine)
    View leftLine;
    @BindView(R.id.middleLine)
    View middleLine;
    @BindView(R.id.rightLine)
    View rightLine;

    @BindView(R.id.leftTag1)
    TextView leftTag1;
    @BindView(R.id.middleTag1)
    TextView middleTag1;
    @BindView(R.id.rightTag1)
    TextView rightTag1;
    @BindView(R.id.leftLine1)
    View leftLine1;
    @BindView(R.id.middleLine1)
    View middleLine1;
    @BindView(R.id.rightLine1)
    View rightLine1;

    @BindView(R.id.pager)
    HeightEnpendViewPager pager;
    @BindView(R.id.rating)
    RatingBar rating;

    @BindView(R.id.tv_return_money)
    TextView tv_return_money;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_surplus)
    TextView tv_surplus;
    @BindView(R.id.tv_return_year)
    TextView tv_return_year;
    @BindView(R.id.tv_return_month)
    TextView tv_return_month;
    @BindView(R.id.browMoneyTv)
    TextView browMoneyTv;
    @BindView(R.id.startMoneyTv)
    TextView startMoneyTv;
    @BindView(R.id.startTimeTv)
    TextView startTimeTv;
    @BindView(R.id.moreDetail)
    RelativeLayout moreDetail;
    @BindView(R.id.plusTv)
    TextView plusTv;
    @BindView(R.id.perTv1)
    TextView perTv1;
    @BindView(R.id.proTv1)
    TextView proTv1;
    @BindView(R.id.tabRe)
    RelativeLayout tabRe;
    @BindView(R.id.tabRe1)
    RelativeLayout tabRe1;
    @BindView(R.id.doCommit)
    TextView doCommit;
    @BindView(R.id.bottomView)
    View bottomView;
    @BindView(R.id.subCommitTv)
    TextView subCommitTv;

    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.lockDayTv)
    TextView lockDayTv;
    @BindView(R.id.transferTv)
    TextView transferTv;
    @BindView(R.id.nameTitleTv)
    TextView nameTitleTv;
    @BindView(R.id.scorllView)
    NestedScrollView scorllView;
    @BindView(R.id.lay_flag)
    LinearLayout lay_flag;
    @BindView(R.id.transferDes)
    LinearLayout transferDes;
    @BindView(R.id.timeUnite)
    TextView timeUnite;

    @BindView(R.id.couponFlag)
    TextView couponFlag;
    @BindView(R.id.redbagFlag)
    TextView redbagFlag;
    @BindView(R.id.endFlag)
    TextView endFlag;
    @BindView(R.id.arrow)
    ImageView arrow;


    /**
     * Claim id read from the "id" extra in initView; getData sends it to the detail request and
     * toActivityDetail forwards it.
     */
    private String id = "";
    private String claimSn = "";
    private String remainInterestDays = "";
    /**
     * Set to true in onDestroy so that a detail response arriving after the screen is gone does
     * not build a pager adapter or fragments.
     */
    private boolean ifFinish = false;

    private ReceivableController controller;
    /**
     * Created anew on every getData call; a null value also marks the very first load, which is
     * the only one that shows the cancellable progress dialog.
     */
    private ClaimDetail detailController;

    /**
     * Latest parsed detail response, null until the first successful load; the click handlers,
     * checkCommit and the pager's first page all read it.
     */
    private ClaimDetailBean claimDetail;
    private List<ClaimsDetailItem> cddList = new ArrayList<>();


    private ClaimOverviewController viewRiskController;
    private InvitingCodeDialogFragment codeDialogFragment;
    private String inputCode = "";
    private BigDecimal invstAmount = BigDecimal.ZERO;

    protected boolean ifClearArray = false;
    protected int pageNum = 0;
    protected int pageSize = AppConstants.PAGE_SIZE;
    protected static final int PAGE_NUM_START = 0;

    private RiskEvaluationController getRiskEvaluationController;

    /**
     * standLocation holds the tab row's Y offset captured when the pinned tab copy first appears;
     * flag records that the pinned copy is showing, so the offset is captured once per pass and
     * page changes can scroll back to it.
     */
    private int standLocation = 0;
    private boolean flag = false;
    private Button money_commit;

    ProductDetail productDetail;
    /**
     * Both strings are filled by dealData and later shown in the transfer-info dialog;
     * redemptionMode is also stored on the claim sent to the order screen.
     */
    private String remainingAvailable = "";
    private String redemptionMode = "";
    /**
     * True only when the claim's transferType is 5; checkCommit then opens
     * TransferInvestmentDetails instead of CreateOrder.
     */
    private boolean isTransfered = false;
    private String transferProtocolUrl = "";


    /**
     * Starts as true, is replaced by App.isRiskEvaluated() in initView, and is updated by each
     * successful risk-evaluation response.
     */
    private boolean isRiskEvaluated = true;//默认已经测评

    /**
     * Pull-down resets paging (first page, clear the list on the next preProcess) before
     * reloading; pull-up moves to the next page and reloads. Both end in getData, which requests
     * the detail for the same id.
     */
    protected PullToRefreshBase.OnRefreshListener2 listener = new PullToRefreshBase.OnRefreshListener2<View>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
            String label = DateUtils.formatDateTime(NewClaimsDetailActivity3.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            ifClearArray = true;
            pageNum = PAGE_NUM_START;
            getData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
            pageNum++;
            getData();
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.layout_claim_detail_new3;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setRightIconGone();
        EventBus.getDefault().register(this);
        // Without extras there is no claim id, so the screen shows an error toast and closes
        // instead of issuing a request.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getString("id");
            isYuji = extras.getBoolean("isyuji");
            // Once the scroll position passes the inline tab row (tabRe), the pinned copy (tabRe1)
            // is shown. For example, with tabRe at Y 600 and a scroll of 650, the difference is 50
            // > 0, so tabRe1 appears and 600 is stored as standLocation. Scrolling back to 600 or
            // less hides it and clears flag.
            scorllView.addOnScrollListener(new NestedScrollView.OnScrollListener() {
                @Override
                public void onScrolled(android.support.v4.widget.NestedScrollView nestedScrollView, int i, int i1) {
                    if ((scorllView.getScrollY() - tabRe.getY()) > 0) {//如果当前滚动顶部大于标签页
                        tabRe1.setVisibility(View.VISIBLE);
                        //记住激活的ScrollView的垂直坐标
                        if(!flag){
                            flag = true;
                            standLocation = (int)tabRe.getY();
                            LogUtils.logError("standLocation : "+standLocation);
                        }
                    } else {
                        tabRe1.setVisibility(View.GONE);
                        flag = false;
                    }

                    if (claimStatus == 0) {
                        int scrollHeight = DensityUtils.dp2px(140) + tv_surplus.getHeight();
                        if (scorllView.getScrollY()
                                - ((lay_flag.getVisibility() == View.VISIBLE ? DensityUtils.dp2px(30) : 0) + scrollHeight) > 0) {
                        }
                    }
                }
            });

            isRiskEvaluated = App.isRiskEvaluated();
        } else {
            ToastUtils.showShort(this, "数据异常，请稍后重试");
            finish();
        }
    }

    /**
     * Runs from dealData after every successful load. The adapter's constructor takes the first
     * three characters of claimSn, so claimSn must be assigned before this is called.
     */
    private void initViewPager() {
        if (!ifFinish) {
            // A limit of 2 keeps both neighbouring pages alive, so with three pages none of the
            // fragments is torn down when switching tabs.
            pager.setOffscreenPageLimit(2);
            MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
            pager.setAdapter(adapter);

            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Both tab rows get the same highlight, so whichever row is visible matches
                    // the pager. Position 0 highlights left, 1 middle and 2 right; the other tags
                    // turn grey and lose their underline.
                    currentIndex = position;
                    if (position == 0) {
                        leftTag.setTextColor(getResources().getColor(R.color.txt_1466B2));
                        middleTag.setTextColor(getResources().getColor(R.color.txt_666666));
                        rightTag.setTextColor(getResources().getColor(R.color.txt_666666));
                        leftLine.setVisibility(View.VISIBLE);
                        middleLine.setVisibility(View.GONE);
                        rightLine.setVisibility(View.GONE);

                        leftTag1.setTextColor(getResources().getColor(R.color.txt_1466B2));
                        middleTag1.setTextColor(getResources().getColor(R.color.txt_666666));
                        rightTag1.setTextColor(getResources().getColor(R.color.txt_666666));
                        leftLine1.setVisibility(View.VISIBLE);
                        middleLine1.setVisibility(View.GONE);
                        rightLine1.setVisibility(View.GONE);
                    } else if (position == 1) {
                        leftTag.setTextColor(getResources().getColor(R.color.txt_666666));
                        middleTag.setTextColor(getResources().getColor(R.color.txt_1466B2));
                        rightTag.setTextColor(getResources().getColor(R.color.txt_666666));
                        leftLine.setVisibility(View.GONE);
                        middleLine.setVisibility(View.VISIBLE);
                        rightLine.setVisibility(View.GONE);

                        leftTag1.setTextColor(getResources().getColor(R.color.txt_666666));
                        middleTag1.setTextColor(getResources().getColor(R.color.txt_1466B2));
                        rightTag1.setTextColor(getResources().getColor(R.color.txt_666666));
                        leftLine1.setVisibility(View.GONE);
                        middleLine1.setVisibility(View.VISIBLE);
                        rightLine1.setVisibility(View.GONE);

                    } else if (position == 2) {
                        leftTag.setTextColor(getResources().getColor(R.color.txt_666666));
                        middleTag.setTextColor(getResources().getColor(R.color.txt_666666));
                        rightTag.setTextColor(getResources().getColor(R.color.txt_1466B2));
                        leftLine.setVisibility(View.GONE);
                        middleLine.setVisibility(View.GONE);
                        rightLine.setVisibility(View.VISIBLE);

                        leftTag1.setTextColor(getResources().getColor(R.color.txt_666666));
                        middleTag1.setTextColor(getResources().getColor(R.color.txt_666666));
                        rightTag1.setTextColor(getResources().getColor(R.color.txt_1466B2));
                        leftLine1.setVisibility(View.GONE);
                        middleLine1.setVisibility(View.GONE);
                        rightLine1.setVisibility(View.VISIBLE);
                    }


                    // When the pinned tabs are showing, the scroll view jumps back to where the
                    // tab row sits, so the new page starts at its top instead of at the previous
                    // page's scroll depth.
                    if(flag){
                        scorllView.scrollTo(0,standLocation);
                    }

                }
            });
        }
    }

    /**
     * Every return to the screen, for example after card binding or the risk test, reloads the
     * detail and the risk state so the bid gate uses fresh values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pager.setCurrentItem(0);

        getData();
        //友盟计数  浏览标的详情
        MobclickAgent.onEvent(this, "c_10004");

        getRiskEvaluation();
    }


    /**
     * The controller is created once and reused. An isTest of "0" marks the user as not evaluated;
     * any other value, including empty, counts as evaluated. The result and any non-empty test URL
     * are stored in App for checkCommit and other screens. A failed request leaves the previous
     * value in place.
     */
    private void getRiskEvaluation() {
        if (getRiskEvaluationController == null) {
            getRiskEvaluationController = new RiskEvaluationController(this, new OnGetDataListener() {
                @Override
                public void onGetDataSuccess(String json) {
                    if (!StringUtils.isEmpty(json)) {
                        RiskEvaluationResponse resp = JsonUtils.fromJson(json, RiskEvaluationResponse.class);
                        if (resp != null) {
                            String isTest = resp.getIsTest();
                            if (!StringUtils.isEmpty(isTest) && isTest.equals("0")) {
                                isRiskEvaluated = false;
                            } else {
                                isRiskEvaluated = true;
                            }
                            App.setRiskEvaluated(isRiskEvaluated);

                            String riskTestUrl = resp.getRiskTestUrl();
                            if (!StringUtils.isEmpty(riskTestUrl)) {
                                App.setRiskTestUrl(riskTestUrl);
                            }
                        }
                    }

                }

                @Override
                public void onGetDataFailed(int code, String error) {

                }
            });
        }
        getRiskEvaluationController.getRiskEvaluation();
    }

    /**
     * 加载详情
     */
    private void getData() {
        if (detailController == null) {
            showProDialogCancel();
        }
        detailController = new ClaimDetail(this, new OnGetDataListener() {
            @Override
            public void onGetDataSuccess(String json) {
                disProDialog();
                claimDetail = JsonUtils.fromJson(json, ClaimDetailBean.class);
                if (claimDetail != null) {
                    dealData(claimDetail);
                } else {
                    ToastUtils.showShort(NewClaimsDetailActivity3.this, "数据异常，请稍后重试");
                    finish();
                }
            }

            @Override
            public void onGetDataFailed(int code, String msg) {
                disProDialog();
                if (code == 2 || code == 6) {
                } else {
                    ToastUtils.showShort(NewClaimsDetailActivity3.this, msg + "");
                    finish();
                }
            }
        });
        detailController.loadDetail(id);
    }

    //处理数据
    private void dealData(ClaimDetailBean claimDetailBean) {
        transferProtocolUrl = StringUtils.nullToEmpty(claimDetailBean.getTransferProtocolUrl());

        // transferType 4 stores the transfer list and sets App.flag; 5 shows the
        // transfer-description link and routes bids to the transfer screen; every other value
        // clears App.flag and resets App.first to -1. Type 5 leaves App.flag unchanged.
        if (claimDetailBean.getTransferType() == 4) {//可转让
            App.flag = true;
            transferDes.setVisibility(View.GONE);
            cddList = claimDetailBean.getCddList();
            isTransfered = false;
        } else if (claimDetailBean.getTransferType() == 5) {//转让中
            isTransfered = true;
            transferDes.setVisibility(View.VISIBLE);
        } else {
            App.flag = false;
            App.first = -1;
            isTransfered = false;
            transferDes.setVisibility(View.GONE);
        }

        //加息比例
        if (!StringUtils.isEmpty(claimDetailBean.getIncInterestValueCN())){
            plusTv.setVisibility(View.VISIBLE);
            proTv1.setVisibility(View.VISIBLE);
            perTv1.setVisibility(View.VISIBLE);
            proTv1.setText(StringUtils.nullToEmpty(claimDetailBean.getIncInterestValueCN()));
        }else{
            plusTv.setVisibility(View.GONE);
            proTv1.setVisibility(View.GONE);
            perTv1.setVisibility(View.GONE);
        }


        // The badge row is hidden when no badge has content. This covers no interest range
        // (isValidX 0, or 1 with an empty range), no closed period, no transferable text, a coupon
        // type that is empty or "0", and an isEnd that is empty or "0". For example, isValidX 1
        // with an empty range, couponType "0" and every other field empty hides the row, but
        // couponType "1" shows it with only the coupon badge.
        if ((claimDetailBean.getIsValidX() == 0
                || (claimDetailBean.getIsValidX() == 1 && StringUtils.isEmpty(claimDetailBean.getIncInterestRange()))) &&
                StringUtils.isEmpty(claimDetailBean.getClosedPeriod()) &&
                (StringUtils.isEmpty(claimDetailBean.getTransferableStr()) &&
                        (StringUtils.isEmpty(claimDetailBean.getCouponType()) || claimDetailBean.getCouponType().equals("0")) &&
                        (StringUtils.isEmpty(claimDetailBean.getIsEnd()) || claimDetailBean.getIsEnd().equals("0")))) {

            lay_flag.setVisibility(View.GONE);
        } else if (claimDetailBean.getIsValidX() != 1 &&
                StringUtils.isEmpty(claimDetailBean.getClosedPeriod()) &&
                StringUtils.isEmpty(claimDetailBean.getTransferableStr()) &&
                StringUtils.isEmpty(claimDetailBean.getCouponType()) &&
                StringUtils.isEmpty(claimDetailBean.getIsEnd())) {

            lay_flag.setVisibility(View.GONE);
        } else {
            lay_flag.setVisibility(View.VISIBLE);

            if (claimDetailBean.getIsValidX() == 1) {
                tv_return_money.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(claimDetailBean.getIncInterestRange())){
                    tv_return_money.setText(claimDetailBean.getIncInterestRange());
                }else{
                    tv_return_money.setVisibility(View.GONE);
                }
            } else {
                tv_return_money.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(claimDetailBean.getClosedPeriod())) {//锁定期
                lockDayTv.setVisibility(View.VISIBLE);
                lockDayTv.setText(StringUtils.nullToEmpty(claimDetailBean.getClosedPeriod()));
            } else {
                lockDayTv.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(claimDetailBean.getTransferableStr())) {
                transferTv.setVisibility(View.VISIBLE);
                transferTv.setText(claimDetailBean.getTransferableStr());
            } else {
                transferTv.setVisibility(View.GONE);
            }

            // An empty couponType or isEnd leaves those badges at their previous visibility,
            // because only non-empty values reach the setters.
            if (!StringUtils.isEmpty(claimDetailBean.getCouponType())) {
                if (claimDetailBean.getCouponType().equals("1")) {
                    couponFlag.setVisibility(View.VISIBLE);
                    redbagFlag.setVisibility(View.GONE);
                } else if (claimDetailBean.getCouponType().equals("2")) {
                    couponFlag.setVisibility(View.GONE);
                    redbagFlag.setVisibility(View.VISIBLE);
                } else {
                    couponFlag.setVisibility(View.GONE);
                    redbagFlag.setVisibility(View.GONE);
                }
            }

            if (!StringUtils.isEmpty(claimDetailBean.getIsEnd())) {
                if (claimDetailBean.getIsEnd().equals("1")) {
                    endFlag.setVisibility(View.VISIBLE);
                } else {
                    endFlag.setVisibility(View.GONE);
                }
            }
        }

        browMoneyTv.setText(StringUtils.nullToEmpty(claimDetailBean.getIssuePriceCN()) + " 元");
        startTimeTv.setText(StringUtils.nullToEmpty(claimDetailBean.getBidEndTimeStr()));
        App.second = claimDetailBean.getDuration();
        setTitle(claimDetailBean.getTitleDisName() + "（" + claimDetailBean.getClaimsNo() + "期）");

        // With payAmount 100 and payCoupon 50, the description ends with the sum as a double,
        // "150.0", followed by the yuan suffix. The amount part is built only when both values are
        // non-null.
        if (!TextUtils.isEmpty(claimDetailBean.getActivityDesc())) {
            dialogTitle = claimDetailBean.getActivityDesc();
            dialogUrl = AppConstants.baseUrl + claimDetailBean.getActivityUrl();
            if (claimDetailBean.getPayAmount() != null && claimDetailBean.getPayCoupon() != null) {
                dialogDesc = claimDetailBean.getPayAmount() + "元+" + claimDetailBean.getPayCoupon() + "体验金 " + "立享" + claimDetailBean.getPayAmount().add(claimDetailBean.getPayCoupon()).doubleValue() + "元收益";
            }
        }
        remainInterestDays = (claimDetailBean.getRemainInterestDays()) + "";
        tv_day.setText(claimDetailBean.getDuration() + "");
        timeUnite.setText("期限（" + StringUtils.nullToEmpty(claimDetailBean.getDurationUnitCN()) + "）");

        String titleName = claimDetailBean.getTitleName();
        // Only the three listed title names mark the claim as an activity claim; the flag is never
        // set back to false here.
        if (!StringUtils2.isEmpty(titleName) && (titleName.equals("zhaocaimiao") || titleName.equals("wangcaimiao") || titleName.equals("jucaimiao"))) {
            isActivity = true;
        }

        claimSn = claimDetailBean.getClaimSn();
        initViewPager();

        // Requires at least three characters, because the pager adapter and toActivityDetail both
        // take claimSn.substring(0, 3).
        if (StringUtils2.isEmpty(claimSn) || claimSn.length() < 3) {
            ToastUtils.showShort(this, "数据异常，请稍后重试");
            finish();
            return;
        }

        // Status 0 means bidding is open: the button is enabled and the remaining amount is shown
        // below it. Any other status disables the button with the sold-out text and shows
        // bottomView.
        claimStatus = claimDetailBean.getClaimStatus();
        if (claimStatus == 0) {
            doCommit.setText("立即抢投");
            doCommit.setEnabled(true);
            bottomView.setVisibility(View.GONE);
            subCommitTv.setVisibility(View.VISIBLE);
        } else {
            doCommit.setEnabled(false);
            doCommit.setText("已售罄");
            bottomView.setVisibility(View.VISIBLE);
            subCommitTv.setVisibility(View.GONE);
        }

        // canBid 2 or 3 disables the button even while bidding is open, replacing the text set
        // just above. OnClick repeats the same check.
        int canBid = claimDetail.getCanBid();
        LogUtils.logError("canbid : " + canBid);
        if (canBid == 2) {//限一次
            doCommit.setEnabled(false);
            doCommit.setText("限投一次");
        } else if (canBid == 3) {//限新手
            doCommit.setEnabled(false);
            doCommit.setText("仅限新手");
        }
        tv_return_year.setText(StringUtils.nullToEmpty(claimDetailBean.getYieldRateCN()));
        startMoneyTv.setText(StringUtils.nullToEmpty(claimDetailBean.getMinBidAmountCN()));
        tv_surplus.setText(StringUtils.nullToEmpty(claimDetailBean.getResidueValueCN()));
        // Kept separately because the transfer-info dialog shows this amount with the yuan suffix
        // added.
        remainingAvailable = StringUtils.nullToEmpty(claimDetailBean.getResidueValueCN());
        subCommitTv.setText("剩余可投 "+StringUtils.nullToEmpty(claimDetailBean.getResidueValueCN())+"元");

        //回款方式
        if (StringUtils2.isEmpty(claimDetailBean.getRepaymentMethodCN())) {
            tv_return_month.setVisibility(View.GONE);
        } else {
            tv_return_month.setVisibility(View.VISIBLE);
            tv_return_month.setText(claimDetailBean.getRepaymentMethodCN());
            redemptionMode = StringUtils.nullToEmpty(claimDetailBean.getRepaymentMethodCN());
        }
    }

    /**
     * Value 0 yields an empty string; every other value, including unknown ones, yields the same
     * text: the remaining days, a space, the unit name for remainPeriodNum from DateUtils2, then
     * the redeemable suffix. For example, "30" with any non-zero mode gives "30 " plus that unit
     * name and the suffix.
     */
    private String getShuhuiStr(int shuhuifangshi, String remainInterestDays, int remainPeriodNum) {
        if (shuhuifangshi == 0) {//不可赎回
            return "";
        } else if (shuhuifangshi == 1) {
            return remainInterestDays + " " + DateUtils2.getUnitName(remainPeriodNum) + "可赎回";
        } else if (shuhuifangshi == 2) {
            return remainInterestDays + " " + DateUtils2.getUnitName(remainPeriodNum) + "可赎回";
        } else if (shuhuifangshi == 3) {
            return remainInterestDays + " " + DateUtils2.getUnitName(remainPeriodNum) + "可赎回";
        } else {
            return remainInterestDays + " " + DateUtils2.getUnitName(remainPeriodNum) + "可赎回";
        }
    }

    /**
     * Built the same way as getShuhuiStr but with the transferable suffix: 0 gives an empty string
     * and every other value gives the remaining days, the unit name and the suffix.
     */
    private String getZhuanrangStr(int zhuanrangfangshi, String remainInterestDays, int remainPeriodNum) {
        if (zhuanrangfangshi == 0) {//不可转让
            return "";
        } else if (zhuanrangfangshi == 1) {
            return remainInterestDays + " " + DateUtils2.getUnitName(remainPeriodNum) + "可转让";
        } else if (zhuanrangfangshi == 2) {
            return remainInterestDays + " " + DateUtils2.getUnitName(remainPeriodNum) + "可转让";
        } else if (zhuanrangfangshi == 3) {
            return remainInterestDays + " " + DateUtils2.getUnitName(remainPeriodNum) + "可转让";
        } else {
            return remainInterestDays + " " + DateUtils2.getUnitName(remainPeriodNum) + "可转让";
        }
    }

    /**
     * Each tab in the inline row and the pinned row selects the same pager page, so the two rows
     * act as one control.
     */
    @OnClick({R.id.leftTag, R.id.middleTag, R.id.rightTag, R.id.leftTag1, R.id.middleTag1, R.id.rightTag1, R.id.moreDetail, R.id.doCommit, R.id.transferDes})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.leftTag:
            case R.id.leftTag1:
                pager.setCurrentItem(0);
                break;
            case R.id.middleTag:
            case R.id.middleTag1:
                pager.setCurrentItem(1);
                break;
            case R.id.rightTag:
            case R.id.rightTag1:
                pager.setCurrentItem(2);
                break;
            case R.id.doCommit:
                // Repeats the canBid rule from dealData, so a programmatic click such as the
                // replay in onMessageEvent still cannot start a bid for a restricted claim.
                if (claimDetail.getCanBid() == 2 || claimDetail.getCanBid() == 3) {//不能投
                    return;
                }
                //友盟计数  投资按钮
                MobclickAgent.onEvent(this, "c_10008");
                HashMap<String, String> map = new HashMap<>();
                map.put("claim_type", claimDetail.getTitleName());
                MobclickAgent.onEvent(this, "btnClick_detail_bid", map);

                checkCommit();

                break;
            case R.id.moreDetail:
                // Only titles "zhaocaimiao" and "jucaimiao" open the web detail; an empty title or
                // any other name, including "wangcaimiao", opens BorrowerDetail.
                if (StringUtils.isEmpty(claimDetail.getTitleName())) {

                    toActivityDetail();
                } else {
                    if (claimDetail.getTitleName().equals("zhaocaimiao") || claimDetail.getTitleName().equals("jucaimiao")) {
                        toMiaoDetail();
                    } else {
                        toActivityDetail();
                    }
                }
                break;

            case R.id.transferDes:
                showTransferInfoDialog(remainingAvailable + "元", redemptionMode);
                break;
        }
    }

    private void showTransferInfoDialog(String remainingAvailable, String repaymentMethodCN) {
        DialogUtils.showTransferInfoDialog(this, remainingAvailable, repaymentMethodCN);
    }

    /**
     * Opens the claim's detail URL in a web view, titled with the label that ProductsAdapter gives
     * for the title name.
     */
    private void toMiaoDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("title", ProductsAdapter.getTypeLabel(claimDetail.getTitleName()));
        bundle.putString("url", claimDetail.getDetailUrl());
        IntentUtils.toWebView(this, claimDetail.getDetailUrl(), ProductsAdapter.getTypeLabel(claimDetail.getTitleName()));
    }

    /**
     * claimType is the first three characters of claimSn, which dealData has checked for length.
     * productDetail is passed only once the borrower event has arrived, so BorrowerDetail may
     * receive no data.
     */
    private void toActivityDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("claimSn", claimSn);
        bundle.putString("claimType", claimSn.substring(0, 3));
        bundle.putString("risk_or_desc", "项目概述");
        if (productDetail != null) {
            bundle.putSerializable("data", productDetail);
        }
        IntentUtils.toActivity(this, BorrowerDetail.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancelling the first-load dialog stops the pending detail request and closes the screen,
     * since nothing can be shown without the detail. detailController is already assigned by then,
     * because the dialog is shown just before it is created.
     */
    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        detailController.cancel(this);
        finish();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * Changes the alpha of the whole window; poponDismissListener sets it back to 1 when a popup
     * closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    /**
     * Gates run in a fixed order: a user who is not online goes to Login, then a user without a
     * bound card gets the binding prompt, then a user without a risk evaluation gets the test
     * prompt. Only a user who passes all three reaches an order screen. In both dialogs only
     * message 8002 acts; any other message does nothing.
     */
    private void checkCommit() {
        if (App.isOnline()) {
            if (!UserProfileUtils.isBindCard()) {//没绑卡
                String[] str = new String[]{"等会再说", "立即绑卡"};
                DialogUtils.showTwoButtonDialog(this, str, "温馨提示", "您还未绑卡，请先去绑卡实名哦！", new WeakHandler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        switch (msg.what) {
                            case 8002:
                                IntentUtils.toActivity(NewClaimsDetailActivity3.this, BindBankCardAndRealName.class);
                                break;
                        }

                        return false;
                    }
                }));
            }else{
                if(!isRiskEvaluated){
                    DialogUtils.showSureDialog(this, "去测评", "风险测评", getResources().getString(R.string.risk_test_info), new WeakHandler(new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 8002:
                                            // When no test URL has been stored from a
                                            // risk-evaluation response, confirming the dialog does
                                            // nothing.
                                            if(!StringUtils.isEmpty(App.getRiskTestUrl())){
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", App.getRiskTestUrl());
                                                bundle.putBoolean("justFinishWhen2Home",true);
                                                IntentUtils.toWebView(NewClaimsDetailActivity3.this, App.getRiskTestUrl(),"",bundle);
                                            }

                                            break;
                                    }

                                    return false;
                                }
                            }), true);
                }else{
                    Bundle bundle = new Bundle();
                    // The claim sent to the order screen carries the repayment text and the
                    // transfer-protocol URL taken from the latest load, stored on the same object
                    // as the claimDetail field.
                    claimDetail.setShuhuifangshi(redemptionMode);
                    claimDetail.setTransferProtocolUrl(transferProtocolUrl);
                    bundle.putSerializable("data", claimDetail);
                    if (isTransfered) {//转让中
                        IntentUtils.toActivity(this, TransferInvestmentDetails.class, bundle);
                    }else{
                        IntentUtils.toActivity(this, CreateOrder.class, bundle);
                    }
                }

            }

        }else{
            IntentUtils.toActivity(NewClaimsDetailActivity3.this, Login.class);
        }
    }


    /**
     * Paging helper for a list adapter: it clears the items once when a pull-down refresh was
     * requested, and also whenever the first page is loading. For example, after a pull-down
     * pageNum is 0 and ifClearArray is true, so the list is emptied and the flag is reset.
     */
    protected void preProcess(ListBaseAdapter adapter) {
        // The class extends BaseActivity2, so this test is always true and the progress dialog is
        // always dismissed.
        if (this instanceof BaseActivity2)
            disProDialog();
        if (ifClearArray) {
            adapter.items.clear();
            ifClearArray = false;
        }
        if (pageNum == PAGE_NUM_START) {
            adapter.items.clear();
        }
    }

    /**
     * The error toast appears only when the list already has items.
     */
    protected void failedProcess(ListBaseAdapter adapter, String error) {
        if (this instanceof BaseActivity2)
            disProDialog();
        if (adapter.items.size() > 0)
            ToastUtils.showShort(this, error);
    }


    public void resetPageNum() {
        pageNum = PAGE_NUM_START;
    }

    public void setIfClearArry(boolean ifClear) {
        ifClearArray = ifClear;
    }

    /**
     * Inflates the shared no-content layout and puts getNoContentTip's text into it, so a subclass
     * can change the message by overriding that method.
     */
    protected View createEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_no_content, null);
        TextView tipTv = (TextView) view.findViewById(R.id.tipTv);
        tipTv.setText(getNoContentTip());
        return view;
    }

    protected String getNoContentTip() {
        return "没有内容";
    }

    @Override
    public void setOnItemClick(int position) {

    }

    /**
     * Stores the borrower details for toActivityDetail and fills the rating and borrower rows.
     * userType 0 shows the personal name; any other value shows the company name, and a missing
     * name object leaves the previous text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProductDetail productDetail) {
        if (productDetail != null) {
            NewClaimsDetailActivity3.this.productDetail = productDetail;
            rating.setProgress(productDetail.getNum_pri());
            if (productDetail.getUserType() == 0) {
                typeTv.setText("个人借款");
                nameTitleTv.setText("姓名");
                if (productDetail.getUserPersonal() != null)
                    userNameTv.setText(productDetail.getUserPersonal().getName());
            } else {
                typeTv.setText("企业借款");
                nameTitleTv.setText("企业名称");
                if (productDetail.getUserCompany() != null)
                    userNameTv.setText(productDetail.getUserCompany().getCompanyName());
            }
        }
    }

    /**
     * A "regist_success" message replays a tap on the bid button, so the bid flow resumes after
     * the registration event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String action) {
        if (!StringUtils.isEmpty(action) && action.equals("regist_success")) {
            doCommit.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        // ifFinish is set before unregistering, so a detail response that arrives late cannot
        // build a new pager.
        ifFinish = true;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Builds the three pages. Each fragment is created once, cached in a field and returned again
     * on later calls. FragmentPagerAdapter asks for a page only when the FragmentManager does not
     * already hold it.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private NewProjectInfoFragment projectInfoFragment;
        private TouzirenListFragment2 investorListFragment;
        private FastquestionListFragment faqFragment;
        private String claimType;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            // Taken once at construction, so claimSn must already hold at least three characters
            // when the adapter is built.
            claimType = claimSn.substring(0, 3);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        /**
         * Pages 0 and 1 receive the claim info again on every call, and only page 0 also gets the
         * parsed detail; the FAQ page takes no claim data. Any position other than 0 to 2 returns
         * null after logging.
         */
        @Override
        public Fragment getItem(int p) {
            BaseFragment fragment = null;
            if (p == 0) {
                if (projectInfoFragment == null) projectInfoFragment = new NewProjectInfoFragment();
                projectInfoFragment.setClaimInfo(id, claimSn, claimType, claimDetail);
                fragment = projectInfoFragment;
            } else if (p == 1) {
                if (investorListFragment == null) investorListFragment = new TouzirenListFragment2();
                investorListFragment.setClaimInfo(id, claimSn, claimType);
                fragment = investorListFragment;
            } else if (p == 2) {
                if (faqFragment == null) faqFragment = new FastquestionListFragment();
                fragment = faqFragment;
            } else {
                LogUtils.logError("return null");
            }
            return fragment;
        }
    }


    /**
     * Set by dealData when the claim has an activity description: a title, a URL built from
     * AppConstants.baseUrl, and a description built only when both the pay amount and the pay
     * coupon are present.
     */
    private String dialogTitle;
    private String dialogDesc;
    private String dialogUrl;


}
