/*
 * Shows one claim (debt transfer) for purchase, lets the user pay its full remaining value, and
 * routes the result to a result page or a payment web page. initView reads the claim from the
 * intent and requests the expected income. Each onResume reloads the user's info, which refreshes
 * the balance and enables the commit button. A commit either asks for a trade password or, with
 * free trade on, a confirmation. Both lead to createOrder, whose raw response is kept so that
 * dealInvest can parse it again after any pay-status query in getPayResult.
 */
package com.obraro.activitys.products.claims;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.operation.RechargeOrDrawActivity;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.web.P2PPaymentWebActivity;
import com.obraro.data.account.BidPayController;
import com.obraro.data.coupon2.PayReturnCoupon;
import com.obraro.data.account.identity.UserInfoRequest;
import com.obraro.data.interest.UserPaymentInfo;
import com.obraro.data.interest.UserPredictInterest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ClaimDetailBean;
import com.obraro.response.PaymentInfoBean;
import com.obraro.response.UserInfoBean;
import com.obraro.response.claims.BidPayCommitResponse;
import com.obraro.utils.AppConstants;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.PayPasswordDialog;
import com.obraro.utils.PrefsUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.UserProfileUtils;
import com.obraro.utils.WeakHandler;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferInvestmentDetails extends BaseActivity2 {

    @BindView(R.id.nameTv)
    TextView nameTv;

    @BindView(R.id.tv_shuhuifangshi)
    TextView tv_shuhuifangshi;

    @BindView(R.id.buyMoneyTv)
    TextView buyMoneyTv;

    @BindView(R.id.incomeMoneyTv)
    TextView incomeMoneyTv;

    @BindView(R.id.accountBalanceTv)
    TextView accountBalanceTv;

    @BindView(R.id.doCommit)
    Button doCommit;

    @BindView(R.id.isAgreeIv)
    ImageView isAgreeIv;

    @BindView(R.id.gochargeTv)
    TextView gochargeTv;

    @BindView(R.id.protocolTV)
    TextView protocolTV;

    @BindView(R.id.touzifangshi)
    RelativeLayout touzifangshi;

    @BindView(R.id.yuanTv1)
    TextView yuanTv1;
    @BindView(R.id.yuanTv2)
    TextView yuanTv2;
    @BindView(R.id.yueandyujishouyi)
    LinearLayout yueandyujishouyi;


    /**
     * Set only in initView from the claim's residue value. The balance check, the confirmation
     * dialog and both order amounts sent by createOrder all use it, so the user always buys the
     * whole remaining value.
     */
    private BigDecimal invstAmount = BigDecimal.ZERO;    //投资金额
    private boolean isAgree = true;
    /**
     * Stays ZERO until getUserInfo receives a non-null cash value, so checkCommit treats the
     * balance as zero before the first successful reload.
     */
    private BigDecimal zhanghuyueDec = BigDecimal.ZERO;   //账户余额
    private UserInfoRequest userInfoController;     //获取用户信息的controller
    private BidPayController bidPayCommitController;
    private UserPaymentInfo paymentInfoController;  //获取用户投资信息的controller
    /**
     * The default of 1 is what dealInvest reports when getPayResult never ran, as on the
     * isToLianLian path.
     */
    private int payResult = 1;  //1付款成功 2支付失败 3处理中
    /**
     * Filled only by handler2's 9001 branch. createOrder sends it through getPsw, so on the
     * free-trade path it is empty unless a password was entered earlier.
     */
    private String password = "";
    private PayReturnCoupon hongbaoReturnController;
    private PaymentInfoBean paymentInfo;
    private PayPasswordDialog inputPwdInPayDialog;
    private ClaimDetailBean claimDetail;   //债权详情
    private UserPredictInterest calcPredictInterest;

    private String transferProtocolUrl = "";//协议地址

    private String preIncome = "";  //预计收益

    /**
     * Callback for the insufficient-balance dialog in checkCommit. Its 8002 branch repeats the
     * routing of the gochargeTv click.
     */
    WeakHandler weakhandler = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 8002:   //实名认证并且绑卡
                    // When the user is logged out, the message is ignored and nothing opens.
                    if (App.isLogin()) {  //已登陆
                        if (!UserProfileUtils.isRealNameAndCardBound()) { //未绑卡实名
                            // 跳转绑卡实名
                            IntentUtils.startActivity(TransferInvestmentDetails.this, BindBankCardAndRealName.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("serviceType", "doRecharge");
                            IntentUtils.startActivity(TransferInvestmentDetails.this, RechargeOrDrawActivity.class, bundle);

                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    //查询结果后
    private WeakHandler handler2 = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(android.os.Message msg) {
            // Both codes end in dealInvest. getPayResult posts 1001 for the processing and failure
            // outcomes.
            if (msg.what == 1001) {
                dealInvest();
            } else if (msg.what == 1002) {
                dealInvest();
            } else if (msg.what == 1003) { //退出付款页面
                // While an order request is pending, the keep-paying dialog is not shown. That
                // dialog is given handler2 as well, so its 8001 and 8002 replies come back to the
                // branches below.
                if (!inCreateOrder) {
                    MobclickAgent.onEvent(TransferInvestmentDetails.this, "c_10032");
                    DialogUtils.showChoiceDialog(TransferInvestmentDetails.this, new String[]{"放弃",
                                    "继续支付"}, "老板，别走",
                            "输入密码完成支付，收益大门随即打开",
                            handler2);
                }
            } else if (msg.what == 8001) { //取消
                MobclickAgent.onEvent(TransferInvestmentDetails.this, "c_10033");
                // The PayPasswordDialog may not exist yet, as on the free-trade path, so it is
                // null-checked before its dialog is dismissed.
                if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                    inputPwdInPayDialog.getDialog().dismiss();
                }
            } else if (msg.what == 8002) { //确认
                MobclickAgent.onEvent(TransferInvestmentDetails.this, "c_10034");
            } else if (msg.what == 9001) { //密码
                if (msg != null) {
                    // The message object carries the entered password. An empty value skips
                    // createOrder, so no order is sent without a password on this path.
                    password = (String) msg.obj;  //交易密码
                    if (!StringUtils.isEmpty(password)) {
                        createOrder();
                    }
                }
            }
            return false;
        }
    });

    /**
     * Raw JSON of the last successful createOrder call. dealInvest parses it again, so it must be
     * set before dealInvest runs.
     */
    private String createOrderResult = "";
    /**
     * Set to true in createOrder and reset by its failure callback and by dealInvest. It
     * suppresses the handler2 1003 dialog during an order.
     */
    private boolean inCreateOrder = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_transferinvestment_details;
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with the unregister in onDestroy. Without that pairing, the bus would keep
        // referencing this activity after it is destroyed.
        EventBus.getDefault().register(this);
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("投资");
        setRightIconGone();

        //设置账户余额
        String balance = (String) PrefsUtils.getValue(this, AppConstants.ACCOUNT_BALANCE_KEY, "");
        accountBalanceTv.setText(StringUtils.nullToEmpty(balance));

        //获取传参
        Bundle bundle = getIntent().getExtras();
        // Without the "data" extra, the labels stay empty and claimDetail stays null. getUserInfo,
        // showInputPswPage, createOrder and the result pages all dereference claimDetail.
        if (bundle != null) {
            claimDetail = (ClaimDetailBean) bundle.getSerializable("data");
            if (claimDetail != null) {
                buyMoneyTv.setText(StringUtils.nullToEmpty(claimDetail.getResidueValueCN()));
                tv_shuhuifangshi.setText(StringUtils.nullToEmpty(claimDetail.getShuhuifangshi()));
                nameTv.setText(StringUtils.nullToEmpty(claimDetail.getTitleDisName()) + "「第" + claimDetail.getClaimsNo() + "期」");
                // Passes the claim's id as the first argument, with empty red-packet and
                // rate-boost ids, so the estimate covers the plain residue value.
                getPreIncome(claimDetail.getId(), claimDetail.getResidueValue(), "", "");
                // Uses BigDecimal's own string form. For example, a residue of 1000.00 gives the
                // label 确认支付1000.00元.
                doCommit.setText("确认支付" + claimDetail.getResidueValue() + "元");//投资金额
                invstAmount = claimDetail.getResidueValue();     //投资金额
                transferProtocolUrl = StringUtils.nullToEmpty(claimDetail.getTransferProtocolUrl());
            }
        }
    }

    //请求账户信息
    private void getUserInfo() {
        // A logged-out user cannot pay, so the page closes instead of loading.
        if (!App.isLogin()) {   //未登录
            finish();
        } else {
            // The button stays disabled until the success callback decides. On failure it remains
            // disabled until the next resume reloads.
            doCommit.setEnabled(false);
            // The controller and its callback are built once and reused on every onResume.
            if (userInfoController == null) {
                userInfoController = new UserInfoRequest(this, new DataCallback() {
                    @Override
                    public void onGetDataSuccess(String data) {
                        disProDialog();
                        UserInfoBean userInfoBean = JsonUtils.fromJson(data, UserInfoBean.class);
                        if (userInfoBean != null) {
                            // An empty bank message is read as no bound card. Any other text
                            // counts as bound.
                            if (TextUtils.isEmpty(userInfoBean.getBankMsg())) {
                                App.setBankCardBound(false);
                            } else {
                                App.setBankCardBound(true);
                            }

                            //是否设置了交易密码
                            App.setHasTradePwd(userInfoBean.getHasTradePwd());

                            if (userInfoBean.isCert()) {
                                App.setCertified(true);
                            } else {
                                App.setCertified(false);
                            }
                            // Values other than 0 and 1 leave the stored free-trade flag as it
                            // was.
                            if (userInfoBean.getIsFreeTrade() == 1) {   //是否开启过免密交易 0代表没开启过 1代表开启过
                                App.setFreeTradeEnabled(true);   //免密交易
                            } else if (userInfoBean.getIsFreeTrade() == 0) {
                                App.setFreeTradeEnabled(false);  //密码交易
                            }

                            App.setCashValue(userInfoBean.getCashValue());
                            App.setCashValueCN(userInfoBean.getCashValueCN());
                            accountBalanceTv.setText(StringUtils.nullToEmpty(userInfoBean.getCashValueCN()));

                            // A null cash value keeps the previous balance. The comparison below
                            // then uses ZERO or the last loaded amount.
                            if (userInfoBean.getCashValue() != null) {
                                zhanghuyueDec = new BigDecimal(userInfoBean.getCashValue());
                            }
                            // The commit button is enabled only when the balance is at least the
                            // claim's remaining value, so an equal balance is enough. This check
                            // runs after every user-info reload, and it also keeps the button
                            // disabled while the agreement is unchecked.
                            if (zhanghuyueDec.compareTo(claimDetail.getResidueValue()) == -1) {// 账户余额小于剩余金额
                                // 按钮不可点击
                                doCommit.setEnabled(false);
                            } else {
                                doCommit.setEnabled(isAgree);
                            }
                        }
                    }

                    @Override
                    public void onGetDataFailed(int errCode, String msg) {
                        disProDialog();
                        ToastUtils.showShort(TransferInvestmentDetails.this, msg);
                    }
                });
            }
            userInfoController.loadUserInfo();
        }
    }

    @OnClick({R.id.doCommit, R.id.isAgreeIv, R.id.protocolTV, R.id.gochargeTv})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.doCommit:
                // A click flagged by StringUtils2.isFastClick is dropped, so repeated taps do not
                // start several commits.
                if (!StringUtils2.isFastClick()) {
                    checkCommit();
                }
                break;
            case R.id.gochargeTv: //我要充值
                // Logged-out users get no reaction. Otherwise the user goes to binding when real
                // name and card are not both set, and to recharge when they are.
                if (App.isLogin()) {  //已登陆
                    if (!UserProfileUtils.isRealNameAndCardBound()) { //未绑卡实名

                        // 跳转绑卡实名
                        IntentUtils.startActivity(this, BindBankCardAndRealName.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("serviceType", "doRecharge");
                        IntentUtils.startActivity(this, RechargeOrDrawActivity.class,
                                bundle);
                    }
                }

                break;
            case R.id.isAgreeIv:
                // Flips the agreement flag, its icon and the button together. Unchecking always
                // disables commit.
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
                IntentUtils.openWebUrl(this, transferProtocolUrl);
                break;


        }
    }

    // 确认投资 ,检查信息正确，则提交投资
    private void checkCommit() {
        // For example, a balance of 800 against an amount of 1000 gives compareTo -1, which opens
        // the recharge prompt. Equal amounts proceed.
        if (zhanghuyueDec.compareTo(invstAmount) == -1) {// 账户余额小于投资金额
            DialogUtils.showChoiceDialog(this, new String[]{"取消", "充值"}, "温馨提示", "您的当前账户余额不足，请去充值", weakhandler);
        } else {
            // 未开通免密交易则输入密码
            if (!App.isFreeTradeEnabled()) {
                showInputPswPage();
            } else {
                showConfirmPayDialog();
            }
        }
    }


    // 展示免密交易确认对话框
    private void showConfirmPayDialog() {
        // The title shows the formatted amount. Only the 8002 reply shows progress and creates the
        // order, and any other reply just closes the dialog.
        DialogUtils.showChoiceDialog(this, new String[]{"取消", "确定"},
                "投资金额 " + MoneyFormatter.format(invstAmount.doubleValue()) + " 元",
                "您已开启免密交易，确认本次投资吗？", new WeakHandler(new Handler.Callback() {

                    @Override
                    public boolean handleMessage(Message msg) {
                        switch (msg.what) {
                            case 8002:
                                showProDialog();
                                createOrder();    //请求 创建债权订单
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                }));
    }


    // 展示输入交易密码的页面
    private void showInputPswPage() {
        // The dialog gets handler2. Its 9001 branch receives the password and starts createOrder,
        // and its 1003 branch offers to keep paying.
        inputPwdInPayDialog = new PayPasswordDialog(this,
                "" + MoneyFormatter.format(claimDetail.getResidueValue().doubleValue()), handler2);
    }

    private void createOrder() {
        // Set before the request, so a 1003 message arriving meanwhile does not show the
        // keep-paying dialog.
        inCreateOrder = true;
        // The controller and its callbacks are created on first use and reused for later attempts,
        // such as a retry after a wrong password.
        if (bidPayCommitController == null) {
            bidPayCommitController = new BidPayController(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String data) {

                    // Stored before validation, so dealInvest can parse the same text later.
                    createOrderResult = data;
                    if (StringUtils.isEmpty(createOrderResult)) {
                        ToastUtils.showShortRes(TransferInvestmentDetails.this,
                                R.string.net_busy);
                        return;
                    }

                    BidPayCommitResponse response = JsonUtils.fromJson(createOrderResult, BidPayCommitResponse.class);

                    if (response == null) {
                        ToastUtils.showShortRes(TransferInvestmentDetails.this,
                                R.string.net_busy);
                    } else {
                        // When isToLianLian() is true, the flow goes straight to dealInvest, which
                        // opens the payment web page. Otherwise the order status is queried after
                        // a 1000 ms delay.
                        if (response.isToLianLian()) {
                            dealInvest();
                        } else {
                            new Handler().postDelayed(new Runnable() {


                                @Override
                                public void run() {
                                    getPayResult(response.getOrderId());
                                }
                            }, 1000);
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String msg) {
                    disProDialog();
                    // Clearing the flag lets a later 1003 message offer the keep-paying dialog
                    // again.
                    inCreateOrder = false;
                    // Network errors show the busy text, on the password dialog when it is
                    // showing, otherwise as a toast.
                    if (StringUtils2.isNetworkError(msg)) { // 网络问题
                        if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                            inputPwdInPayDialog.setErrorMessage(getResources().getString(
                                    R.string.net_busy));
                        } else {
                            ToastUtils.showShortRes(TransferInvestmentDetails.this, R.string.net_busy);
                        }
                    } else {
                        if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                            // For other errors, the password dialog is reset and its input cleared
                            // so the user can type again.
                            inputPwdInPayDialog.resetView();
                            inputPwdInPayDialog.clearPassword();
                        }
                        // A message holding an "errMsg" key is parsed as JSON, and only that text
                        // is shown. If parsing fails, nothing is shown. For example,
                        // {"errMsg":"X"} displays X.
                        if (msg.contains("errMsg")) {   //如果返回错误信息，则提示下这个错误信息
                            try {
                                JSONObject object = new JSONObject(msg);
                                String errMsg = object.getString("errMsg");
                                if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                                    inputPwdInPayDialog.setErrorMessage(errMsg);
                                } else {
                                    ToastUtils.showShort(TransferInvestmentDetails.this, errMsg);
                                }
                            } catch (Exception e) {

                            }
                        } else {
                            if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                                inputPwdInPayDialog.setErrorMessage(msg);
                            } else {
                                ToastUtils.showShort(TransferInvestmentDetails.this, msg);
                            }
                        }
                    }
                }
            });
        }
        // Sends the claim serial, then the amount twice as a double string, and the password last.
        // For example, an amount of 1000 is sent as "1000.0". The other slots are empty.
        bidPayCommitController.commitBidPay(claimDetail.getClaimSn(), "" + invstAmount.doubleValue(),
                "", "", "", "" + invstAmount.doubleValue(), "", getPsw());
    }

    private String getPsw() {
        return password;
    }

    // 获取付款结果
    private void getPayResult(String orderId) {
        // Built once and reused. Each call queries the status of the given order with this page's
        // order type.
        if (hongbaoReturnController == null) {
            hongbaoReturnController = new PayReturnCoupon(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    try {
                        JSONObject object = new JSONObject(data);
                        // A missing orderStatus or non-JSON data throws JSONException, which is
                        // caught with no reaction. Any other status value is also ignored.
                        int orderStatus = object.getInt("orderStatus");
                        switch (orderStatus) {
                            case 1: // 付款成功
                                payResult = 1;
                                // With the password dialog present, success is shown on it and
                                // dealInvest is not called here. On the free-trade path,
                                // dealInvest runs directly.
                                if (inputPwdInPayDialog != null) {
                                    inputPwdInPayDialog.showSuccess("付款成功");
                                } else {
                                    dealInvest();
                                }
                                break;
                            case 0: // 处理中
                                // Processing still moves on to the result flow, with payResult 3
                                // handed to dealInvest through handler2.
                                payResult = 3;
                                handler2.sendEmptyMessage(1001);
                                break;

                            case 2: // 付款失败
                            // Status 2 and status 3 are both treated as failure.
                            case 3:
                                payResult = 2;
                                if (inputPwdInPayDialog != null) {
                                    inputPwdInPayDialog.showError("付款失败");
                                } else {
                                    handler2.sendEmptyMessage(1001);
                                }
                                break;

                            default:
                                break;
                        }
                    } catch (JSONException e) {

                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String msg) {
                    disProDialog();
                    // Error code 10 carries the order status in the message JSON. Status 0 counts
                    // as processing, and any other status counts as failure with a toast.
                    if (errCode == 10) {
                        try {
                            JSONObject object = new JSONObject(msg);
                            int orderStatus = object.getInt("orderStatus");
                            if (orderStatus == 0) {
                                payResult = 3; // 处理中
                                handler2.sendEmptyMessage(1001);
                            } else {
                                payResult = 2; // 支付失败
                                handler2.sendEmptyMessage(1001);
                                ToastUtils.showShort(TransferInvestmentDetails.this, "订单处理异常");
                            }
                        } catch (JSONException e) {

                        }
                    } else {
                        // Any other error code is reported as a failed payment on the result page.
                        payResult = 2; // 支付失败
                        handler2.sendEmptyMessage(1001);
                    }
                }
            });
        }
        hongbaoReturnController.submitPayReturn(orderId, "" + getOrderType());
    }


    // 处理投资
    private void dealInvest() {
        LogUtils.logError("dealInvest");
        // Closes the password dialog before leaving so it does not remain over the next screen.
        if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
            inputPwdInPayDialog.getDialog().dismiss();
        }
        inCreateOrder = false;
        // Posted before the stored response is checked, so it is sent even when the busy toast
        // follows.
        EventBus.getDefault().post(AppConstants.INVEST_SUCCESS_EVENT);
        // Relies on createOrderResult from the last successful createOrder. If it cannot be
        // parsed, only the busy toast appears.
        BidPayCommitResponse response = JsonUtils.fromJson(createOrderResult, BidPayCommitResponse.class);
        if (response == null) {
            ToastUtils.showShortRes(TransferInvestmentDetails.this,
                    R.string.net_busy);
        } else {
            boolean toLianLian = response.isToLianLian();
            String orderId = response.getOrderId();
            Bundle b = new Bundle();
            b.putInt("payResult", payResult);
            // Both branches pass the order id, order type and payResult. The web-page branch adds
            // amount, title, expected income and claim serial, and the result-page branch gets the
            // same details in toInvstResultPage.
            if (!toLianLian) {
                b.putString("orderId", orderId);
                b.putInt("orderType", getOrderType());
                b.putBoolean("fromelianlian", false);
                toInvstResultPage(b);
            } else {    // 连连支付
                b.putString("orderId", orderId);
                b.putInt("orderType", getOrderType());
                b.putString("money", "" + invstAmount.doubleValue());
                b.putString("titledes", claimDetail.getTitleDisName() + "-" + claimDetail.getClaimsNo() + "期");
                b.putString("preIncome", preIncome);
                b.putString("claimSn", claimDetail.getClaimSn());
                toPaymentWebPage(b);
            }
        }
    }

    public void toPaymentWebPage(Bundle b) {
        // Started for a result with request code 1001.
        IntentUtils.startActivityForResult(this, P2PPaymentWebActivity.class, b, 1001);
    }

    /**
     * Fixed at 1. It is sent with the status query and put into every result bundle.
     */
    public int getOrderType() {
        return 1;
    }

    public void toInvstResultPage(Bundle b) {

        // With getOrderType returning 1, the second branch runs. It adds title, expected income
        // and claim serial, and asks the result page to reload its data.
        if (b.getInt("orderType") == 5) {
            b.putString("amount", "" + invstAmount.doubleValue());
            IntentUtils.startActivity(TransferInvestmentDetails.this, ClaimsInvstResultOtherSuccessActivity.class, b);
        } else {
            b.putString("titledes", claimDetail.getTitleDisName() + "-" + claimDetail.getClaimsNo() + "期");
            b.putString("preIncome", preIncome);
            b.putString("claimSn", claimDetail.getClaimSn());
            b.putBoolean("ifRegetData", true);
            IntentUtils.startActivity(TransferInvestmentDetails.this, ClaimsInvstResultPageV2.class, b);
        }
    }

    /**
     * 预计收益
     */
    private void getPreIncome(String claimSn, BigDecimal resicueMoney, String redBagId, String raiseRateId) {
        // Created once. Later calls reuse it to request an estimate for the given claim and
        // amount.
        if (calcPredictInterest == null) {
            calcPredictInterest = new UserPredictInterest(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String data) {
                    // Empty data leaves the income text as it was. An empty expectIncome shows and
                    // stores 0.00, and a JSON error changes nothing.
                    if (!StringUtils.isEmpty(data)) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String expectIncome = object.getString("expectIncome");
                            if (!StringUtils.isEmpty(expectIncome)) {
                                incomeMoneyTv.setText(expectIncome + "");
                                preIncome = expectIncome;
                            } else {
                                incomeMoneyTv.setText("0.00");
                                preIncome = "0.00";
                            }
                        } catch (JSONException e) {

                        }
                    }
                    disProDialog();
                }

                @Override
                public void onGetDataFailed(int errCode, String msg) {
                    disProDialog();
                    // Network errors are silent here. Only codes 2 and 6 act, and any other code
                    // is ignored.
                    if (!StringUtils2.isNetworkError(msg)) {
                        if (errCode == 2 || errCode == 6) {// 登录状态失效
                            ToastUtils.showShort(TransferInvestmentDetails.this, "登录状态失效，请重新登录");
                            App.clearLoginInfo();
                            // Both codes clear login info and open login. Only code 2 also calls
                            // getToken first.
                            if (errCode == 2) {
                                getToken();
                            }
                            IntentUtils.navigateToLogin(TransferInvestmentDetails.this);
                        }
                    }
                }
            });
        }
        // The amount goes as a double string. For example, 1000.00 is sent as "1000.0".
        calcPredictInterest.calcPredictInterest(claimSn, "" + resicueMoney.doubleValue(),
                redBagId, raiseRateId);
    }

    @Override
    public void onLeftClick() {
        // The title bar's back icon goes through the same confirmation as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the page by itself. Only the 8001 reply below
        // finishes it.
        DialogUtils.showChoiceDialog(this, new String[]{
                        "去意已决", "继续赚钱"}, "真的要放弃投资吗？", "投资是一种习惯，让钱生钱吧！",
                new WeakHandler(new Handler.Callback() {

                    @Override
                    public boolean handleMessage(Message msg) {
                        switch (msg.what) {
                            case 8001:
                                finish();
                                break;

                            default:
                                break;
                        }
                        return false;
                    }
                }));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance after the user returns from recharge or
        // card binding.
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super, matching the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void onMessageEvent(String msg) {
        // Empty events are ignored. Only CLOSE_PAGE_EVENT acts, and it closes this page from any
        // sender on the bus.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (msg.equals(AppConstants.CLOSE_PAGE_EVENT)) {
            finish();
        }
    }
}
