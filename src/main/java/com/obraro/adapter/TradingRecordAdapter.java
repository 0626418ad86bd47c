/*
 * Renders trading records as rows showing the trade type and description, a signed amount, the
 * creation time and the remaining balance. Views are inflated once and cached in a
 * TradingRecordHolder on the view tag. Each getView call rebinds every text and sets a click
 * handler only for one trade type, clearing it for all the others.
 */
package com.obraro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.TradingRecordItem;

import java.math.BigDecimal;

public class TradingRecordAdapter extends ListBaseAdapter<TradingRecordItem> {

	private Context context;

	public TradingRecordAdapter(Context context) {
		super();
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		TradingRecordHolder viewHolder = null;

		final TradingRecordItem item = items.get(position);
		if (convertView == null) {
			viewHolder = new TradingRecordHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_account_jiaoyijilu, null);

			viewHolder.typeText = (TextView) convertView
					.findViewById(R.id.typeTv);
			viewHolder.amountText = (TextView) convertView
					.findViewById(R.id.amountTv);
			viewHolder.createTimeText = (TextView) convertView
					.findViewById(R.id.createTimeTv);
			viewHolder.arrowIcon = (ImageView) convertView
					.findViewById(R.id.clickable_arrow);
			viewHolder.statusText = (TextView) convertView
					.findViewById(R.id.statusTv);
			viewHolder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.root_container);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TradingRecordHolder) convertView.getTag();
		}

		// Joins the trade type name and the description with a full-width colon.
		viewHolder.typeText.setText(item.getTradeTypeCn() + "："
				+ item.getDesc());

		BigDecimal amount = item.getAmount();// 交易金额
		BigDecimal zero = BigDecimal.ZERO;// BigDecimal的0

		// Negative amounts show the preformatted text unchanged, while zero and positive amounts
		// get a leading "+". For example, -20 makes the comparison return 1 and shows only the
		// formatted value, whereas 0 and 20 return 0 and -1 and gain the plus sign.
		if (zero.compareTo(amount) > 0) {
			// 小于0
			viewHolder.amountText.setText(item.getAmountF() + "");
		} else {
			viewHolder.amountText.setText("+" + item.getAmountF() + "");
		}
		viewHolder.createTimeText.setText(item.getCreateTime() + "");

		// Only rows with trade type 44 respond to taps. Other rows have their listener set to null
		// so that a recycled row cannot keep a handler from an earlier type-44 item.
		if (item.getTradeType() == 44) {
			viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.setOnItemClick(position);
					}
				}
			});
		} else {
			viewHolder.rootLayout.setOnClickListener(null);
		}

		viewHolder.statusText.setText("余额：  " + item.getRemainingF());

		return convertView;
	}

	public final class TradingRecordHolder {

		private TextView typeText;
		private TextView amountText;
		private TextView createTimeText;
		private ImageView arrowIcon;
		private TextView statusText;
		private LinearLayout rootLayout;

	}

}
