/*
 * Drives the purchase of a transferable claim: the user types an amount on a custom numeric
 * keyboard, the page checks it against the claim's minimum, step and remaining value, then asks
 * the server for the user's balance and the expected income. Chosen coupons and cash red packets
 * are subtracted to get the actual payment. That payment is split between account balance and bank
 * card by the selected pay type. Commit goes through an optional invitation-code check, then a
 * password or confirm dialog, then order creation, result polling and the result or web payment
 * page. Most steps share claimDetail, invstAmount, the discount fields, paymentInfo and the two
 * split amounts, so claimDetail must come from the intent first and paymentInfo must be loaded
 * before any pay math runs.
 */
package com.obraro.activitys.products.claims;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.AppConfig;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.operation.RechargeOrDrawActivity;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.personal.account.ChangeTradePwd1Activity;
import com.obraro.activitys.web.P2PPaymentWebActivity;
import com.obraro.data.account.ClaimBidController;
import com.obraro.data.account.UsableIncInterestController;
import com.obraro.data.claims.ClaimInfo;
import com.obraro.data.coupon2.CouponEnabledIncAndRed;
import com.obraro.data.interest.IncInterestBonus;
import com.obraro.data.account.identity.BankMessageRequest;
import com.obraro.data.account.identity.UserInfoRequest;
import com.obraro.data.account.CashierDeskPay;
import com.obraro.data.account.InvitationCodeCheck;
import com.obraro.response.BankMessageItem;
import com.obraro.response.ClaimDetailBean;
import com.obraro.response.CouponBean;
import com.obraro.response.CouponItem;
import com.obraro.response.PayCashCoupon;
import com.obraro.response.PayCouponBean;
import com.obraro.response.PayReturnResponse;
import com.obraro.response.PaymentInfoBean;
import com.obraro.response.UserInfoBean;
import com.obraro.response.claims.BidPayCommitResponse;
import com.obraro.response.zq.YouhuiquanBean;
import com.obraro.utils.BankIconUtils;
import com.obraro.utils.WeakHandler;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.PayPasswordDialog;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.PrefsUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.SpanUtils;
import com.obraro.utils.UserProfileUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.AppConstants;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.NumKeyboard;
import com.obraro.widgets.custom.InvitingCodeDialogFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.obraro.data.net.DataCallback;
import com.obraro.data.account.BidPayController;
import com.obraro.data.claims.ClaimDetail;
import com.obraro.data.coupon2.PayReturnCoupon;
import com.obraro.data.coupon2.CouponUsableCashRedNew;
import com.obraro.data.interest.UserPaymentInfo;
import com.obraro.data.interest.UserPredictInterest;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买债权确认页面
 */
public class CreateOrder extends BaseActivity2 {

    @BindView(R.id.useAllBalance)
    TextView useAllBalance;
    @BindView(R.id.moneyEdi)
    EditText moneyEdi;
    @BindView(R.id.keyBoard)
    NumKeyboard keyBoard;
    @BindView(R.id.tv_return_year)
    TextView tvReturnYear;
    @BindView(R.id.plusTv)
    TextView plusTv;
    @BindView(R.id.proTv1)
    TextView proTv1;
    @BindView(R.id.perTv1)
    TextView perTv1;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.qixiantv)
    TextView qixiantv;
    @BindView(R.id.lastMoneyTv)
    TextView lastMoneyTv;
    @BindView(R.id.bankIcon)
    ImageView bankIcon;
    @BindView(R.id.bankNameTv)
    TextView bankNameTv;
    @BindView(R.id.cardNoTv)
    TextView cardNoTv;
    @BindView(R.id.accountBalanceTv)
    TextView accountBalanceTv;
    @BindView(R.id.a1)
    ImageView a1;
    @BindView(R.id.a2)
    ImageView a2;
    @BindView(R.id.tv1)
    TextView tv1;
    // 按钮提示语
    @BindView(R.id.toSelectyouhuiquan)
    TextView toSelectyouhuiquan;
    @BindView(R.id.toSelectRedPacket)
    TextView toSelectRedPacket;
    @BindView(R.id.toSelectCoupon)
    TextView toSelectCoupon;
    @BindView(R.id.doCommit)
    Button doCommit;
    @BindView(R.id.errorTv)
    TextView errorTv;
    @BindView(R.id.gochargeTv)
    TextView gochargeTv;
    @BindView(R.id.youhuiquanTv1)
    TextView youhuiquanTv1;
    @BindView(R.id.incomeMoneyTv)
    TextView incomeMoneyTv;
    @BindView(R.id.doClear)
    ImageView doClear;
    @BindView(R.id.mmQuanLin)
    RelativeLayout mmQuanLin;
    @BindView(R.id.redPacketLin)
    RelativeLayout redPacketLin;
    @BindView(R.id.yuanTv)
    TextView yuanTv;
    @BindView(R.id.additionalRevenueLin)
    LinearLayout additionalRevenueLin;
    @BindView(R.id.additionalRevenueTv)
    TextView additionalRevenueTv;
    @BindView(R.id.selectPayType)
    RelativeLayout selectPayType;
    /**
     * Row with balance and expected income; every validation error hides it and a valid amount
     * shows it again, so it never sits beside the error text.
     */
    @BindView(R.id.yueandyujishouyi)
    LinearLayout yueandyujishouyi;
    @BindView(R.id.youhuiquanIn)
    RelativeLayout youhuiquanIn;
    @BindView(R.id.touzifangshi)
    RelativeLayout touzifangshi;

    /**
     * Message code that handler1 receives from the invitation-code dialog; its data bundle carries
     * the typed code under the key "inputCode".
     */
    public static final int VERFIY_CODE = 11;
    private ClaimBidController generateOrderController;
    private UserInfoRequest userInfoController;
    private UsableIncInterestController mGetCouponListByStatusController;
    private CashierDeskPay cashierDeskController;
    private ClaimDetail detailController;
    private ClaimInfo claimDetailSubController;
    private UserPredictInterest calcPredictInterest;
    private InvitationCodeCheck checkInvitationCodeController;
    private BidPayController bidPayCommitController;
    private PayReturnCoupon hongbaoReturnController;
    private CouponUsableCashRedNew mCashRedPacketsListController;
    private CouponEnabledIncAndRed mInvestmentYhuiquanListController;
    private IncInterestBonus bonusController;
    private UserPaymentInfo paymentInfoController;
    private BankMessageRequest bankMessageController;
    private BankMessageItem bindBankMsg;
    private InvitingCodeDialogFragment codeDialogFragment;
    /**
     * Cache of rate coupons already filtered by getCouponList; the rate-coupon row reuses it when
     * it is non-empty instead of asking the server again.
     */
    ArrayList<CouponItem> couponList;

    /**
     * Last expected income as display text; it is reset to "0.00" when the field empties and is
     * forwarded to the payment web page and the result page.
     */
    private String preIncome = "";

    /**
     * Claim being bought; it comes first from the intent extras and is then replaced by each
     * getData response, and nearly every method dereferences it.
     */
    private ClaimDetailBean claimDetail;
    /**
     * Amount parsed from the edit field; getInvestAmount returns -1 for empty or non-numeric text,
     * and the watcher turns that back into zero before it is used.
     */
    private BigDecimal invstAmount = BigDecimal.ZERO;
    /**
     * 不为空表示使用
     */
    private String redPacketId = "";
    /**
     * Cash red packet value; it is subtracted from the amount in getIndeedPayment and is zero
     * whenever redPacketId is empty.
     */
    private BigDecimal redPacketAmount = BigDecimal.ZERO;
    /**
     * Cash coupon value subtracted from the amount; it stays zero while a rate coupon (type 101)
     * is selected, because that coupon adds interest instead of cutting the payment.
     */
    private BigDecimal couponValue = BigDecimal.ZERO;
    /**
     * 在计算实际支付金额的时候，优惠券抵扣金额和红包中的可用余额之和超过了购买金额
     */
    private boolean couponOverInvestments = false;
    private boolean hasUseCoupon = false;
    private boolean hasUseRedbag = false;

    /***
     * 优惠券ID
     */
    protected String couponId = "";
    /***
     * 利率加息券ID
     */
    protected String rateCouponId = "";
    /****
     *   3：现金红包
     *   101:  加息券
     */
    protected int couponType = 0;
    /*****
     * 加息券 利率
     */
    protected double couponInterest = 0;
    /*****
     *  优惠券是否可用
     */
    protected boolean couponAvailable = false;

    /***
     * 1是账户余额
     * 2是银行卡
     * 3是 组合支付
     */
    private int payType = 1;
    /**
     * Null until the first getPaymentInfo success; showIndeedPay, getCashBalanceStatus, toInsert
     * and the pay-type and coupon clicks all read it without a null check.
     */
    private PaymentInfoBean paymentInfo;
    /**
     * 邀请码
     */
    private String inputCode = "";
    /**
     * Created by showInputPswPage; once it is non-null, getPayResult shows success or failure
     * inside this dialog instead of calling dealInvest directly.
     */
    private PayPasswordDialog inputPwdInPayDialog;
    /**
     * dealValues keeps this amount plus bankcardValue equal to indeedPayment for pay types 1 to 3,
     * so these two values are the split sent with the order.
     */
    private BigDecimal cashBalance4Invest = BigDecimal.ZERO; // 余额支付金额
    private BigDecimal bankcardValue = BigDecimal.ZERO; // 银行卡支付金额
    private BigDecimal indeedPayment = BigDecimal.ZERO; // 实际支付金额  =  投资金额-优惠券-红包

    /**
     * Set before every text change and cleared only after a valid amount; the delayed refresh in
     * handler1 is skipped while it is true.
     */
    private boolean inEdi = false;


    /***
     * 生成订单后,提交密码或者跳转连连是使用
     */
    private String password = "";
    private boolean useCoupon = false;
    private int payResult = 1;// 支付结果 1,2,3,对应 成功，失败，处理中
    private PayReturnResponse payReturnResponse;
    /**
     * When true, a successful payment-info response chains into getPreIncome; regetData sets it,
     * and the initial load and empty-field paths clear it.
     */
    private boolean ifGetPreIncome = false;
    /**
     * Cash balance from the latest payment info; checkCommit compares the actual payment against
     * it for balance-only payment.
     */
    private BigDecimal zhanghuyueDec = BigDecimal.ZERO;

    /**
     * True when the claim's remaining value is below the minimum bid, so the amount is fixed to
     * the remainder and the minimum-bid checks are skipped.
     */
    private boolean ifLast = false;
    /**
     * Sizes of the red-packet and rate-coupon parts of the combined list, passed to the selection
     * dialog together with the concatenated list.
     */
    int redListSize = 0;
    int incListsize = 0;


    /**
     * Handles the insufficient-balance dialogs from checkCommit and toInsert; message 8002 opens
     * recharge when a card is bound, otherwise card binding, and only while the app reports the
     * user online.
     */
    WeakHandler weakhandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 8002:
                    if (App.isOnline()) {
                        if (UserProfileUtils.isBindCard()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("serviceType", "doRecharge");
                            MobclickAgent.onEvent(CreateOrder.this, "e_10013");
                            IntentUtils.startActivityWithExtras(CreateOrder.this, RechargeOrDrawActivity.class, bundle);
                        } else { // 未绑卡，去绑卡
                            IntentUtils.startActivity(CreateOrder.this, BindBankCardAndRealName.class);
                        }
                    }
                    break;
            }
            return false;
        }
    });


    /**
     * Dialog handler that opens the trade-password change page on message 8001.
     */
    WeakHandler weakhandlerPaw = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 8001:
                    IntentUtils.startActivity(CreateOrder.this, ChangeTradePwd1Activity.class);
                    break;
            }
            return false;
        }
    });


    /**
     * Serves two jobs: it receives the typed invitation code for server checking, and it runs the
     * delayed payment-info refresh that the text watcher schedules.
     */
    private WeakHandler handler1 = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case VERFIY_CODE:
                    inputCode = msg.getData().getString("inputCode");
                    verifyInvitationCode(inputCode);
                    break;
                // Each valid edit posts this 800 ms later, and earlier posts are not removed. A
                // refresh still waiting when the text has since become invalid is dropped, because
                // the invalid branches return before clearing inEdi; for example "1000" posts a
                // refresh, then "100000" over the remaining value leaves inEdi true, so the
                // pending one does nothing.
                case 1001:
                    if (!inEdi) {
                        regetData();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    private String createOrderResult = "";
    private boolean inCreateOrder = false;
    /**
     * Receives the password dialog's messages, the pay-result routing from getPayResult, and the
     * replies of the stay-or-leave dialog, which is built with this same handler.
     */
    private WeakHandler handler2 = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Both codes end the flow in dealInvest; getPayResult sends 1001 for failure and
            // processing so those outcomes also reach the result page with the payResult already
            // set.
            if (msg.what == 1001) {
                dealInvest();
            } else if (msg.what == 1002) {
                dealInvest();
            } else if (msg.what == 1003) {
                // The leave-warning dialog is suppressed while an order request is in flight, so
                // closing the password dialog during submission cannot offer to abandon it.
                if (!inCreateOrder) {
                    MobclickAgent.onEvent(CreateOrder.this,  "c_10032");
                    DialogUtils.showTwoButtonDialog(CreateOrder.this, new String[]{"放弃", "继续支付"}, "老板，别走", "输入密码完成支付，收益大门随即打开", handler2);
                }
            } else if (msg.what == 8001) {
                MobclickAgent.onEvent(CreateOrder.this,  "c_10033");
                // Reply from the leave-warning dialog: 8001 closes the password dialog, and 8002
                // only records an analytics event, leaving the user on the password entry.
                if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                    inputPwdInPayDialog.getDialog().dismiss();
                }
            } else if (msg.what == 8002) {
                MobclickAgent.onEvent(CreateOrder.this,  "c_10034");
            } else if (msg.what == 9001) { // 支付密码输入完成
                // The password dialog passes the finished entry in obj; it is kept in the field
                // because getPsw reads it when createOrder builds the request, and an empty entry
                // submits nothing.
                password = (String) msg.obj;
                if (!StringUtils.isEmpty(password)) {
                    createOrder();
                }
            }
            return false;
        }
    });

    @Override
    protected int getContentView() {
        return R.layout.activity_createorder;
    }

    @Override
    public void initView() {
        // Order matters: the text watcher and keyboard are wired in initEditText before initData,
        // because initData sets focus on the amount field and starts the first payment-info
        // request.
        super.initView();
        EventBus.getDefault().register(this);
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("投资");
        setRightIconGone();
        initEditText();
        initData();
        // Cached balance text shown at once; the getPaymentInfo success handler overwrites it with
        // the server value.
        String str = (String) PrefsUtils.getValue(CreateOrder.this, AppConstants.KEY_CASH_BALANCE, "");
        accountBalanceTv.setText(StringUtils.nullToEmpty(str));
    }


    private void initEditText() {
        // Binds the custom keyboard to the amount field so its keys edit that text; the confirm
        // key only closes it.
        keyBoard.setEditText(moneyEdi);
        keyBoard.setType(3);
        keyBoard.setOnClickKeyboardListener(new NumKeyboard.KeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
            }

            @Override
            public void onCloseKeyboard() {
            }

            @Override
            public void onClickSure() {
                keyBoard.close();
            }

            @Override
            public void onClickDelete() {
            }

            @Override
            public void onLongClickDelete() {
            }
        });
        // The keyboard opens on focus, so the requestFocus call in showClaimData also opens it
        // when the page loads.
        moneyEdi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyBoard.show();
                    MobclickAgent.onEvent(CreateOrder.this,  "c_10027");
                }
            }
        });
        MobclickAgent.onEvent(CreateOrder.this,  "c_10027");
        moneyEdi.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Marks that an edit is in progress; a valid amount clears the flag again at the
                // end of afterTextChanged.
                inEdi = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit drops all selected coupons and red packets, because the lists and their
                // limits were fetched for the previous amount and the sums in getIndeedPayment
                // would no longer match.
                resetYouhuiquan();
                String str = s.toString().trim();
                // Keeps at most two decimals: for "12.345" the dot is at index 2 and three digits
                // follow, so the text becomes "12.34". That setText runs this watcher again, and
                // the second pass takes the normal branch.
                int byteLength = str.indexOf(".");
                if (byteLength != -1 && str.substring(byteLength + 1).length() > 2) {
                    moneyEdi.setText(str.substring(0, byteLength + 3));
                    moneyEdi.setSelection(moneyEdi.getText().toString().trim().length());
                    ToastUtils.showShort(CreateOrder.this, "最多保留两位小数");
                } else {
                    // Reads the new amount before any checks; checkMoney below uses this field,
                    // not the local moneyDec.
                    invstAmount = getInvestAmount();
                    doCommit.setText("确认支付");
                    // Empty field: clears the red packet, refreshes the balance without the income
                    // request, shows zero income and disables commit until an amount is typed.
                    if (TextUtils.isEmpty(s.toString())) {
                        resetRedPacketData(); // reset
                        toSelectRedPacket.setText("您没有可用现金红包");
                        ifGetPreIncome = false;
                        getPaymentInfo(claimDetail.getTitleName(), claimDetail.getId(), invstAmount);
                        incomeMoneyTv.setText("0.00");
                        preIncome = "0.00";
                        doClear.setVisibility(View.GONE);
                        invstAmount = BigDecimal.ZERO;
                        doCommit.setEnabled(false);
                        errorTv.setText("");
                        errorTv.setVisibility(View.GONE);
                        yueandyujishouyi.setVisibility(View.VISIBLE);
                    } else {
                        doClear.setVisibility(View.VISIBLE);
                        try {
                            // A parse failure (for example a lone ".") skips all checks and falls
                            // through to the -1 sentinel test below, which disables commit.
                            BigDecimal moneyDec = BigDecimal.valueOf(Double.parseDouble(str));

                            // The minimum-bid check is skipped for the last piece, where the
                            // remainder is already below the minimum.
                            if (!ifLast && moneyDec.compareTo(claimDetail.getMinBidAmount()) == -1) {
                                errorTv.setText("输入金额小于起投金额");
                                errorTv.setVisibility(View.VISIBLE);
                                yueandyujishouyi.setVisibility(View.GONE);
                                doCommit.setEnabled(false);
                                return;
                            }
                            // Checks against the whole remaining value; the per-user cap from
                            // getAvailableAmount is checked only at commit.
                            if (moneyDec.compareTo(claimDetail.getResidueValue()) == 1) {
                                errorTv.setText("输入金额超过剩余可投金额");
                                errorTv.setVisibility(View.VISIBLE);
                                yueandyujishouyi.setVisibility(View.GONE);
                                doCommit.setEnabled(false);
                                return;
                            }
                            // The step rule applies to everything except buying the exact
                            // remainder. With minimum 100 and step 100, an amount of 250 gives
                            // (250 - 100) % 100 = 50, so the error shows and commit is disabled.
                            if (moneyDec.compareTo(claimDetail.getResidueValue()) != 0) { // not the last
                                if (checkMoney().compareTo(BigDecimal.ZERO) != 0) {
                                    errorTv.setText(MoneyFormatter.format(claimDetail.getMinBidAmount().doubleValue()) + " 元起投");
                                    errorTv.setVisibility(View.VISIBLE);
                                    yueandyujishouyi.setVisibility(View.GONE);
                                    doCommit.setEnabled(false);
                                    return;
                                }
                            }
                            errorTv.setText("");
                            errorTv.setVisibility(View.GONE);
                            yueandyujishouyi.setVisibility(View.VISIBLE);
                            inEdi = false;
                            // Refreshes balance and expected income 800 ms after a valid edit
                            // through handler1, so fast typing does not fire a request on each
                            // keystroke.
                            handler1.sendEmptyMessageDelayed(1001, 800L);
                        } catch (NumberFormatException e) {
                            if (App.isOnline()) {

                            }
                        }
                        doCommit.setEnabled(true);
                        // The -1 sentinel from getInvestAmount means the text is not a usable
                        // number, so commit stays disabled and the amount is treated as zero.
                        if (invstAmount.intValue() == -1) {
                            doCommit.setEnabled(false);
                            invstAmount = BigDecimal.ZERO;
                        }
                        inEdi = false;
                    }
                }
            }
        });
    }

    /**
     * Refreshes payment info and then, from its success handler, the expected income with the
     * current discounts.
     */
    private void regetData() {
        ifGetPreIncome = true;
        getPaymentInfo(claimDetail.getTitleName(), claimDetail.getId(), invstAmount);
    }

    /***
     * 编辑金额后, 重新获取预计收益
     *
     * @param invId        产品ID
     * @param amount       购买金额
     * @param couponId     加息券
     * @param redPacketsId 现金红包
     */
    private void getPreIncome(String invId, BigDecimal amount, String couponId, String redPacketsId) {
        if (calcPredictInterest == null) {
            calcPredictInterest = new UserPredictInterest(CreateOrder.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    if (!StringUtils.isEmpty(data)) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String income = jsonObject.getString("expectIncome");
                            if (!StringUtils.isEmpty(income)) {
                                incomeMoneyTv.setText("" + income);
                                preIncome = income;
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
                public void onGetDataFailed(int code, String errorMsg) {
                    disProDialog();
                    if (!StringUtils2.isNullOrEmpty(errorMsg)) {
                        if (code == 2 || code == 6) {
                            ToastUtils.showShort(CreateOrder.this, "登录状态失效，请重新登录");
                            App.logout();
                            if (code == 2) {
                                getToken();
                            }
                            IntentUtils.toLoginPage(CreateOrder.this);
                        }
                    }
                }
            });
        }
        // The amount is sent as double text, so BigDecimal 1000 goes as "1000.0"; callers pass
        // couponId when a cash coupon is set, otherwise rateCouponId.
        calcPredictInterest.calcPredictInterest(invId, "" + amount.doubleValue(), couponId, redPacketsId);
    }


    /**
     * Loads balance and pay options for the current amount, keyed by the claim's title name and
     * id. Success stores paymentInfo and the balance, recomputes the payment and split, checks the
     * amount again, and then fetches income if ifGetPreIncome is set. A missing body or an error
     * with no message closes the page.
     */
    private void getPaymentInfo(String allocateProgram, String invstId, BigDecimal amount) {

        if (paymentInfoController == null) {
            paymentInfoController = new UserPaymentInfo(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String data) {
                    paymentInfo = JsonUtils.fromJson(data, PaymentInfoBean.class);
                    if (paymentInfo == null) {
                        ToastUtils.showShort(CreateOrder.this, "数据异常，请稍后重试");
                        finish();
                    } else {
                        accountBalanceTv.setText(paymentInfo.getCashBalanceF());
                        zhanghuyueDec = paymentInfo.getCashBalance();
                        // Recomputed here because the balance is an input to the split that
                        // dealValues makes inside showIndeedPay.
                        showIndeedPay(getIndeedPayment());
                        if (!StringUtils.isEmpty(moneyEdi.getText().toString())) {
                            // The amount is checked again with the same rules as the watcher,
                            // since this response can arrive after the text changed; the two
                            // failures return before the chained income request.
                            if (!ifLast && getInvestAmount().compareTo(claimDetail.getMinBidAmount()) == -1) {
                                errorTv.setText("输入金额小于起投金额");
                                errorTv.setVisibility(View.VISIBLE);
                                yueandyujishouyi.setVisibility(View.GONE);
                                doCommit.setEnabled(false);
                                return;
                            }
                            if (getInvestAmount().compareTo(claimDetail.getResidueValue()) == 1) {
                                errorTv.setText("输入金额超过剩余可投金额");
                                errorTv.setVisibility(View.VISIBLE);
                                yueandyujishouyi.setVisibility(View.GONE);
                                doCommit.setEnabled(false);
                                return;
                            }
                        }
                        disProDialog();
                        if (ifGetPreIncome) {
                            getPreIncome(claimDetail.getId(), invstAmount, StringUtils.isEmpty(couponId) ? rateCouponId : couponId, redPacketId);
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                    if (StringUtils2.isNullOrEmpty(errorMsg)) {
                        ToastUtils.showShort(CreateOrder.this, "数据异常，请稍后重试");
                        finish();
                    } else if (errorCode == 2 || errorCode == 6) {
                        ToastUtils.showShort(CreateOrder.this, "登录状态失效，请重新登录");
                        App.logout();
                        if (errorCode == 2) {
                            getToken();
                        }
                        IntentUtils.toLoginPage(CreateOrder.this);
                    } else {
                        ToastUtils.showShort(CreateOrder.this, "" + errorMsg);
                        finish();
                    }
                }
            });
        }
        paymentInfoController.fetchPaymentInfo(allocateProgram, invstId, "" + amount.doubleValue());
    }


    /**
     * Actual payment equals amount minus cash coupon minus red packet, e.g. 1000 - 0 - 20 = 980.
     * It can go negative when discounts exceed the amount, and showIndeedPay then disables commit.
     */
    protected BigDecimal getIndeedPayment() {
        return invstAmount.subtract(couponValue).subtract(redPacketAmount);
    }

    /**
     * Does nothing while the field is empty. Otherwise it stores the payment, labels the commit
     * button with it, updates the amount in an open password dialog and splits it with dealValues,
     * which needs paymentInfo to be loaded.
     */
    protected void showIndeedPay(
            BigDecimal indeedPayment) {
        if (StringUtils.isEmpty(moneyEdi.getText().toString())) {
        } else {
            this.indeedPayment = indeedPayment;
            if (indeedPayment.compareTo(BigDecimal.ZERO) < 0) {
                doCommit.setText("确认支付");
                doCommit.setEnabled(false);
            } else {
                if (couponOverInvestments) {
                }
                doCommit.setText("确认支付 " + MoneyFormatter.format(indeedPayment.doubleValue()) + " 元");
                if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                    inputPwdInPayDialog.setAmount(MoneyFormatter.format(indeedPayment.doubleValue()));
                }
                doCommit.setEnabled(true);
            }
            dealValues(paymentInfo.getCashBalance());
        }
    }

    /**
     * Returns BigDecimal.compareTo of balance against payment, giving -1, 0 or 1; dealValues
     * treats any result above -1 as enough balance.
     */
    private int getCashBalanceStatus() {
        return paymentInfo.getCashBalance().compareTo(indeedPayment);
    }

    /**
     * Returns -1 rather than throwing for empty or non-numeric text, so callers can test for the
     * sentinel.
     */
    private BigDecimal getInvestAmount() {
        String str = moneyEdi.getText().toString().trim();
        return TextUtils.isEmpty(str) ? BigDecimal.valueOf(-1) : StringUtils2.isNumeric(str) ? new BigDecimal(str) : BigDecimal.valueOf(-1);
    }

    /**
     * The claim arrives as a serializable extra under "data"; if it is missing, claimDetail stays
     * null and getData in onResume closes the page.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            claimDetail = (ClaimDetailBean) bundle.getSerializable("data");
            if (claimDetail != null) {
                // 页面显示请求text
                showClaimData();
                ifGetPreIncome = false;
                getPaymentInfo(claimDetail.getTitleName(), claimDetail.getId(), invstAmount);
            }
        }
    }

    /**
     * Shows the claim header and input hint. A null or zero remaining value closes the page, since
     * nothing is left to buy. The extra-interest views show only when the claim has an extra
     * interest text, and an isEnd of "1" changes the all-in button label.
     */
    private void showClaimData() {
        // 优惠券类型
        sertByCouponType();
        if (claimDetail.getResidueValue() == null || claimDetail.getResidueValue().doubleValue() == 0.00) {
            finish();
        } else {
            nameTv.setText(StringUtils.nullToEmpty(claimDetail.getTitleDisName()) + "「第" + claimDetail.getClaimsNo() + "期」");
            tvReturnYear.setText("" + StringUtils.nullToEmpty(claimDetail.getYieldRateCN()));
            if (StringUtils.isEmpty(claimDetail.getIncInterestValueCN())) {
                plusTv.setVisibility(View.GONE);
                proTv1.setVisibility(View.GONE);
                perTv1.setVisibility(View.GONE);
            } else {
                plusTv.setVisibility(View.VISIBLE);
                proTv1.setVisibility(View.VISIBLE);
                perTv1.setVisibility(View.VISIBLE);
                proTv1.setText(claimDetail.getIncInterestValueCN());
            }
            tv_day.setText(StringUtils.nullToEmpty(claimDetail.getTransferableStr()));
            // Focus makes the focus listener open the custom keyboard, so the user can type right
            // away.
            moneyEdi.requestFocus();
            qixiantv.setText("期限" + claimDetail.getDuration() + StringUtils.nullToEmpty(claimDetail.getDurationUnitCN()));
            moneyEdi.setHint(MoneyFormatter.format(claimDetail.getMinBidAmount().doubleValue()) + " 起投");
            lastMoneyTv.setText("" + StringUtils.nullToEmpty(claimDetail.getResidueValueCN()));
            if (!StringUtils.isEmpty(claimDetail.getIsEnd()) && claimDetail.getIsEnd().equals("1")) {
                useAllBalance.setText("全投有奖");
            } else {
                useAllBalance.setText("全投");
            }
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    /**
     * An empty field leaves at once; otherwise a confirm dialog appears and only its message 8001
     * closes the page.
     */
    @Override
    public void onBackPressed() {
        MobclickAgent.onEvent(this,  "c_10030");
        if (StringUtils.isEmpty(moneyEdi.getText().toString())) {
            super.onBackPressed();
        } else {
            DialogUtils.showTwoButtonDialog(this, new String[]{"去意已决", "继续赚钱"}, "真的要放弃投资吗？",
                    "投资是一种习惯，让钱生钱吧！", new WeakHandler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case 8001:
                            finish();
                            break;
                    }
                    return false;
                }
            }));
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }


    /**
     * Runs on each return to the page, for example after recharge or card binding, so claim
     * detail, user flags, bank card and balance are reloaded. Being offline closes the page, and a
     * null claim stops here after getData has already closed it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!App.isOnline()) {
            finish();
        }
        getData();
        if (claimDetail == null) {
            return;
        }
        getUserInfo();
        getBankMessage();
        regetData();
    }


    /**
     * Reloads the claim by its serial number and replaces claimDetail, so the remaining value and
     * limits used by validation stay current. Login errors 2 and 6 are passed over quietly; other
     * errors show a toast and close the page.
     */
    private void getData() {
        if (claimDetail == null) {
            ToastUtils.showShort(CreateOrder.this, "数据异常");
            finish();
            return;
        }
        if (claimDetailSubController == null) {
            claimDetailSubController = new ClaimInfo(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    claimDetail = JsonUtils.fromJson(data, ClaimDetailBean.class);
                    if (claimDetail != null) {
                        showClaimData();
                    } else {
                        ToastUtils.showShort(CreateOrder.this, "数据异常，请稍后重试");
                        finish();
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                    if (errorCode == 2 || errorCode == 6) {
                    } else {
                        ToastUtils.showShort(CreateOrder.this, "" + errorMsg);
                        finish();
                    }
                }
            });
        }
        claimDetailSubController.loadInfo(claimDetail.getClaimSn());
    }


    /**
     * Refreshes the global user flags in App: card bound when the bank message is non-empty, trade
     * password set, certification, and password-free trading for isFreeTrade 1 or 0. Any other
     * isFreeTrade value leaves the last setting unchanged.
     */
    private void getUserInfo() {
        if (!App.isOnline()) {
            finish();
        } else {
            if (userInfoController == null) {
                userInfoController = new UserInfoRequest(CreateOrder.this, new DataCallback() {

                    @Override
                    public void onGetDataSuccess(String data) {
                        disProDialog();
                        UserInfoBean mUserInfoBean = JsonUtils.fromJson(data, UserInfoBean.class);
                        if (mUserInfoBean != null) {
                            if (TextUtils.isEmpty(mUserInfoBean.getBankMsg())) { //判断是否绑定了银行卡
                                App.setBindBankCard(false);
                            } else {
                                App.setBindBankCard(true);
                            }
                            App.setTradePasswordSet(mUserInfoBean.getHasTradePwd());
                            if (mUserInfoBean.isCert()) {
                                App.setCertificated(true);
                            } else {
                                App.setCertificated(false);
                            }
                            if (mUserInfoBean.getIsFreeTrade() == 1) {
                                App.setPasswordLockKey(true); // 免密交易
                            } else if (mUserInfoBean.getIsFreeTrade() == 0) {
                                App.setPasswordLockKey(false); // 密码交易
                            }
                            dealContent(mUserInfoBean);
                        }
                    }

                    @Override
                    public void onGetDataFailed(int errorCode, String errorMsg) {
                        disProDialog();
                        ToastUtils.showShort(CreateOrder.this, errorMsg);
                        finish();
                    }
                });
            }
            userInfoController.loadUserInfo();
        }
    }

    /**
     * Stores the balance globally and locks the amount when the remainder is below the minimum
     * bid. For example, minimum 100 and remainder 60 fixes the amount at 60 and hides the
     * keyboard. ifLast is set before setText because setText runs the watcher, which must skip the
     * minimum check.
     */
    private void dealContent(UserInfoBean mUserInfoBean) {
        App.setRemaining(mUserInfoBean.getCashValue());
        App.setRemainingF(mUserInfoBean.getCashValueCN());
        if (claimDetail == null) {
            ToastUtils.showShort(this, "数据异常，请稍后再试");
            finish();
        } else {
            if (claimDetail.getMinBidAmount().compareTo(claimDetail.getResidueValue()) == 1) {
                ifLast = true;
                moneyEdi.setText("" + claimDetail.getResidueValue());
                moneyEdi.setSelection(moneyEdi.getText().toString().trim().length());
                moneyEdi.setEnabled(false);
                keyBoard.setVisibility(View.GONE);
                doClear.setVisibility(View.GONE);
                yuanTv.setText("元");
                useAllBalance.setVisibility(View.GONE);
            } else {
                ifLast = false;
                moneyEdi.setEnabled(true);
                keyBoard.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the bound card. The card is shown in the pay-method row only while bank card payment
     * (payType 2) is selected. Error code 0 is treated as no card, showing an add-card prompt
     * instead of closing the page.
     */
    private void getBankMessage() {
        showProDialogCancel();
        if (bankMessageController == null) {
            bankMessageController = new BankMessageRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    bindBankMsg = JsonUtils.fromJson(data, BankMessageItem.class);
                    if (bindBankMsg == null) {
                        disProDialog();
                        ToastUtils.showShortRes(CreateOrder.this, R.string.net_busy);
                        finish();
                    } else {
                        cardNoTv.setVisibility(View.VISIBLE);
                        if (payType == 2) {
                            showBankInfo();
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                    if (errorCode == 0) {
                        bankIcon.setImageResource(R.drawable.ic_add_bindcard);
                        bankNameTv.setText("添加银行卡");
                    } else {
                        ToastUtils.showShort(CreateOrder.this, "" + errorMsg);
                        finish();
                    }
                }
            });
        }
        bankMessageController.loadBankMessage();
    }

    /**
     * Needs bindBankMsg to be set; it uses the bundled icon for the bank code when BankIconUtils
     * knows it (anything but -1), otherwise it loads the logo URL through ImageLoader.
     */
    private void showBankInfo() {
        int localBankIcon = BankIconUtils.getBankIconRes(bindBankMsg
                .getBankCode());
        if (localBankIcon != -1) {
            bankIcon.setImageResource(localBankIcon);
        } else {
            ImageLoader.getInstance().displayImage(
                    bindBankMsg.getLogoUrl(),
                    bankIcon);
        }
        bankNameTv.setText(bindBankMsg.getBankName());
        cardNoTv.setText("尾号 " + bindBankMsg.getCardNo());
    }

    /**
     * Click dispatcher for the page. Commit, pay type and the three discount rows are guarded
     * against fast double clicks. "All in" writes the remaining value into the field, which runs
     * the watcher's checks and refresh. Pay-type and discount clicks read paymentInfo, so they
     * need the first payment-info response.
     */
    @OnClick({R.id.doCommit, R.id.useAllBalance, R.id.selectPayType, R.id.moneyEdi, R.id.doClear, R.id.gochargeTv,
            R.id.mmQuanLin, R.id.redPacketLin, R.id.youhuiquanIn})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.doCommit:
                if(!StringUtils2.isFastDoubleClick()) {
                    checkCommit();
                }
                break;
            case R.id.useAllBalance:
                if (!StringUtils.isEmpty(claimDetail.getIsEnd()) && claimDetail.getIsEnd().equals("1")) {
                    ToastUtils.showShort(this, "标的计息时将奖励等额体验金");
                }
                moneyEdi.setText("" + claimDetail.getResidueValue());
                moneyEdi.setSelection(moneyEdi.getText().toString().length());
                break;

            case R.id.selectPayType: // 选择支付方式
                if (!StringUtils2.isFastDoubleClick()) {
                    if (App.isBindBankCard()) {
                        String tempAccount = App.getRemainingF();
                        // A missing cached balance text is shown as "0.00" and logged; the dialog
                        // still gets the numeric balance from paymentInfo.
                        if (StringUtils.isEmpty(tempAccount)) {
                            tempAccount = "0.00";
                            LogUtils.logError("注意！！！！！    金额异常");
                        }
                        showSelectPayTypeDialog(tempAccount, paymentInfo.getCashBalance());
                    } else {
                        IntentUtils.startActivity(CreateOrder.this, BindBankCardAndRealName.class);
                    }
                }
                break;
            case R.id.moneyEdi:
                keyBoard.show();
                break;
            case R.id.doClear:
                moneyEdi.setText("");
                break;
            case R.id.gochargeTv:
                if (App.isOnline()) {
                    if (UserProfileUtils.isBindCard()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("serviceType", "doRecharge");
                        MobclickAgent.onEvent(this,  "e_10013");
                        IntentUtils.startActivityWithExtras(this, RechargeOrDrawActivity.class, bundle);
                    } else { // 未绑卡，去绑卡
                        IntentUtils.startActivity(CreateOrder.this, BindBankCardAndRealName.class);
                    }
                }
                break;
            case R.id.mmQuanLin: // 加息券选择
                if (!StringUtils2.isFastDoubleClick()) {
                    // When getCanUseJxq() is 2, the dialog opens with a null list instead of
                    // fetching; otherwise the cached filtered list is used if non-empty, else it
                    // is loaded.
                    if(paymentInfo.getCanUseJxq() == 2){
                        showCouponDialog(null);
                    } else {
                        if(couponList != null && couponList.size()>0){
                            showCouponDialog(couponList);
                        } else {
                            getCouponList();
                        }
                    }

                }
                break;
            case R.id.redPacketLin:
                if (!StringUtils2.isFastDoubleClick()) {
                    // The same choice for red packets with getCanUseXjhb(); here the list is
                    // fetched on each click, with no cache.
                    if(paymentInfo.getCanUseXjhb() == 2){
                        showRedbagDialog(null);
                    }else {
                        getRedBagList();
                    }
                }
                break;
            case R.id.youhuiquanIn:
                if (!StringUtils2.isFastDoubleClick()) {
                    getYouhuiquanList();
                }
                break;

        }
    }


    /**
     * The dialog returns the chosen CouponItem in msg.obj, and code "nouse_pri" means "use none".
     * A type 101 pick keeps its id in rateCouponId and its amount as the interest rate, zeroing
     * couponValue. Any other type is a cash coupon, keeping its id in couponId and its amount in
     * couponValue. dealMMCouponsData then validates it, and regetData refreshes balance and
     * income.
     */
    public void showCouponDialog(ArrayList<CouponItem> couponList) {
        MobclickAgent.onEvent(this,  "c_10028");
        DialogUtils.showCouponDialog(CreateOrder.this, couponList, new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg != null) {
                    CouponItem coupon = (CouponItem) msg.obj;
                    if (coupon != null) {
                        String couponCode = coupon.getCode();
                        if (!StringUtils.isEmpty(couponCode) && couponCode.equals("nouse_pri")) {
                            useCoupon = false;
                            resetCouponData();
                            showIndeedPay(getIndeedPayment());
                            toSelectCoupon.setText("选择加息券");
                        } else {
                            useCoupon = true;
                            if (coupon.getType() == 101) {// 加息券
                                couponId = "";
                                rateCouponId = coupon.getId();
                                couponValue = BigDecimal.ZERO;
                                couponInterest = coupon.getAmount();
                            } else {
                                couponId = coupon.getId();
                                rateCouponId = "";
                                couponValue = new BigDecimal("" + coupon.getAmount());
                                couponInterest = 0;
                            }
                            couponType = coupon.getType();
                            dealMMCouponsData();
                            regetData();
                        }
                    }
                }
                return false;
            }
        }));
    }

    /**
     * Sets or clears the cash red packet. Unlike coupons, a chosen packet updates the payment at
     * once and asks for income directly, without a payment-info refresh.
     */
    public void showRedbagDialog(ArrayList<PayCashCoupon> coupons) {
        MobclickAgent.onEvent(this,  "c_10029");
        DialogUtils.showPayCashCouponDialog(CreateOrder.this, coupons, new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg != null) {
                    PayCashCoupon coupon = (PayCashCoupon) msg.obj;
                    if (coupon != null) {
                        String couponCode = coupon.getCode();
                        if (!StringUtils.isEmpty(couponCode) && couponCode.equals("nouse_pri")) {
                            resetRedPacketData();
                            showIndeedPay(getIndeedPayment());
                            toSelectRedPacket.setText("选择现金红包");
                        } else {
                            // Built from the amount's string form, so a double amount like 20.0
                            // becomes BigDecimal "20.0" rather than a binary fraction.
                            redPacketAmount = new BigDecimal("" + coupon.getAmount());
                            redPacketId = coupon.getId();
                            dealCashRedPacketData();
                            showIndeedPay(getIndeedPayment());
                            getPreIncome(claimDetail.getId(), invstAmount, StringUtils.isEmpty(couponId) ? rateCouponId : couponId, redPacketId);
                        }
                    }
                }
                return false;
            }
        }));
    }

    /**
     * One picker for red packets and coupons together. Every choice first calls resetYouhuiquan,
     * so picking one kind clears the other and only one discount is active at a time. Type 3 is
     * handled as a red packet; any other type goes through the coupon path, as in
     * showCouponDialog.
     */
    public void showYouhuiquanDialog(ArrayList<PayCashCoupon> payCashCoupons, int redSize, int inceSize) {
        DialogUtils.showCouponSelectDialog(CreateOrder.this, payCashCoupons, new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg != null) {
                    PayCashCoupon coupon = (PayCashCoupon) msg.obj;
                    if (coupon != null) {
                        String couponCode = coupon.getCode();
                        if (!StringUtils.isEmpty(couponCode) && couponCode.equals("nouse_pri")) {
                            useCoupon = false;
                            resetYouhuiquan();
                            showIndeedPay(getIndeedPayment());
                            regetData();
                        } else {
                            resetYouhuiquan();
                            if (coupon.getType() == 3) {  // 现金红包
                                useCoupon = false;
                                redPacketAmount = new BigDecimal("" + coupon.getAmount());
                                redPacketId = coupon.getId();
                                dealCashRedPacketData();
                                showIndeedPay(getIndeedPayment());
                                getPreIncome(claimDetail.getId(), invstAmount, StringUtils.isEmpty(couponId) ? rateCouponId : couponId, redPacketId);
                            } else {
                                useCoupon = true;
                                if (coupon.getType() == 101) {// 加息券
                                    couponId = "";
                                    rateCouponId = coupon.getId();
                                    couponValue = BigDecimal.ZERO;
                                    couponInterest = coupon.getAmount();
                                } else {
                                    couponId = coupon.getId();
                                    rateCouponId = "";
                                    couponValue = new BigDecimal("" + coupon.getAmount());
                                    couponInterest = 0;
                                }
                                couponType = coupon.getType();
                                dealMMCouponsData();
                                regetData();
                            }
                        }
                    }
                }
                return false;
            }
        }), redSize, inceSize);
    }

    /***
     * 获取可用加息券
     */
    public void getCouponList() {
        showProDialog();
        if (mGetCouponListByStatusController == null) {
            mGetCouponListByStatusController = new UsableIncInterestController(CreateOrder.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    CouponBean couponBean = JsonUtils.fromJson(data, CouponBean.class);
                    ArrayList<CouponItem> couponItems = new ArrayList<>();
                    if (couponBean != null && couponBean.getData() != null) {
                        couponItems = couponBean.getData();
                    }
                    couponList = new ArrayList<>();
                    // Reads the intent extras again; they exist here because claimDetail, without
                    // which this click is never reached, came from them.
                    if (getIntent().getExtras().getInt("productIsNew") == 1) {
                        for (CouponItem coupon : couponItems) {
                            if (coupon.getType() == 1) {
                                couponList.add(coupon);
                            }
                        }
                    } else {
                        for (CouponItem coupon : couponItems) {
                            if (coupon.getType() != 1) {
                                couponList.add(coupon);
                            }
                        }
                    }
                    showCouponDialog(couponList);
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                    // Code 6 goes to login and code 0 shows a generic retry toast; any other code
                    // shows the server message.
                    if (errorCode == 6) {
                        IntentUtils.toLoginPage(CreateOrder.this);
                    } else if (errorCode == 0) {
                        ToastUtils.showShort(CreateOrder.this, "数据获取失败，请稍后重试");
                    } else {
                        ToastUtils.showShort(CreateOrder.this, errorMsg);
                    }
                }
            });

        }
        mGetCouponListByStatusController.getUsableIncInterest(2, 0, 20, claimDetail.getClaimSn(), "" + invstAmount.doubleValue());
    }

    /**
     * Loads red packets usable for this claim and the current amount. A failed parse shows a toast
     * but still opens the dialog, with an empty list.
     */
    public void getRedBagList() {
        showProDialog();
        if (mCashRedPacketsListController == null) {
            mCashRedPacketsListController = new CouponUsableCashRedNew(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    //获取现金红包列表数据
                    PayCouponBean payCouponBean = JsonUtils.fromJson(data, PayCouponBean.class);
                    ArrayList<PayCashCoupon> getallList = new ArrayList<PayCashCoupon>();
                    if (payCouponBean == null) {
                        ToastUtils.showShortRes(CreateOrder.this, R.string.net_busy);
                    } else {
                        getallList = payCouponBean.getData();
                    }
                    showRedbagDialog(getallList);
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                    ToastUtils.showShort(CreateOrder.this, errorMsg);
                }
            });
        }

        mCashRedPacketsListController.fetchUsableCashRedPage(0, 20, claimDetail.getClaimSn(), "" + invstAmount.doubleValue());
    }

    /**
     * Loads red packets and rate coupons in one request and joins them, red packets first, so the
     * dialog can split the joined list with the two counts.
     */
    public void getYouhuiquanList() {
        showProDialog();
        if (mInvestmentYhuiquanListController == null) {
            mInvestmentYhuiquanListController = new CouponEnabledIncAndRed(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    //获取红包和加息券列表数据
                    YouhuiquanBean payCouponBean = JsonUtils.fromJson(data, YouhuiquanBean.class);
                    ArrayList<PayCashCoupon> the_list = new ArrayList<PayCashCoupon>();
                    ArrayList<PayCashCoupon> redList = new ArrayList<>();
                    ArrayList<PayCashCoupon> incList = new ArrayList<>();
                    if (payCouponBean == null) {
                        ToastUtils.showShortRes(CreateOrder.this, R.string.net_busy);
                    } else {
                        redList = payCouponBean.getRedList();
                        incList = payCouponBean.getIncList();
                        if (redList == null) {
                            redListSize = 0;
                        } else {
                            redListSize = redList.size();
                            the_list.addAll(redList);
                        }
                        if (incList == null) {
                            incListsize = 0;
                        } else {
                            incListsize = incList.size();
                            the_list.addAll(incList);
                        }
                    }
                    showYouhuiquanDialog(the_list, redListSize, incListsize);
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                    ToastUtils.showShort(CreateOrder.this, errorMsg);
                }
            });
        }

        mInvestmentYhuiquanListController.fetchEnabledIncAndRed(claimDetail.getClaimSn(), "" + invstAmount.doubleValue());
    }


    /***
     * 选择支付方式
     */
    private void showSelectPayTypeDialog(String tempAccount, final BigDecimal cashBalance) {
        MobclickAgent.onEvent(this,  "c_10026");
        DialogUtils.showPayTypeDialog(CreateOrder.this, payType, tempAccount, cashBalance, bindBankMsg, new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 8001) { // 余额
                    bankIcon.setImageResource(R.drawable.ic_paytype_lastmoney);
                    bankNameTv.setText("账户余额");
                    cardNoTv.setText("");
                    payType = 1;
                } else if (msg.what == 8002) {// 银行卡
                    showBankInfo();
                    payType = 2;
                } else if (msg.what == 8003) {// 组合支付
                    payType = 3;
                    bankIcon.setImageResource(R.drawable.ic_paytype_combanition);
                    bankNameTv.setText("组合支付");
                    cardNoTv.setText("");
                }
                dealValues(cashBalance);
                return false;
            }
        }));
    }

    /**
     * Splits indeedPayment between balance and card; the parameter is the balance, and it shadows
     * the field of the same name. For balance 500 and payment 800, types 1 and 3 give cash 500 and
     * card 300, while type 2 puts all 800 on the card. With balance 1000 and payment 800, types 1
     * and 3 give cash 800 and card 0.
     */
    private void dealValues(BigDecimal cashBalance4Invest) {
        if (payType == 1) {// 余额
            if (getCashBalanceStatus() > -1) {
                this.cashBalance4Invest = indeedPayment;
                bankcardValue = BigDecimal.ZERO;
            } else {
                this.cashBalance4Invest = cashBalance4Invest;
                bankcardValue = indeedPayment.subtract(this.cashBalance4Invest);
            }
        } else if (payType == 2) {// 银行卡
            bankcardValue = indeedPayment;
            this.cashBalance4Invest = BigDecimal.ZERO;
        } else if (payType == 3) {// 组合支付
            if (getCashBalanceStatus() > -1) {
                this.cashBalance4Invest = indeedPayment;
                bankcardValue = BigDecimal.ZERO;
            } else {
                this.cashBalance4Invest = cashBalance4Invest;
                bankcardValue = indeedPayment.subtract(this.cashBalance4Invest);
            }
        }
    }

    /**
     * Commit checks in order: card bound, amount present, not above the per-user cap, exact
     * remainder, minimum, step, then balance for balance-only pay. Buying the exact remainder
     * skips the minimum and step rules, so with remainder 1050, minimum 100 and step 100, 1050
     * passes although (1050 - 100) % 100 = 50. An over-cap amount is replaced by the cap, which
     * runs the watcher again instead of submitting.
     */
    private void checkCommit() {
        if (!App.isBindBankCard()) { // 未绑卡
            ToastUtils.showShort(CreateOrder.this, "未绑定银行卡，请先绑卡");
        } else {
            if (StringUtils.isEmpty(moneyEdi.getText().toString())) {
                ToastUtils.showShort(CreateOrder.this, "请输入投资金额");
                return;
            }
            if (invstAmount.compareTo(getAvailableAmount()) == 1) {
                moneyEdi.setText("" + getAvailableAmount());
                ToastUtils.showShort(CreateOrder.this, "最大可投金额为 ￥" + getAvailableAmount() + "元");
                moneyEdi.setSelection(moneyEdi.getText().toString().trim().length());
            } else if (invstAmount.compareTo(claimDetail.getResidueValue()) == 0) { //最后一笔：可以不是整数倍
                toInvitingCodeOrInsert();
            } else if (invstAmount.compareTo(claimDetail.getMinBidAmount()) == -1) { // 不足起投量
                ToastUtils.showShort(CreateOrder.this, "未达到起投量, " + claimDetail.getMinBidAmount() + " 元起投");
            } else if (checkMoney().compareTo(BigDecimal.ZERO) != 0) { // 不是递增金额的整数倍
                ToastUtils.showShort(CreateOrder.this,
                        "起投量为" + claimDetail.getMinBidAmount() + "，每次递增金额为" + claimDetail.getStepAmount());
                moneyEdi.setSelection(moneyEdi.getText().toString().trim().length());
            } else if (payType == 1 && getIndeedPayment().compareTo(zhanghuyueDec) == 1) {
                DialogUtils.showTwoButtonDialog(CreateOrder.this, new String[]{"取消", "充值"}, "温馨提示", "您的当前账户余额不足，请去充值", weakhandler);
            } else {
                toInvitingCodeOrInsert();
            }
        }
    }

    /**
     * 需要邀请码时先弹出输入框（确定后经 handler1 的 VERFIY_CODE 校验），否则直接 toInsert
     */
    private void toInvitingCodeOrInsert() {
        if (claimDetail.getHasInvitationCode() == 1) {
            // Message.obtain(msg) sends a copy, since the message being handled is still in use
            // during dispatch and cannot be queued again.
            codeDialogFragment = new InvitingCodeDialogFragment(new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    return handler1.sendMessage(Message.obtain(msg));
                }
            }));
            codeDialogFragment.show(getSupportFragmentManager(), "inviting_code_fragment");
        } else {
            toInsert(invstAmount.doubleValue());
        }
    }

    /**
     * Checks the code for this claim on the server. Success dismisses the code dialog and
     * continues to payment; failure shows the message and leaves the dialog open for another try.
     */
    private void verifyInvitationCode(String code) {
        if (checkInvitationCodeController == null) {
            checkInvitationCodeController = new InvitationCodeCheck(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    codeDialogFragment.dismiss();
                    toInsert(invstAmount.doubleValue());
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    ToastUtils.showShort(CreateOrder.this, errorMsg);
                }
            });
        }
        checkInvitationCodeController.checkInvitationCode(
                claimDetail.getClaimSn(),
                code);
    }

    private void toInsert(double expInterest) {
        // Recomputes the split first, because the balance or pay type may have changed since the
        // amount was last shown; for balance-only payment, any card portion means the balance is
        // short.
        dealValues(paymentInfo.getCashBalance());
        if (payType == 1 && bankcardValue.doubleValue() > 0) { // 账户余额不足
            DialogUtils.showTwoButtonDialog(CreateOrder.this, new String[]{"取消", "充值"}, "温馨提示",
                    "您的当前账户余额不足，请去充值", weakhandler);
        } else { // 账户余额足够
            // isFreeTrade is set from isFreeTrade == 1 in getUserInfo. False means the
            // user enters a trade password. True means password-free trading, so only a confirm
            // dialog is shown.
            if (!App.isFreeTrade()) {  // 密码交易
                showInputPswPage();
            } else {// 免密交易   press Confirm to do the next step
                showConfirmPayDialog();
            }
        }
    }

    /**
     * The title shows the entered amount, not the payment after discounts. Reply 8002 shows
     * progress and creates the order with whatever the password field holds.
     */
    private void showConfirmPayDialog() {
        DialogUtils.showTwoButtonDialog(
                CreateOrder.this,
                new String[]{"取消", "确定"},
                "投资金额 " + MoneyFormatter.format(invstAmount.doubleValue()) + " 元",
                "您已开启免密交易，确认本次投资吗？",
                new WeakHandler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        switch (msg.what) {
                            case 8002:
                                showProDialog();
                                createOrder();
                                break;
                        }
                        return false;
                    }
                }));

    }

    private void createOrder() {
        // Set before the request so handler2 suppresses the leave-warning dialog; the failure
        // callback and dealInvest clear it.
        inCreateOrder = true;
        if (bidPayCommitController == null) {
            bidPayCommitController = new BidPayController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    // The raw response is kept because dealInvest parses it again later for the
                    // order id and payment route.
                    createOrderResult = data;
                    if (StringUtils.isEmpty(createOrderResult)) {
                        ToastUtils.showShortRes(CreateOrder.this, R.string.net_busy);
                    } else {
                        final BidPayCommitResponse response = JsonUtils.fromJson(createOrderResult, BidPayCommitResponse.class);
                        if (response == null) {
                            ToastUtils.showShortRes(CreateOrder.this, R.string.net_busy);
                        } else {
                            // When the response asks for the web payment page, there is nothing to
                            // poll and dealInvest opens that page. Otherwise the result is polled
                            // once, 1 s later, through a Handler on the calling thread's looper.
                            if (response.isToLianLian()) {
                                dealInvest();
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getPayResult(response.getOrderId());
                                    }
                                }, 1000L);
                            }
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                    inCreateOrder = false;
                    // On failure the password dialog, if open, is cleared for another try. A
                    // message containing "errMsg" is parsed as JSON and that field is shown.
                    // Errors go into the open password dialog, or else into a toast.
                    if (StringUtils2.isNullOrEmpty(errorMsg)) {
                        ToastUtils.showShortRes(CreateOrder.this, R.string.net_busy);
                    } else {
                        if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()){
                            inputPwdInPayDialog.resetView();
                            inputPwdInPayDialog.clearPassword();
                        }
                        if (errorMsg.contains("errMsg")) {
                            try {
                                JSONObject jsonObject = new JSONObject(errorMsg);
                                String msg = jsonObject.getString("errMsg");
                                if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                                    inputPwdInPayDialog.setErrorMessage(msg);
                                } else {
                                    ToastUtils.showShort(CreateOrder.this, msg);
                                }
                            } catch (Exception e) {
                            }
                        } else if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                            inputPwdInPayDialog.setErrorMessage(errorMsg);
                        } else {
                            ToastUtils.showShort(CreateOrder.this, errorMsg);
                        }
                    }
                }
            });
        }
        // The order carries the claim serial, the amount as double text, both coupon ids, the red
        // packet id, the balance part, the card part and the password. The card part uses
        // BigDecimal.toString, while the amount and balance part go through doubleValue.
        bidPayCommitController.commitBidPay(
                claimDetail.getClaimSn(),
                "" + invstAmount.doubleValue(),
                couponId,
                rateCouponId,
                redPacketId,
                "" + cashBalance4Invest.doubleValue(),
                "" + bankcardValue,
                getPsw()
        );
    }

    /**
     * Polls the order result and maps orderStatus 1 to success, 2 and 3 to failure, and 0 to
     * processing, storing payResult (1, 2 or 3) for dealInvest. Each response clears the selected
     * discounts. Error code 10 carries its own orderStatus in JSON, where 0 still means
     * processing; any other error counts as failure.
     */
    private void getPayResult(final String orderId) {
        if (hongbaoReturnController == null) {
            hongbaoReturnController = new PayReturnCoupon(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    resetYouhuiquan();
                    payReturnResponse = JsonUtils.fromJson(data, PayReturnResponse.class);
                    if (payReturnResponse == null) {
                        payResult = 2; // 失败
                        // With a password dialog, the outcome is shown inside it; without one (the
                        // password-free path), failure reaches dealInvest through handler2's 1001.
                        if (inputPwdInPayDialog != null) {
                            inputPwdInPayDialog.showError("付款失败");
                        } else {
                            handler2.sendEmptyMessage(1001);
                        }
                    } else {
                        String orderStatusStr = payReturnResponse.getOrderStatus();
                        if (!StringUtils.isEmpty(orderStatusStr)) {
                            switch (Integer.parseInt(orderStatusStr)) {
                                case 1: // 成功
                                    payResult = 1;
                                    if (inputPwdInPayDialog != null) {
                                        inputPwdInPayDialog.showSuccess("付款成功");
                                    } else {
                                        dealInvest();
                                    }
                                    break;
                                case 2: // fail
                                    payResult = 2; // 失败
                                    if (inputPwdInPayDialog != null) {
                                        inputPwdInPayDialog.showError("付款失败");
                                    } else {
                                        handler2.sendEmptyMessage(1001);
                                    }
                                    break;
                                case 3: // fail
                                    payResult = 2; // 失败
                                    if (inputPwdInPayDialog != null) {
                                        inputPwdInPayDialog.showError("付款失败");
                                    } else {
                                        handler2.sendEmptyMessage(1001);
                                    }
                                    break;
                                case 0: // 处理中
                                    // Processing always goes straight to the result flow through
                                    // handler2, even with a password dialog, so the result page
                                    // can show a pending state.
                                    payResult = 3;
                                    handler2.sendEmptyMessage(1001);
                                    break;
                            }
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                    resetYouhuiquan();
                    if (errorCode == 10) {
                        try {
                            JSONObject jsonObject = new JSONObject(errorMsg);
                            int orderStatus = jsonObject.getInt("orderStatus");
                            if (orderStatus == 0) {
                                payResult = 3;
                                handler2.sendEmptyMessage(1001);
                            } else {
                                payResult = 2; // 失败
                                handler2.sendEmptyMessage(1001);
                                ToastUtils.showShort(CreateOrder.this, "订单处理异常");
                            }
                        } catch (JSONException e) {
                        }
                    } else {
                        payResult = 2; // 失败
                        handler2.sendEmptyMessage(1001);
                    }
                }
            });
        }
        // Sends the order id with getOrderType(), the same type later placed in the result bundle.
        hongbaoReturnController.submitPayReturn(orderId, "" + getOrderType());
    }

    /***
     * 生成订单结束了，跳转连连或者跳转结果页面
     */
    private void dealInvest() {
        if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
            inputPwdInPayDialog.getDialog().dismiss();
        }
        inCreateOrder = false;
        EventBus.getDefault().post(AppConstants.EVENT_INVEST_FINISHED);
        BidPayCommitResponse response = JsonUtils.fromJson(createOrderResult, BidPayCommitResponse.class);
        if (response == null) {
            ToastUtils.showShortRes(CreateOrder.this, R.string.net_busy);
        } else {
            boolean tolianlian = response.isToLianLian();
            String orderId = response.getOrderId();
            Bundle bundle = new Bundle();
            bundle.putInt("payResult", payResult);
            if (payReturnResponse != null) {
                bundle.putString("credit", StringUtils.nullToEmpty(payReturnResponse.getCredit()));
                bundle.putString("grothValue", StringUtils.nullToEmpty(payReturnResponse.getGrothValue()));
            }
            if (!tolianlian) {
                bundle.putString("orderId", orderId);
                bundle.putInt("orderType", getOrderType());
                bundle.putBoolean("fromelianlian", false);
                toInvstResultPage(bundle);
            } else {
                bundle.putString("orderId", orderId);
                bundle.putInt("orderType", getOrderType());
                bundle.putString("money", "" + bankcardValue.doubleValue());
                bundle.putString("titledes", claimDetail.getTitleDisName() + "-" + claimDetail.getClaimsNo() + "期");
                bundle.putString("preIncome", preIncome);
                bundle.putString("claimSn", claimDetail.getClaimSn());
                toPaymentWebPage(bundle);
            }
        }
    }

    public void toPaymentWebPage(Bundle paramBundle) {
        // Opens the payment web page with request code 1001, so its result comes back to this
        // activity.
        IntentUtils.startActivityForResult(this, P2PPaymentWebActivity.class, paramBundle, 1001);
    }

    public void toInvstResultPage(Bundle paramBundle) {
        // Order type 5 goes to the alternate success page with the amount. Since getOrderType
        // returns 1 here, this class always takes the second branch, which adds the title, income
        // and claim serial.
        if (paramBundle.getInt("orderType") == 5) {
            paramBundle.putString("amount", "" + invstAmount.doubleValue());
            IntentUtils.startActivityWithExtras(this, ClaimsInvstResultOtherSuccessActivity.class, paramBundle);
        } else {
            paramBundle.putString("titledes", claimDetail.getTitleDisName() + "-" + claimDetail.getClaimsNo() + "期");
            paramBundle.putString("preIncome", preIncome);
            paramBundle.putString("claimSn", claimDetail.getClaimSn());
            paramBundle.putBoolean("ifRegetData", true);
            IntentUtils.startActivityWithExtras(this, ClaimsInvstResultPageV2.class, paramBundle);
        }
    }

    public int getOrderType() {
        // Fixed order type used for the result poll and both result bundles.
        return 1;
    }

    private String getPsw() {
        // Empty unless the password dialog delivered a password through handler2's 9001 message.
        return password;

    }


    private void showInputPswPage() {
        MobclickAgent.onEvent(this,  "c_10031");
        // The dialog gets the current actual payment as text and reports to handler2;
        // showIndeedPay later updates its amount while it is showing.
        inputPwdInPayDialog = new PayPasswordDialog(CreateOrder.this, "" + MoneyFormatter.format(indeedPayment.doubleValue()), handler2);
    }

    /**
     * Remainder of (amount - minimum) divided by step; zero means the amount sits on the step
     * grid. For minimum 100 and step 50, 275 gives 175 % 50 = 25, so it is rejected, while 300
     * gives 0.
     */
    private BigDecimal checkMoney() {
        return invstAmount.subtract(claimDetail.getMinBidAmount()).remainder(claimDetail.getStepAmount());
    }

    /**
     * Per-user cap: the remaining value, lowered for one title name to the AppConfig limit,
     * otherwise to the claim's maximum bid when that is above zero. Remainder 50000 with maximum
     * 20000 gives 20000; a maximum of 0 leaves 50000.
     */
    private BigDecimal getAvailableAmount() {
        BigDecimal residueValue = claimDetail.getResidueValue();
        if (claimDetail.getTitleName().equals("wangcaimiao")) {
            if (residueValue.compareTo(BigDecimal.valueOf(AppConfig.WANGCAIMIAO_MAX_AMOUNT)) == 1) {
                residueValue = BigDecimal.valueOf(AppConfig.WANGCAIMIAO_MAX_AMOUNT);
            }
        } else {
            if (claimDetail.getMaxBidAmount().doubleValue() > 0) {
                if (residueValue.compareTo(claimDetail.getMaxBidAmount()) == 1) {
                    residueValue = claimDetail.getMaxBidAmount();
                }
            }
        }
        return residueValue;
    }

    private void toExplainPage() {
        IntentUtils.toWebPage(this, AppConfig.EXPLAIN_PAGE);
    }

    ////////////////////////  优惠券相关开始  //////////////////

    /**
     * 加息券、现金券和现金红包，只能同时使用一种
     */
    private void resetYouhuiquan() {
        // Restores the combined picker label first, then clears coupon and red packet state, so
        // the UI and the amounts in getIndeedPayment agree.
        sertByCouponType();
        resetCouponData();
        resetRedPacketData();
    }

    private void sertByCouponType() {
        // A null or "0" coupon type disables the combined discount row and greys its label; any
        // other value enables it.
        if (claimDetail.getCouponType() == null) {
            toSelectyouhuiquan.setText("暂不支持");
            youhuiquanIn.setClickable(false);
            toSelectyouhuiquan.setTextColor(getResources().getColor(R.color.txt_999999));
        } else {
            if (claimDetail.getCouponType().equals("0")) {
                toSelectyouhuiquan.setText("暂不支持");
                youhuiquanIn.setClickable(false);
                toSelectyouhuiquan.setTextColor(getResources().getColor(R.color.txt_999999));
            } else {
                toSelectyouhuiquan.setText("选择优惠券");
                toSelectyouhuiquan.setTextColor(getResources().getColor(R.color.txt_666666));
                youhuiquanIn.setClickable(true);
            }
        }
    }

    private void resetCouponData() {
        // Clears both cash and rate coupon fields, so getIndeedPayment no longer subtracts a
        // coupon and no coupon id goes with the order.
        couponAvailable = false;
        couponType = 0;
        couponId = "";
        couponValue = BigDecimal.ZERO;
        rateCouponId = "";
        couponInterest = 0;
        couponOverInvestments = false;
    }

    private void resetRedPacketData() {
        redPacketAmount = BigDecimal.ZERO;
        redPacketId = "";
    }

    /***
     * RedPacketChoosed
     */
    private void dealCashRedPacketData() {
        // Flags discounts that reach or pass the amount: amount 50 with a red packet of 50 is not
        // greater, so the flag is set. The packet itself is kept.
        if (invstAmount.compareTo(redPacketAmount.add(couponValue)) != 1) {
            couponOverInvestments = true;
        } else {
            couponOverInvestments = false;
        }
        refreshCashRedPacketView();
    }

    private void refreshCashRedPacketView() {
        // Both the red packet row and the combined picker show the chosen value; clearing it
        // restores the default labels.
        if (!TextUtils.isEmpty(redPacketId)) {
            hasUseRedbag = true;
            toSelectRedPacket.setText(SpanUtils.styleAmountAndUnit(" " + redPacketAmount + " 元"));
            toSelectyouhuiquan.setText(SpanUtils.styleAmountAndUnit(" " + redPacketAmount + " 元"));
        } else {
            hasUseRedbag = false;
            toSelectRedPacket.setText("选择红包");
            sertByCouponType();
        }
        showIndeedPay(getIndeedPayment());
    }

    /***
     * 处理优惠券计算情况，在同时选择了现金红包、现金红包和民民券的时候
     */
    private void dealMMCouponsData() {
        // For a rate coupon (101) it clears cash-coupon fields; for other types it clears rate
        // fields. A zero-value cash coupon is dropped, and so is one whose value plus red packet
        // reaches the amount. For example, amount 100 with a 100 coupon is reset and
        // couponOverInvestments is set, so the labels go back to the default.
        couponAvailable = true;
        couponOverInvestments = false;
        if (couponType == 101) {  // 利率优惠券，只能选择某一个
            couponValue = BigDecimal.ZERO;
            couponId = "";
        } else { // 体验金优惠券， 加入现金红包和现金红包不能超过投资金额，由用户选择覆盖
            rateCouponId = "";
            couponInterest = 0;
            if (couponValue.compareTo(BigDecimal.ZERO) == 0) {
                resetCouponData();
            } else {
                if (invstAmount.compareTo(couponValue.add(redPacketAmount)) != 1) {
                    resetCouponData();
                    couponOverInvestments = true;
                }
            }
        }
        refreshMMCouponsView();
    }

    private void refreshMMCouponsView() {
        // The payment is recomputed only when a coupon is still active; when dropped, the labels
        // go back to the default and the payment is updated by the refresh that follows.
        hasUseCoupon = couponAvailable;
        if (!couponAvailable) {
            toSelectCoupon.setText(getResources().getString(R.string.select_add_interest_coupon));
            toSelectCoupon.setTextColor(getResources().getColor(R.color.dark_purple_light));
            toSelectyouhuiquan.setText(getResources().getString(R.string.select_add_interest_coupon));
            toSelectyouhuiquan.setTextColor(getResources().getColor(R.color.dark_purple_light));
        } else {
            if (couponType == 101) {
                // Rate coupons show their extra annual rate, and cash coupons show their value in
                // yuan, in both the coupon row and the combined picker.
                toSelectCoupon.setText(SpanUtils.styleInterest("附加年化 "
                        + couponInterest + "% 收益"));
                toSelectyouhuiquan.setText(SpanUtils.styleInterest("附加年化 "
                        + couponInterest + "% 收益"));
            } else {
                toSelectCoupon.setText(SpanUtils.styleAmountAndUnit(" "
                        + couponValue + " 元"));
                toSelectyouhuiquan.setText(SpanUtils.styleAmountAndUnit(" "
                        + couponValue + " 元"));
            }
            showIndeedPay(getIndeedPayment());
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so the bus holds no reference to a destroyed
        // page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String source) {
        if (!StringUtils.isEmpty(source)) {
            if (source.equals(AppConstants.EVENT_CLOSE_PAGE)) {
                finish();
            }
        }
    }
    ////////////////////////  优惠券相关结束  //////////////////

}
