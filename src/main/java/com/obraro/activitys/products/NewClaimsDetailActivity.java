/*
 * Shows one claim product's details and leads the user into investing in it. initView reads the
 * claim id and flags from the intent and builds the amount popup. onResume then loads the detail
 * through ClaimDetail, and dealData fills the screen and keeps the result in claimDetail, which
 * the later click and amount checks read. When the user is logged in, UserInfoController also
 * refreshes the bank, trade password and certification flags on App that checkCommit tests.
 * Tapping invest runs checkCommit, which may go through login, certification, the invitation code
 * dialog (answered through handler) or the amount popup, where onClick validates the amount before
 * toInsert opens the paying screen.
 */
package com.obraro.activitys.products;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.personal.account.ConfigId;
import com.obraro.data.claims.ClaimDetail;
import com.obraro.data.account.UserInfoController;
import com.obraro.data.account.InvitationCodeCheck;
import com.obraro.data.interest.IncInterestBonus;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ClaimDetailBean;
import com.obraro.response.UserInfoBean;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.DialogUtil;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.InvitingCodeDialogFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

// 债权详情页
@InjectLayer(value = R.layout.layout_claim_detail_new, parent = R.id.rl_body_main)
@NBSInstrumented
public class NewClaimsDetailActivity extends BaseActivity implements View.OnClickListener, TraceFieldInterface {

    /**
     * Message what value that handler matches; the invitation code dialog is given the handler,
     * and the typed code arrives in the message data under the key "inputCode".
     */
    public static final int VERFIY_CODE = 11;

    /**
     * Display views filled by the injection annotation; their field names match the view ids in
     * the layout.
     */
    @InjectAll
    SubViews subViews14;
    /**
     * Clickable views; the binder annotation routes each of their clicks to onmyclick.
     */
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews clickViews;

    /**
     * Claim id from the intent extras; it is sent to loadDetail and forwarded to DetailInfo.
     */
    private String id = "";
    /**
     * A new instance is built on every getData call; onProdialogCancel cancels its request.
     */
    private ClaimDetail detailController;
    class SubViews {
        TextView tv_process_num;
        SeekBar sk_progressbar;
        TextView tv_process;
        TextView tv_day;
        TextView tv_return_year;
        TextView tv_project_amount;
        TextView tv_surplus;
        TextView tv_inverstment_day;
        TextView tv_deadline_current;
        TextView tv_deadline_end;
        TextView tv_desc;
        TextView tv_Release_date;
        TextView tv_return_month;
        ImageView img_tag;
        LinearLayout linlt_financial_period;
    }

    class ClickViews {
        RelativeLayout rltv_financial_period;
        RelativeLayout wind_control_security;
        RelativeLayout project_introduction;
        TextView tv_logo_activity;
        Button doCommit;
    }

    /**
     * Created on the first query and reused for every later user info query.
     */
    private UserInfoController userInfoController;

    private UserInfoBean userInfo;
    /**
     * Starts as the intent value and is replaced by the loaded detail's claimSn in dealData, which
     * requires at least three characters because the detail screens receive the first three as
     * claimType.
     */
    private String claimSn = "";
    /**
     * Text form of the detail's remaining interest days, passed on to the paying screen.
     */
    private String remainInterestDays = "";

    private InvitingCodeDialogFragment codeDialogFragment;
    private IncInterestBonus controller;
    private InvitationCodeCheck checkInvitationCodeController;

    /**
     * Null until the first successful load; the invest click, the invitation check and the amount
     * checks all read it.
     */
    private ClaimDetailBean claimDetail;


    /**
     * showPopupWindow must run before editTextListener and dealData, because both use moneyEdi,
     * which only exists once the popup layout is inflated. With no extras the page shows an error
     * toast and closes. The seek bar is made unfocusable and disabled so it only displays
     * progress.
     */
    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setRightIconGone();
        showPopupWindow();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id =  bundle.getString("id");
            isYuji = bundle.getBoolean("isyuji");
            claimSn = bundle.getString("claimSn");
            productIsNew = bundle.getInt("isNewComerTag");
            editTextListener();
            subViews14.sk_progressbar.setFocusable(false);
            subViews14.sk_progressbar.setEnabled(false);
        } else {
            ToastUtils.showToast(this,"数据异常，请稍后重试");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A cancellable progress dialog is shown before every reload; cancelling it reaches
        // onProdialogCancel, which stops the request and closes the page.
        showProDialogCancel();
        getData();
    }

    /**
     * User info is queried only when logged in. Each call builds a new ClaimDetail, so every
     * resume reloads the detail; a success that does not parse, or any failure, shows a toast and
     * finishes the activity.
     */
    private void getData(){
        if (App.isLoggedIn()) {
            getUserInfo();
        }
        if (detailController == null) {
            showProDialogCancel();
        }
        detailController = new ClaimDetail(this,new DataCallback() {
            @Override
            public void onGetDataSuccess(String result) {
                disProDialog();
                claimDetail = JsonUtils.fromJson(result,ClaimDetailBean.class);
                if (claimDetail != null){
                    dealData(claimDetail);
                } else {
                    ToastUtils.showToast(NewClaimsDetailActivity.this,"数据异常，请稍后重试");
                    finish();
                }
            }
            @Override
            public void onGetDataFailed(int errorCode, String errorMsg) {
                disProDialog();
                ToastUtils.showToast(NewClaimsDetailActivity.this,""+errorMsg);
                finish();
            }
        });
        detailController.loadDetail(id);
    }

    private void getUserInfo() {
        if (userInfoController == null){
            userInfoController = new UserInfoController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    disProDialog();
                    userInfo = JsonUtils.fromJson(result, UserInfoBean.class);
                    if (userInfo != null) {
                        // A non-empty bank message counts as a bound card, and the certification
                        // flag is copied from isCert; checkCommit reads these App flags before
                        // letting the user invest.
                        if (!TextUtils.isEmpty(userInfo.getBankMsg())) {
                            App.setBankBound(true);
                        } else {
                            App.setBankBound(false);
                        }
                        App.setHasTradePwd(userInfo.getHasTradePwd());
                        if (userInfo.isCert()) {
                            App.setCertified(true);
                        } else {
                            App.setCertified(false);
                        }
                    }
                }
                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                }
            });
        }
        userInfoController.queryUserInfo();
    }



    /**
     * Fills the screen from the loaded detail. If claimSn is empty or shorter than three
     * characters, the page shows an error toast and finishes, but the subtitle with the claim
     * number is still set.
     */
    private void dealData(final ClaimDetailBean data) {

        // 标头
        setTitle(data.getTitleDisName());

        // 活动
        if (TextUtils.isEmpty(data.getActivityDesc())) {
            clickViews.tv_logo_activity.setVisibility(View.GONE);// 不显示活动
        } else {
            dialogTitle = data.getActivityDesc();
            dialogUrl = AppConstants.baseUrl + data.getActivityUrl();

            // For example, payAmount 100 and payCoupon 5000 give "100元+5000体验金 立享5100.0元收益", since
            // the sum goes through doubleValue. If either value is null, dialogDesc keeps whatever
            // it held before.
            if (data.getPayAmount() != null && data.getPayCoupon() != null){
                dialogDesc = data.getPayAmount() + "元+" + data.getPayCoupon() + "体验金 立享" + (data.getPayAmount().add(data.getPayCoupon())).doubleValue() + "元收益";
            }
            clickViews.tv_logo_activity.setText(data.getActivityDesc());
            clickViews.tv_logo_activity.setVisibility(View.VISIBLE);
        }
        // 剩余计息天数
        remainInterestDays = data.getRemainInterestDays() + "";
        // isValidX of 1 shows the increased-interest range tag and gives the term a white flag
        // background; any other value hides the range.
        if (data.getIsValidX() == 1) {
            subViews14.tv_process.setVisibility(View.VISIBLE);
            subViews14.tv_day.setText("期限" + data.getDuration() + data.getDurationUnitCN());
            subViews14.tv_day.setBackgroundResource(R.drawable.item_flag_activity_white);
            subViews14.tv_process.setText(data.getIncInterestRange());
            subViews14.tv_process.setBackgroundResource(R.drawable.item_flag_activity_white);
        } else {
            subViews14.tv_process.setVisibility(View.GONE);
            subViews14.tv_day.setText("期限" + data.getDuration() + data.getDurationUnitCN());
        }
        // 活动
        String titleName = data.getTitleName();
        if (!StringUtils.isEmpty(titleName)) {
            // The three named titles set isActivity. "zhaocaimiao" also prefills 2000 into the
            // amount field, which fires the text watcher, and moves the cursor to the end.
            if (titleName.equals("zhaocaimiao") || titleName.equals("wangcaimiao") || titleName.equals("jucaimiao")) {
                isActivity = true;
            }
            if (titleName.equals("zhaocaimiao")) {
                moneyEdi.setText("2000");
                moneyEdi.setSelection(moneyEdi.getText().toString().trim().length());
            }
        }
        claimSn = data.getClaimSn();
        if (!StringUtils.isEmpty(claimSn) && claimSn.length() >= 3) {
            claimSn = data.getClaimSn();
            int process = data.getPercent();
            // Only 0 to 100 moves the seek bar, while the percent text shows the value as given,
            // so 120 shows "120%" with the bar unchanged.
            if (process < 101 && process > -1) {
                subViews14.sk_progressbar.setProgress(process);
            }
            subViews14.tv_process_num.setText(process + "%");
            claimStatus = data.getClaimStatus();
            // Statuses 1 and 2 also disable the button; 3 and 4 only change its label, so it can
            // still be tapped.
            if (claimStatus == 0) {
                clickViews.doCommit.setText("立即投资");
            } else if (claimStatus == 1) {
                clickViews.doCommit.setText("还款进行中");
                clickViews.doCommit.setEnabled(false);
            } else if (claimStatus == 2) {
                clickViews.doCommit.setText("还款已结束");
                clickViews.doCommit.setEnabled(false);
            } else if (claimStatus == 3) {
                clickViews.doCommit.setText("已满额");
            } else if (claimStatus == 4) {
                clickViews.doCommit.setText("已流标");
            }

            subViews14.tv_return_year.setText("" + data.getYieldRateCN());
            subViews14.tv_project_amount.setText("" + data.getIssuePriceCN());
            subViews14.tv_surplus.setText(data.getResidueValueCN());
            moneyEdi.setHint(data.getMinBidAmountCN() + " 起投");
            // Methods 1, 2 and 3 each pick a text; any other value leaves the label's previous
            // text.
            if (data.getCalcInterestMethod() == 1) {
                subViews14.tv_inverstment_day.setText("投标后，次日计息");
            } else if (data.getCalcInterestMethod() == 2) {
                subViews14.tv_inverstment_day.setText("即投即生息");
            } else if (data.getCalcInterestMethod() == 3) {
                subViews14.tv_inverstment_day.setText("满标次日计息");
            }
            if (StringUtils.isEmpty(data.getRepaymentMethodCN())) {
                subViews14.tv_return_month.setText("");
            } else {
                subViews14.tv_return_month.setText(data.getRepaymentMethodCN());
            }

            // The effective, bid end and maturity times go through the Date constructor and are
            // shown as year.month.day.
            subViews14.tv_Release_date.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(data.getEffectiveTime())));
            subViews14.tv_deadline_current.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(data.getBidEndTime())));
            subViews14.tv_deadline_end.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(data.getMaturityTime())));
            subViews14.tv_desc.setText("该产品累计加入" + data.getTotalPersons() + "人次，累计成交" + data.getTotalAmountF() + "元");

        } else {
            ToastUtils.showToast(this,"数据异常，请稍后重试");
            finish();
        }
        showSubTitle("(" + data.getClaimsNo() + " 期)");
    }

    /**
     * Returns an empty string when the flag is 0; otherwise the date, the unit name DateUtils2
     * gives for the price value, and the redeemable suffix.
     */
    private String getShuhuiStr(int mIsRedeemed, String mSellCloseDate, int mRedeemPrice) {
        String str = "";
        if (mIsRedeemed == 0) {
            str = "";
        } else {
            str += mSellCloseDate + " " + DateUtils2.getUnitName(mRedeemPrice) + "可赎回";
        }

        return str;
    }

    /**
     * Same shape as getShuhuiStr, ending with the transferable suffix instead.
     */
    private String getZhuanrangStr(int mIsTransfered, String mRedeemEndDate, int mTransPrice) {
        String str = "";
        if (mIsTransfered == 0) {
            str = "";
        } else {
            str += mRedeemEndDate + " " + DateUtils2.getUnitName(mTransPrice) + "可转让";
        }
        return str;
    }

    /**
     * Restores the window to full opacity when the popup closes, undoing the 0.8 dimming from
     * showWin.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    private void onmyclick(View view) {
        switch (view.getId()) {
            case R.id.rltv_financial_period:
                // Toggles the period section, swapping the arrow icon to match its visibility.
                if (subViews14.linlt_financial_period.getVisibility() == View.GONE) {
                    subViews14.img_tag.setImageDrawable(getResources().getDrawable(R.drawable.icon_down));
                    subViews14.linlt_financial_period.setVisibility(View.VISIBLE);
                } else {
                    subViews14.img_tag.setImageDrawable(getResources().getDrawable(R.drawable.arrow_right));
                    subViews14.linlt_financial_period.setVisibility(View.GONE);
                }
                break;
            case R.id.doCommit:
                // 立即投资
                HashMap<String, String> map = new HashMap<>();
                // The analytics event with the claim title is sent before any check, so
                // claimDetail must already be loaded when the button is tapped.
                map.put("claim_type", claimDetail.getTitleName());
                com.umeng.analytics.MobclickAgent.onEvent(this, "btnClick_detail_bid", map);

                checkCommit();
                break;
            case R.id.wind_control_security:
                Bundle bundle1 = new Bundle();
                bundle1.putString("id",id);
                bundle1.putString("claimSn",claimSn);
                // substring needs at least three characters, which dealData ensures before it
                // keeps the page open.
                bundle1.putString("claimType",claimSn.substring(0,3));
                bundle1.putString("risk_or_desc","风控保障");
                ActivityNavigator.startActivity(NewClaimsDetailActivity.this,DetailInfo.class,bundle1);
                break;
            case R.id.project_introduction:
                Bundle bundle2 = new Bundle();
                bundle2.putString("id",id);
                bundle2.putString("claimSn",claimSn);
                bundle2.putString("claimType",claimSn.substring(0,3));
                bundle2.putString("risk_or_desc","项目概述");
                ActivityNavigator.startActivity(NewClaimsDetailActivity.this, DetailInfo.class, bundle2);
                break;
            case R.id.tv_logo_activity:
                // The dialog fields are set in dealData only when there is an activity
                // description; without one this label is hidden.
                DialogUtil.showProductDialog(NewClaimsDetailActivity.this, dialogTitle, dialogUrl, dialogDesc);
                break;
        }
    }

    /**
     * The controller is created once and reused; each call checks the code against the loaded
     * claim's claimSn.
     */
    private void verifyInvitationCode(final String code){
        if (checkInvitationCodeController == null) {
            checkInvitationCodeController = new InvitationCodeCheck(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    // Verification success closes the code dialog and opens the amount popup,
                    // where the amount is checked. On failure the dialog stays open, so the
                    // user can retry.
                    codeDialogFragment.dismiss();
                    showWin();
                }



                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    ToastUtils.showToast(NewClaimsDetailActivity.this,errorMsg);
                }
            });
        }
        checkInvitationCodeController.checkInvitationCode(claimDetail.getClaimSn(),code);
    }

    //region   抢标前都需要做的操作
    private boolean isInvestAll = false;
    private boolean isActivity = false;
    private int productIsNew;
    private String inputCode = "";
    private PopupWindow popupWindow = null;
    private EditText moneyEdi;
    private Button money_commit;
    private InputMethodManager imm;
    private boolean ifFinish = false;
    private boolean isYuji = false;

    // 0 可投资 1 还款进行中 2 还款已结束 3 已满额 4 已流标
    private int claimStatus = 0;
    private BigDecimal invstAmount = BigDecimal.ZERO;

    /**
     * Returns -1 as a marker for empty or non-numeric text. For example, "1500" gives 1500 and
     * "12.50" gives 12.50, while "1,500", "12." or "-5" give -1. The phone input type allows such
     * characters, so the check runs before new BigDecimal.
     */
    private BigDecimal getInvestAmount() {
        String investAmount = moneyEdi.getText().toString().trim();
        if (TextUtils.isEmpty(investAmount)){
            return BigDecimal.valueOf(-1);
        }
        if (isMacAddress(investAmount)) {
            return new BigDecimal(investAmount);
        } else {
            return BigDecimal.valueOf(-1);
        }
    }

    private boolean isMacAddress(String txt) {
        // Digits with an optional fraction of at least one digit; the anchors make find match only
        // the whole string.
        Pattern pattern = Pattern.compile("^\\d+(\\.\\d+)?$");
        return pattern.matcher(txt).find();
    }



    /**
     * 获取投资的最大资金
     */
    private BigDecimal getAvailableAmount() {
        // Only "wangcaimiao" claims are capped: when the residue is greater than
        // AppConstants.MAX_INVEST_AMOUNT the cap is returned instead. Other titles get the full
        // residue.
        BigDecimal mAvailableAmount = claimDetail.getResidueValue();
        if (claimDetail.getTitleName().equals("wangcaimiao") &&
                mAvailableAmount.compareTo(BigDecimal.valueOf(AppConstants.MAX_INVEST_AMOUNT)) == 1) {
            mAvailableAmount = BigDecimal.valueOf(AppConstants.MAX_INVEST_AMOUNT);
        }
        return mAvailableAmount;
    }


    // 检查是否有余数
    private BigDecimal checkMoney() {
        // Remainder of the amount above the minimum, divided by the step. For example, minimum
        // 100, step 100 and amount 1250 give (1250 - 100) mod 100 = 50; an amount of 1300 gives 0.
        return ((invstAmount.subtract(claimDetail.getMinBidAmount()))).remainder(claimDetail.getStepAmount());
    }


    /**
     * The invitation code stays empty unless it was verified through the dialog. The amount and
     * the minimum bid travel as doubles.
     */
    private void toInsert(double money) {
        Bundle bundle = new Bundle();
        bundle.putDouble("money", money);
        bundle.putDouble("minBidAmount", claimDetail.getMinBidAmount().doubleValue());
        bundle.putString("claimSn", claimSn);
        bundle.putInt("productIsNew", productIsNew);
        bundle.putString("zhaiquanTitleName", claimDetail.getTitleName());
        bundle.putString("invitationCode", inputCode);
        bundle.putString("remainInterestDays", remainInterestDays);
        ActivityNavigator.startActivity(NewClaimsDetailActivity.this, InvestmentPayingV2.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when sending the user to ConfigId for certification in
        // checkCommit. On success the amount popup is shown, where the amount is checked.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            showWin();
        }
    }

    @Override
    public void onLeftClick() {
        // Runs the normal back handling and then finishes the page explicitly.
        onBackPressed();
        finish();
    }

    //---------------------------------------------PopupWindow  & 键盘

    private void showPopupWindow() {
        // Inflates the popup layout and binds the field and buttons on each call, but the
        // PopupWindow itself is configured only when popupWindow is still null.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_popmenu, null);
        ImageView backImageView = (ImageView) layout.findViewById(R.id.imgv_back);
        moneyEdi = (EditText) layout.findViewById(R.id.edt_popu);
        money_commit = (Button) layout.findViewById(R.id.commit);
        money_commit.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        // The phone keyboard lets the user type non-digits, which getInvestAmount turns into -1.
        moneyEdi.setInputType(InputType.TYPE_CLASS_PHONE);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            // Focusable and outside-touchable, so a tap outside closes the popup and fires the
            // dismiss listener set in showWin.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(layout);
            // Lets the keyboard open for the amount field, and resizes the popup content around
            // it.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.popuStyle);
        }
    }

    private String dialogDesc;
    private String dialogTitle;
    private String dialogUrl;

    /**
     * Dims the page to 0.8 and shows the popup at the bottom of the window that holds doCommit.
     * The dismiss listener is set on every show, and it restores the alpha.
     */
    public void showWin() {
        backgroundAlpha(0.8f);
        popupWindow.showAtLocation(clickViews.doCommit, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Changes the alpha of the whole activity window, not of a single view.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    // 监听输入的钱
    public void editTextListener() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher acts only while claimStatus is 0. The confirm button is enabled for
                // non-empty text unless ifFinish or isYuji is true, and is disabled again below if
                // the text is not a number.
                if (claimStatus == 0) {
                    if (!StringUtils.isEmpty(moneyEdi.getText().toString().trim()) && !ifFinish && !isYuji) {
                        money_commit.setEnabled(true);
                    } else {
                        money_commit.setEnabled(false);
                    }
                    invstAmount = getInvestAmount();
                    // -1 如果没有输入金额，不可点击
                    if (invstAmount.intValue() == -1) {
                        money_commit.setEnabled(false);
                        // Invalid or empty input leaves invstAmount at zero rather than at the -1
                        // marker, so later comparisons use zero.
                        invstAmount = BigDecimal.ZERO;
                    } else {
                        // Any amount other than the full residue clears isInvestAll.
                        if (claimDetail != null && invstAmount.compareTo(claimDetail.getResidueValue()) != 0) {
                            if (isInvestAll) {
                                isInvestAll = false;
                            }
                        }
                    }
                }
            }
        };
        moneyEdi.addTextChangedListener(textWatcher);
    }

    /**
     * Handles the confirm and back buttons inside the popup. Every return path calls
     * onClickEventExit, so the trace engine's enter and exit calls stay paired.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.commit:
                // 点击确定按钮
                // 最大投资
                if (invstAmount.compareTo(getAvailableAmount()) == 1) {
                    moneyEdi.setText("" + getAvailableAmount());
                    ToastUtils.showToast(NewClaimsDetailActivity.this, "最大可投金额为 ￥" + getAvailableAmount() + "元");
                    moneyEdi.setSelection(moneyEdi.getText().toString().trim().length());// 光标放最后
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // 最小投资
                if (invstAmount.compareTo(claimDetail.getMinBidAmount()) == -1) {
                    ToastUtils.showToast(NewClaimsDetailActivity.this, "未达到起投量, " + claimDetail.getMinBidAmount() + " 元起投");
                    moneyEdi.setText("" + claimDetail.getMinBidAmount());
                    moneyEdi.setSelection(moneyEdi.getText().toString().trim().length());// 光标放最后
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // 余数
                BigDecimal yushu = checkMoney();
                if (yushu.compareTo(BigDecimal.ZERO) != 0) {
                    ToastUtils.showToast(NewClaimsDetailActivity.this, "起投量为" + claimDetail.getMinBidAmount() + "，每次递增金额为" + claimDetail.getStepAmount());
                    // Rounds up to the next step: 1250 with remainder 50 and step 100 becomes 1250
                    // - 50 + 100 = 1300, which then passes checkMoney.
                    invstAmount = invstAmount.subtract(yushu).add(claimDetail.getStepAmount());
                    moneyEdi.setText("" + invstAmount);
                    moneyEdi.setSelection(moneyEdi.getText().toString().trim().length());// 光标放最后
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Reached only after the maximum, minimum and step checks pass; the paying screen
                // opens and the popup closes.
                toInsert(invstAmount.doubleValue());
                popupWindow.dismiss();
                break;
            case R.id.imgv_back:
                popupWindow.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Gates run in a fixed order: login, bound card, trade password, the canBid values 2 and 3,
     * then certification. The first one that fails shows its prompt and stops.
     */
    private void checkCommit() {

        com.umeng.analytics.MobclickAgent.onEvent(this,"btnClick_detail_bidAmount");

        // 在检查是否可以投资
        if (!App.isLoggedIn()) {
            ActivityNavigator.navigateToLogin(this);
            return;
        }
        if (!App.isBankBound()){
            DialogUtil.showRegisterDialog(this,"去绑卡", "您尚未实名绑卡，需要完成实名绑卡后才能进行投资交易", 1);
            return;
        }
        if (!App.hasTradePwd()){
            DialogUtil.showRegisterDialog(this,"去设置", "您尚未设置交易密码，为了保障账户资金安全，请先设置交易密码", 2);
            return;
        }

        // 判断canbid
        int canBid = claimDetail.getCanBid();
        if (canBid == 2){
            ToastUtils.showLongToast(getApplicationContext(),"此活动标每位新用户仅限购1次，很遗憾，您的体验机会已经用完了！");
            return;
        }
        if (canBid == 3){
            ToastUtils.showLongToast(getApplicationContext(),"此活动标仅限于新用户体验，您已经是资深投资用户，请选择非新手专区的产品进行投资！");
            return;
        }
        if (!App.isCertified()) {
            ToastUtils.showToast(this, "请先进行实名认证");
            // Request code 1001 is matched in onActivityResult to open the amount popup after
            // certification succeeds.
            ActivityNavigator.startActivityForResult(this, ConfigId.class, 1001);
            return;
        }
        // The full-residue path skips both the invitation code and the popup. invstAmount is the
        // value the watcher last parsed, which is zero before any entry.
        if (invstAmount.compareTo(claimDetail.getResidueValue()) == 0){
            // 投的是全部的钱不需要填写邀请码
            toInsert(invstAmount.doubleValue());
        } else if (claimDetail.getHasInvitationCode() == 1) {
            codeDialogFragment = new InvitingCodeDialogFragment(handler);
            codeDialogFragment.show(getSupportFragmentManager(), "inviting_code_fragment");
        } else {
            // Toggles the soft keyboard before the amount popup is shown.
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            showWin();
        }
    }

    /**
     * Created on the thread that constructs the activity, so messages from the code dialog are
     * handled on that thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VERFIY_CODE:
                    // Kept so toInsert forwards the verified code to the paying screen.
                    inputCode = msg.getData().getString("inputCode");
                    verifyInvitationCode(inputCode);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        // detailController is set in getData before loadDetail, so it is not null here.
        detailController.cancelRequest(this);
        finish();
    }


    //endregion

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle callback reports to the trace or state monitor before delegating to the
        // superclass.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
