/*
 * Lets a logged-in user invest in the collective plan passed in the intent extra "data". The user
 * enters an amount, sees the payable amount and predicted income, applies one cash red packet or
 * one add-on interest coupon, picks balance, card or combined payment, and places the order.
 * onResume reloads the plan, the user info and the bound card, then recomputes; each valid amount
 * edit schedules the same recomputation 800 ms later. Submitting runs checkCommit, toInsert, a
 * password or confirm dialog and createOrder, then dealInvest opens a result or payment page.
 * Amount, discounts, payable and balance/card split are shared fields, with the balance cached in
 * App.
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
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.operation.RechargeOrDrawActivity;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.personal.account.ChangeTradePwd1Activity;
import com.obraro.activitys.pre.Login;
import com.obraro.activitys.web.P2PPaymentWebActivity;
import com.obraro.data.account.BidPayment;
import com.obraro.data.account.UsableIncInterestController;
import com.obraro.data.claims.BundleDetail;
import com.obraro.data.claims.ClaimDetail;
import com.obraro.data.coupon2.BundleUsableCashRed;
import com.obraro.data.coupon2.CouponUsableCashRedNew;
import com.obraro.data.coupon2.PayReturnCoupon;
import com.obraro.data.account.identity.BankMessageRequest;
import com.obraro.data.account.identity.UserInfoRequest;
import com.obraro.data.interest.BundlePredictInterest;
import com.obraro.data.interest.IncInterestBonus;
import com.obraro.data.net.DataCallback;
import com.obraro.response.BankMessageItem;
import com.obraro.response.CouponItem;
import com.obraro.response.PayCashCoupon;
import com.obraro.response.PayReturnResponse;
import com.obraro.response.UserInfoBean;
import com.obraro.response.claims.BidPayCommitResponse;
import com.obraro.response.claims.CollectiveClaimsDetailResponseBean;
import com.obraro.response.zq.CollectiveYouhuiquanBean;
import com.obraro.utils.AppConstants;
import com.obraro.utils.BankIconUtils;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.PayPasswordDialog;
import com.obraro.utils.PrefsUtils;
import com.obraro.utils.SpanUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.UserProfileUtils;
import com.obraro.utils.WeakHandler;
import com.obraro.widgets.NumKeyboard;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：集合计划标的  立即投资
 */
public class CreateOrderForCollective extends BaseActivity2 {
    /**
     * Reloads the plan detail on each onResume; it is created once and reused, and its callback
     * replaces claimDetail.
     */
    private BundleDetail claimDetailSubController;
    private UsableIncInterestController mGetCouponListByStatusController;
    private CollectiveClaimsDetailResponseBean claimDetail;
    private ClaimDetail detailController;
    /**
     * Parsed from moneyEdi by getInvestAmount, which yields -1 for empty or non-numeric text;
     * afterTextChanged turns that -1 back into zero and disables the commit button.
     */
    private BigDecimal invstAmount = BigDecimal.ZERO;               //  用户输入的投资金额

    @BindView(R.id.a1)
    ImageView leftIcon;
    @BindView(R.id.a2)
    ImageView rightIcon;
    @BindView(R.id.moneyEdi)      // 输入的投资金额
    EditText moneyEdi;
    @BindView(R.id.qixiantv)
    TextView qixiantv;                                  // 显示期限
    @BindView(R.id.yuanTv)
    TextView yuanTv;                                    // 元
    @BindView(R.id.nameTv)
    TextView nameTv;                                    // 标的名称
    @BindView(R.id.lastMoneyTv)
    TextView lastMoneyTv;                               // 剩余可投金额
    @BindView(R.id.proTv1)
    TextView proTv1;                                    // +百分比
    @BindView(R.id.perTv1)
    TextView perTv1;                                    // %
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_return_year)
    TextView tvReturnYear;                              // 预计收益率
    @BindView(R.id.plusTv)
    TextView plusTv;                                    // +
    @BindView(R.id.keyBoard)
    NumKeyboard keyBoard;                               // 数字键盘
    @BindView(R.id.tv_day)
    TextView tv_day;                                    // 可转让提示
    /**
     * Balance parsed from the user-info response in dealContent; the payment split reads the
     * balance cached in App instead.
     */
    private BigDecimal zhanghuyueDec;                   //账户余额
    @BindView(R.id.accountBalanceTv)
    TextView accountBalanceTv;                          //余额
    @BindView(R.id.bankIcon)
    ImageView bankIcon;                                 // 银行logo
    @BindView(R.id.bankNameTv)
    TextView bankNameTv;                                //银行名字
    @BindView(R.id.cardNoTv)
    TextView cardNoTv;                                  //银行后四位
    @BindView(R.id.incomeMoneyTv)
    TextView incomeMoneyTv;                             // 预计到期收益
    private CouponUsableCashRedNew mCashRedPacketsListController;// 选择现金红包
    private BundleUsableCashRed mInvestmentYhuiquanListController; //  获取标的优惠券
    @BindView(R.id.toSelectCoupon)
    TextView toSelectCoupon;                            // 选择加息券
    @BindView(R.id.toSelectRedPacket)
    TextView toSelectRedPacket;                         // 选择现金红包
    /**
     * Deduction from the selected red packet; together with couponValue it is subtracted from
     * invstAmount in getIndeedPayment.
     */
    private BigDecimal redPacketAmount = BigDecimal.ZERO;   // 现金红包抵扣金额
    private String redPacketId = "";                        // 现金红包编号
    /**
     * Every assignment in this class sets this to zero, so in practice only redPacketAmount lowers
     * the payable amount.
     */
    private BigDecimal couponValue = BigDecimal.ZERO;       // 加息券抵扣金额
    /**
     * Set by dealCashRedPacketData and cleared by dealMMCouponsData and resetCouponData.
     */
    private boolean couponOverInvestments = false;        // 优惠券抵扣总额是否不小于投资金额
    private boolean hasUseCoupon = false;                   // 是否使用了加息券
    private boolean hasUseRedbag = false;                   // 是否使用了现金红包
    /**
     * Sent with the order in createOrder; emptied by resetCouponData.
     */
    protected String couponId = "";                      // 用户选择加息券id
    /**
     * 101 marks a rate coupon that adds yield without deducting money; the red packet in the
     * coupon list is type 3 and goes through doSelectRedbag instead.
     */
    protected int couponType = 0;                       // 用户选择加息券类型
    /**
     * Extra annual rate of a type 101 coupon, shown as a percentage in refreshMMCouponsView.
     */
    protected double couponInterest = 0.0;              // 用户选择加息券的加息
    protected boolean couponAvailable = false;          // 用户选择加息券是否可用
    ArrayList<CouponItem> couponList;

    /**
     * Read by dealValues to split the payable amount; it is changed only through the pay type
     * dialog.
     */
    private int payType = 1;                        //1:账户余额 2:银行卡支付 3：组合支付
    private String inputCode = "";

    /**
     * Part of the payable amount taken from the balance, computed by dealValues and sent as the
     * cash amount in createOrder.
     */
    private BigDecimal cashBalance4Invest = BigDecimal.ZERO;    //账户余额支付金额
    /**
     * Remainder paid by card; in balance-only mode a positive value makes toInsert ask for a
     * recharge, and it is the "money" passed to the web payment page.
     */
    private BigDecimal bankcardValue = BigDecimal.ZERO;         //银行卡支付金额

    private BidPayment bidPayCommitController;          // 标的支付

    //计算预计收益
    private BundlePredictInterest calcPredictInterest;

    /**
     * Raw JSON of the last order response, kept so dealInvest can parse it again after the
     * pay-result query.
     */
    private String createOrderResult = "";
    /**
     * Set while an order request is in flight or awaiting its result; cleared on failure or in
     * dealInvest, and blocks the continue-payment prompt of handler2 code 1003.
     */
    private boolean inCreateOrder = false;
    /**
     * Queries the order's payment status after an order that does not go to the web payment page;
     * created once and reused.
     */
    private PayReturnCoupon hongbaoReturnController;       // 查询支付结果
    //  预计收益
    private String preIncome = "";
    //  是否是最后一笔标的
    private boolean ifLast = false;

    private UserInfoRequest userInfoController;
    private BankMessageRequest bankMessageController;
    /**
     * Bound card from getBankMessage; showBankInfo reads it, so it must be loaded before the card
     * pay type is drawn.
     */
    private BankMessageItem bindBankMsg;

    private IncInterestBonus bonusController;
    /**
     * Recreated on every showInputPswPage call; several callbacks check that it exists and is
     * showing before updating it.
     */
    private PayPasswordDialog inputPwdInPayDialog;
    /**
     * Last non-null payable amount stored by showIndeedPay; dealValues, getCashBalanceStatus and
     * the password dialog read this cached value rather than recomputing it.
     */
    private BigDecimal indeedPayment = BigDecimal.ZERO;             // 实付
    //标记是否处于输入变化中
    private boolean inEdi = false;
    /**
     * Trade password delivered by handler2 code 9001 and sent with the order; it stays set after
     * use.
     */
    private String password = "";
    /**
     * Stays -1 unless the delayed result query stores the order type from the order response.
     */
    private int orderType = -1;
    private boolean useCoupon = false;
    /**
     * Result code handed to the result page: 1 paid, 2 failed, 3 when the server reports order
     * status 0.
     */
    private int payResult = 1;
    @BindView(R.id.additionalRevenueTv)
    TextView additionalRevenueTv;              //  附加年化按钮
    @BindView(R.id.additionalRevenueLin)
    LinearLayout additionalRevenueLin;          // 附加年化
    @BindView(R.id.toSelectyouhuiquan)
    TextView toSelectyouhuiquan;                    // 选择优惠券
    @BindView(R.id.useAllBalance)
    TextView useAllBalance;
    @BindView(R.id.gochargeTv)
    TextView gochargeTv;
    /**
     * Last pay-result response; dealInvest copies its credit and grothValue fields into the result
     * bundle when present.
     */
    private PayReturnResponse payReturnResponse;
    @BindView(R.id.youhuiquanIn)
    RelativeLayout youhuiquanIn;
    @BindView(R.id.doCommit)
    Button doCommit;
    @BindView(R.id.doClear)
    ImageView doClear;

    @BindView(R.id.errorTv)
    TextView errorTv;
    @BindView(R.id.yueandyujishouyi)
    LinearLayout yueandyujishouyi;
    @BindView(R.id.selectPayType)
    RelativeLayout selectPayType;
    @BindView(R.id.touzifangshi)
    RelativeLayout touzifangshi;

    @BindView(R.id.couponDesTv)
    TextView couponDesTv;
    @BindView(R.id.youhuiquanTv1)
    TextView youhuiquanTv1;

    /**
     * Receives the messages of the recharge-hint dialogs; code 8002 opens card binding when no
     * card is bound, otherwise the recharge screen with serviceType "doRecharge".
     */
    WeakHandler weakhandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 8002:
                    if (App.isLogin()) {
                        if (!UserProfileUtils.isBankCardBound()) {
                            IntentUtils.start(CreateOrderForCollective.this, BindBankCardAndRealName.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("serviceType", "doRecharge");
                            IntentUtils.startWithBundle(CreateOrderForCollective.this, RechargeOrDrawActivity.class, bundle);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Code 8001 opens the trade password change screen.
     */
    WeakHandler weakhandlerPaw = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 8001:
                    IntentUtils.start(CreateOrderForCollective.this, ChangeTradePwd1Activity.class);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getContentView() {
        return R.layout.activity_createorder_collective;
    }

    @Override
    public void initView() {
        super.initView();
        // Registration is needed for onMessageEvent and is undone in onDestroy.
        EventBus.getDefault().register(this);
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("投资");
        setRightIconGone();
        // initEditText must run before initData, so the focus listener exists when showClaimData
        // requests focus and the number keyboard opens.
        initEditText();  // 初始化金额输入框和数字键盘
        initData();
        // Shows the balance text cached in preferences until the user-info response replaces it in
        // dealContent.
        String cashBalanceText = (String) PrefsUtils.getValue(this, AppConstants.ACCOUNT_BALANCE_KEY, "");
        accountBalanceTv.setText(StringUtils.nullToEmpty(cashBalanceText));
        touzifangshi.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化金额输入框和数字键盘
     */
    private void initEditText() {
        keyBoard.setEditText(moneyEdi);
        keyBoard.setType(3);
        keyBoard.setOnClickKeyboardListener(new NumKeyboard.KeyboardListener() {
            @Override
            public void onKeyClick(int position, String content) {

            }

            @Override
            public void onCloseKeyboard() {

            }

            @Override
            public void onClickSure() {
                // Only the confirm key acts; it hides the number keyboard.
                keyBoard.close();
            }

            @Override
            public void onClickDelete() {

            }

            @Override
            public void onLongClickDelete() {

            }
        });
        moneyEdi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyBoard.show();
                }
            }
        });
        moneyEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Marks an edit in progress; afterTextChanged clears it on the paths that reach
                // its end, so a later edit ending in an error leaves it set and a pending 1001
                // message then skips regetData.
                inEdi = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the amount drops the fetched coupon list and the current
                // selection, because offers depend on the amount; regetData fetches them again
                // after the delay.
                arrayAll.clear();
                resetYouhuiquan();
                String content = s.toString().trim();
                int posDot = content.indexOf(".");

                // More than two decimals are cut, e.g. "12.345" becomes "12.34"; the setText call
                // re-enters this watcher with the shortened text, so this pass returns early.
                if (posDot != -1 && content.substring(posDot + 1).length() > 2) {
                    moneyEdi.setText(content.substring(0, posDot + 3));
                    moneyEdi.setSelection(moneyEdi.getText().toString()
                            .trim().length());
                    ToastUtils.show(CreateOrderForCollective.this, "最多保留两位小数");
                    return;
                }
                // May be the -1 sentinel here; the checks below rely on it.
                invstAmount = getInvestAmount();
                doCommit.setText("确认支付");
                // Empty box: clear the red packet, zero the income and amount, hide errors and
                // disable commit.
                if (TextUtils.isEmpty(s.toString())) {
                    resetRedPacketData();
                    toSelectRedPacket.setText("您没有可用现金红包");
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
                        // Parsed through double for the range checks only; text that fails to
                        // parse falls to the catch and then to the sentinel check below.
                        BigDecimal input2 = BigDecimal.valueOf(Double.parseDouble(content));
                        if (!ifLast) {
                            // With ifLast the amount is locked to a remainder below the minimum,
                            // so the minimum check is skipped; e.g. minimum 100 and remaining 60
                            // still allows 60.
                            if (input2.compareTo(claimDetail.getMinBidAmount()) == -1) {
                                errorTv.setText("输入金额小于起投金额");
                                errorTv.setVisibility(View.VISIBLE);
                                yueandyujishouyi.setVisibility(View.GONE);
                                doCommit.setEnabled(false);
                                return;
                            }
                        }
                        // compareTo returns 1 only when the input exceeds the remaining amount; an
                        // equal amount is allowed.
                        if (input2.compareTo(claimDetail.getRemainValue()) == 1) {
                            errorTv.setText("输入金额超过剩余可投金额");
                            errorTv.setVisibility(View.VISIBLE);
                            yueandyujishouyi.setVisibility(View.GONE);
                            doCommit.setEnabled(false);
                            return;
                        } else {
                            errorTv.setText("");
                            errorTv.setVisibility(View.GONE);
                            yueandyujishouyi.setVisibility(View.VISIBLE);
                            inEdi = false;
                            // In-range amounts schedule a recomputation 800 ms later through
                            // handler1; each such edit posts its own message.
                            handler1.sendEmptyMessageDelayed(1001, 800);

                        }
                    } catch (NumberFormatException e) {
                        if (App.isLogin()) {
                        }
                    }
                    // Enabled here and turned off again just below when the text did not parse to
                    // an amount.
                    doCommit.setEnabled(true);
                    // Catches the -1 sentinel from getInvestAmount and resets the amount to zero.
                    if (invstAmount.intValue() == -1) {
                        doCommit.setEnabled(false);
                        invstAmount = BigDecimal.ZERO;
                    }
                    inEdi = false;
                }
            }
        });
    }

    /**
     * Code 1001 is the delayed recomputation posted by the amount watcher; it runs only when no
     * edit has left inEdi set.
     */
    private WeakHandler handler1 = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    if (!inEdi) {
                        regetData();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 输入金额焦点变化后重新获取的数据
     */
    private void regetData() {
        // 预计收益
        getPaymentInfo(claimDetail.getId(), invstAmount);
        //  优惠券  现金红包
        if (invstAmount.doubleValue() > 0) {
            // regetData is also called from onResume; the payable amount and income are always
            // refreshed, but coupons are fetched only for a positive amount, so the -1 sentinel
            // and zero skip the request.
            getYouhuiquanList();
        }
    }


    /**
     * The server computes predicted income for the plan, amount and selected coupon and red packet
     * ids; the controller and its callback are created once and reused.
     */
    private void getPreIncome(String bundleId, BigDecimal amount, String couponId, String redPacketId) {
        if (calcPredictInterest == null) {
            calcPredictInterest = new BundlePredictInterest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String jsonString) {
                    // The server text is shown as is and saved in preIncome for the result and
                    // payment pages; an empty reply shows "0.00".
                    if (!StringUtils.isEmpty(jsonString)) {
                        incomeMoneyTv.setText("" + jsonString);
                        preIncome = jsonString;
                    } else {
                        incomeMoneyTv.setText("0.00");
                        preIncome = "0.00";
                    }

                    disProDialog();
                }

                @Override
                public void onGetDataFailed(int errCode, String errInfo) {
                    disProDialog();
                    if (!StringUtils2.isBlank(errInfo)) {
                        // Codes 2 and 6 with a message end the session and open login; only code 2
                        // also calls getToken. Other failures only close the progress dialog.
                        if (errCode == 2 || errCode == 6) {
                            ToastUtils.show(CreateOrderForCollective.this, "登录状态失效，请重新登录");
                            App.clearLoginInfo();
                            if (errCode == 2) {
                                getToken();
                            }
                            IntentUtils.toLogin(CreateOrderForCollective.this);
                        }
                    }
                }
            });
        }
        // The amount is sent as a double string, e.g. 1000 becomes "1000.0".
        calcPredictInterest.calcPredictInterest(bundleId, "" + amount.doubleValue(), couponId, redPacketId);
    }

    /**
     * Repeats the watcher's range checks because onResume also reaches here with text set in code;
     * a failing check shows the error and returns before the payable amount and income are
     * updated.
     */
    private void getPaymentInfo(String claimId, BigDecimal amount) {
        if (!StringUtils.isEmpty(moneyEdi.getText().toString())) {
            BigDecimal inputAmount = getInvestAmount();
            if (!ifLast) {
                if (inputAmount.compareTo(claimDetail.getMinBidAmount()) == -1) {
                    errorTv.setText("输入金额小于起投金额");
                    errorTv.setVisibility(View.VISIBLE);
                    yueandyujishouyi.setVisibility(View.GONE);
                    doCommit.setEnabled(false);
                    return;
                }
            }

            if (inputAmount.compareTo(claimDetail.getRemainValue()) == 1) {
                errorTv.setText("输入金额超过剩余可投金额");
                errorTv.setVisibility(View.VISIBLE);
                yueandyujishouyi.setVisibility(View.GONE);
                doCommit.setEnabled(false);
                return;
            }
        }



        // Runs for an empty box too; showIndeedPay then does nothing.
        showIndeedPay(getIndeedPayment());
        //  预计收益
        if (invstAmount.doubleValue() > 0) {
            // Income is requested only for a positive amount, with the currently selected coupon
            // and red packet ids.
            getPreIncome(claimDetail.getId(), invstAmount, couponId, redPacketId);
        }
    }

    /**
     * 实付总金额 = 投资金额 - 加息券 - 现金红包
     */
    protected BigDecimal getIndeedPayment() {
        // Example: amount 1000 with a red packet of 10 gives 990. A red packet above the amount
        // gives a negative result, which showIndeedPay uses to disable commit.
        return invstAmount.subtract(couponValue).subtract(redPacketAmount);
    }

    /***
     * 显示用户实际付款的金额
     */
    protected void showIndeedPay(BigDecimal indeedPayment) {
        // Nothing is shown or split while the amount box is empty.
        if (!StringUtils.isEmpty(moneyEdi.getText().toString())) {
            // A null argument shows zero but leaves the cached indeedPayment unchanged; only
            // non-null values are stored.
            if (indeedPayment == null) {
                indeedPayment = BigDecimal.ZERO;
            } else {
                this.indeedPayment = indeedPayment;
            }
            // A negative payable, e.g. amount 5 with a packet of 10, leaves the button without an
            // amount and disabled.
            if (indeedPayment.compareTo(BigDecimal.ZERO) < 0) {
                doCommit.setText("确认支付");
                doCommit.setEnabled(false);
            } else {
                if (couponOverInvestments) {
                }
                doCommit.setText("确认支付 " + MoneyFormatter.format(indeedPayment.doubleValue()) + " 元");
                // Keeps an open password dialog showing the same amount as the button.
                if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                    inputPwdInPayDialog.setAmount(MoneyFormatter.format(indeedPayment.doubleValue()));
                }
                doCommit.setEnabled(true);
            }
            // Splits the payable amount between balance and card every time it is shown. The
            // split uses the balance cached in App, the same value getCashBalanceStatus reads.
            dealValues(getCashBalance());
        }
    }

    /**
     * 账户余额是否够用，返回-1，表示余额不够，0表示余额跟实付金额相等，1表示实付金额比余额少
     */
    private int getCashBalanceStatus() {
        // Compares the balance cached in App with the cached indeedPayment, so showIndeedPay must
        // have stored a current value first; new BigDecimal throws if the cached text is not a
        // decimal.
        int status;
        BigDecimal cashBalance_Decimal = BigDecimal.ZERO;
        cashBalance_Decimal = !StringUtils.isEmpty(App.getCashValue()) ? new BigDecimal(App.getCashValue()) : cashBalance_Decimal;
        status = cashBalance_Decimal.compareTo(indeedPayment);
        return status;
    }

    /**
     * Balance cached in App by dealContent, or zero when none is cached yet.
     */
    private BigDecimal getCashBalance() {
        BigDecimal cashBalance_Decimal = BigDecimal.ZERO;
        cashBalance_Decimal = !StringUtils.isEmpty(App.getCashValue()) ? new BigDecimal(App.getCashValue()) : cashBalance_Decimal;
        return cashBalance_Decimal;
    }

    //  输入金额
    private BigDecimal getInvestAmount() {
        // Returns -1 for empty or non-numeric text, else the exact decimal typed, e.g. "100.50"
        // keeps scale 2.
        String amount = moneyEdi.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            return BigDecimal.valueOf(-1);
        } else if (!StringUtils2.isNumeric(amount)) {

            return BigDecimal.valueOf(-1);
        }
        return new BigDecimal(amount);
    }

    /**
     * Without the "data" extra claimDetail stays null, and getData in onResume shows an error and
     * closes the screen.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            claimDetail = (CollectiveClaimsDetailResponseBean) bundle.getSerializable("data");
            if (claimDetail != null) {
                showClaimData();
            }
        }
    }

    /**
     * Also called after each detail reload, so the labels follow the latest server data.
     */
    private void showClaimData() {
        // Refreshes the coupon row from the current list before anything else.
        sertByCouponType();

        // A missing or zero remaining amount leaves nothing to invest, so the screen closes at
        // once.
        if (claimDetail.getRemainValue() == null || claimDetail.getRemainValue().doubleValue() == 0) {
            finish();
            return;
        }
        // Shows the name followed by the issue number in 「第N期」 form.
        nameTv.setText(StringUtils.nullToEmpty(claimDetail.getName()) + "「第" + claimDetail.getBundleNo() + "期」");

        // A yield end value gives a range such as "begin~end"; otherwise the begin value is shown
        // alone.
        if (StringUtils.isEmpty(StringUtils.nullToEmpty(claimDetail.getYieldRateEnd()))) {
            tvReturnYear.setText(StringUtils.nullToEmpty(claimDetail.getYieldRateBegin()));
        } else {
            tvReturnYear.setText(StringUtils.nullToEmpty(claimDetail.getYieldRateBegin())
                    + "~" + StringUtils.nullToEmpty(claimDetail.getYieldRateEnd()));
        }

        //附加收益率
        if (!StringUtils.isEmpty(claimDetail.getIncInterestValueCN())) {
            plusTv.setVisibility(View.VISIBLE);
            proTv1.setVisibility(View.VISIBLE);
            perTv1.setVisibility(View.VISIBLE);
            proTv1.setText(claimDetail.getIncInterestValueCN());
        } else {
            plusTv.setVisibility(View.GONE);
            proTv1.setVisibility(View.GONE);
            perTv1.setVisibility(View.GONE);
        }

        tv_day.setText(StringUtils.nullToEmpty(claimDetail.getTransferableStr()));
        // With the focus listener in place, this opens the number keyboard.
        moneyEdi.requestFocus();

        qixiantv.setText("期限" + claimDetail.getDuration() + StringUtils.nullToEmpty(claimDetail.getDurationUnitCN()));
        moneyEdi.setHint(MoneyFormatter.format(claimDetail.getMinBidAmount().doubleValue()) + " 起投");
        lastMoneyTv.setText(StringUtils.nullToEmpty(claimDetail.getRemainValueCN()));
        // isEnd equal to "1" labels the full-amount button as rewarded; the click handler shows
        // the matching toast.
        if (!StringUtils.isEmpty(claimDetail.getIsEnd())
                    && claimDetail.getIsEnd().equals("1")) {
            useAllBalance.setText("全投有奖");
        } else {
            useAllBalance.setText("全投");
        }

    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving with an amount typed asks for confirmation; handler code 8001 from that dialog
        // closes the screen.
        if (StringUtils.isEmpty(moneyEdi.getText().toString())) {
            super.onBackPressed();
        } else {
            DialogUtils.showHintDialog(CreateOrderForCollective.this, new String[]{"去意已决", "继续赚钱"}, "真的要放弃投资吗？", "投资是一种习惯，让钱生钱吧！", new WeakHandler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case 8001: {
                            finish();
                        }
                        break;
                        default:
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

    @Override
    protected void onResume() {
        super.onResume();
        // finish only schedules closing, so the rest of this method still runs.
        if (!App.isLogin()) {
            finish();
        }
        // getData closes the screen when there is no plan; the null check below then stops before
        // the other requests, which all dereference claimDetail.
        getData();
        if (claimDetail == null) {
            return;
        }
        // These three requests run in parallel; each callback updates its own part of the screen.
        getUserInfo();
        getBankMessage();
        regetData();
    }

    /**
     * Reloads the plan by id; a parse failure closes the screen, failure codes 2 and 6 pass
     * silently, and other failures show the message and close.
     */
    private void getData() {
        if (claimDetail != null) {
        } else {
            ToastUtils.show(this, "数据异常");
            finish();
            return;
        }
        if (claimDetailSubController == null) {
            claimDetailSubController = new BundleDetail(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String jsonString) {
                    disProDialog();
                    // The fresh detail replaces the one from the intent and is shown again.
                    claimDetail = JsonUtils.fromJson(jsonString, CollectiveClaimsDetailResponseBean.class);
                    if (claimDetail != null) {
                        showClaimData();
                    } else {
                        ToastUtils.show(CreateOrderForCollective.this, "数据异常，请稍后重试");
                        finish();
                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String errInfo) {
                    disProDialog();
                    if (errCode == 2 || errCode == 6) {
                    } else {
                        ToastUtils.show(CreateOrderForCollective.this, "" + errInfo);
                        finish();
                    }
                }
            });
        }
        claimDetailSubController.loadDetail(claimDetail.getId());
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Fetches the profile and copies its flags into App, which checkCommit, toInsert and the
        // pay type click read.
        if (!App.isLogin()) {
            finish();
        } else {
            if (userInfoController == null) {
                userInfoController = new UserInfoRequest(this, new DataCallback() {
                    @Override
                    public void onGetDataSuccess(String jsonString) {
                        disProDialog();
                        UserInfoBean vo = JsonUtils.fromJson(jsonString, UserInfoBean.class);
                        // Card, trade password and certification flags follow the response; free
                        // trade changes only for values 1 and 0, and any other value keeps the
                        // previous flag.
                        if (vo != null) {
                            if (TextUtils.isEmpty(vo.getBankMsg())) {
                                //没有绑定卡信息
                                App.setHasBankCard(false);
                            } else {
                                App.setHasBankCard(true);
                            }
                            // 是否设置过交易密码
                            App.setHasTradePwd(vo.getHasTradePwd());

                            // 实名判断
                            if (vo.isCert()) {
                                App.setCert(true);
                            } else {
                                App.setCert(false);
                            }
                            //设置 是否开启免密交易
                            if (vo.getIsFreeTrade() == 1) {
                                App.setFreeTrade(Boolean.valueOf(true));
                            } else if (vo.getIsFreeTrade() == 0) {
                                App.setFreeTrade(Boolean.valueOf(false));
                            }
                            dealContent(vo);
                        }
                    }

                    @Override
                    public void onGetDataFailed(int errCode, String errInfo) {
                        disProDialog();
                        ToastUtils.show(CreateOrderForCollective.this, errInfo);
                        finish();
                    }
                });
            }
            userInfoController.loadUserInfo();
        }
    }

    /****
     * 显示数据UI
     */
    private void dealContent(UserInfoBean vo) {
        // getCashBalance and getCashBalanceStatus read this cached balance for the payment split.
        App.setCashValue(vo.getCashValue());
        App.setCashValueCN(vo.getCashValueCN());
        //账户余额
        accountBalanceTv.setText(StringUtils.nullToEmpty(vo.getCashValueCN()));
        // The balance text must parse as a decimal.
        zhanghuyueDec = new BigDecimal(vo.getCashValue());
        // Recomputes and splits the payable amount with the new balance.
        showIndeedPay(getIndeedPayment());
        if (claimDetail == null) {
            ToastUtils.show(this, "数据异常，请稍后再试");
            finish();
        } else {
            // When the minimum exceeds the remaining amount, the amount is locked to the
            // remainder; e.g. minimum 100 and remaining 60 fixes the box at 60, with input,
            // keyboard, clear and full-amount buttons turned off or hidden.
            if (claimDetail.getMinBidAmount().compareTo(claimDetail.getRemainValue()) == 1) {
                // Set before setText so the watcher triggered by it skips the minimum check.
                ifLast = true;
                moneyEdi.setText("" + claimDetail.getRemainValue());
                moneyEdi.setSelection(moneyEdi.getText().toString().trim()
                        .length());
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

    private void getBankMessage() {
        // The cancellable progress dialog is closed by either callback.
        showProDialogCancel();
        if (bankMessageController == null) {
            bankMessageController = new BankMessageRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String jsonString) {
                    disProDialog();
                    bindBankMsg = JsonUtils.fromJson(jsonString, BankMessageItem.class);
                    if (bindBankMsg == null) {
                        disProDialog();
                        ToastUtils.showRes(CreateOrderForCollective.this, R.string.net_busy);
                        finish();
                    } else {
                        cardNoTv.setVisibility(View.VISIBLE);
                        // Card details are drawn only when card payment is already selected; the
                        // pay type dialog draws them when it is chosen later.
                        if (payType == 2) {
                            showBankInfo();
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String errInfo) {
                    disProDialog();
                    // Other failure codes show the message and close the screen.
                    if (errCode == 0) {     //表示查询不到绑定的银行卡
                        bankIcon.setImageResource(R.drawable.ic_add_bindcard);
                        bankNameTv.setText("添加银行卡");
                    } else {
                        ToastUtils.show(CreateOrderForCollective.this, "" + errInfo);
                        finish();
                    }
                }
            });
        }
        bankMessageController.loadBankMessage();
    }

    /**
     * 显示银行卡信息
     */
    private void showBankInfo() {
        // A known bank code uses a bundled icon; for -1 the logo URL is loaded with Universal
        // Image Loader. bindBankMsg must already be loaded.
        int bankIconRes = BankIconUtils.getIconRes(bindBankMsg.getBankCode());
        if (bankIconRes != -1) {
            bankIcon.setImageResource(bankIconRes);
        } else {
            ImageLoader.getInstance().displayImage(bindBankMsg.getLogoUrl(), bankIcon);
        }
        bankNameTv.setText(bindBankMsg.getBankName());
        cardNoTv.setText("尾号 " + bindBankMsg.getCardNo());
    }

    /**
     * Commit, pay type and coupon clicks are ignored when StringUtils2 reports a fast repeated
     * click.
     */
    @OnClick({R.id.doCommit, R.id.useAllBalance, R.id.selectPayType, R.id.moneyEdi, R.id.doClear, R.id.gochargeTv, R.id.youhuiquanIn})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.doCommit:
                if (!StringUtils2.isFastDoubleClick()) {
                    checkCommit();
                }
                break;
            // 全投
            case R.id.useAllBalance:
                if (!StringUtils.isEmpty(claimDetail.getIsEnd())
                        && claimDetail.getIsEnd().equals("1")) {
                    ToastUtils.show(this, "标的计息时将奖励等额体验金");
                }
                // Fills in the remaining amount; the watcher then validates it and schedules the
                // recomputation.
                moneyEdi.setText("" + claimDetail.getRemainValue());
                moneyEdi.setSelection(moneyEdi.getText().toString().length());
                break;
            case R.id.selectPayType:
                if (!StringUtils2.isFastDoubleClick()) {
                    // Choosing a pay type needs a bound card; without one the card binding screen
                    // opens.
                    if (App.hasBankCard()) {
                        String cash4use = App.getCashBalanceText();
                        // An empty cached balance text is shown as "0.00" and logged.
                        if (StringUtils.isEmpty(cash4use)) {
                            cash4use = "0.00";
                            LogUtils.logError("注意！！！！！    金额异常");
                        }
                        showSelectPayTypeDialog(cash4use, getCashBalance());
                    } else {
                        IntentUtils.start(this, BindBankCardAndRealName.class);
                    }
                }
                break;
            case R.id.moneyEdi:
                keyBoard.show();
                break;
            case R.id.doClear:
                moneyEdi.setText("");
                break;
            // Same routing as weakhandler code 8002: card binding when unbound, otherwise
            // recharge.
            case R.id.gochargeTv:
                if (App.isLogin()) {
                    if (!UserProfileUtils.isBankCardBound()) {
                        IntentUtils.start(CreateOrderForCollective.this, BindBankCardAndRealName.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("serviceType", "doRecharge");
                        IntentUtils.startWithBundle(CreateOrderForCollective.this, RechargeOrDrawActivity.class, bundle);
                    }
                }
                break;
            case R.id.youhuiquanIn:
                if (!StringUtils2.isFastDoubleClick()) {
                    showYouhuiquanDialog(arrayAll, redListSize, incListsize);
                }
                break;
        }
    }

    // 优惠券集合
    int redListSize = 0;                // 现金红包
    /**
     * Counts from the last coupon fetch, passed with arrayAll to the selection dialog.
     */
    int incListsize = 0;                // 收益券
    /**
     * Red packets come first, then interest coupons; cleared on every amount edit and rebuilt by
     * getYouhuiquanList.
     */
    ArrayList<PayCashCoupon> arrayAll = new ArrayList<>();


    /**
     * 优惠券  点击选择显示弹框
     */
    public void showYouhuiquanDialog(ArrayList<PayCashCoupon> arrayAll1, int redListSize1, int incListsize1) {
        // The dialog returns the chosen PayCashCoupon in msg.obj.
        DialogUtils.showCouponSelectDialog(this, arrayAll1, new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg != null) {
                    PayCashCoupon videoDetailDialog = (PayCashCoupon) msg.obj;
                    if (videoDetailDialog != null) {
                        String youhuiCode = videoDetailDialog.getCode();
                        // Code "nouse_pri" means no coupon: the selection is cleared and the
                        // payable amount recomputed.
                        if (!StringUtils.isEmpty(youhuiCode) && youhuiCode.equals("nouse_pri")) {
                            useCoupon = false;
                            resetYouhuiquan();
                            showIndeedPay(getIndeedPayment());
                        } else {
                            // Resetting first keeps at most one of red packet or interest coupon
                            // active; type 3 is the red packet.
                            resetYouhuiquan();
                            if (videoDetailDialog.getType() == 3) {
                                doSelectRedbag(videoDetailDialog);
                            } else {
                                doSelectCoupon(videoDetailDialog);
                            }
                        }
                    }
                }
                return false;
            }
        }), redListSize1, incListsize1);
    }

    /**
     * 选中加息券
     */
    private void doSelectCoupon(PayCashCoupon coupon) {
        // The interest coupon carries a rate rather than a deduction, so couponValue is zero and
        // the rate goes into couponInterest.
        useCoupon = true;
        couponId = coupon.getId();
        couponValue = BigDecimal.ZERO;
        couponInterest = coupon.getAmount();
        couponType = coupon.getType();
        dealMMCouponsData();
    }

    /**
     * 选中现金红包
     */
    private void doSelectRedbag(PayCashCoupon coupon) {
        // Null is ignored. The amount goes through a string of the double, e.g. 5.0 becomes "5.0".
        // The payable amount is recomputed inside dealCashRedPacketData and once more after it.
        if (coupon != null) {
            useCoupon = false;
            redPacketAmount = new BigDecimal("" + coupon.getAmount());
            redPacketId = coupon.getId();
            dealCashRedPacketData();
            showIndeedPay(getIndeedPayment());
        }
    }

    // 获取标的可用优惠券列表
    public void getYouhuiquanList() {
        // Asks the server for the offers valid for this plan and amount; the response holds at
        // most one red packet (type 3) and one interest coupon (type 101), and the controller is
        // reused.
        if (mInvestmentYhuiquanListController == null) {
            mInvestmentYhuiquanListController = new BundleUsableCashRed(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String jsonString) {
                    disProDialog();
                    CollectiveYouhuiquanBean bean = JsonUtils.fromJson(jsonString, CollectiveYouhuiquanBean.class);
                    ArrayList<PayCashCoupon> payCashCoupons = new ArrayList<>();
                    ArrayList<PayCashCoupon> payCashCoupons1 = new ArrayList<>();
                    arrayAll.clear();
                    PayCashCoupon coupon = null;
                    boolean hasCash = false;        // 是否有现金券
                    boolean hasInt = false;         // 是否有 附加年华收益
                    if (bean == null) {
                        ToastUtils.showRes(CreateOrderForCollective.this, R.string.net_busy);
                    } else {
                        // A red packet id makes a preselected type 3 entry; a null value becomes
                        // amount zero.
                        if (!StringUtils.isEmpty(bean.getCashRedId())) {
                            hasCash = true;
                            // 现金红包
                            coupon = new PayCashCoupon();
                            coupon.setId(bean.getCashRedId());
                            coupon.setType(3);
                            if (bean.getCashRedValue() != null) {
                                coupon.setAmount(bean.getCashRedValue().doubleValue());
                            } else {
                                coupon.setAmount(0);
                            }
                            coupon.setDesc(bean.getCashRedDesc());
                            coupon.setSelected_pri(true);
                            payCashCoupons.add(coupon);
                            hasCash = true;
                        }
                        // An interest coupon id makes a type 101 entry, preselected only when no
                        // red packet came back.
                        if (!StringUtils.isEmpty(bean.getIncInterestTicketId())) {
                            hasInt = true;
                            PayCashCoupon coupon1 = new PayCashCoupon();
                            coupon1.setId(bean.getIncInterestTicketId());
                            coupon1.setType(101);
                            if (bean.getIncInterestValue() != null) {
                                coupon1.setAmount(bean.getIncInterestValue().doubleValue());
                            } else {
                                coupon1.setAmount(0);
                            }
                            coupon1.setDesc(bean.getIncInterestDesc());
                            if (!hasCash) {
                                coupon1.setSelected_pri(true);
                                coupon = coupon1;
                            }
                            payCashCoupons1.add(coupon1);
                            hasInt = true;
                        }
                        // With a null bean the counts keep their previous values while arrayAll
                        // stays empty.
                        redListSize = payCashCoupons.size();
                        arrayAll.addAll(payCashCoupons);
                        incListsize = payCashCoupons1.size();
                        arrayAll.addAll(payCashCoupons1);
                    }
                    // 刷新 一下
                    sertByCouponType();
                    // The red packet is applied automatically when present, otherwise the interest
                    // coupon; coupon holds whichever entry was preselected.
                    if (hasCash) {
                        // 选中现金红包
                        doSelectRedbag(coupon);
                    } else if (hasInt) {
                        // 选中收益券
                        doSelectCoupon(coupon);
                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String errInfo) {
                    disProDialog();
                    ToastUtils.show(CreateOrderForCollective.this, errInfo);
                }
            });
        }
        mInvestmentYhuiquanListController.fetchUsableCashRed(claimDetail.getId(), "" + invstAmount.doubleValue());
    }

    /**
     * 支付方式选择对话框 账户余额 还是 银行卡  或 组合付款
     */
    private void showSelectPayTypeDialog(String cash, BigDecimal availableDec) {
        // The dialog gets the current pay type, the balance text and value, and the bound card.
        DialogUtils.showPayTypeDialog(this, payType, cash, availableDec, bindBankMsg, new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Each choice updates the pay method row and payType.
                if (msg.what == 8001) {     //账户余额支付
                    bankIcon.setImageResource(R.drawable.ic_paytype_lastmoney);
                    bankNameTv.setText("账户余额");
                    cardNoTv.setText("");
                    payType = 1;
                } else if (msg.what == 8002) {//银行卡支付
                    showBankInfo();
                    payType = 2;
                } else if (msg.what == 8003) {//组合支付
                    payType = 3;
                    bankIcon.setImageResource(R.drawable.ic_paytype_combanition);
                    bankNameTv.setText("组合支付");
                    cardNoTv.setText("");
                }
                // Splits again using the balance value captured when the dialog opened.
                dealValues(availableDec);
                return false;
            }
        }));
    }

    /**
     * 处理对应金额
     */
    private void dealValues(BigDecimal availableDec) {
        // Pay types 1 and 3 split the same way: the balance covers all when it is enough, else it
        // is used up and the card pays the rest; e.g. payable 1000 and balance 300 give 300 from
        // balance and 700 by card. Type 2 puts all on the card.
        if (payType == 1) {
            if (getCashBalanceStatus() > -1) {
                cashBalance4Invest = indeedPayment;
                bankcardValue = BigDecimal.ZERO;
            } else {//余额不够用
                cashBalance4Invest = availableDec;
                bankcardValue = indeedPayment.subtract(cashBalance4Invest);
            }
        } else if (payType == 2) {
            bankcardValue = indeedPayment;
            cashBalance4Invest = BigDecimal.ZERO;
        } else if (payType == 3) {
            if (getCashBalanceStatus() > -1) {
                cashBalance4Invest = indeedPayment;
                bankcardValue = BigDecimal.ZERO;
            } else {//余额不够用
                cashBalance4Invest = availableDec;
                bankcardValue = indeedPayment.subtract(cashBalance4Invest);
            }
        }
    }

    /**
     * 确认支付
     */
    private void checkCommit() {
        // Checks run in order: bound card, non-empty amount, not above the remainder, then the
        // minimum and the balance.
        if (!App.hasBankCard()) {
            ToastUtils.show(this, "未绑定银行卡，请先绑卡");
        } else if (StringUtils.isEmpty(moneyEdi.getText().toString())) {
            ToastUtils.show(this, "请输入投资金额");
        } else {
            // An amount above the remainder is replaced by the remainder and nothing is submitted.
            // An amount equal to the remainder goes straight to toInsert, skipping the minimum
            // check, so a final remainder below the minimum can still be bought.
            if (invstAmount.compareTo(getAvailableAmount()) == 1) {
                moneyEdi.setText("" + getAvailableAmount());
                ToastUtils.show(this, "最大可投金额为 ￥" + getAvailableAmount() + "元");
                moneyEdi.setSelection(moneyEdi.getText().toString().trim().length());

            } else if (invstAmount.compareTo(claimDetail.getRemainValue()) == 0) {
                //全投
                toInsert(invstAmount.doubleValue());
            } else if (invstAmount.compareTo(claimDetail.getMinBidAmount()) == -1) {
                // Below the minimum only a toast is shown.
                ToastUtils.show(this, "未达到起投量, " + claimDetail.getMinBidAmount() + " 元起投");
            } else {

                // With balance-only payment, a payable amount above the balance asks for a
                // recharge instead of paying. Handler code 8002 from that dialog opens recharge,
                // or card binding when no card is bound.
                if (payType == 1 && getIndeedPayment().compareTo(getCashBalance()) == 1) {
                    DialogUtils.showHintDialog(this, new String[]{"取消", "充值"}, "温馨提示", "您的当前账户余额不足，请去充值", weakhandler);
                } else {
                    toInsert(invstAmount.doubleValue());
                }
            }
        }
    }

    /**
     * 余额不足时提示充值，否则进入支付确认
     */
    private void toInsert(double amount) {
        // Re-splits with the current cached balance; in balance-only mode any card portion means
        // the balance is short, so a recharge is offered. Otherwise a password dialog opens, or a
        // confirm dialog when free trade is enabled.
        dealValues(getCashBalance());
        if (payType == 1 && bankcardValue.doubleValue() > 0) {
            //提示充值
            DialogUtils.showHintDialog(this, new String[]{"取消", "充值"}, "温馨提示", "您的当前账户余额不足，请去充值", weakhandler);
        } else if (!App.isFreeTrade()) {
            showInputPswPage();
        } else {
            showConfirmPayDialog();
        }
    }

    /**
     * Handler code 8002 from this dialog places the order without asking for a password; getPsw
     * then returns whatever the password field holds.
     */
    private void showConfirmPayDialog() {
        DialogUtils.showHintDialog(this, new String[]{"取消", "确定"}, "投资金额 " + MoneyFormatter.format(invstAmount.doubleValue()) + " 元", "您已开启免密交易，确认本次投资吗？", new WeakHandler(new Handler.Callback() {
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

    /**
     * 投资下单
     */
    private void createOrder() {
        // Marks the order as in flight before the request, so handler2 does not show the
        // continue-payment prompt meanwhile.
        inCreateOrder = true;
        if (bidPayCommitController == null) {
            bidPayCommitController = new BidPayment(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String jsonString) {
                    createOrderResult = jsonString;
                    if (StringUtils.isEmpty(createOrderResult)) {
                        ToastUtils.showRes(CreateOrderForCollective.this, R.string.net_busy);
                    } else {
                        final BidPayCommitResponse response = JsonUtils.fromJson(createOrderResult, BidPayCommitResponse.class);

                        if (response == null) {
                            ToastUtils.showRes(CreateOrderForCollective.this, R.string.net_busy);
                        } else {
                            // When isToLianLian is set, dealInvest opens the web payment page;
                            // otherwise the payment status is queried one second later.
                            boolean toLL = response.isToLianLian();

                            if (toLL) {
                                dealInvest();
                            } else {
                                // 延迟查询支付结果
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Stores the order type for getOrderType, which dealInvest
                                        // later puts into the result bundle.
                                        orderType = response.getOrderType();
                                        getPayResult(response.getOrderId(), response.getOrderType());
                                    }
                                }, 1000);
                            }
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String errInfo) {
                    disProDialog();
                    // Failure clears the in-flight flag; the message goes into the password dialog
                    // when it is showing, else into a toast.
                    inCreateOrder = false;
                    if (StringUtils2.isBlank(errInfo)) {
                        if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                            inputPwdInPayDialog.setErrorMessage(getResources().getString(R.string.net_busy));
                        } else {
                            ToastUtils.showRes(CreateOrderForCollective.this, R.string.net_busy);
                        }
                    } else {
                        if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                            inputPwdInPayDialog.resetView();
                            inputPwdInPayDialog.clearPassword();
                        }
                        // A message containing "errMsg" is read as a JSON object and its errMsg
                        // field shown; when parsing fails nothing is shown.
                        if (errInfo.contains("errMsg")) {
                            try {
                                JSONObject jobj = new JSONObject(errInfo);
                                String tmp = jobj.getString("errMsg");
                                if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                                    inputPwdInPayDialog.setErrorMessage(tmp);
                                } else {
                                    ToastUtils.show(CreateOrderForCollective.this, tmp);
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                                inputPwdInPayDialog.setErrorMessage(errInfo);
                            } else {
                                ToastUtils.show(CreateOrderForCollective.this, errInfo);
                            }
                        }
                    }
                }
            });
        }
        // Sends plan id, then amount and balance portion as double strings, the password, and the
        // selected red packet and coupon ids.
        bidPayCommitController.commitBidPayment(claimDetail.getId(), "" + invstAmount.doubleValue(), "" + cashBalance4Invest.doubleValue(),
                getPsw(), redPacketId, couponId);
    }

    // 查询支付结果
    private void getPayResult(String orderId, int orderType) {
        // Queries the order's status once; every outcome first clears the coupon selection.
        if (hongbaoReturnController == null) {
            hongbaoReturnController = new PayReturnCoupon(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String s) {
                    disProDialog();
                    resetYouhuiquan();
                    payReturnResponse = JsonUtils.fromJson(s, PayReturnResponse.class);
                    // A missing response counts as failure; with a password dialog it shows the
                    // failure, else handler2 code 1001 opens the result.
                    if (payReturnResponse == null) {
                        payResult = 2;
                        if (inputPwdInPayDialog != null) {
                            inputPwdInPayDialog.showError("付款失败");
                        } else {
                            handler2.sendEmptyMessage(1001);
                        }
                    } else {
                        String orderStatus = payReturnResponse.getOrderStatus();
                        // An empty status does nothing more.
                        if (StringUtils.isEmpty(orderStatus)) {
                        } else {
                            // Status 1 is paid, 0 gives payResult 3, and 2 and 3 are failures;
                            // other values fall through without action. With a password dialog the
                            // dialog reports success or failure, otherwise dealInvest runs
                            // directly or through handler2.
                            int x = Integer.parseInt(orderStatus);
                            switch (x) {
                                case 1:     // 付款成功
                                    payResult = 1;
                                    if (inputPwdInPayDialog != null) {
                                        inputPwdInPayDialog.showSuccess("付款成功");
                                    } else {
                                        dealInvest();
                                    }
                                    break;
                                case 0:
                                    payResult = 3;
                                    handler2.sendEmptyMessage(1001);
                                    break;
                                case 3:     // 付款失败
                                case 2:
                                    payResult = 2;
                                    if (inputPwdInPayDialog != null) {
                                        inputPwdInPayDialog.showError("付款失败");
                                    } else {
                                        handler2.sendEmptyMessage(1001);
                                    }
                                    break;
                            }
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String errInfo) {
                    disProDialog();
                    resetYouhuiquan();
                    // Code 10 carries a JSON body with orderStatus: 0 gives payResult 3, and
                    // anything else is a failure with a toast; a body that fails to parse does
                    // nothing. Code 6 sends the user to login.
                    if (errCode == 10) {
                        try {
                            JSONObject jobj = new JSONObject(errInfo);
                            int orderStatus = jobj.getInt("orderStatus"); // 订单状态
                            if (orderStatus == 0) {
                                payResult = 3;
                                handler2.sendEmptyMessage(1001);
                            } else {
                                payResult = 2;
                                handler2.sendEmptyMessage(1001);
                                ToastUtils.show(CreateOrderForCollective.this, "订单处理异常");
                            }
                        } catch (JSONException e) {
                        }
                    } else if (errCode == 6) {
                        ToastUtils.show(CreateOrderForCollective.this, "数据异常，请重新登录");
                        IntentUtils.start(CreateOrderForCollective.this, Login.class);
                        finish();
                    } else {
                        payResult = 2;
                        handler2.sendEmptyMessage(1001);
                    }
                }
            });
        }
        hongbaoReturnController.submitPayReturn(orderId, "" + orderType);
    }

    /**
     * 处理投资结果
     */
    private void dealInvest() {
        // Reached from getPayResult directly or through handler2, or right after an order response
        // with the web payment flag.
        if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
            inputPwdInPayDialog.getDialog().dismiss();
        }
        inCreateOrder = false;

        // The invest event is posted on every call, whatever payResult holds.
        EventBus.getDefault().post(AppConstants.INVEST_SUCCESS_EVENT);
        // The order response is parsed again from createOrderResult.
        BidPayCommitResponse response = JsonUtils.fromJson(createOrderResult, BidPayCommitResponse.class);
        if (response == null) {
            ToastUtils.showRes(CreateOrderForCollective.this, R.string.net_busy);
        } else {
            boolean toLL = response.isToLianLian();
            String orderId = response.getOrderId();


            Bundle bundle = new Bundle();
            //  支付结果
            bundle.putInt("payResult", payResult);
            // Credit and grothValue are added only when a pay-result response was received.
            if (payReturnResponse != null) {
                bundle.putString("credit", StringUtils.nullToEmpty(payReturnResponse.getCredit()));
                bundle.putString("grothValue", StringUtils.nullToEmpty(payReturnResponse.getGrothValue()));
            }

            // Without the web payment flag the result page opens; otherwise the payment page gets
            // the card portion, the title and the predicted income.
            if (!toLL) {
                bundle.putString("orderId", orderId);
                bundle.putInt("orderType", getOrderType());
                bundle.putBoolean("fromelianlian", false);
                toInvstResultPage(bundle);
            } else {
                bundle.putString("orderId", orderId);
                bundle.putInt("orderType", getOrderType());
                bundle.putString("money", "" + bankcardValue.doubleValue());
                bundle.putString("titledes", claimDetail.getName() + "-" + claimDetail.getBundleNo() + "期");
                bundle.putString("preIncome", preIncome);
                toPaymentWebPage(bundle);
            }
        }
    }

    public void toPaymentWebPage(Bundle bundle) {
        // Opened for a result with request code 1001.
        IntentUtils.startForResult(CreateOrderForCollective.this, P2PPaymentWebActivity.class, bundle, 1001);
    }

    public void toInvstResultPage(Bundle bundle) {

        // Order type 5 opens the alternate success page with the amount; other types open the
        // general result page with title, predicted income and ifRegetData true.
        if (bundle.getInt("orderType") == 5) {
            bundle.putString("amount", "" + invstAmount.doubleValue());
            IntentUtils.startWithBundle(CreateOrderForCollective.this, ClaimsInvstResultOtherSuccessActivity.class, bundle);
        } else {
            bundle.putString("titledes", claimDetail.getName() + "-" + claimDetail.getBundleNo() + "期");
            //预计收益
            bundle.putString("preIncome", preIncome);
            bundle.putBoolean("ifRegetData", true);
            IntentUtils.startWithBundle(CreateOrderForCollective.this, ClaimsInvstResultPageV2.class, bundle);
        }

    }

    /**
     * 获取订单类型
     */
    public int getOrderType() {
        // -1 until the delayed result query sets it.
        return orderType;
    }

    /**
     * 获取交易密码
     */
    private String getPsw() {
        return password;
    }

    /***
     * 显示交易密码输入框
     */
    private void showInputPswPage() {
        // A new dialog is made on each call, showing the cached payable amount; it reports back
        // through handler2.
        inputPwdInPayDialog = new PayPasswordDialog(this,
                "" + MoneyFormatter.format(indeedPayment.doubleValue()), handler2);
    }

    /**
     * Serves the password dialog and the continue-payment prompt: 1001 and 1002 finish through
     * dealInvest, 1003 asks to continue unless an order is in flight, 8001 closes the password
     * dialog, 8002 does nothing, and 9001 delivers the password.
     */
    private WeakHandler handler2 = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1001) {
                dealInvest();            //支付成功   或支付失败
            } else if (msg.what == 1002) {
                dealInvest();
            } else if (msg.what == 1003) {
                //继续支付
                if (!inCreateOrder) {
                    // The prompt reuses handler2, so its buttons come back here as 8001 or 8002.
                    DialogUtils.showHintDialog(CreateOrderForCollective.this, new String[]{"放弃", "继续支付"}, "老板，别走", "输入密码完成支付，收益大门随即打开",
                            handler2);
                }

            } else if (msg.what == 8001) {
                if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                    inputPwdInPayDialog.getDialog().dismiss();
                }
            } else if (msg.what == 8002) {
            } else if (msg.what == 9001 && msg != null) {
                // A non-empty password places the order; an empty one is ignored.
                password = (String) msg.obj;
                if (!StringUtils.isEmpty(password)) {
                    createOrder();
                }
            }
            return false;
        }
    });


    //剩余可投金额
    private BigDecimal getAvailableAmount() {
        // Remaining investable amount of the plan; checkCommit clamps the entered amount to it.
        return claimDetail.getRemainValue();
    }

    /**
     * 重置优惠券模块
     */
    private void resetYouhuiquan() {
        // Clears both the coupon and the red packet but does not recompute the payable amount, so
        // callers that need it call showIndeedPay afterwards.
        sertByCouponType();
        resetCouponData();
        resetRedPacketData();
    }

    private void sertByCouponType() {
        // The coupon row is clickable only when the last fetch returned offers; arrayAll is empty
        // right after any amount edit.
        if (!getCanUseCoupon()) {
            toSelectyouhuiquan.setText("暂不可用");
            youhuiquanIn.setClickable(false);
            // 设置颜色
            toSelectyouhuiquan.setTextColor(getResources().getColor(R.color.txt_999999));
        } else {
            toSelectyouhuiquan.setText("选择优惠券");                           // 选择优惠券
            toSelectyouhuiquan.setTextColor(getResources().getColor(R.color.txt_666666));
            youhuiquanIn.setClickable(true);
        }
        // The description stays hidden until a red packet or coupon is applied.
        couponDesTv.setVisibility(View.GONE);
    }

    /**
     * 是否有可选的优惠券
     */
    private boolean getCanUseCoupon() {
        // True only when the last fetch returned at least one offer.
        if (arrayAll != null && arrayAll.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 清空现金红包数据
     */
    private void resetRedPacketData() {
        // An empty id means no red packet, which refreshCashRedPacketView checks.
        redPacketAmount = BigDecimal.ZERO;
        redPacketId = "";
    }

    /**
     * 加息券或其余福利券冲突或切换，刷新
     */
    private void dealCashRedPacketData() {
        //当前投资金额是否大于加息券和现金红包抵扣之和
        if (invstAmount.compareTo(redPacketAmount.add(couponValue)) != 1) {
            // True when the amount does not exceed red packet plus coupon, e.g. 8 against a packet
            // of 10; the payable amount is then zero or below.
            couponOverInvestments = true;
        } else {
            couponOverInvestments = false;
        }
        refreshCashRedPacketView();
    }

    /**
     * 刷新现金红包界面 加息券或其余福利券冲突或切换，刷新
     */
    private void refreshCashRedPacketView() {

        // A red packet id shows its amount on both labels with the description; without one the
        // labels and row state return to their defaults.
        if (!TextUtils.isEmpty(redPacketId)) {
            hasUseRedbag = true;
            toSelectRedPacket.setText(SpanUtils.highlightAmount(" " + redPacketAmount + " 元"));       //  选择现金红包
            toSelectyouhuiquan.setText(SpanUtils.highlightAmount(" " + redPacketAmount + " 元"));
            couponDesTv.setVisibility(View.VISIBLE);

        } else {
            hasUseRedbag = false;
            toSelectRedPacket.setText("选择红包");
            sertByCouponType();
            couponDesTv.setVisibility(View.GONE);

        }
        // Every refresh ends by recomputing the payable amount.
        showIndeedPay(getIndeedPayment());
    }

    /**
     * 执行加息券抵扣数据
     *
     * @method dealMMCouponsData
     */
    private void dealMMCouponsData() {
        // Starts as available, then clears the coupon when it deducts nothing or too much.
        couponAvailable = true;
        couponOverInvestments = false;

        // A type 101 coupon adds rate only, so no deduction is set.
        if (couponType == 101) {
            couponValue = BigDecimal.ZERO;
        } else {
            // For other types couponValue is zero on arrival from doSelectCoupon, so the reset
            // below runs and the coupon shows as unavailable.
            couponInterest = 0;
            if (couponValue.compareTo(BigDecimal.ZERO) == 0) {
                resetCouponData();
            }
            else if (invstAmount.compareTo(couponValue.add(redPacketAmount)) != 1) {
                // Reached only with a non-zero couponValue that is at least the amount left after
                // the red packet.
                resetCouponData();
                couponOverInvestments = true;
            }
        }
        refreshMMCouponsView();
    }

    /**
     * 刷新加息券使用视图
     *
     * @method refreshMMCouponsView
     */
    private void refreshMMCouponsView() {
        // hasUseCoupon follows availability; an unavailable coupon restores the default labels and
        // colors without recomputing the payable amount.
        hasUseCoupon = couponAvailable;
        if (!couponAvailable) {//不可用
            toSelectCoupon.setText(getResources().getString(R.string.select_add_interest_coupon));
            toSelectCoupon.setTextColor(getResources().getColor(R.color.dark_purple_light));
            toSelectyouhuiquan.setText(getResources().getString(R.string.select_add_interest_coupon));
            toSelectyouhuiquan.setTextColor(getResources().getColor(R.color.dark_purple_light));
            couponDesTv.setVisibility(View.GONE);
        } else {
            // A type 101 coupon shows its rate, e.g. 0.5 as "附加年化 0.5% 收益"; other types show the
            // deduction in yuan.
            if (couponType == 101) {
                toSelectCoupon.setText(SpanUtils.highlightRate("附加年化 " + couponInterest + "% 收益"));
                toSelectyouhuiquan.setText(SpanUtils.highlightRate("附加年化 " + couponInterest + "% 收益"));
            } else {
                toSelectCoupon.setText(SpanUtils.highlightAmount(" " + couponValue + " 元"));
                // 选中优惠券
                toSelectyouhuiquan.setText(SpanUtils.highlightAmount(" " + couponValue + " 元"));
            }
            couponDesTv.setVisibility(View.VISIBLE);
            showIndeedPay(getIndeedPayment());
        }
    }

    /**
     * 加息券重置数据
     *
     * @method resetCouponData
     */
    private void resetCouponData() {
        // Restores every coupon field to its initial value, including the over-deduction flag.
        couponAvailable = false;
        couponType = 0;
        couponId = "";
        couponValue = BigDecimal.ZERO;
        couponInterest = 0;
        couponOverInvestments = false;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView, so a destroyed screen gets no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; the logout event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (!StringUtils.isEmpty(event) && event.equals(AppConstants.LOGOUT_EVENT)) {
            finish();
        }
    }
}
