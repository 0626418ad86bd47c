package com.obraro.widgets.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.data.account.identity.BankMessageRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.BankMessageItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.SpanUtils;

import java.math.BigDecimal;

/**
 * 支付方式——银行卡支付 (cashier desk row): shows the bound card from /bank/getBankMessage with its
 * limits and the amount the card pays; like BalancePayViewV2 it counts as selected while that
 * amount is nonzero.
 */
public class BankcardPayViewV2 extends LinearLayout {

    private final TextView bankInfoTv, bankPaymentTv;
    private final ImageView useBankcardFlag;
    private BankMessageRequest bankMessageController;
    /** Card limits in yuan; unknown or unlimited (-1 from the server) counts as no limit. */
    private long singleQuota = Long.MAX_VALUE, singleDayLimit = Long.MAX_VALUE;

    public BankcardPayViewV2(Context context) {
        this(context, null);
    }

    public BankcardPayViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        bankInfoTv = new TextView(context);
        bankInfoTv.setText("银行卡支付");
        addView(bankInfoTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bankPaymentTv = new TextView(context);
        addView(bankPaymentTv);
        useBankcardFlag = new ImageView(context);
        useBankcardFlag.setImageResource(android.R.drawable.checkbox_on_background);
        useBankcardFlag.setVisibility(GONE);
        addView(useBankcardFlag);
    }

    /** Loads the bound card; its name, last digits and limits are shown when the answer comes. */
    public void initView() {
        // The request is made once and reused; every call loads the card again.
        if (bankMessageController == null) {
            bankMessageController = new BankMessageRequest(getContext(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    BankMessageItem item = JsonUtils.fromJson(data, BankMessageItem.class);
                    // An answer that cannot be parsed leaves the label and limits as they were.
                    if (item == null) {
                        return;
                    }
                    bankInfoTv.setText("银行卡支付（" + item.getBankName() + " 尾号" + item.getCardNo() + "）");
                    // Any negative limit means no limit. Long.MAX_VALUE makes every amount fall
                    // within it.
                    singleQuota = item.getPaySingle() < 0 ? Long.MAX_VALUE : item.getPaySingle();
                    singleDayLimit = item.getPayOneDay() < 0 ? Long.MAX_VALUE : item.getPayOneDay();
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorInfo) {
                }
            });
        }
        bankMessageController.loadBankMessage();
    }

    public long getSingle_quota() {
        return singleQuota;
    }

    public long getSingle_day_limit() {
        return singleDayLimit;
    }

    public void updateDataToView(BigDecimal bankcardAmount) {
        // compareTo ignores scale, so 0.00 counts as zero; equals would not.
        boolean paying = bankcardAmount.compareTo(BigDecimal.ZERO) != 0;
        useBankcardFlag.setVisibility(paying ? VISIBLE : GONE);
        bankPaymentTv.setText(SpanUtils.styleAmountSecondary("支付 "
                + (paying ? MoneyFormatter.formatDecimal(bankcardAmount.doubleValue()) : "0") + " 元"));
    }

    /** Selected means the card pays a nonzero amount (set by updateDataToView). */
    @Override
    public boolean isSelected() {
        // Follows the tick's visibility, not the View's own selected state.
        return useBankcardFlag.getVisibility() == VISIBLE;
    }
}
