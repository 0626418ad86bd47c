/*
 * Shows the account balance and how much of it will go toward an investment, with a checkbox
 * marking whether the balance is used. setViewData stores the amount and a tip mode, then
 * refreshes the views; it must run before updateView reads cashBalance4Invest. The tip text quotes
 * the bank-card amount passed in, and isCashBalanceAvailable reports the checkbox state.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.funds.FundsPayDataHolder;
import com.obraro.utils.LogUtils;
import com.obraro.utils.MoneyFormatter;

import java.math.BigDecimal;

public class BalancePayView extends RelativeLayout {

	private FundsPayDataHolder mDataHolder;

	private CheckBox checkYue;
	private TextView cashBalance4InvestTv;
	private TextView cashBalanceTv;
	private TextView cashBalanceInfoTv;

	private BigDecimal cashBalance4Invest;

	/**
	 * These are the tip modes for cashBalanceTipShowId. SELECTED_TIP and SELECTABLE_TIP show
	 * inv_paying_tip0 or inv_paying_tip1 filled with the bank-card amount, and NO_TIP hides the
	 * tip line.
	 */
	public static final int SELECTED_TIP = 0;
	public static final int SELECTABLE_TIP = 1;
	public static final int NO_TIP = -1;

	private int cashBalanceTipShowId = NO_TIP;

	public BalancePayView(Context context) {
		super(context);
		init(context, null);
	}

	public BalancePayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public BalancePayView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {

		View view = LayoutInflater.from(context).inflate(R.layout.layout_balance_pay, this);

		checkYue = (CheckBox) view.findViewById(R.id.checkYue);

		cashBalance4InvestTv = (TextView) view.findViewById(R.id.cashBalance4InvestTv);

		cashBalanceTv = (TextView) view.findViewById(R.id.cashBalanceTv);

		cashBalanceInfoTv = (TextView) view.findViewById(R.id.cashBalanceInfoTv);

	}

	public void initView(FundsPayDataHolder dataHolder) {

		// The holder is only stored; the balance text is read from it once, here.
		mDataHolder = dataHolder;
		cashBalanceTv.setText("余额 " + dataHolder.getCashBalanceF());

	}

	public void initView(String balance) {
		cashBalanceTv.setText("余额 " + balance);
	}

	private void updateView(BigDecimal bankcardValue) {

		cashBalance4InvestTv.setText(MoneyFormatter.formatGrouped(cashBalance4Invest.doubleValue()));

		// compareTo ignores scale, so 0.00 also counts as zero. In that case the checkbox is
		// cleared and the tip hidden, whatever tip mode was set.
		if (cashBalance4Invest.compareTo(BigDecimal.ZERO) == 0) {

			checkYue.setChecked(false);
			cashBalanceInfoTv.setVisibility(GONE);
		} else {

			checkYue.setChecked(true);
			switch (cashBalanceTipShowId) {
				case NO_TIP:
					cashBalanceInfoTv.setVisibility(GONE);
					break;
				case SELECTED_TIP:
					cashBalanceInfoTv.setVisibility(VISIBLE);
					cashBalanceInfoTv.setText(getResources().getString(R.string.inv_paying_tip0, bankcardValue
							.doubleValue()));
					break;
				case SELECTABLE_TIP:
					cashBalanceInfoTv.setVisibility(VISIBLE);
					cashBalanceInfoTv.setText(getResources().getString(R.string.inv_paying_tip1, bankcardValue
							.doubleValue()));
					break;
				// Any other mode leaves the tip line's visibility and text as they were, and only
				// logs.
				default:
					LogUtils.logErrorWithTag("zhaoys", "cashBalanceTipShowId赋值错误");
					break;
			}
		}

	}

	public void setViewData(BigDecimal cashBalance4Invest, BigDecimal bankcardValue, int cashBalanceTipShowId) {

		this.cashBalance4Invest = cashBalance4Invest;
		this.cashBalanceTipShowId = cashBalanceTipShowId;
		updateView(bankcardValue);
	}

	public boolean isCashBalanceAvailable() {

		// Returns the checkbox state as last set by updateView, which checks it exactly when the
		// invest amount is nonzero, or by any later change to the box.
		return checkYue.isChecked();
	}
}
