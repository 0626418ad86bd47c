/*
 * Lets the user split an order's total across an account balance, an mmb balance and a bank card,
 * then submits the payment. The host activity, as CashierDeskListener, receives navigation,
 * loading and statistic calls, and a PaymentSessionHolder supplies the balances, the keyboard
 * manager and the countdown service. The calls come in this order: the view is created, then
 * setProductsHost binds the balances, then initOrder or refreshOrder sets the total and the first
 * split. Clicks on the three pay views then move money between the three amount fields.
 * refreshPayViews enables the pay button only when those fields add up exactly to the total.
 * Paying either submits straight away or opens a password panel first, and the server reply leads
 * to a result page or a web payment page.
 */
package com.obraro.fragments.products;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.personal.WithBankCardDrawOutofResult;
import com.obraro.activitys.personal.account.ForgetTradePwd1Activity;
import com.obraro.data.account.CashierDeskPay;
import com.obraro.data.account.OrderPayTimeController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.service.CountdownService;
import com.obraro.widgets.custom.BalancePayViewV2;
import com.obraro.widgets.custom.BankcardPayViewV2;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CashierDeskFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CashierDeskFragment extends Fragment implements View.OnClickListener {

    public static final int REQUEST_CODE_PAY = 1001;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private LinearLayout payDetailLayout, inputPswLayout;
    private TextView countdownText, closeText, indeedPaymentText, forgetPswText;
    private Button gotoPayButton, commitButton;
    private ImageView returnIcon;

    /* 支付方式 */
    private BalancePayViewV2 mmbPayView;
    private BalancePayViewV2 balancePayView;
    private BankcardPayViewV2 bankcardPayView;

    private Animation slideInRightAnim, slideInBottomAnim, slideOutLeftAnim;
    private EditText tradePswEdit;
    /**
     * Order type sent to the countdown and payment requests; the values 5 and 6 also select
     * special handling in refreshOrder and handlePayResult.
     */
    private int payType;
    /**
     * Stays empty until initOrder or refreshOrder runs; onResume uses the empty value to skip the
     * countdown query.
     */
    private String orderId = "";
    /**
     * The three amounts below are meant to add up to totalAmount; all start at zero.
     */
    private BigDecimal balancePayAmount = BigDecimal.ZERO;
    private BigDecimal mmbPayAmount = BigDecimal.ZERO;
    private BigDecimal bankcardPayAmount = BigDecimal.ZERO;
    private BigDecimal totalAmount = BigDecimal.ZERO;
    /**
     * Set through setProductsHost; click handling, initOrder, refreshOrder and the keyboard
     * helpers all dereference it.
     */
    private PaymentSessionHolder productsHost;
    private CashierDeskListener payCallback;
    private OrderPayTimeController countdownApi;
    private CashierDeskPay payOrderApi;
    private View mmbDivider;

    public CashierDeskFragment() {
        // Required empty public constructor
    }

    public static CashierDeskFragment newInstance(String param1, String param2) {
        CashierDeskFragment fragment = new CashierDeskFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_cashier_desk, container, false);

        payDetailLayout = (LinearLayout) rootView.findViewById(R.id.payDetailLin);
        countdownText = (TextView) rootView.findViewById(R.id.countdownTv);
        closeText = (TextView) rootView.findViewById(R.id.closeTv);
        closeText.setOnClickListener(this);

        balancePayView = (BalancePayViewV2) rootView.findViewById(R.id.balancePayView);
        balancePayView.setOnClickListener(this);
        mmbDivider = (View) rootView.findViewById(R.id.mmbDivider);
        mmbPayView = (BalancePayViewV2) rootView.findViewById(R.id.mmbPayView);
        mmbPayView.setOnClickListener(this);
        bankcardPayView = (BankcardPayViewV2) rootView.findViewById(R.id.bankcardPayView);
        bankcardPayView.setOnClickListener(this);

        indeedPaymentText = (TextView) rootView.findViewById(R.id.indeedPaymentTv);
        gotoPayButton = (Button) rootView.findViewById(R.id.gotoPayBtn);
        gotoPayButton.setOnClickListener(this);

        inputPswLayout = (LinearLayout) rootView.findViewById(R.id.inputPswLin);
        returnIcon = (ImageView) rootView.findViewById(R.id.returnIcon);
        returnIcon.setOnClickListener(this);
        tradePswEdit = (EditText) rootView.findViewById(R.id.tradPswEdi);
        forgetPswText = (TextView) rootView.findViewById(R.id.forgetPswTv);
        forgetPswText.setOnClickListener(this);
        commitButton = (Button) rootView.findViewById(R.id.doCommit);
        commitButton.setOnClickListener(this);

        slideInBottomAnim = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                R.anim.slide_in_bottom);
        slideInRightAnim = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                R.anim.slide_in_right);
        // Focus and keyboard wait until the slide-in ends, so the keyboard opens on a field that
        // is already on screen.
        slideInRightAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tradePswEdit.requestFocus();
                tradePswEdit.setFocusable(true);
                showKeyboard();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        slideOutLeftAnim = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                R.anim.slide_out_left);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CashierDeskListener, or attaching throws.
        if (context instanceof CashierDeskListener) {
            payCallback = (CashierDeskListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so the async payment callbacks can see that the fragment has detached and
        // return early.
        payCallback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown is queried again on every resume once an order exists, which picks up time
        // that passed while the fragment was paused.
        if (!TextUtils.isEmpty(orderId)) {
            queryCountdown();
        }
    }

    /**
     * 收银台的宿主页面（支付页）
     */
    public interface CashierDeskListener {
        void statisticPoint(int position);

        void toInvstResultPage(Bundle bundle);

        void finishActivity();

        void onPageClose();

        void toPaymentWebPage(Bundle bundle);

        void showLoading();

        void hideLoading();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both balances are read before the switch, so every click, even close, needs productsHost
        // to be set already.
        BigDecimal cashBalance = productsHost.getPaymentInfo().getCashBalance();
        BigDecimal mmbBalance = productsHost.getPaymentInfo().getMmbBalance();
        switch (id) {
            case R.id.closeTv:
                MobclickAgent.onEvent(getActivity(), "c_10019");
                if (payCallback != null) {
                    payCallback.onPageClose();
                }
                break;
            case R.id.mmbPayView:
                MobclickAgent.onEvent(getActivity(), "c_10017");
                // With a zero mmb balance the click only shows a toast; no amounts change.
                if (mmbBalance.compareTo(BigDecimal.ZERO) == 0) {
                    ToastUtils.showShort(getActivity(), "喵喵宝可用额度为0");
                    return;
                }
                // If the mmb view is already selected, the click deselects it by zeroing its
                // share.
                if (mmbPayView.isSelected()) {
                    mmbPayAmount = BigDecimal.ZERO;
                } else {
                    // The mmb and bank card options exclude each other, so choosing mmb drops the
                    // card share. Example: total 100, cash 60 selected, mmb 30: cash covers less
                    // than the total and cash plus mmb is 90, which is less than 100, so mmb gets
                    // 30. That leaves 10 uncovered and the pay button disabled.
                    bankcardPayAmount = BigDecimal.ZERO;
                    if (balancePayView.isSelected()) {
                        // When cash alone covers the total, the balance share is dropped and mmb
                        // takes as much of the total as it can.
                        if (compareCashBalance() > -1) {
                            balancePayAmount = BigDecimal.ZERO;
                            setMmbPayAmount(mmbBalance);
                        } else if (compareTotalBalance() > -1) {
                            mmbPayAmount = totalAmount.subtract(balancePayAmount);
                        } else {
                            mmbPayAmount = mmbBalance;
                        }
                    } else {
                        setMmbPayAmount(mmbBalance);
                    }
                }
                refreshPayViews();
                break;
            case R.id.bankcardPayView:
                MobclickAgent.onEvent(getActivity(), "c_10017");
                // Card selection mirrors the mmb branch: it zeroes mmb, and the card pays whatever
                // the balance does not. Example: total 100, cash share 60 gives a card share of
                // 40. With cash at 150 the balance share drops to 0 and the card takes all 100.
                if (bankcardPayView.isSelected()) {
                    bankcardPayAmount = BigDecimal.ZERO;
                } else {
                    mmbPayAmount = BigDecimal.ZERO;
                    if (balancePayView.isSelected()) {
                        if (compareCashBalance() > -1) {
                            balancePayAmount = BigDecimal.ZERO;
                            bankcardPayAmount = totalAmount;
                        } else {
                            bankcardPayAmount = totalAmount.subtract(balancePayAmount);
                        }
                    } else {
                        bankcardPayAmount = totalAmount;
                    }
                }
                refreshPayViews();
                break;
            case R.id.balancePayView:
                if (cashBalance.compareTo(BigDecimal.ZERO) == 0) {
                    ToastUtils.showShort(getActivity(), "账户余额为0");
                    return;
                }
                // Deselecting the balance moves the whole total onto whichever other option is
                // selected; with neither selected, all amounts end at zero and paying is disabled.
                if (balancePayView.isSelected()) { // 已选则不要选择状态
                    balancePayAmount = BigDecimal.ZERO;
                    if (bankcardPayView.isSelected()) {
                        bankcardPayAmount = totalAmount;
                    } else if (mmbPayView.isSelected()) {
                        setMmbPayAmount(mmbBalance);
                    }
                } else { // 之前未选
                    // Example: total 100, cash 60, card selected gives balance 60 and card 40.
                    // With cash at 120 the balance pays 100 and the card 0.
                    if (bankcardPayView.isSelected()) { // 选中了银行卡
                        if (compareCashBalance() > -1) { // 现金余额足够支付
                            balancePayAmount = totalAmount;
                            bankcardPayAmount = BigDecimal.ZERO;
                        } else {
                            balancePayAmount = cashBalance;
                            bankcardPayAmount = totalAmount.subtract(balancePayAmount);
                        }
                    } else if (mmbPayView.isSelected()) { // 选中了喵喵宝
                        if (compareCashBalance() > -1) { // 现金余额足够支付
                            balancePayAmount = totalAmount;
                            mmbPayAmount = BigDecimal.ZERO;
                        } else {
                            balancePayAmount = cashBalance;
                            if (compareTotalBalance() > -1) {
                                mmbPayAmount = totalAmount.subtract(balancePayAmount);
                            } else {
                                mmbPayAmount = mmbBalance;
                            }
                        }
                    } else { // 啥也没选
                        // With only the balance chosen and too little cash, the remainder stays
                        // uncovered, so refreshPayViews leaves the pay button disabled.
                        if (compareCashBalance() > -1) { // 现金余额足够支付
                            balancePayAmount = totalAmount;
                        } else {
                            balancePayAmount = cashBalance;
                        }
                    }
                }
                refreshPayViews();
                break;
            case R.id.gotoPayBtn:
                payCallback.statisticPoint(getGotoPayId());
                MobclickAgent.onEvent(getActivity(), "c_10018");
                // Payment goes ahead only while the current quota is strictly below the card's
                // single-payment limit; otherwise the limit page opens with both limits as strings
                // and this activity finishes.
                if (App.getCurrentQuota() < bankcardPayView.getSingle_quota()) {
                    // With password-free trading the payment is sent without showing the
                    // password panel.
                    if (App.isFreeTrade()) {
                        submitPayment();
                    } else {
                        toggleInputPanel(true);
                    }
                } else { // 超出单笔限额，跳转到限额提示
                    Bundle bundle = new Bundle();
                    bundle.putString("single_quota", bankcardPayView.getSingle_quota() + "");
                    bundle.putString("single_day_limit", bankcardPayView.getSingle_day_limit() + "");
                    IntentUtils.startActivityWithExtras(getActivity(), WithBankCardDrawOutofResult.class, bundle);
                    getActivity().finish();
                }
                break;
            case R.id.returnIcon:
                toggleInputPanel(false);
                break;
            case R.id.doCommit:
                // A blank or whitespace-only password is refused; the trimmed text is what
                // getTradePassword sends.
                if (TextUtils.isEmpty(tradePswEdit.getText().toString().trim())) {
                    ToastUtils.showShort(getActivity(), "密码不能为空");
                } else {
                    submitPayment();
                }
                break;
            case R.id.forgetPswTv:
                IntentUtils.startActivity(getActivity(), ForgetTradePwd1Activity.class);
                break;
        }
    }

    /**
     * mmb pays the full total when its balance is at least the total, or else its whole balance.
     * Example: total 100 with mmb 30 gives 30, and with mmb 150 gives 100.
     */
    private void setMmbPayAmount(BigDecimal mmbBalance) {
        if (compareMmbBalance() > -1) { // 可用喵喵宝足够支付
            mmbPayAmount = totalAmount;
        } else {
            mmbPayAmount = mmbBalance;
        }
    }

    public String getTradePassword() {
        return tradePswEdit.getText().toString().trim();
    }

    /**
     * Must run after onCreateView, since it initialises the pay views with the formatted balances.
     */
    public void setProductsHost(PaymentSessionHolder productsHost) {
        this.productsHost = productsHost;
        balancePayView.initView(productsHost.getPaymentInfo().getCashBalanceF());
        mmbPayView.initView(productsHost.getPaymentInfo().getMmbBalanceF());
        bankcardPayView.initView();
    }

    /**
     * Example: hours 1 and minutes 5 show "01:05"; minutes are zero-padded to two digits.
     */
    public void updateCountdown(int hours, int minutes) {
        countdownText.setText("0" + hours + ":" + String.format("%02d", minutes));
    }

    /**
     * BigDecimal.compareTo returns -1, 0 or 1 and ignores scale, so callers' "> -1" means the
     * balance is at least the total, with 100.00 counting as equal to 100.
     */
    private int compareCashBalance() {
        return productsHost.getPaymentInfo().getCashBalance().compareTo(totalAmount);
    }

    private int compareMmbBalance() {
        return productsHost.getPaymentInfo().getMmbBalance().compareTo(totalAmount);
    }

    /**
     * The combined mmb and cash balance is checked to decide whether mmb only needs to cover the
     * part that cash leaves.
     */
    private int compareTotalBalance() {
        return productsHost.getPaymentInfo().getMmbBalance()
                .add(productsHost.getPaymentInfo().getCashBalance())
                .compareTo(totalAmount);
    }

    /**
     * Each time the fragment is shown again it goes back to the payment options panel with the
     * password panel closed, sliding up from the bottom.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { // 显示支付项
            payDetailLayout.setVisibility(View.VISIBLE);
            inputPswLayout.setVisibility(View.GONE);
            payDetailLayout.startAnimation(slideInBottomAnim);
        }
    }

    /**
     * When hiding, the keyboard is closed before the panel slides out; when showing, the panel is
     * made visible first so the slide-in animation can play.
     */
    private void toggleInputPanel(boolean show) {
        if (show) {
            inputPswLayout.setVisibility(View.VISIBLE);
            inputPswLayout.startAnimation(slideInRightAnim);
        } else {
            hideKeyboard();
            inputPswLayout.startAnimation(slideOutLeftAnim);
            inputPswLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化订单信息及各支付方式金额
     */
    public void initOrder(BigDecimal totalAmount, String orderId, int payType) {
        this.totalAmount = totalAmount;
        this.orderId = orderId;
        this.payType = payType;
        // The mmb option and its divider appear only when enableMmb equals 1.
        if (productsHost.getPaymentInfo().getEnableMmb() == 1) {
            mmbDivider.setVisibility(View.VISIBLE);
            mmbPayView.setVisibility(View.VISIBLE);
        } else {
            mmbDivider.setVisibility(View.GONE);
            mmbPayView.setVisibility(View.GONE);
        }
        // The first split uses the balance first and puts the rest on the card, for example total
        // 100 with cash 60 gives 60 and 40. mmbPayAmount keeps its current value, which is zero at
        // first or after resetAmounts.
        if (compareCashBalance() > -1) { // 现金余额足够支付
            balancePayAmount = totalAmount;
            bankcardPayAmount = BigDecimal.ZERO;
        } else {
            balancePayAmount = productsHost.getPaymentInfo().getCashBalance();
            bankcardPayAmount = totalAmount.subtract(balancePayAmount);
        }
        refreshPayViews();
    }

    /**
     * Same split as initOrder, but the views are redrawn here only when payType is 6.
     */
    public void refreshOrder(BigDecimal totalAmount, String orderId, int payType) {
        this.totalAmount = totalAmount;
        this.orderId = orderId;
        this.payType = payType;
        if (productsHost.getPaymentInfo().getEnableMmb() == 1) {
            mmbDivider.setVisibility(View.VISIBLE);
            mmbPayView.setVisibility(View.VISIBLE);
        } else {
            mmbDivider.setVisibility(View.GONE);
            mmbPayView.setVisibility(View.GONE);
        }
        if (compareCashBalance() > -1) { // 现金余额足够支付
            balancePayAmount = totalAmount;
            bankcardPayAmount = BigDecimal.ZERO;
        } else {
            balancePayAmount = productsHost.getPaymentInfo().getCashBalance();
            bankcardPayAmount = totalAmount.subtract(balancePayAmount);
        }
        // For type 6 the card view is hidden and the button check leaves out the card share.
        // Example: total 100 with cash 60 leaves 40 uncovered, so paying stays disabled.
        if (payType == 6) {
            bankcardPayView.updateDataToView(bankcardPayAmount);
            bankcardPayView.setVisibility(View.GONE);
            mmbPayView.updateDataToView(mmbPayAmount);
            balancePayView.updateDataToView(balancePayAmount);
            indeedPaymentText.setText(MoneyFormatter.format(totalAmount.doubleValue()));
            if (totalAmount.subtract(balancePayAmount).subtract(mmbPayAmount).compareTo(BigDecimal.ZERO) == 0) {
                gotoPayButton.setEnabled(true);
            } else {
                gotoPayButton.setEnabled(false);
            }
        }
    }

    private void refreshPayViews() {
        balancePayView.updateDataToView(balancePayAmount);
        bankcardPayView.updateDataToView(bankcardPayAmount);
        mmbPayView.updateDataToView(mmbPayAmount);
        indeedPaymentText.setText(MoneyFormatter.format(totalAmount.doubleValue()));
        // The test is exact: total 100 split as 60 + 30 + 10 enables paying, while any remainder,
        // even 0.01, disables it.
        if (totalAmount.subtract(balancePayAmount)
                .subtract(mmbPayAmount)
                .subtract(bankcardPayAmount)
                .compareTo(BigDecimal.ZERO) == 0) {
            gotoPayButton.setEnabled(true);
        } else {
            gotoPayButton.setEnabled(false);
        }
    }

    public void onBackPressed() {
        // Back first closes the password panel; only from the options panel does it close the pay
        // module if visible, or finish the activity if hidden.
        if (inputPswLayout.getVisibility() == View.VISIBLE) { // 输入密码页面
            toggleInputPanel(false);
        } else { // 支付选择页面
            if (!isHidden()) { //如果是显示的状态，退出支付模块
                payCallback.onPageClose();
            } else {
                payCallback.finishActivity();//隐藏状态返回上一个支付界面
            }
        }
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = productsHost.getInputMethodManager();
        inputManager.hideSoftInputFromWindow(tradePswEdit.getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager manager = productsHost.getInputMethodManager();
        manager.showSoftInput(tradePswEdit, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The controller is created once and reused; each call asks for the remaining pay time for the
     * current orderId and payType.
     */
    private void queryCountdown() {
        if (countdownApi == null) {
            countdownApi = new OrderPayTimeController(getActivity(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    try {
                        JSONObject dto = new JSONObject(json);
                        // A missing or non-integer remainSeconds throws JSONException, which is
                        // caught, so no countdown starts; failures are ignored too.
                        int remainSeconds = dto.getInt("remainSeconds");
                        CountdownService countdownService = productsHost.getCountdownService();
                        if (countdownService != null) {
                            countdownService.startCountdown(remainSeconds);
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onGetDataFailed(int failCode, String failReason) {
                }
            });
        }
        countdownApi.getOrderRemainPayTime(orderId, payType);
    }

    /**
     * 提交订单
     */
    public void submitPayment() {
        // Loading is shown before the request, and each callback hides it again except when the
        // fragment has detached.
        showLoading();
        if (payOrderApi == null) {
            payOrderApi = new CashierDeskPay(getActivity(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    // Reports the commit id on success, after statisticPoint got the go-to-pay id when
                    // the button was pressed.
                    if (payCallback == null) {
                        return;
                    }
                    // The order matters: statistic first, then loading and keyboard are cleared,
                    // then handlePayResult may navigate away.
                    payCallback.statisticPoint(getCommitId());
                    hideLoading();
                    hideKeyboard();
                    handlePayResult(json);
                }

                @Override
                public void onGetDataFailed(int failCode, String failReason) {
                    if (payCallback == null) {
                        return;
                    }
                    hideLoading();
                    // An empty reason shows the network-busy string. A reason containing "errMsg"
                    // is parsed as JSON and its errMsg shown; any other reason is shown as is. A
                    // reason that mentions errMsg but is not valid JSON shows nothing.
                    if (StringUtils2.isEmpty(failReason)) {
                        ToastUtils.showAtRes(getActivity(), R.string.net_busy, 110);
                    } else {
                        try {
                            if (failReason.contains("errMsg")) {
                                JSONObject jsonObject = new JSONObject(failReason);
                                String errMsg = jsonObject.getString("errMsg");
                                ToastUtils.showAt(getActivity(), errMsg + "", 110);
                            } else {
                                ToastUtils.showAt(getActivity(), failReason + "", 110);
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            });
        }
        // Balance and mmb amounts are sent through doubleValue, so 60 becomes "60.0"; the card
        // amount uses BigDecimal's own string form, and the password is the trimmed input.
        payOrderApi.submitPayment(orderId, payType,
                balancePayAmount.doubleValue() + "",
                mmbPayAmount.doubleValue() + "",
                bankcardPayAmount + "",
                getTradePassword());
    }


    public void handlePayResult(String json) {
        if (payType == 6) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putString("url", AppConstants.ORDER_COMPLETE_URL);
            bundle.putString("title", "订单完成");
        } else {
            // For types other than 6, a false boolean flag in the reply means the order is fully
            // paid and goes to the result page. A true flag means the card share must be paid on a
            // web payment page.
            try {
                JSONObject dto = new JSONObject(json);
                boolean toLianLian = dto.getBoolean("toLianLian");
                // The server's orderId here hides the field, so navigation uses the id from the
                // reply.
                String orderId = dto.getString("orderId");
                int orderType = payType;
                Bundle bundle = new Bundle();
                if (!toLianLian) { // 全额支付成功，跳转到订单
                    bundle.putString("orderId", orderId);
                    bundle.putInt("orderType", orderType);
                    payCallback.toInvstResultPage(bundle);//跳转至订单详情
                } else { // 需要进连连支付
                    bundle.putString("orderId", orderId);
                    bundle.putInt("orderType", orderType);
                    // The web payment page gets only the card share, not the total.
                    bundle.putString("money", bankcardPayAmount.doubleValue() + "");
                    payCallback.toPaymentWebPage(bundle);//连连支付
                }
            } catch (JSONException e) {
            }
            // For type 5 the amounts are cleared and the fragment hidden; commitAllowingStateLoss
            // lets the hide go through even after the host saved its state.
            if (payType == 5) {
                resetAmounts();
                getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
            }
        }
    }

    private void hideLoading() {
        payCallback.hideLoading();
    }

    private void showLoading() {
        payCallback.showLoading();
    }

    /**
     * Only the fields are cleared; the views are not redrawn until initOrder or a click recomputes
     * the split.
     */
    public void resetAmounts() {
        balancePayAmount = BigDecimal.ZERO;
        mmbPayAmount = BigDecimal.ZERO;
        bankcardPayAmount = BigDecimal.ZERO;
    }

    /**
     * The pay and commit button ids double as statistic positions reported through statisticPoint.
     */
    public int getGotoPayId() {
        return R.id.gotoPayBtn;
    }

    public int getCommitId() {
        return R.id.doCommit;
    }
}
