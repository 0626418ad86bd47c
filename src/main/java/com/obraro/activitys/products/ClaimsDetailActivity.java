/*
 * Shows one claim's details, loaded by the id in the launch extras, and takes an investment amount
 * through to the payment page. Each onResume runs getData, which also refreshes the App login
 * flags through getUserInfo; dealData then fills the views and sets claimStatus. Edits to the
 * amount field update invstAmount and isInvestAll and post message 0 to handler, which asks
 * getShouyi for expected interest and bonus. The invest button runs a chain of checks, then
 * toInsert either opens the invitation-code dialog or calls jumpToPayingPage directly. Once a code
 * has been entered and verified, verifyInvitationCode opens the payment page with the current
 * invstAmount.
 */
package com.obraro.activitys.products;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.obraro.adapter.ProductsAdapter;
import com.obraro.data.interest.IncInterestBonus;
import com.obraro.data.account.InvitationCodeCheck;
import com.obraro.data.claims.ClaimDetail;
import com.obraro.data.account.UserInfoController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ClaimDetailBean;
import com.obraro.response.UserInfoBean;
import com.obraro.utils.StringUtils;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.DialogUtil;
import com.obraro.utils.IntentUtil;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.DensityUtils;
import com.obraro.widgets.custom.InvitingCodeDialogFragment;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 债权详情页面
 */
@InjectLayer(value = R.layout.layout_claim_detail, parent = R.id.rl_body_main)
public class ClaimsDetailActivity extends BaseActivity {

    /**
     * Message what value handled by handler; the code arrives in the message's data bundle under
     * key inputCode.
     */
    public static final int VERFIY_CODE = 11;

    // 标id
    private String id = "";
    // 标的编号
    private String claimSn = "";

    /**
     * Replaced by a new ClaimDetail on every getData call; onProdialogCancel cancels requests
     * through whichever instance is current.
     */
    private ClaimDetail detailController;
    @InjectAll
    SubViews subViews11;
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews clickViews;
    /**
     * Parsed account info, kept only so the App flags can be set from it.
     */
    private UserInfoBean userInfo;
    // 是否结束
    private boolean ifFinish = false;
    // 是否是预计
    private boolean isYuji = false;

    // 标的状态
    private int claimStatus = 0;

    private UserInfoController userInfoController;
    private ClaimDetailBean claimDetail;
    /**
     * Created once in getShouyi and reused for every later interest query.
     */
    private IncInterestBonus controller;

    // 是否全部投资
    private boolean isInvestAll = false;
    // 活动标 ----是否是活动标
    private boolean isActivity = false;
    /**
     * Set only when a claim needs an invitation code; the verify success callback dismisses it.
     */
    private InvitingCodeDialogFragment codeDialogFragment;
    /**
     * Stays empty unless a code was entered, and is passed to the payment page as is.
     */
    private String inputCode = "";
    /**
     * Current amount, kept in step with the field by the TextWatcher while claimStatus is 0 and
     * rounded to the step in onmyclick.
     */
    private BigDecimal invstAmount = BigDecimal.ZERO;
    private InvitationCodeCheck checkInvitationCodeController;
    /**
     * 产品是否为新手产品
     */
    private int productIsNew;
    /**
     * Sets up the header and progress ring, installs the amount watcher and reads the launch
     * extras; with no extras at all it shows an error toast and closes.
     */
    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setRightIconGone();
        subViews11.proImg.setImageDrawable(StringUtils
                .getProgressDrawable(ClaimsDetailActivity.this, 0, R.drawable.circle_list_remaining,
                        R.drawable.circle_list_bought,
                        R.drawable.circle_list_top));
        // Width and height both scale with initHeight from the base activity; integer division
        // truncates, so 1920 gives 215 and 1280 gives 143.
        DensityUtils.setWidth(subViews11.proImg, initHeight * 215 / 1920);
        DensityUtils.setHeight(subViews11.proImg, initHeight * 215 / 1920);

        subViews11.moneyEdi.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
                // Drops any message 0 not yet handled, so that at most one interest query stays
                // queued per edit.
                handler.removeMessages(0);
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                handler.sendEmptyMessage(0);

                // Only an open claim (status 0) reacts to edits; other statuses keep the button
                // state dealData gave them.
                if (claimStatus == 0) {
                    if (StringUtils.isEmpty(subViews11.moneyEdi
                            .getText().toString().trim()) || ifFinish || isYuji) {
                        clickViews.doCommit.setEnabled(false);
                        subViews11.jiangTv.setText("+1.5~6%");
                    } else {
                        clickViews.doCommit.setEnabled(true);
                    }
                    invstAmount = getInvestAmount();
                    // getInvestAmount returns -1 for an empty field or text that is not a number,
                    // so -1 here means "no input": the button is disabled and the stored amount
                    // falls back to zero.
                    if (invstAmount.intValue() == -1) {
                        clickViews.doCommit.setEnabled(false);
                        invstAmount = BigDecimal.ZERO;
                    } else if (claimDetail != null && invstAmount.compareTo(claimDetail.getResidueValue()) != 0 && isInvestAll) {
                        isInvestAll = false;
                        clickViews.investAllTv.setBackgroundResource(R.drawable.icon_invest_all_border);
                    }
                }

            }
        });

        // Bundle getters return defaults for missing keys: id and claimSn become null, isYuji
        // false and productIsNew 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            isYuji = bundle.getBoolean("isyuji");
            claimSn = bundle.getString("claimSn");
            productIsNew = bundle.getInt("isNewComerTag");
        } else {
            ToastUtils.show(this, "数据异常，请稍后重试");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getData shows the dialog again on the first load; dismissal comes from whichever detail
        // or user-info callback returns first.
        showProDialogCancel();
        getData();
    }

    /**
     * Message 0 refreshes the expected income from the amount field, and VERFIY_CODE checks a code
     * from the handler passed to the invitation dialog.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // Zero, negative or blank input shows income 0 without a query; text such
                        // as "." throws in parseDouble and leaves the views unchanged.
                        if (!subViews11.moneyEdi.getText().toString()
                                .trim().equals("")
                                && Double.parseDouble(subViews11.moneyEdi
                                .getText().toString().trim()) > 0) {
                            getShouyi();
                        } else {
                            subViews11.incomeMoneyTv
                                    .setText("0");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;

                case VERFIY_CODE:
                    inputCode = msg.getData().getString("inputCode");
                    verifyInvitationCode(inputCode);
                    break;
            }
        }
    };

    /**
     * 查询预期收益
     */
    private void getShouyi() {
        // The callback is bound once, so every later reply updates the same income and bonus
        // views.
        if (controller == null) {
            controller = new IncInterestBonus(ClaimsDetailActivity.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    handler.removeMessages(0);
                    try {
                        JSONObject object = new JSONObject(data);

                        String interest = object.getString("formattedRawInterest");
                        subViews11.incomeMoneyTv.setText("" + interest);

                        // A non-zero cashBonus shows the bonus row and rate; zero hides the row
                        // and restores the default "+1.5~6%" label.
                        double cashBonus = object.getDouble("cashBonus");
                        String formattedBonusRate = object.getString("formattedBonusRate");
                        if (cashBonus != 0) {
                            subViews11.cashBonusTv.setText("" + object.getString("formattedCashBonus"));
                            subViews11.bonusRateTv.setText("（+"+formattedBonusRate+"%）");
                            subViews11.jiangTv.setText("+" + formattedBonusRate + "%");
                            subViews11.cashBonusLl.setVisibility(View.VISIBLE);
                        } else {
                            subViews11.cashBonusLl.setVisibility(View.GONE);
                            subViews11.jiangTv.setText("+1.5~6%");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onGetDataFailed(int code, String msg) {
                    handler.removeMessages(0);
                }
            });
        }
        // Sends the raw trimmed text, not invstAmount, with the current claimSn.
        controller.fetchIncInterestBonus(claimSn, subViews11.moneyEdi.getText().toString().trim());
    }

    /**
     * 获取债权详情
     */
    private void getData() {

        // User info is fetched only when logged in, so the App flags read by the invest button
        // stay current after returning from login or binding.
        if (App.isLogin()) {
            getUserInfo();
        }

        if (detailController == null) {
            showProDialogCancel();
        }

        // Success with an unparseable body and failure both toast and close the page; only a
        // parsed bean reaches dealData.
        detailController = new ClaimDetail(this, new DataCallback() {
            @Override
            public void onGetDataSuccess(String data) {
                disProDialog();
                claimDetail = JsonUtils.parseJson(data, ClaimDetailBean.class);
                if (claimDetail != null) {
                    dealData(claimDetail);
                } else {
                    ToastUtils.show(ClaimsDetailActivity.this, "数据异常，请稍后重试");
                    finish();
                }
            }
            @Override
            public void onGetDataFailed(int code, String msg) {
                disProDialog();
                ToastUtils.show(ClaimsDetailActivity.this, "" + msg);
                finish();
            }

        });
        detailController.loadDetail(id);
    }

    /**
     * 获取账户信息
     */
    private void getUserInfo() {
        // Created once; each call re-queries and overwrites the bind-card, trade-password and
        // certification flags.
        if (userInfoController == null) {
            userInfoController = new UserInfoController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    userInfo = JsonUtils.parseJson(data, UserInfoBean.class);
                    if (userInfo != null) {
                        // An empty bankMsg counts as no bound card.
                        if (TextUtils.isEmpty(userInfo.getBankMsg())) {
                            App.setBindCard(false);
                        } else {
                            App.setBindCard(true);
                        }
                        App.setHasTradePwd(userInfo.getHasTradePwd());
                        if (userInfo.isCert()) {
                            App.setCert(true);
                        } else {
                            App.setCert(false);
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    disProDialog();
                }
            });
        }
        userInfoController.queryUserInfo();
    }

    /**
     * 布局数据处理
     */
    private void dealData(ClaimDetailBean claimDetail) {


        setTitle(claimDetail.getTitleDisName());

        if (claimDetail.getIsValidX() == 1) {
            subViews11.jiangTv.setVisibility(View.VISIBLE);
        } else {
            subViews11.jiangTv.setVisibility(View.GONE);
        }

        String titleName = claimDetail.getTitleName();
        if (!StringUtils.isEmpty(titleName)) {
            // 判断标是不是活动标
            if (titleName.equals("zhaocaimiao") ||
                    titleName.equals("wangcaimiao") ||
                    titleName.equals("jucaimiao")) {
                subViews11.introductionTv.setText("活动介绍");
                subViews11.liudongRe.setVisibility(View.GONE);
                subViews11.baozhangRe.setVisibility(View.GONE);
                clickViews.investAllTv.setVisibility(View.GONE);
                isActivity = true;
            }
            if (titleName.equals("zhaocaimiao")) {
                // Setting the fixed amount fires the TextWatcher, so invstAmount becomes 2000 and
                // an income query is posted; the field cannot take focus, so the user cannot
                // change it.
                subViews11.moneyEdi.setText("2000");
                subViews11.moneyEdi.setFocusable(false);
                subViews11.moneyEdi.setEnabled(true);
            }

            if (titleName.equals("jucaimiao")) {
                subViews11.investTipTv.setVisibility(View.GONE);
            } else if (titleName.equals("wangcaimiao")) {
                subViews11.investTipTv.setVisibility(View.VISIBLE);
                subViews11.investTipTv.setText("100 元起投 限购 5000 元（限购一次）");
            } else if (titleName.equals("zhaocaimiao")) {
                subViews11.investTipTv.setVisibility(View.VISIBLE);
                subViews11.investTipTv.setText("*投资1元享2000元收益(限购一次)");
            }
        }
        claimSn = claimDetail.getClaimSn();
        if (!StringUtils.isEmpty(claimSn) && claimSn.length() >= 3) {
            claimSn = claimDetail.getClaimSn();
            int percent = claimDetail.getPercent();
            // Only 0 to 100 redraws the ring; the percentage text is shown even when out of range.
            if (percent < 101 && percent > -1) {
                subViews11.proImg.setImageDrawable(StringUtils.
                        getProgressDrawable(ClaimsDetailActivity.this, percent,
                                R.drawable.circle_list_remaining,
                                R.drawable.circle_list_bought,
                                R.drawable.circle_list_top));
            }
            subViews11.proTv.setText(percent + "%");
            claimStatus = claimDetail.getClaimStatus();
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
            if (claimDetail.getType() == 1) {
                subViews11.moneyTypeSubTv.setText("借款金额");
                subViews11.timeTypeSubTv.setText("借款期限");
            } else if (claimDetail.getType() == 2) {
                subViews11.moneyTypeSubTv.setText("转让债权");
                subViews11.timeTypeSubTv.setText("转让期限");
            }

            subViews11.yieldRateTv.setText("" + claimDetail.getYieldRateCN());
            subViews11.expiresTv.setText("" + claimDetail.getDuration());
            subViews11.expireUnitTv.setText(DateUtils2.getUnitName(claimDetail.getDurationUnit()));
            subViews11.issuePriceTv.setText("" + claimDetail.getIssuePriceF());
            subViews11.residueValueTv.setText("剩余可投 " + claimDetail.getResidueValueF());
            subViews11.investRecordsTv.setText("" + claimDetail.getInvestRecords());
            subViews11.stepAmountTv.setText("" + claimDetail.getStepAmountF());
            subViews11.moneyEdi.setHint(claimDetail.getMinBidAmountF() + " 起投");
            if (claimDetail.getCalcInterestMethod() == 1) {
                subViews11.calcInterestMethodTv.setText("投标后，次日计息");
            } else if (claimDetail.getCalcInterestMethod() == 2) {
                subViews11.calcInterestMethodTv.setText("即投即生息");
            } else if (claimDetail.getCalcInterestMethod() == 3) {
                subViews11.calcInterestMethodTv.setText("满标次日计息");
            }

            if (StringUtils.isEmpty(claimDetail.getRepaymentMethodCN())) {
                subViews11.repaymentMethodTv.setText("");
            } else {
                subViews11.repaymentMethodTv.setText(claimDetail.getRepaymentMethodCN());
            }
            // 担保
            if (claimDetail.getIsGuaranteedByGuarantor() == 1) {
                // Method 1 shows principal-and-interest cover, method 2 principal cover, and any
                // other value only the guarantor name.
                if (claimDetail.getGuaranteeMethod() == 1
                        || claimDetail.getGuaranteeMethod() == 2) {
                    subViews11.danbaoTv.setText(claimDetail.getGuarantorName()
                            + "提供100%"
                            + (claimDetail.getGuaranteeMethod() == 1 ? "本息担保"
                            : "本金担保"));
                } else {
                    subViews11.danbaoTv.setText(""
                            + claimDetail.getGuarantorName());
                }

            } else {
                subViews11.baozhangRe.setVisibility(View.GONE);
                subViews11.baozhangDev.setVisibility(View.GONE);
            }

            if (claimDetail.getIsTransferable() == 0
                    && claimDetail.getIsRepurchasable() == 0) {
                subViews11.liudongDev.setVisibility(View.GONE);
                subViews11.liudongRe.setVisibility(View.GONE);
            } else {

                // Each part is empty when its flag is 0; with repurchase on, the repurchase text
                // comes first on its own line, then the transfer text.
                String shuhui = getShuhuiStr(claimDetail.getIsRepurchasable(), ""
                        + claimDetail.getReperchaseFreq(), claimDetail.getRepurchaseFreqUnit());
                String zhuanrang = getZhuanrangStr(claimDetail.getIsTransferable(), ""
                        + claimDetail.getTransferFreq(), claimDetail.getTransferFreqUnit());
                subViews11.liudongTv.setText("投标后 "
                        + (StringUtils.isEmpty(shuhui) ? "" : shuhui + "\n") + zhuanrang);
            }

        } else {
            ToastUtils.show(ClaimsDetailActivity.this, "数据异常，请稍后重试");
            finish();
        }
        // Runs even after a bad claimSn has called finish, so the subtitle shows whatever claimSn
        // the bean held.
        showSubTitle("(" + claimSn + ")");
    }

    /**
     * 获取赎回的描述
     *
     * @param isRedeem 是否赎回
     * @param num      时间数值
     * @param unit     时间单位
     */
    private String getShuhuiStr(int isRedeem, String num, int unit) {
        // Returns an empty string when redemption is off; otherwise num, a space, the unit name
        // from DateUtils2 and the suffix, e.g. "3 " + unit name + "可赎回".
        if (isRedeem == 0) {
            return "";
        }
        return num + " " + DateUtils2.getUnitName(unit) + "可赎回";

    }

    /**
     * 获取转让的描述
     *
     * @param isTranfer 是否可转让
     * @param num       时间数值
     * @param unit      时间单位
     */
    private String getZhuanrangStr(int isTranfer, String num, int unit) {
        // Same layout as getShuhuiStr with the transfer suffix; a 0 flag gives an empty string.
        if (isTranfer == 0) {
            return "";
        }
        return num + " " + DateUtils2.getUnitName(unit) + "可转让";

    }

    /**
     * 点击事件处理
     */
    private void onmyclick(View view) {
        switch (view.getId()) {
            case R.id.doCommit:
                if (!App.isLogin()) {// 未登录
                    IntentUtil.toLogin(ClaimsDetailActivity.this);
                } else if (!App.isBindCard()) {
                    DialogUtil.showRegisterDialog(ClaimsDetailActivity.this,
                            "去绑卡", "您尚未实名绑卡，需要完成实名绑卡后才能进行投资交易", 1);
                } else if (!App.hasTradePwd()) {
                    DialogUtil.showRegisterDialog(ClaimsDetailActivity.this,
                            "去设置", "您尚未设置交易密码，为了保障账户资金安全，请先设置交易密码", 2);
                } else {

                    // canBid 2 and 3 each stop with their own message; any other value continues.
                    int canBid = claimDetail.getCanBid();
                    if (canBid == 2) {
                        ToastUtils.showLong(getApplicationContext(),"此活动标每位新用户仅限购1次，很遗憾，您的体验机会已经用完了！");
                        return;
                    }
                    if (canBid == 3) {
                        ToastUtils.showLong(getApplicationContext(),"此活动标仅限于新用户体验，您已经是资深投资用户，请选择非新手专区的产品进行投资！");
                        return;
                    }
                    if (!App.isCert()) {
                        ToastUtils.show(this, "请先进行实名认证");
                        // Request code 1001 is matched in onActivityResult, which repeats this
                        // click with all its checks.
                        IntentUtil.startActivityForResult(this, ConfigId.class, 1001);
                        return;
                    }
                    // An amount above the available cap is replaced by the cap and not submitted;
                    // the user has to press again.
                    if (invstAmount.compareTo(getAvailableAmount()) == 1) {
                        subViews11.moneyEdi.setText("" + getAvailableAmount());
                        ToastUtils.show(this, "最大可投金额为 ￥" + getAvailableAmount() + "元");
                        subViews11.moneyEdi.setSelection(subViews11.moneyEdi.getText()
                                .toString().trim().length());
                    } else {
                        // 判断 当期投的金额是不是剩余可投金额
                        if (invstAmount.compareTo(claimDetail.getResidueValue()) == 0) {
                            toInsert(invstAmount.doubleValue());
                            return;
                        } else if (invstAmount.compareTo(claimDetail.getMinBidAmount()) == -1) {// 小于起投金额
                            ToastUtils.show(this, "未达到起投量, " + claimDetail.getMinBidAmount() + " 元起投");
                            subViews11.moneyEdi.setText("" + claimDetail.getMinBidAmount());
                            subViews11.moneyEdi.setSelection(subViews11.moneyEdi.getText()
                                    .toString().trim().length());
                            return;
                        } else {
                            // Rounds up to the next step: minimum 100, step 50 and amount 230 give
                            // remainder 30, so the field becomes 230 - 30 + 50 = 250.
                            BigDecimal shengyutStr = checkMoney();
                            if (shengyutStr.compareTo(BigDecimal.ZERO) != 0) {
                                ToastUtils.show(this, "起投量为" + claimDetail.getMinBidAmount() + "，每次递增金额为" + claimDetail.getStepAmount());
                                invstAmount = invstAmount.subtract(shengyutStr).add(claimDetail.getStepAmount());
                                // This setText also fires the TextWatcher, which re-reads the
                                // amount and can clear isInvestAll.
                                subViews11.moneyEdi.setText("" + invstAmount);
                                subViews11.moneyEdi.setSelection(subViews11.moneyEdi.getText()
                                        .toString().trim().length());
                                return;
                            }
                        }
                        toInsert(invstAmount.doubleValue());
                    }
                }
                break;
            case R.id.toInfoRe:
                if (isActivity) {// 活动详情
                    Bundle bundle = new Bundle();
                    bundle.putString("title", ProductsAdapter.getTypeLabel(claimDetail.getTitleName()));
                    bundle.putString("url", claimDetail.getDetailUrl());
                    IntentUtil.startActivity(ClaimsDetailActivity.this, ActivityDetail.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("claimSn", claimSn);
                    // For example, claimSn "ABC123" sends claimType "ABC"; dealData has already
                    // rejected shorter values.
                    bundle.putString("claimType", claimSn.substring(0, 3));
                    IntentUtil.startActivity(ClaimsDetailActivity.this, DetailInfo.class, bundle);
                }
                break;
            case R.id.investAllTv:
                // Turning off clears the field, so the watcher sees no input, disables the button
                // and resets invstAmount to zero.
                if (isInvestAll) {
                    isInvestAll = false;
                    if (claimDetail != null) {
                        clickViews.investAllTv.setBackgroundResource(R.drawable.icon_invest_all_border);
                        subViews11.moneyEdi.setText("");
                        subViews11.cashBonusLl.setVisibility(View.GONE);
                    }
                } else {
                    // The flag is set before setText, so the watcher sees the amount equal to the
                    // remaining value and keeps the toggle on.
                    isInvestAll = true;
                    clickViews.investAllTv.setBackgroundResource(R.drawable.icon_invest_all);
                    if (claimDetail != null) {
                        subViews11.moneyEdi.setText("" + claimDetail.getResidueValue());
                        subViews11.moneyEdi.setSelection(subViews11.moneyEdi.getText().toString().length());
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * On success the dialog closes and the payment page opens with invstAmount; on failure a toast
     * shows and the dialog stays open for another try.
     */
    private void verifyInvitationCode(String inputCode){
        if (checkInvitationCodeController == null){
            checkInvitationCodeController = new InvitationCodeCheck(ClaimsDetailActivity.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    codeDialogFragment.dismiss();
                    jumpToPayingPage(invstAmount.doubleValue());
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    ToastUtils.show(ClaimsDetailActivity.this, msg);
                }
            });
        }
        // Uses the claimSn from the loaded bean, which dealData also copied into the field.
        checkInvitationCodeController.checkInvitationCode(claimDetail.getClaimSn(), inputCode);
    }

    /**
     * 获取输入的金额，没有数字时返回 -1
     */
    private BigDecimal getInvestAmount() {
        // -1 is the only no-number result: blank text or text BigDecimal cannot parse, such as
        // "12a".
        String amount = subViews11.moneyEdi.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            return BigDecimal.valueOf(-1);
        }
        try {
            return new BigDecimal(amount);
        } catch (NumberFormatException e) {
            return BigDecimal.valueOf(-1);
        }
    }

    /**
     * Only the "wangcaimiao" title is capped: remaining value above MAX_INVEST_AMOUNT gives the
     * constant, anything else gives the remaining value.
     */
    private BigDecimal getAvailableAmount(){
        BigDecimal residueValue = claimDetail.getResidueValue();
        return claimDetail.getTitleName().equals("wangcaimiao") &&
                residueValue.compareTo(BigDecimal.valueOf(AppConstants.MAX_INVEST_AMOUNT)) == 1 ?
                BigDecimal.valueOf(AppConstants.MAX_INVEST_AMOUNT) : residueValue;
    }


    /**
     * 获取起投量的余数
     */
    private BigDecimal checkMoney() {
        // Called only after the amount is known to be at least the minimum, so the remainder is
        // zero or positive; a zero step amount makes remainder throw ArithmeticException.
        BigDecimal shengyu = invstAmount.subtract(claimDetail.getMinBidAmount());
        BigDecimal shengyutStr = shengyu.remainder(claimDetail.getStepAmount());
        return shengyutStr;
    }

    /**
     * 需要邀请码时先弹出输入框，否则进入支付页面
     */

    private void toInsert(double money) {
        // In the dialog branch money is not used; the payment amount later comes from invstAmount
        // in verifyInvitationCode.
        if (claimDetail.getHasInvitationCode() ==1){
            // The dialog gets handler so a VERFIY_CODE message can carry the entered code back to
            // this page.
            codeDialogFragment = new InvitingCodeDialogFragment(handler);
            codeDialogFragment.show(getSupportFragmentManager(), "inviting_code_fragment");
        }else {
            jumpToPayingPage(money);
        }
    }

    /**
     * Forwards the amount, minimum, claim number, new-user flag, title name and any entered code
     * to the payment page.
     */
    private void jumpToPayingPage(double money){
        Bundle bundle = new Bundle();
        bundle.putDouble("money", money);
        bundle.putDouble("minBidAmount", claimDetail.getMinBidAmount().doubleValue());
        bundle.putString("claimSn", claimSn);
        bundle.putInt("productIsNew", productIsNew);
        bundle.putString("zhaiquanTitleName", claimDetail.getTitleName());//标题名称
        bundle.putString("invitationCode", inputCode);
        IntentUtil.startActivity(ClaimsDetailActivity.this,
                InvestmentPayingV2.class, bundle);
    }

    /**
     * Any other request code, or a cancelled result, leaves the page as it is.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Runs after the identity check started from the invest button returns OK (ConfigId
            // has stored the certification); repeats the invest button's cap, minimum and step checks.
            onmyclick(clickViews.doCommit);
        }
    }

    class ClickViews {
        Button doCommit;
        RelativeLayout toInfoRe;
        TextView investAllTv;
    }

    class SubViews {
        TextView incomeMoneyTv;
        ImageView proImg;
        TextView proTv;
        TextView investTipTv;
        EditText moneyEdi;

        TextView moneyTypeSubTv;
        TextView timeTypeSubTv;
        TextView yieldRateTv;
        TextView expiresTv;
        TextView expireUnitTv;
        TextView issuePriceTv;

        TextView residueValueTv;
        TextView investRecordsTv;
        TextView stepAmountTv;
        TextView calcInterestMethodTv;
        TextView repaymentMethodTv;
        RelativeLayout baozhangRe;
        TextView danbaoTv;
        View baozhangDev;

        TextView introductionTv;
        TextView liudongTv;
        RelativeLayout liudongRe;
        View liudongDev;
        LinearLayout cashBonusLl;
        TextView cashBonusTv;
        TextView bonusRateTv;
        TextView jiangTv;
    }

    /**
     * Cancelling the progress dialog stops the pending detail request and closes the page, since
     * there is nothing to show without it.
     */
    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        detailController.cancelRequest(this);
        finish();
    }

    /**
     * Calls finish after onBackPressed so the page closes even if back handling is overridden.
     */
    @Override
    public void onLeftClick() {
        onBackPressed();
        finish();
    }

}
