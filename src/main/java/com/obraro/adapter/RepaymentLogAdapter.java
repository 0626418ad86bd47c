/*
 * Shows one row per instalment of a receipt schedule: period number, amount, expected and actual
 * dates, and a coloured status label. Row views are inflated once and kept in a RepaymentLogHolder
 * on the view tag. Every getView call rewrites the texts, maps the numeric status to a label and a
 * colour, and reattaches a click handler that reports the row's position to the inherited
 * listener.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.zq.ReceiptDetailItem;

public class RepaymentLogAdapter extends ListBaseAdapter<ReceiptDetailItem> {

	private Context context;

	public RepaymentLogAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		RepaymentLogHolder viewHolder = null;

		final ReceiptDetailItem item = items.get(position);

		if (convertView == null) {
			viewHolder = new RepaymentLogHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_account_shoukunamingxi, null);

			viewHolder.periodNoText = (TextView) convertView
					.findViewById(R.id.periodNoTv);
			viewHolder.amountText = (TextView) convertView
					.findViewById(R.id.amountTv);
			viewHolder.statusText = (TextView) convertView
					.findViewById(R.id.statusTv);
			viewHolder.expireDateText = (TextView) convertView
					.findViewById(R.id.expireDateTv);
			viewHolder.incomeDateText = (TextView) convertView
					.findViewById(R.id.incomeDateTv);
			viewHolder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.root_container);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RepaymentLogHolder) convertView.getTag();
		}

		// Wraps the period number as 第N期, so period 3 displays as 第3期.
		viewHolder.periodNoText.setText("第" + item.getPeriodNo() + "期");
		// The expected date is prefixed with 预收 and the actual date with 实收, each followed by a
		// space. A missing date is concatenated as "null".
		viewHolder.expireDateText.setText("预收" + " " + item.getExpireDate());
		viewHolder.incomeDateText.setText("实收" + " " + item.getIncomeDate());
		viewHolder.amountText.setText("" + item.getAmountF());

		// Statuses 1 and 2 are normal-pending and normal-received, and statuses 3 and 4 are
		// overdue-pending and overdue-received. Only status 2 uses the second colour. Any other
		// value leaves the label and colour as this row last showed them.
		if (item.getStatus() == 1) {
			viewHolder.statusText.setText("正常待收");
			viewHolder.statusText.setTextColor(context.getResources().getColor(
					R.color.txt_4EAACC));
		} else if (item.getStatus() == 2) {
			viewHolder.statusText.setText("正常已收");
			viewHolder.statusText.setTextColor(context.getResources().getColor(
					R.color.bg_FF7F2B));
		} else if (item.getStatus() == 3) {
			viewHolder.statusText.setText("逾期待收");
			viewHolder.statusText.setTextColor(context.getResources().getColor(
					R.color.txt_4EAACC));
		} else if (item.getStatus() == 4) {

			viewHolder.statusText.setText("逾期已收");
			viewHolder.statusText.setTextColor(context.getResources().getColor(
					R.color.txt_4EAACC));
		}

		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (itemClickListener != null) {
					itemClickListener.setOnItemClick(position);
				}
			}
		});

		return convertView;
	}

	public final class RepaymentLogHolder {

		private TextView periodNoText;
		private TextView amountText;
		private TextView statusText;
		private TextView expireDateText;
		private TextView incomeDateText;
		private LinearLayout rootLayout;

	}
}
