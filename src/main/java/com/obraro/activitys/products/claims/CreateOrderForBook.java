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
import com.obraro.data.account.BidPayCommitController;
import com.obraro.data.account.UsableIncInterestController;
import com.obraro.data.claims.ClaimDetail;
import com.obraro.data.claims.QunmeiDetail;
import com.obraro.data.coupon2.QunmeiUsableCashRed;
import com.obraro.data.coupon2.CouponUsableCashRedNew;
import com.obraro.data.coupon2.PayReturnCoupon;
import com.obraro.data.account.identity.BankMessageRequest;
import com.obraro.data.account.identity.UserInfoRequest;
import com.obraro.data.interest.QunmeiPredictInterest;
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
import com.obraro.utils.ToastUtils;
import com.obraro.utils.UserProfileUtils;
import com.obraro.utils.StringUtils2;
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

public class CreateOrderForBook extends BaseActivity2 {

    @BindView(R.id.selectPayType)
    RelativeLayout selectPayType;

    @BindView(R.id.useAllBalance)
    TextView useAllBalance;

    @BindView(R.id.bankIcon)
    ImageView bankIcon;

    @BindView(R.id.bankNameTv)
    TextView bankNameTv;

    @BindView(R.id.cardNoTv)
    TextView cardNoTv;

    /**
     * Holds the only copy of the amount; its TextWatcher drives validation and recalculation, and
     * several methods treat empty text as nothing entered and skip their work.
     */
    @BindView(R.id.moneyEdi)
    EditText moneyEdi;

    @BindView(R.id.doClear)
    ImageView doClear;

    /**
     * Custom keypad attached to moneyEdi in initEditText; it is hidden in dealContent when the
     * amount is locked to the remaining value.
     */
    @BindView(R.id.keyBoard)
    NumKeyboard keyBoard;

    @BindView(R.id.accountBalanceTv)
    TextView accountBalanceTv;

    @BindView(R.id.gochargeTv)
    TextView gochargeTv;

    @BindView(R.id.doCommit)
    Button doCommit;

    @BindView(R.id.perTv1)
    TextView perTv1;

    @BindView(R.id.plusTv)
    TextView plusTv;

    @BindView(R.id.lastMoneyTv)
    TextView lastMoneyTv;

    /**
     * Shown with a message when the amount is below the minimum or above the remaining value;
     * yueandyujishouyi is hidden while it is visible.
     */
    @BindView(R.id.errorTv)
    TextView errorTv;

    @BindView(R.id.couponDesTv)
    TextView couponDesTv;

    @BindView(R.id.toSelectCoupon)
    TextView toSelectCoupon;

    @BindView(R.id.toSelectRedPacket)
    TextView toSelectRedPacket;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv_return_year)
    TextView tvReturnYear;

    @BindView(R.id.tv_day)
    TextView tv_day;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.proTv1)
    TextView proTv1;

    @BindView(R.id.nameTv)
    TextView nameTv;

    @BindView(R.id.qixiantv)
    TextView qixiantv;

    //预期收益
    @BindView(R.id.incomeMoneyTv)
    TextView incomeMoneyTv;

    @BindView(R.id.additionalRevenueLin)
    LinearLayout additionalRevenueLin;

    @BindView(R.id.additionalRevenueTv)
    TextView additionalRevenueTv;

    @BindView(R.id.a1)
    ImageView iconOne;

    @BindView(R.id.a2)
    ImageView iconTwo;

    //优惠券选择入口
    @BindView(R.id.toSelectyouhuiquan)
    TextView toSelectyouhuiquan;
    /**
     * Coupon picker entry; sertByCouponType makes it clickable only while arrayAll holds at least
     * one coupon.
     */
    @BindView(R.id.youhuiquanIn)
    RelativeLayout youhuiquanIn;

    @BindView(R.id.youhuiquanTv1)
    TextView youhuiquanTv1;

    @BindView(R.id.yuanTv)
    TextView yuanTv;

    @BindView(R.id.lastInfo)
    TextView lastInfo;

    //购买方式
    @BindView(R.id.touzifangshi)
    RelativeLayout touzifangshi;
    //余额及预计收益
    @BindView(R.id.yueandyujishouyi)
    LinearLayout yueandyujishouyi;

    /**
     * Set from the intent extra "data" in initData, then replaced by each getData reply; almost
     * every method dereferences it without a null check.
     */
    private CollectiveClaimsDetailResponseBean claimDetail;
    private BigDecimal zhanghuyueDec;
    /**
     * Parsed from moneyEdi by the watcher; getInvestAmount marks empty or non-numeric text with
     * -1, and the watcher turns that marker back into zero on the paths that reach its end.
     */
    private BigDecimal invstAmount = BigDecimal.ZERO;
    //红包id
    private String redPacketId = "";
    //红包金額
    private BigDecimal redPacketAmount = BigDecimal.ZERO;
    //优惠券价值
    private BigDecimal couponValue = BigDecimal.ZERO;
    //优惠券加红包是否超过投资金额
    private boolean couponOverInvestments = false;
    private boolean hasUseCoupon = false;
    private boolean hasUseRedbag = false;
    /**
     * Id of the applied interest coupon, sent with createOrder and the income query; empty means
     * none, and resetCouponData restores that.
     */
    protected String couponId = "";
    /**
     * 101 marks an interest coupon; dealMMCouponsData treats any other value as a cash coupon.
     */
    protected int couponType = 0;
    /**
     * Rate of the applied interest coupon, shown as an extra annual yield percentage; it never
     * changes the payment.
     */
    protected double couponInterest = 0.0;
    /**
     * Set by dealMMCouponsData and read by refreshMMCouponsView to choose between the coupon label
     * and the default label.
     */
    protected boolean couponAvailable = false;
    /**
     * 默认支付方式是现金余额支付
     */
    private int payType = 1;
    private String inputCode = "";
    /**
     * Part of the payment taken from the account balance, computed by dealValues and sent to the
     * server by createOrder.
     */
    private BigDecimal cashBalance4Invest = BigDecimal.ZERO;
    /**
     * Remainder to be paid by card, computed by dealValues; with payType 1 a positive value blocks
     * submission in toInsert, and dealInvest passes it to the payment web page as "money".
     */
    private BigDecimal bankcardValue = BigDecimal.ZERO;
    /**
     * Last non-null payment stored by showIndeedPay; getCashBalanceStatus and dealValues read this
     * field instead of recomputing it, so it must be refreshed before they run.
     */
    private BigDecimal indeedPayment = BigDecimal.ZERO;
    /**
     * True from beforeTextChanged until the end of afterTextChanged; handler1 skips the delayed
     * refresh while it is true.
     */
    private boolean inEdi = false;
    /**
     * Bound card loaded by getBankMessage; showBankInfo dereferences it, so card details can only
     * be shown after that reply.
     */
    private BankMessageItem bindBankMsg;

    /**
     * Each of these controllers is created on first use and reused, so their callbacks are
     * installed only once.
     */
    private QunmeiPredictInterest calcPredictInterest;
    private IncInterestBonus bonusController;
    private BidPayCommitController bidPayCommitController;
    private PayReturnCoupon hongbaoReturnController;
    /**
     * Filled from message 9001 of the password dialog and sent by createOrder through getPsw; on
     * the confirm-dialog path it stays empty.
     */
    private String password = "";

    /**
     * -1 until the delayed runnable in createOrder stores the server's order type;
     * toInvstResultPage sends type 5 to a different result screen.
     */
    private int orderType = -1;
    private boolean useCoupon = false;
    /**
     * Result code handed to the result page: getPayResult stores 1, 2 or 3 from the order status,
     * and it keeps its last value when no query runs.
     */
    private int payResult = 1;
    private PayPasswordDialog inputPwdInPayDialog;
    /**
     * Set by each pay-result reply; dealInvest copies its credit and grothValue into the result
     * bundle when present.
     */
    private PayReturnResponse payReturnResponse;
    /**
     * Last predicted-income text, "0.00" when empty or when the field is cleared; passed on to the
     * result and payment pages.
     */
    private String preIncome = "";
    /**
     * True when the claim's minimum exceeds what remains; the watcher and getPaymentInfo then skip
     * the minimum check so the remainder can still be reserved.
     */
    private boolean ifLast = false;

    /**
     * Single click dispatcher for the bound views; commit, pay type and coupon picker act only
     * when StringUtils2.isFastClick returns false.
     */
    @OnClick({R.id.doCommit, R.id.moneyEdi,
            R.id.selectPayType, R.id.gochargeTv, R.id.useAllBalance, R.id.doClear,
            R.id.youhuiquanIn})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.doCommit:
                if (!StringUtils2.isFastClick()) {
                    checkCommit();
                }
                break;
            case R.id.useAllBalance:
                // For a claim with isEnd "1" a toast notes the equal-amount bonus; the field is
                // filled in either case.
                if (!StringUtils.isEmpty(claimDetail.getIsEnd()) && claimDetail.getIsEnd().equals("1")) {
                    ToastUtils.show(CreateOrderForBook.this, "标的计息时将奖励等额体验金");
                }
                // Filling the remaining value triggers the watcher, which validates and schedules
                // the refresh, so no direct recalculation is needed here.
                moneyEdi.setText(claimDetail.getRemainValue() + "");
                moneyEdi.setSelection(moneyEdi.getText().toString().length());
                break;
            case R.id.selectPayType:
                if (!StringUtils2.isFastClick()) {
                    // Without a bound card the pay-type dialog is not shown; the user goes to card
                    // and real-name binding instead.
                    if (App.hasBankCard()) {
                        String money = App.getDisplayBalance();
                        // An empty display balance is logged and shown as 0.00 rather than
                        // stopping the dialog.
                        if (StringUtils.isEmpty(money)) {
                            money = "0.00";
                            LogUtils.logError("注意！！！！！    金额异常");
                        }
                        // The dialog gets the display string for its text and App's cash balance
                        // as a BigDecimal; that BigDecimal is what dealValues receives when a
                        // choice comes back.
                        showSelectPayTypeDialog(money, getCashBalance());
                    } else {
                        IntentUtils.start(CreateOrderForBook.this, BindBankCardAndRealName.class);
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
                //充值
                if (App.isLoggedIn()) {
                    if (!UserProfileUtils.isRealNameBound()) {
                        IntentUtils.start(CreateOrderForBook.this, BindBankCardAndRealName.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("serviceType", "doRecharge");
                        IntentUtils.start(CreateOrderForBook.this, RechargeOrDrawActivity.class, bundle);
                    }
                }
                break;
            case R.id.youhuiquanIn:
                if (!StringUtils2.isFastClick()) {
                    // Passes the current arrayAll and the red packet and interest coupon counts
                    // stored by getYouhuiquanList.
                    showYouhuiquanDialog(arrayAll, redListSize, incListsize);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the coupon picker over the given list; the choice comes back as a PayCashCoupon in
     * msg.obj. The code "nouse_pri" clears both coupon and red packet. Any other choice first
     * resets everything, so a new pick replaces the old one, then type 3 goes to doSelectRedbag
     * and any other type to doSelectCoupon.
     */
    public void showYouhuiquanDialog(ArrayList<PayCashCoupon> array, int redllistize, int inclistsize) {
        DialogUtils.showCouponSelectDialog(this, array, new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg != null) {
                    PayCashCoupon temp = (PayCashCoupon) msg.obj;
                    if (temp != null) {
                        String id = temp.getCode();
                        if (!StringUtils.isEmpty(id) && id.equals("nouse_pri")) {
                            //不使用优惠券
                            useCoupon = false;
                            resetYouhuiquan();
                            // resetYouhuiquan does not recompute the payment, so this call
                            // restores the label and split without a discount.
                            showIndeedPay(getIndeedPayment());
                        } else {
                            //使用了真实的代金卷
                            resetYouhuiquan();
                            if (temp.getType() == 3) {
                                //使用了红包
                                doSelectRedbag(temp);
                            } else {
                                //使用了收益券
                                doSelectCoupon(temp);
                            }
                        }
                    }
                }
                return false;
            }
        }), redllistize, inclistsize);
    }

    /**
     * Stores the coupon's amount as a rate and zeroes couponValue so it cannot reduce the payment.
     * Example: amount 1.5 with type 101 shows an extra 1.5% yield and leaves the payment equal to
     * invstAmount. Any other type ends in resetCouponData inside dealMMCouponsData, because
     * couponValue was just set to zero.
     */
    private void doSelectCoupon(PayCashCoupon temp) {
        useCoupon = true;
        //使用了收益券
        couponId = temp.getId();
        couponValue = BigDecimal.ZERO;
        couponInterest = temp.getAmount();
        couponType = temp.getType();
        dealMMCouponsData();
    }

    /**
     * 点击使用红包
     */
    private void doSelectRedbag(PayCashCoupon temp) {
        // A null pick is ignored. The amount goes through its string form into BigDecimal, so 10.0
        // stays 10.0 and not a long binary expansion. Example: amount 1000 with a 10 packet gives
        // a payment of 990.
        if (temp != null) {
            useCoupon = false;
            redPacketAmount = new BigDecimal(temp.getAmount() + "");
            redPacketId = temp.getId();
            dealCashRedPacketData();
            showIndeedPay(getIndeedPayment());
        }

    }

    /**
     * Shared by the low-balance dialogs of checkCommit and toInsert; message 8002 opens recharge,
     * or card and real-name binding when real name is not yet bound.
     */
    WeakHandler weakhandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 8002:
                    if (App.isLoggedIn()) {
                        if (!UserProfileUtils.isRealNameBound()) {
                            IntentUtils.start(CreateOrderForBook.this, BindBankCardAndRealName.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("serviceType", "doRecharge");
                            IntentUtils.start(CreateOrderForBook.this, RechargeOrDrawActivity.class, bundle);
                        }
                    }
                    break;
            }
            return false;
        }
    });

    WeakHandler weakhandlerPaw = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 8001:
                    IntentUtils.start(CreateOrderForBook.this, ChangeTradePwd1Activity.class);
                    break;
            }
            return false;

        }
    });
    /**
     * 金额输入监听控制
     */
    private WeakHandler handler1 = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // The 800 ms 1001 posted by the watcher lands here; if a newer edit has
                    // started, inEdi is true and this refresh is skipped, and the next
                    // afterTextChanged posts its own.
                    if (!inEdi) {
                        regetData();
                    }
                    break;
            }

            return false;
        }
    });

    //支付结果控制
    private String createOrderResult = "";
    /**
     * True from createOrder until a failure reply or dealInvest; while true, closing the password
     * dialog does not bring up the keep-paying prompt.
     */
    private boolean inCreateOrder = false;

    /**
     * Receives the password dialog, the keep-paying prompt and getPayResult: 1001 and 1002 both
     * end in dealInvest, 1003 shows the prompt, 8001 dismisses the password dialog if it is still
     * showing, and 9001 carries the entered password.
     */
    private WeakHandler handler2 = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 1001) {
                dealInvest();
            } else if (msg.what == 1002) {
                dealInvest();
            } else if (msg.what == 1003) {
                //close dialog
                if (inCreateOrder == false) {
                    // The prompt reports back into this same handler, so its replies are handled
                    // by the branches here.
                    DialogUtils.showConfirmDialog(CreateOrderForBook.this, new String[]{"放弃", "继续支付"}, "老板，别走", "输入密码完成支付，收益大门随即打开", handler2);
                }
            } else if (msg.what == 8001) {
                if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                    inputPwdInPayDialog.getDialog().dismiss();
                }
            } else if (msg.what == 8002) {

            } else if (msg.what == 9001) {
                if (msg != null) {
                    // An empty password does not submit an order.
                    password = (String) msg.obj;
                    if (!StringUtils.isEmpty(password)) {
                        createOrder();
                    }
                }
            }
            return false;
        }
    });

    @Override
    protected int getContentView() {
        return R.layout.activity_createorder_collective;
    }

    /**
     * Registers with EventBus, sets the reservation labels, wires the keypad, then loads the claim
     * from the intent; the balance text starts from the cached preference and is replaced when
     * user info arrives.
     */
    @Override
    public void initView() {
        super.initView();
        // Paired with unregister in onDestroy; onMessageEvent receives nothing without it.
        EventBus.getDefault().register(this);
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("预约");
        setRightIconGone();
        tv1.setText("预约金额");
        tv_right.setText("预约投资");
        lastInfo.setText("当前剩余额度");
        // Must run before initData, because showClaimData requests focus on moneyEdi and only the
        // listener installed here opens the keypad on focus.
        initEditText();
        initData();
        String money = (String) PrefsUtils.getValue(CreateOrderForBook.this, AppConstants.CASH_BALANCE_KEY, "");
        accountBalanceTv.setText(StringUtils.nullToEmpty(money));
        touzifangshi.setVisibility(View.VISIBLE);
    }


    /**
     * Attaches the keypad to moneyEdi and installs the watcher that handles every amount change,
     * whether typed, filled from the remaining value, cleared, clamped by checkCommit or locked by
     * dealContent.
     */
    private void initEditText() {
        keyBoard.setEditText(moneyEdi);
        keyBoard.setType(3);
        keyBoard.setOnClickKeyboardListener(new NumKeyboard.KeyboardListener() {
            @Override
            public void onKeyClick(int i, String value) {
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

        // Gaining focus by tap or by requestFocus shows the keypad.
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
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                inEdi = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change drops the coupon list and any applied coupon or red packet, since
                // both depend on the amount; the delayed refresh fetches them again for a positive
                // amount.
                arrayAll.clear();
                resetYouhuiquan();
                int posDot = 0;
                String tem = editable.toString().trim();
                posDot = tem.indexOf(".");
                // With more than two decimals the text is cut to two and setText runs this watcher
                // again with the shorter value, so this pass returns without recalculating.
                // Example: 100.456 becomes 100.45.
                if (posDot != -1) {
                    if (tem.substring(posDot + 1).length() > 2) {
                        moneyEdi.setText(tem.substring(0, posDot + 1 + 2));
                        moneyEdi.setSelection(moneyEdi.getText().toString().trim().length());
                        ToastUtils.show(CreateOrderForBook.this, "最多保留两位小数");
                        return;
                    }
                }

                invstAmount = getInvestAmount();

                doCommit.setText("确认支付");
                // Cleared field: discounts and income are reset, commit is disabled and no refresh
                // is scheduled.
                if (TextUtils.isEmpty(editable.toString())) {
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
                        // The double parse is only for these comparisons; invstAmount keeps the
                        // exact BigDecimal from getInvestAmount.
                        BigDecimal temp = BigDecimal.valueOf(Double.parseDouble(tem));
                        // Skipped when ifLast is set, since the remaining value is then below the
                        // minimum. Example: minimum 100, remaining 50, so 50 is accepted.
                        if (!ifLast) {
                            if (temp.compareTo(claimDetail.getMinBidAmount()) == -1) {
                                errorTv.setText("输入金额小于起约金额");
                                errorTv.setVisibility(View.VISIBLE);
                                yueandyujishouyi.setVisibility(View.GONE);
                                doCommit.setEnabled(false);
                                return;
                            }
                        }
                        // Above the remaining value: commit is disabled and the return also skips
                        // the delayed refresh.
                        if (temp.compareTo(claimDetail.getRemainValue()) == 1) {
                            errorTv.setText("输入金额超过剩余可投金额");
                            errorTv.setVisibility(View.VISIBLE);
                            yueandyujishouyi.setVisibility(View.GONE);
                            doCommit.setEnabled(false);

                            return;
                        } else {
                            errorTv.setText("");
                            errorTv.setVisibility(View.GONE);
                            yueandyujishouyi.setVisibility(View.VISIBLE);
                        }

                        inEdi = false;
                        // Each accepted change schedules a refresh 800 ms later; handler1 skips it
                        // if a newer edit is under way.
                        handler1.sendEmptyMessageDelayed(1001, 800L);

                    } catch (NumberFormatException e) {
                        if (App.isLoggedIn()) {
                        }
                    }
                    doCommit.setEnabled(true);

                    // The -1 marker from getInvestAmount disables commit and turns the amount back
                    // into zero.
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
     * Refreshes payment and predicted income, and fetches coupons only for a positive amount;
     * called from onResume and from the delayed handler1 message.
     */
    private void regetData() {
        getPaymentInfo(claimDetail.getId(), invstAmount);
        if (invstAmount.doubleValue() > 0) {
            getYouhuiquanList();
        }
    }

    /**
     * Asks the server for predicted income with the current coupon and red packet ids; an empty
     * reply shows 0.00. Errors 2 and 6 with a message log the user out and open login, error 2
     * also calling getToken before that.
     */
    private void getPreIncome(String ids, BigDecimal invstAmount, String couponId, String redPacketId) {
        if (calcPredictInterest == null) {
            calcPredictInterest = new QunmeiPredictInterest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    if (!StringUtils.isEmpty(data)) {
                        incomeMoneyTv.setText((data + ""));
                        preIncome = data;
                    } else {
                        incomeMoneyTv.setText(("0.00"));
                        preIncome = "0.00";
                    }
                    disProDialog();
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                    if (!StringUtils2.isBlank(errorMsg)) {
                        if (errorCode == 2 || errorCode == 6) {
                            ToastUtils.show(CreateOrderForBook.this, "登录状态失效，请重新登录");
                            App.logout();
                            if (errorCode == 2) {
                                getToken();
                            }
                            IntentUtils.toLogin(CreateOrderForBook.this);
                        }
                    }
                }
            });
        }
        // The amount is sent as a double string, so 1000 becomes "1000.0".
        calcPredictInterest.calcPredictInterest(ids, invstAmount.doubleValue() + "", couponId, redPacketId);
    }

    /**
     * 获取账单信息
     */
    private void getPaymentInfo(String ids, BigDecimal amount) {
        // Repeats the watcher's minimum and remaining checks because this also runs from onResume,
        // where no text change happened; a failure returns before payment and income are
        // refreshed.
        if (!StringUtils.isEmpty(moneyEdi.getText().toString())) {
            if (!ifLast) {
                if (getInvestAmount().compareTo(claimDetail.getMinBidAmount()) == -1) {
                    errorTv.setText("输入金额小于起约金额");
                    errorTv.setVisibility(View.VISIBLE);
                    yueandyujishouyi.setVisibility(View.GONE);
                    doCommit.setEnabled(false);
                    return;
                }
            }
            if (getInvestAmount().compareTo(claimDetail.getRemainValue()) == 1) {
                errorTv.setText("输入金额超过剩余可投金额");
                errorTv.setVisibility(View.VISIBLE);
                yueandyujishouyi.setVisibility(View.GONE);
                doCommit.setEnabled(false);
                return;
            }
        }
        // With an empty field the payment is still computed, but showIndeedPay ignores it.
        BigDecimal indeedPay = getIndeedPayment();
        showIndeedPay(indeedPay);
        if (invstAmount.doubleValue() > 0) {
            getPreIncome(claimDetail.getId(), invstAmount, couponId, redPacketId);
        }
    }

    /**
     * 实际支付金额
     * 投资金额-优惠券-红包
     */
    protected BigDecimal getIndeedPayment() {
        // Can go below zero when discounts exceed the amount, and showIndeedPay then disables
        // commit. Example: 1000 − 0 − 20 gives 980.
        return invstAmount.subtract(couponValue).subtract(redPacketAmount);
    }

    /**
     * Does nothing while the field is empty. A null payment shows as zero without updating
     * indeedPayment. The pay split is recalculated from the App balance on every refresh, and an
     * open password dialog has its amount updated to match.
     */
    protected void showIndeedPay(BigDecimal indeedPay) {

        if (!StringUtils.isEmpty(moneyEdi.getText().toString())) {
            if (indeedPay == null) {
                indeedPay = BigDecimal.ZERO;
            } else {
                this.indeedPayment = indeedPay;
            }
            // A negative payment shows the plain label with commit disabled.
            if (indeedPay.compareTo(BigDecimal.ZERO) < 0) {
                doCommit.setText("确认支付");
                doCommit.setEnabled(false);
            } else {
                if (couponOverInvestments) {
                }
                // Otherwise the label ends with the formatted payment, and an open password dialog
                // shows the same amount.
                doCommit.setText("确认支付" + " " + MoneyFormatter.format(indeedPay.doubleValue()) + " " + "元");
                if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                    inputPwdInPayDialog.setAmount("" + MoneyFormatter.format(indeedPay.doubleValue()));
                }
                doCommit.setEnabled(true);
            }
            // Runs after indeedPayment is stored, because dealValues reads that field.
            dealValues(getCashBalance());
        }
    }

    /**
     * 判断钱包余额是否充足
     * 余额大于实付：1
     * 余额等于实付：0
     * 余额小于实付：-1
     * 使用返回值 >=0 来判断可用余额是否充足
     */
    private int getCashBalanceStatus() {
        BigDecimal cashBalance = BigDecimal.ZERO;
        // An empty cached balance counts as zero, so any positive payment reports -1.
        if (!StringUtils.isEmpty(App.getCashBalance())) {
            cashBalance = new BigDecimal(App.getCashBalance());
        }
        return cashBalance.compareTo(indeedPayment);
    }

    /**
     * Same parse as getCashBalanceStatus without the comparison; feeds the pay-type dialog,
     * dealValues and the low-balance check in checkCommit.
     */
    private BigDecimal getCashBalance() {
        BigDecimal cashBalance = BigDecimal.ZERO;
        if (!StringUtils.isEmpty(App.getCashBalance())) {
            cashBalance = new BigDecimal(App.getCashBalance());
        }
        return cashBalance;
    }


    /**
     * Returns -1 as a marker for empty text or text that StringUtils2.isNumeric rejects, so in a
     * minimum comparison the marker always counts as too small.
     */
    private BigDecimal getInvestAmount() {
        String sinvestAmount = moneyEdi.getText().toString().trim();
        if (TextUtils.isEmpty(sinvestAmount)) {
            return BigDecimal.valueOf(-1L);
        } else if (StringUtils2.isNumeric(sinvestAmount)) {
            return new BigDecimal(sinvestAmount);
        } else {
            return BigDecimal.valueOf(-1L);
        }

    }


    /**
     * Reads the claim stored under "data"; if it is missing, claimDetail stays null and getData in
     * onResume shows an error and finishes.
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
     * Fills the header from claimDetail; it runs from initData and again on each getData reply,
     * and the screen finishes when nothing remains to reserve.
     */
    private void showClaimData() {
        sertByCouponType();
        // A null or zero remaining value finishes the screen before any view is filled.
        if (claimDetail.getRemainValue() == null || claimDetail.getRemainValue().doubleValue() == 0) {
            finish();
            return;
        }
        nameTv.setText(StringUtils.nullToEmpty(claimDetail.getName()) + "「第" + claimDetail.getBundleNo() + "期" + "」");
        // Shows a single rate, or a "begin~end" range when an end rate is present.
        if (StringUtils.isEmpty(StringUtils.nullToEmpty(claimDetail.getYieldRateEnd()))) {
            tvReturnYear.setText(StringUtils.nullToEmpty(claimDetail.getYieldRateBegin()));
        } else {
            tvReturnYear.setText(StringUtils.nullToEmpty(claimDetail.getYieldRateBegin()) + "~" + StringUtils.nullToEmpty(claimDetail.getYieldRateEnd()));
        }
        // The extra-interest label group is shown only when the claim carries one.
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
        moneyEdi.requestFocus();
        qixiantv.setText("期限" + claimDetail.getDuration() + StringUtils.nullToEmpty(claimDetail.getDurationUnitCN()));
        // The hint shows the formatted minimum amount.
        moneyEdi.setHint(MoneyFormatter.format(claimDetail.getMinBidAmount().doubleValue()) + " " + "起约");
        lastMoneyTv.setText(StringUtils.nullToEmpty(claimDetail.getRemainValueCN()));
        // isEnd "1" picks the rewarded fill-all label; anything else, including empty, picks the
        // plain one.
        if (!StringUtils.isEmpty(claimDetail.getIsEnd())) {
            if (claimDetail.getIsEnd().equals("1")) {
                useAllBalance.setText("全投有奖");
            } else {
                useAllBalance.setText("全投");
            }
        } else {
            useAllBalance.setText("全投");
        }
    }


    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    /**
     * Leaves at once only with an empty amount; otherwise a confirm dialog finishes the screen on
     * 8001, and other replies keep it open.
     */
    @Override
    public void onBackPressed() {
        if (StringUtils.isEmpty(moneyEdi.getText().toString())) {
            super.onBackPressed();
        } else {
            DialogUtils.showConfirmDialog(this, new String[]{"去意已决", "继续赚钱"}, "真的要放弃投资吗？", "投资是一种习惯，让钱生钱吧！", new WeakHandler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case 8001:
                            CreateOrderForBook.this.finish();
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
     * Runs on every return to the screen, so claim, user info, bank card and payment are reloaded
     * after recharge, binding or payment screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // finish() does not end this method, so the loads below still start; getUserInfo checks
        // the login again itself.
        if (!App.isLoggedIn()) {
            finish();
        }
        getData();
        // A null claim means getData has already shown an error and finished.
        if (claimDetail == null) {
            return;
        }
        getUserInfo();
        getBankMessage();
        regetData();
    }

    /**
     * Loads the current claim detail; its reply replaces claimDetail and redraws the header.
     */
    private QunmeiDetail claimDetailSubController;
    private ClaimDetail detailController;

    /**
     * Shows a toast and closes the screen for a missing claim. Login errors 2 and 6 keep the
     * screen open; other errors close it.
     */
    private void getData() {
        if (claimDetail == null) {
            ToastUtils.show(CreateOrderForBook.this, "数据异常");
            finish();
            return;
        }
        if (claimDetailSubController == null) {
            claimDetailSubController = new QunmeiDetail(CreateOrderForBook.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    // The reply replaces the intent's object, so later minimum and remaining
                    // checks use server values.
                    claimDetail = JsonUtils.fromJson(data, CollectiveClaimsDetailResponseBean.class);
                    if (claimDetail != null) {
                        CreateOrderForBook.this.showClaimData();
                    } else {
                        ToastUtils.show(CreateOrderForBook.this, "数据异常，请稍后重试");
                        CreateOrderForBook.this.finish();
                    }
                }

                @Override
                public void onGetDataFailed(int errorType, String errorMsg) {
                    disProDialog();
                    switch (errorType) {
                        case 2:
                        case 6:
                            break;
                        default:
                            ToastUtils.show(CreateOrderForBook.this, errorMsg + "");
                            CreateOrderForBook.this.finish();
                            break;
                    }
                }
            });
        }
        claimDetailSubController.loadDetail(claimDetail.getId());
    }

    /**
     * Refreshes account flags in App from the server (bank info present, trade password,
     * certification, free trade), then runs dealContent; any failure shows the message and closes
     * the screen.
     */
    private void getUserInfo() {
        if (!App.isLoggedIn()) {
            finish();
        } else {
            if (userInfoController == null) {
                userInfoController = new UserInfoRequest(CreateOrderForBook.this, new DataCallback() {

                    @Override
                    public void onGetDataSuccess(String data) {
                        disProDialog();
                        UserInfoBean bean = JsonUtils.fromJson(data, UserInfoBean.class);
                        if (bean != null) {
                            if (TextUtils.isEmpty(bean.getBankMsg())) {
                                App.setHasBankMsg(false);
                            } else {
                                App.setHasBankMsg(true);
                            }
                            App.setHasTradePwd(bean.getHasTradePwd());
                            if (bean.isCert()) {
                                App.setCertified(true);
                            } else {
                                App.setCertified(false);
                            }
                            // Only 1 and 0 change the free-trade flag; other values keep the
                            // previous one, which toInsert reads to choose between password and
                            // confirm dialogs.
                            if (bean.getIsFreeTrade() == 1) {
                                App.setFreeTrade(Boolean.valueOf(true));

                            } else if (bean.getIsFreeTrade() == 0) {
                                App.setFreeTrade(Boolean.valueOf(false));
                            }
                            dealContent(bean);
                        }
                    }

                    @Override
                    public void onGetDataFailed(int errorCode, String errorMsg) {
                        disProDialog();
                        ToastUtils.show(CreateOrderForBook.this, errorMsg);
                        CreateOrderForBook.this.finish();
                    }
                });
            }
            userInfoController.loadUserInfo();
        }
    }

    /**
     * Stores the balance values in App, shows the readable one, recomputes the payment, then
     * decides whether the amount must be locked to the remaining value.
     */
    private void dealContent(UserInfoBean bean) {
        App.setCashValue(bean.getCashValue());
        App.setCashValueCN(bean.getCashValueCN());
        accountBalanceTv.setText(StringUtils.nullToEmpty(bean.getCashValueCN()));
        //账户余额
        zhanghuyueDec = new BigDecimal(bean.getCashValue());
        showIndeedPay(getIndeedPayment());

        if (claimDetail == null) {
            ToastUtils.show(CreateOrderForBook.this, "数据异常，请稍后再试");
            CreateOrderForBook.this.finish();
        } else {
            // When the minimum exceeds what remains, the remainder is the only possible amount, so
            // it is filled in and locked and the keypad, clear and fill-all controls are hidden.
            // ifLast is set before setText so the watcher run by setText skips the minimum check.
            // Example: minimum 1000, remaining 600, so the amount is fixed at 600.
            if (claimDetail.getMinBidAmount().compareTo(claimDetail.getRemainValue()) == 1) {
                ifLast = true;
                moneyEdi.setText(claimDetail.getRemainValue() + "");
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


    private UserInfoRequest userInfoController;
    private BankMessageRequest bankMessageController;

    /**
     * Shows a cancellable progress and loads the bound card; a reply that does not parse closes
     * the screen. Error 0 shows an add-card prompt in the pay-method row and keeps the screen;
     * other errors close it.
     */
    private void getBankMessage() {
        showProDialogCancel();
        if (bankMessageController == null) {
            bankMessageController = new BankMessageRequest(CreateOrderForBook.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    bindBankMsg = JsonUtils.fromJson(data, BankMessageItem.class);
                    if (bindBankMsg == null) {
                        disProDialog();
                        ToastUtils.show(CreateOrderForBook.this, R.string.net_busy);
                        finish();
                    } else {
                        cardNoTv.setVisibility(View.VISIBLE);
                        // Card details replace the row only when card payment is already selected.
                        if (payType == 2) {
                            showBankInfo();
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                    switch (errorCode) {
                        case 0:
                            bankIcon.setImageResource(R.drawable.ic_add_bindcard);
                            bankNameTv.setText("添加银行卡");
                            break;
                        default:
                            ToastUtils.show(CreateOrderForBook.this, errorMsg + "");
                            finish();
                            break;
                    }
                }
            });
        }
        bankMessageController.loadBankMessage();
    }

    /**
     * Uses a bundled icon when BankIconUtils knows the bank code and returns something other than
     * -1, otherwise loads logoUrl; needs bindBankMsg to be loaded.
     */
    private void showBankInfo() {
        int iconRes = BankIconUtils.getBankIcon(bindBankMsg.getBankCode());
        if (iconRes != -1) {
            bankIcon.setImageResource(iconRes);
        } else {
            ImageLoader.getInstance().displayImage(bindBankMsg.getLogoUrl(), bankIcon);
        }
        bankNameTv.setText(bindBankMsg.getBankName());
        cardNoTv.setText("尾号" + " " + bindBankMsg.getCardNo());
    }


    /**
     * 展示选择支付方式
     */
    private void showSelectPayTypeDialog(final String priIncomer, final BigDecimal cashBalanceDec) {
        DialogUtils.showPayTypeDialog(this, payType, priIncomer, cashBalanceDec, bindBankMsg, new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // 8001, 8002 and 8003 select payType 1, 2 and 3 and relabel the row; any message
                // then recomputes the split with the balance given to the dialog.
                if (msg.what == 8001) {
                    bankIcon.setImageResource(R.drawable.ic_paytype_lastmoney);
                    bankNameTv.setText("账户余额");
                    cardNoTv.setText("");
                    payType = 1;
                } else if (msg.what == 8002) {
                    showBankInfo();
                    payType = 2;
                } else if (msg.what == 8003) {
                    payType = 3;
                    bankIcon.setImageResource(R.drawable.ic_paytype_combanition);
                    bankNameTv.setText("组合支付");
                    cardNoTv.setText("");
                }
                dealValues(cashBalanceDec);
                return false;
            }
        }));
    }


    /**
     * Splits indeedPayment between balance and card by payType. Types 1 and 3 compute the same
     * split: the balance covers everything when it is enough, otherwise the whole balance is used
     * and the card pays the rest. Type 2 puts all on the card, and other values leave both fields
     * as they were. Example: payment 500 with balance 800 gives 500 from balance and 0 on the
     * card.
     */
    private void dealValues(BigDecimal cashBalanceDec) {

        if (payType == 1) {
            // Compares App's cash balance with indeedPayment, while the shortfall branch uses the
            // cashBalanceDec argument. The two can differ when the argument comes from the
            // dialog, so both must describe the same balance for the split to add up.
            if (getCashBalanceStatus() > -1) {
                cashBalance4Invest = indeedPayment;
                //余额足够支付时，银行卡支付的金额为0
                bankcardValue = BigDecimal.ZERO;
            } else {
                cashBalance4Invest = cashBalanceDec;
                //例如（2000.00-300.00=1700.00）
                bankcardValue = indeedPayment.subtract(cashBalance4Invest);
            }
        } else if (payType == 2) {
            bankcardValue = indeedPayment;
            cashBalance4Invest = BigDecimal.ZERO;
        } else if (payType == 3) {
            if (getCashBalanceStatus() > -1) {
                cashBalance4Invest = indeedPayment;
                bankcardValue = BigDecimal.ZERO;
            } else {
                cashBalance4Invest = cashBalanceDec;
                bankcardValue = indeedPayment.subtract(cashBalance4Invest);
            }
        }
    }

    /**
     * Checks in a fixed order and stops at the first rule that fails: card bound, amount present,
     * not above the remaining value, exactly the remaining value (straight to toInsert, skipping
     * the minimum check), at least the minimum, and for payType 1 enough balance. Example:
     * remaining 80 with minimum 100 and amount 80 passes through the exact-remaining branch.
     */
    private void checkCommit() {
        if (!App.hasBankCard()) {
            ToastUtils.show(CreateOrderForBook.this, "未绑定银行卡，请先绑卡");
        } else if (StringUtils.isEmpty(moneyEdi.getText().toString())) {
            ToastUtils.show(CreateOrderForBook.this, "请输入投资金额");
        } else if (invstAmount.compareTo(getAvailableAmount()) == 1) {
            // Clamps the field to the remaining value; setText runs the watcher, which
            // recalculates and clears discounts for the new amount.
            moneyEdi.setText(getAvailableAmount() + "");
            ToastUtils.show(CreateOrderForBook.this, "最大可投金额为 ￥" + getAvailableAmount() + "元");
            moneyEdi.setSelection(moneyEdi.getText().toString().trim().length());
        } else if (invstAmount.compareTo(claimDetail.getRemainValue()) == 0) {
            toInsert(invstAmount.doubleValue());
        } else if (invstAmount.compareTo(claimDetail.getMinBidAmount()) == -1) {
            ToastUtils.show(CreateOrderForBook.this, "未达到起约量, " + claimDetail.getMinBidAmount() + " " + "元起约");
        } else if (payType == 1 && getIndeedPayment().compareTo(getCashBalance()) == 1) {
            DialogUtils.showConfirmDialog(this, new String[]{"取消", "充值"}, "温馨提示", "您的当前账户余额不足，请去充值", weakhandler);
        } else {
            toInsert(invstAmount.doubleValue());
        }
    }

    /**
     * Recomputes the split from the current balance, then for balance payment any card portion
     * brings up the recharge dialog instead of submitting.
     */
    private void toInsert(double amount) {
        //首先判断余额，如果不够，弹窗，如果足够，提交
        dealValues(getCashBalance());
        if (payType == 1) {
            if (bankcardValue.doubleValue() > 0) {
                DialogUtils.showConfirmDialog(this, new String[]{"取消", "充值"}, "温馨提示", "您的当前账户余额不足，请去充值", weakhandler);
                return;
            }
        }
        // Without free trade the password dialog collects the password and reports through
        // handler2 9001; with it a confirm dialog leads straight to createOrder with the password
        // left empty.
        if (!App.isFreeTradeOpen()) {
            showInputPswPage();
        } else {
            showConfirmPayDialog();
        }

    }

    /**
     * 展示确认支付
     */
    private void showConfirmPayDialog() {

        DialogUtils.showConfirmDialog(this, new String[]{"取消", "确定"}, "投资金额 " + MoneyFormatter.format(invstAmount.doubleValue()) + " 元", "您已开启免密交易，确认本次投资吗？", new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Only 8002 shows progress and submits; other replies leave no order created.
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
     * 下预约单
     */
    private void createOrder() {
        // Set before the request, so closing the password dialog while it is in flight does not
        // prompt to keep paying.
        inCreateOrder = true;
        if (bidPayCommitController == null) {
            bidPayCommitController = new BidPayCommitController(CreateOrderForBook.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    // Kept in a field because dealInvest parses this same string again, possibly
                    // after the delayed pay-result query.
                    createOrderResult = data;
                    if (StringUtils.isEmpty(createOrderResult)) {
                        ToastUtils.show(CreateOrderForBook.this, R.string.net_busy);
                    } else {
                        final BidPayCommitResponse bidPayCommitResponse = JsonUtils.fromJson(createOrderResult, BidPayCommitResponse.class);
                        if (bidPayCommitResponse == null) {
                            ToastUtils.show(CreateOrderForBook.this, R.string.net_busy);
                        } else {
                            // A reply with isToLianLian goes to dealInvest at once, which opens
                            // the payment web page; otherwise the pay result is queried after a
                            // one-second delay.
                            if (bidPayCommitResponse.isToLianLian()) {
                                dealInvest();
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Stored before the query so dealInvest and the result
                                        // page read the server's order type.
                                        orderType = bidPayCommitResponse.getOrderType();
                                        getPayResult(bidPayCommitResponse.getOrderId(), bidPayCommitResponse.getOrderType());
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
                    // A blank message shows the generic busy text, inside the password dialog when
                    // open, otherwise as a toast.
                    if (StringUtils2.isBlank(errorMsg)) {
                        if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                            inputPwdInPayDialog.showError(getResources().getString(R.string.net_busy));
                        } else {
                            ToastUtils.show(CreateOrderForBook.this, R.string.net_busy);
                        }

                    } else {
                        if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                            inputPwdInPayDialog.clearPassword();
                            inputPwdInPayDialog.resetView();
                        }
                        //支持简单json错误格式
                        if (errorMsg.contains("errMsg")) {
                            try {
                                JSONObject errorJsonObj = new JSONObject(errorMsg);
                                String tipMsg = errorJsonObj.getString("errMsg");
                                if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                                    inputPwdInPayDialog.showError(tipMsg);
                                } else {
                                    ToastUtils.show(CreateOrderForBook.this, tipMsg);
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
                                inputPwdInPayDialog.showError(errorMsg);
                            } else {
                                ToastUtils.show(CreateOrderForBook.this, errorMsg);
                            }
                        }
                    }
                }
            });
        }
        // Sends the amount and balance part as double strings with the password, red packet id and
        // coupon id, each empty when not in use.
        bidPayCommitController.commitBidPayment(claimDetail.getId(), invstAmount.doubleValue() + "", cashBalance4Invest.doubleValue() + "", getPsw(), redPacketId, couponId);
    }


    /**
     * Opens the payment web page with request code 1001.
     */
    public void toPaymentWebPage(Bundle bundle) {
        IntentUtils.start(CreateOrderForBook.this, P2PPaymentWebActivity.class, bundle, 1001);
    }

    /**
     * Order type 5 opens ClaimsInvstResultOtherSuccessActivity with the amount; any other type
     * opens ClaimsInvstResultPageV2 with the title, predicted income and flags.
     */
    public void toInvstResultPage(Bundle bundle) {
        if (bundle.getInt("orderType") == 5) {
            //投资金额
            bundle.putString("amount", invstAmount.doubleValue() + "");
            IntentUtils.start(CreateOrderForBook.this, ClaimsInvstResultOtherSuccessActivity.class, bundle);
        } else {
            bundle.putString("titledes", claimDetail.getName() + "-" + claimDetail.getBundleNo() + "期");
            bundle.putString("preIncome", preIncome);
            bundle.putBoolean("ifRegetData", true);
            bundle.putInt("from", 1);
            IntentUtils.start(CreateOrderForBook.this, ClaimsInvstResultPageV2.class, bundle);
        }

    }

    public int getOrderType() {
        return orderType;
    }

    private String getPsw() {
        return password;
    }


    /**
     * The dialog shows the formatted payment and reports to handler2; the reference is kept so
     * showIndeedPay, createOrder and getPayResult can update or dismiss it.
     */
    private void showInputPswPage() {
        inputPwdInPayDialog = new PayPasswordDialog(CreateOrderForBook.this, "" + MoneyFormatter.format(indeedPayment.doubleValue()), handler2);
    }

    /**
     * 查询支付结果
     */
    private void getPayResult(String orderId, int orderType) {
        if (hongbaoReturnController == null) {
            hongbaoReturnController = new PayReturnCoupon(CreateOrderForBook.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    // Coupon and red packet state is cleared on every reply, success or failure.
                    resetYouhuiquan();
                    payReturnResponse = JsonUtils.fromJson(data, PayReturnResponse.class);
                    // A reply that does not parse counts as failure with payResult 2.
                    if (payReturnResponse == null) {
                        payResult = 2;
                        if (inputPwdInPayDialog != null) {
                            inputPwdInPayDialog.showError("付款失败");
                        } else {
                            handler2.sendEmptyMessage(1001);
                        }
                    } else {
                        String orderStatus = payReturnResponse.getOrderStatus();
                        if (!StringUtils.isEmpty(orderStatus)) {
                            // orderStatus maps to payResult as 0 to 3, 1 to 1, and 2 or 3 to 2;
                            // other values change nothing. With a password dialog present, success
                            // and failure are shown in it; without one, dealInvest or handler2
                            // moves on directly, while status 0 always goes through handler2.
                            switch (Integer.parseInt(orderStatus)) {
                                case 0:
                                    payResult = 3;
                                    handler2.sendEmptyMessage(1001);
                                    break;
                                case 1:
                                    payResult = 1;
                                    if (inputPwdInPayDialog != null) {
                                        inputPwdInPayDialog.showSuccess("付款成功");
                                    } else {
                                        dealInvest();
                                    }
                                    break;
                                case 2:
                                case 3:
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
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                    resetYouhuiquan();
                    // Error 10 carries orderStatus as JSON: 0 gives payResult 3, any other value 2
                    // with a toast, and both continue through handler2 1001.
                    if (errorCode == 10) {
                        try {
                            JSONObject jsonObject = new JSONObject(errorMsg);
                            int orderStatus = jsonObject.getInt("orderStatus");
                            switch (orderStatus) {
                                case 0:
                                    payResult = 3;
                                    handler2.sendEmptyMessage(1001);
                                    break;
                                default:
                                    payResult = 2;
                                    handler2.sendEmptyMessage(1001);
                                    ToastUtils.show(CreateOrderForBook.this, "订单处理异常");
                                    break;
                            }
                        } catch (JSONException e) {
                        }
                    } else if (errorCode == 6) {
                        ToastUtils.show(CreateOrderForBook.this, "数据异常，请重新登录");
                        IntentUtils.start(CreateOrderForBook.this, Login.class);
                        finish();
                    } else {
                        payResult = 2;
                        handler2.sendEmptyMessage(1001);
                    }
                }
            });
        }
        hongbaoReturnController.submitPayReturn(orderId, orderType + "");

    }

    /**
     * 处理支付结果并跳转到结果页或支付页
     */
    private void dealInvest() {
        // Dismisses the password dialog and clears inCreateOrder, so later dialog closes do not
        // prompt again.
        if (inputPwdInPayDialog != null && inputPwdInPayDialog.getDialog().isShowing()) {
            inputPwdInPayDialog.getDialog().dismiss();
        }
        inCreateOrder = false;
        // INVEST_DONE_EVENT is posted on every call, before the reply is even parsed.
        EventBus.getDefault().post(AppConstants.INVEST_DONE_EVENT);

        // Parses createOrderResult again, so createOrder's success callback must have run first.
        BidPayCommitResponse bidPayCommitResponse = JsonUtils.fromJson(createOrderResult, BidPayCommitResponse.class);
        if (bidPayCommitResponse == null) {
            ToastUtils.show(CreateOrderForBook.this, R.string.net_busy);
        } else {
            boolean toLianLian = bidPayCommitResponse.isToLianLian();
            String orderId = bidPayCommitResponse.getOrderId();
            Bundle bundle = new Bundle();
            bundle.putInt("payResult", payResult);
            if (payReturnResponse != null) {
                bundle.putString("credit", StringUtils.nullToEmpty(payReturnResponse.getCredit()));
                bundle.putString("grothValue", StringUtils.nullToEmpty(payReturnResponse.getGrothValue()));
            }
            if (!toLianLian) {
                bundle.putString("orderId", orderId);
                bundle.putInt("orderType", getOrderType());
                bundle.putBoolean("fromelianlian", false);
                toInvstResultPage(bundle);
            } else {
                bundle.putString("orderId", orderId);
                bundle.putInt("orderType", getOrderType());
                // The card part goes to the payment web page as "money", alongside the title and
                // predicted income.
                bundle.putString("money", bankcardValue.doubleValue() + "");
                bundle.putString("titledes", claimDetail.getName() + "-" + claimDetail.getBundleNo() + "期");
                bundle.putString("preIncome", preIncome);
                bundle.putInt("from", 1);
                toPaymentWebPage(bundle);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 收到关闭页面事件时结束页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {

        // Only CLOSE_PAGE_EVENT finishes the screen; other strings are ignored.
        if (!StringUtils.isEmpty(event)) {
            if (event.equals(AppConstants.CLOSE_PAGE_EVENT)) {
                finish();
            }
        }
    }

    /**
     * Clears coupon and red packet and refreshes the picker label without recomputing the payment,
     * so callers follow with showIndeedPay when needed.
     */
    private void resetYouhuiquan() {
        sertByCouponType();
        resetCouponData();
        resetRedPacketData();
    }

    /**
     * The cap checkCommit uses is the claim's remaining value.
     */
    private BigDecimal getAvailableAmount() {
        return claimDetail.getRemainValue();
    }

    /**
     * The entry is enabled only when arrayAll has items; since the watcher empties arrayAll first,
     * the entry stays disabled until a coupon list reply arrives.
     */
    private void sertByCouponType() {
        if (!getCanUseCoupon()) {
            toSelectyouhuiquan.setText("暂不可用");
            youhuiquanIn.setClickable(false);
            toSelectyouhuiquan.setTextColor(getResources().getColor(R.color.txt_999999));
        } else {
            toSelectyouhuiquan.setText("选择优惠券");
            toSelectyouhuiquan.setTextColor(getResources().getColor(R.color.txt_666666));
            youhuiquanIn.setClickable(true);
        }
        couponDesTv.setVisibility(View.GONE);
    }

    /**
     * 是否有可用的优惠券
     */
    private boolean getCanUseCoupon() {
        if (arrayAll != null && arrayAll.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Restores every coupon field to its default, including couponOverInvestments.
     */
    private void resetCouponData() {
        couponAvailable = false;
        couponType = 0;
        couponId = "";
        couponValue = BigDecimal.ZERO;
        couponInterest = 0.0;
        couponOverInvestments = false;
    }

    /**
     * An empty redPacketId is what refreshCashRedPacketView and the server calls read as no red
     * packet.
     */
    private void resetRedPacketData() {
        redPacketAmount = BigDecimal.ZERO;
        redPacketId = "";
    }

    /**
     * Sets couponOverInvestments when red packet plus coupon value reaches the amount; the packet
     * itself stays applied. Example: amount 50 with a 50 packet sets the flag, since 50 is not
     * greater than 50.
     */
    private void dealCashRedPacketData() {
        if (invstAmount.compareTo(redPacketAmount.add(couponValue)) != 1) {
            couponOverInvestments = true;
        } else {
            couponOverInvestments = false;
        }
        refreshCashRedPacketView();
    }

    /**
     * A non-empty redPacketId shows the packet amount on both labels with the description;
     * otherwise the labels return to their defaults. Ends by recomputing the payment.
     */
    private void refreshCashRedPacketView() {
        if (!TextUtils.isEmpty(redPacketId)) {
            hasUseRedbag = true;
            toSelectRedPacket.setText(SpanUtils.amountSpan(" " + redPacketAmount + " 元"));
            toSelectyouhuiquan.setText(SpanUtils.amountSpan(" " + redPacketAmount + " 元"));
            couponDesTv.setVisibility(View.VISIBLE);
        } else {
            hasUseRedbag = false;
            toSelectRedPacket.setText("选择红包");
            sertByCouponType();
            couponDesTv.setVisibility(View.GONE);
        }
        showIndeedPay(getIndeedPayment());
    }

    /**
     * Type 101 keeps the rate and zeroes couponValue. Other types drop the rate and act as cash
     * coupons: a zero value resets the selection, and a value that with the red packet reaches the
     * amount also resets it and sets couponOverInvestments. Example: amount 100, coupon 80, packet
     * 30 gives 110, so it is reset.
     */
    private void dealMMCouponsData() {
        couponAvailable = true;
        couponOverInvestments = false;
        if (couponType == 101) {
            couponValue = BigDecimal.ZERO;
        } else {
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

    /**
     * Only the applied branch recomputes the payment; the default branch leaves the payment shown
     * as it was.
     */
    private void refreshMMCouponsView() {
        hasUseCoupon = couponAvailable;
        if (!couponAvailable) {
            toSelectCoupon.setText(getResources().getString(R.string.select_add_interest_coupon));
            toSelectCoupon.setTextColor(getResources().getColor(R.color.dark_purple_light));

            toSelectyouhuiquan.setText(getResources().getString(R.string.select_add_interest_coupon));
            toSelectyouhuiquan.setTextColor(getResources().getColor(R.color.dark_purple_light));
            couponDesTv.setVisibility(View.GONE);
        } else {
            if (couponType == 101) {
                toSelectCoupon.setText(SpanUtils.interestSpan("附加年化 " + couponInterest + "% 收益"));
                toSelectyouhuiquan.setText(SpanUtils.interestSpan("附加年化 " + couponInterest + "% 收益"));
            } else {
                toSelectCoupon.setText(SpanUtils.amountSpan(" " + couponValue + " 元"));
                toSelectyouhuiquan.setText(SpanUtils.amountSpan(" " + couponValue + " 元"));
            }
            couponDesTv.setVisibility(View.VISIBLE);
            showIndeedPay(getIndeedPayment());
        }
    }

    //红包与另一个优惠券不能同时使用
    private QunmeiUsableCashRed mInvestmentYhuiquanListController;
    ArrayList<CouponItem> couponList;
    private UsableIncInterestController mGetCouponListByStatusController;


    private CouponUsableCashRedNew mCashRedPacketsListController;

    /**
     * Counts of red packets and interest coupons in arrayAll; getYouhuiquanList sets each to 0 or
     * 1 and the picker dialog receives both.
     */
    int redListSize = 0;
    int incListsize = 0;
    /**
     * Red packets first, then interest coupons; emptied by every amount change and rebuilt by each
     * list reply.
     */
    ArrayList<PayCashCoupon> arrayAll = new ArrayList<PayCashCoupon>();


    /**
     * Fetches the usable red packet and interest coupon for the current amount, rebuilds arrayAll
     * with at most one of each, and applies one: the red packet when present, otherwise the
     * interest coupon. Example: a reply with both ids gives arrayAll [red packet, interest
     * coupon], with the red packet applied and marked selected.
     */
    public void getYouhuiquanList() {
        if (mInvestmentYhuiquanListController == null) {
            mInvestmentYhuiquanListController = new QunmeiUsableCashRed(CreateOrderForBook.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();

                    boolean fisrtSelectIsCash = false;
                    boolean fisrtSelectIsIG = false;
                    PayCashCoupon first = null;
                    CollectiveYouhuiquanBean result = JsonUtils.fromJson(data, CollectiveYouhuiquanBean.class);
                    ArrayList<PayCashCoupon> tempRedlist = new ArrayList<>();
                    ArrayList<PayCashCoupon> tempIGlist = new ArrayList<>();
                    arrayAll.clear();
                    if (result == null) {
                        ToastUtils.show(CreateOrderForBook.this, R.string.net_busy);
                    } else {
                        PayCashCoupon thetempRed;
                        //红包，加息券顺序排列
                        if (!StringUtils.isEmpty(result.getCashRedId())) {
                            thetempRed = new PayCashCoupon();
                            thetempRed.setId(result.getCashRedId() + "");
                            //3是红包
                            thetempRed.setType(3);
                            // A missing value becomes amount 0 rather than skipping the entry.
                            if (result.getCashRedValue() != null) {
                                thetempRed.setAmount(result.getCashRedValue().doubleValue());
                            } else {
                                thetempRed.setAmount(0);
                            }
                            thetempRed.setDesc(result.getCashRedDesc());
                            fisrtSelectIsCash = true;
                            thetempRed.setSelected_pri(true);
                            first = thetempRed;
                            tempRedlist.add(thetempRed);
                        }
                        if (!StringUtils.isEmpty(result.getIncInterestTicketId())) {
                            PayCashCoupon thetempIG = new PayCashCoupon();
                            thetempIG.setId(result.getIncInterestTicketId() + "");
                            //101是加息券
                            thetempIG.setType(101);
                            if (result.getIncInterestValue() != null) {
                                thetempIG.setAmount(result.getIncInterestValue().doubleValue());
                            } else {
                                thetempIG.setAmount(0);
                            }
                            thetempIG.setDesc(result.getIncInterestDesc());
                            // The interest coupon is preselected only when no red packet came
                            // back.
                            if (!fisrtSelectIsCash) {
                                fisrtSelectIsIG = true;
                                thetempIG.setSelected_pri(true);
                                first = thetempIG;
                            }
                            tempIGlist.add(thetempIG);
                        }

                        redListSize = tempRedlist.size();
                        arrayAll.addAll(tempRedlist);
                        incListsize = tempIGlist.size();
                        arrayAll.addAll(tempIGlist);
                    }
                    // Must run before the automatic selection, whose labels would otherwise be
                    // overwritten by the default label.
                    sertByCouponType();
                    if (fisrtSelectIsCash) {
                        doSelectRedbag(first);
                    } else if (fisrtSelectIsIG) {
                        doSelectCoupon(first);
                    }

                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                    ToastUtils.show(CreateOrderForBook.this, errorMsg);
                }
            });
        }
        // The amount goes as a double string, so the server can filter coupons by it.
        mInvestmentYhuiquanListController.fetchUsableCashRed(claimDetail.getId(), invstAmount.doubleValue() + "");
    }

}
