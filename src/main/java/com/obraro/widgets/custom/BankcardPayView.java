/*
 * Lets the user pay by bank card, either with a bound card fetched from the server or with a card
 * number typed into an EditText. initView picks the mode from the bind flag: it switches which
 * views show, and for bound cards it starts the bank-message request. setViewData stores the
 * amount to charge. Both end in updateView, which checks the box when the amount is positive and
 * shows the amount as text when bound, or inside the input hint when not. The request callback
 * fills in the card number and bank icon, and getCardNo returns the number to submit.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.identity.BankMessageRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.BankMessageItem;
import com.obraro.response.funds.FundsPayDataHolder;
import com.obraro.utils.BankIconUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * 支付方式——银行卡支付
 */
public class BankcardPayView extends RelativeLayout {

    /**
     * Kept for the bank-message request and its callbacks, which cast it to BaseActivity2. The
     * view must therefore live in such an activity whenever a bound card is loaded.
     */
    private Context mContext;
    private FundsPayDataHolder mDataHolder;

    private EditText cardEdi;
    private CheckBox checkBankcard;
    private TextView cardTypeTv;
    private TextView cardInvestmentsTv;
    private TextView bankMsgTv;

    private RelativeLayout bankRel;
    private TextView enlargedCardNoTv;
    /**
     * Starts at zero so updateView can run before setViewData, leaving the box unchecked.
     */
    private BigDecimal mBankcardValue = BigDecimal.ZERO;

    private BankMessageRequest bankMessageController;
    private boolean isBind;
    /**
     * getCardNo returns this in preference to the typed number whenever it is non-empty.
     */
    private String bindCardNo = "";

    /**
     * This constructor inflates the layout through init(), like the other constructors.
     */
    public BankcardPayView(Context context) {
        super(context);
        init(context, null);
    }

    public BankcardPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BankcardPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bankcard_pay, this);
        enlargedCardNoTv = (TextView) view.findViewById(R.id.enlargedCardNoTv);
        checkBankcard = (CheckBox) view.findViewById(R.id.checkBankcard);
        cardTypeTv = (TextView) view.findViewById(R.id.cardTypeTv);
        bankRel = (RelativeLayout) view.findViewById(R.id.bankRel);
        cardInvestmentsTv = (TextView) view.findViewById(R.id.cardInvestmentsTv);
        bankMsgTv = (TextView) view.findViewById(R.id.bankMsgTv);
        cardEdi = (EditText) view.findViewById(R.id.cardEdi);
        cardEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the typed number in larger, formatted text; blank or whitespace-only
                // input hides it.
                String cardNumber = s.toString().trim();
                if (!TextUtils.isEmpty(cardNumber)) {
                    enlargedCardNoTv.setVisibility(VISIBLE);
                    enlargedCardNoTv.setText(BankIconUtils.formatCardNumber(cardNumber));
                } else {
                    enlargedCardNoTv.setVisibility(GONE);
                }
            }
        });
    }

	/**
	 * Same view switching as initView(boolean), with the bind flag taken from the data holder,
	 * which is also stored.
	 */
	public void initView(FundsPayDataHolder dataHolder) {

        mDataHolder = dataHolder;
        isBind = dataHolder.isBankCardBind();

        if (dataHolder.isBankCardBind()) {
            getBankMessage();
            cardTypeTv.setText("银行卡支付");
            bankRel.setVisibility(VISIBLE);
            cardEdi.setVisibility(GONE);
        } else {
            cardTypeTv.setText("银行卡号");
            bankRel.setVisibility(GONE);
            cardEdi.setVisibility(VISIBLE);
        }

        // Refreshes with the current amount so the hint or amount text matches the newly chosen
        // mode.
        updateView();
    }

    public void initView(boolean isBind) {

        this.isBind = isBind;

        if (isBind) {
            getBankMessage();
            cardTypeTv.setText("银行卡支付");
            bankRel.setVisibility(VISIBLE);
            cardEdi.setVisibility(GONE);
        } else {
            cardTypeTv.setText("银行卡号");
            bankRel.setVisibility(GONE);
            cardEdi.setVisibility(VISIBLE);
        }

        updateView();
    }

	private void initViewFurther(BankMessageItem item) {
        String CardNo = item.getCardNo();
        bankMsgTv.setText(" (" + CardNo + ")");

        //设置银行icon
        for (int i = 0; i < AppConstants.BANK_CODES.length; i++) {
            // BANK_CODES and BANK_ICON_RES are indexed in step. The first code contained in the
            // item's bank code wins; with no match, the text gets no icon.
            if (item.getBankCode().contains(AppConstants.BANK_CODES[i])) {
                Drawable drawable = getResources().getDrawable(AppConstants.BANK_ICON_RES[i]);
                // The icon is sized to the text view's current height, so it is square. Before
                // layout, that height is 0.
                drawable.setBounds(0, 0, bankMsgTv.getHeight(), bankMsgTv.getHeight());
                bankMsgTv.setCompoundDrawables(drawable, null, null, null);
                break;
            }
        }
    }

	private void updateView() {
        // compareTo == 1 means strictly positive, so zero or negative amounts leave the box
        // unchecked.
        if (mBankcardValue.compareTo(BigDecimal.ZERO) == 1) {
            checkBankcard.setChecked(true);
        } else {
            checkBankcard.setChecked(false);
        }

        if (isBind) {
            cardInvestmentsTv.setText(MoneyFormatter.formatGrouped(mBankcardValue.doubleValue()));
        } else {
            // For unbound cards the amount appears only inside the italic hint, in the colored
            // font span, so it is visible only while the input is empty.
            cardEdi.setHint(Html.fromHtml("<i>请输入卡号（支付<font color='#0096D4'>¥" +
                    MoneyFormatter.formatPlain(mBankcardValue.doubleValue()) + "</font>）</i>"));
        }
    }

    private void getBankMessage() {
        // The request object is created once and reused. Each call still issues a new
        // loadBankMessage, so calling initView again fetches the bank message again.
        if (bankMessageController == null) {
            bankMessageController = new BankMessageRequest(mContext, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    ((BaseActivity2)mContext).disProDialog();
                    // The activity's progress dialog has just been dismissed; the parsed item then
                    // sets the card number text and the bank icon.
                    BankMessageItem item = JsonUtils.fromJson(data, BankMessageItem.class);
                    initViewFurther(item);
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorInfo) {
                    ((BaseActivity2)mContext).disProDialog();
                    ToastUtils.showShort(mContext, "" + errorInfo);
                }
            });
        }
        bankMessageController.loadBankMessage();
    }

	public boolean isBankcardAvailable() {
        return checkBankcard.isChecked();
    }

	public void setViewData(BigDecimal mBankcardValue) {
        this.mBankcardValue = mBankcardValue;
        updateView();
    }

	public String getCardNo() {
        // bindCardNo wins when non-empty. Otherwise the trimmed contents of the input are
        // returned, which may be an empty string.
        return TextUtils.isEmpty(bindCardNo)?cardEdi.getText().toString().trim():bindCardNo;
    }
}
