/*
 * Displays the available balance and the amount paid from it, with a flag image whose visibility
 * doubles as the selection state. initView sets the balance label, updateDataToView sets the
 * payment line and the flag, and isSelected reads the flag back.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.SpanUtils;

import java.math.BigDecimal;

public class BalancePayViewV2 extends LinearLayout {

	private TextView balanceAmountTv, balancePaymentTv;
	private ImageView useCashBalanceFlag;

	public BalancePayViewV2(Context context) {
		super(context);
		init(context, null);
	}

	public BalancePayViewV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public BalancePayViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {

		View view = LayoutInflater.from(context).inflate(R.layout.layout_balance_pay_v2, this);
		balanceAmountTv = (TextView) view.findViewById(R.id.balanceAmountTv);
		balancePaymentTv = (TextView) view.findViewById(R.id.balancePaymentTv);
		useCashBalanceFlag = (ImageView) view.findViewById(R.id.useCashBalanceFlag);
	}

	public void initView(String balance) {
		balanceAmountTv.setText("账户余额（可用余额：" + balance + "元）");
	}

	public void updateDataToView(BigDecimal cashBalance4Invest) {
		// A zero amount, at any scale since compareTo is used, hides the flag and shows a fixed
		// zero payment. Any other amount is formatted with formatDecimal and shows the flag.
		if (cashBalance4Invest.compareTo(BigDecimal.ZERO) == 0) {
			useCashBalanceFlag.setVisibility(GONE);
			balancePaymentTv.setText(SpanUtils.styleAmountSecondary("支付 " + "0 元"));
		} else {
			useCashBalanceFlag.setVisibility(VISIBLE);
			balancePaymentTv.setText(
					SpanUtils.styleAmountSecondary("支付 " + MoneyFormatter.formatDecimal(cashBalance4Invest.doubleValue()) + " 元"));
		}
	}

	/**
	 * Overrides View.isSelected with the flag's visibility, so after updateDataToView it is true
	 * only for a nonzero amount. Before any update, it depends on the flag's visibility in the
	 * layout.
	 */
	@Override
	public boolean isSelected() {
		return useCashBalanceFlag.getVisibility() == VISIBLE;
	}
}
