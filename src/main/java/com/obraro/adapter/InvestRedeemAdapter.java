/*
 * Backs a list of products that are open for redemption. getView inflates each row once and caches
 * its views in an InvestRedeemHolder kept as the view's tag. Only the redeem button area is made
 * clickable, and its taps reach the inherited item click listener with the row's position.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.ProductsItem;

public class InvestRedeemAdapter extends ListBaseAdapter<ProductsItem> {
	private Context context;

	public InvestRedeemAdapter(Context context) {
		super();
		this.context = context;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		InvestRedeemHolder viewHolder = null;
		final ProductsItem item = items.get(position);

		if (convertView == null) {
			viewHolder = new InvestRedeemHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_account_touzishuhui, null);

			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.nameTv);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.timeTv);
			// The redeem button area, not the whole row, carries the click handler that is set
			// below.
			viewHolder.redeemLayout = (LinearLayout) convertView
					.findViewById(R.id.doShuhuiLin);
			viewHolder.moneyText = (TextView) convertView
					.findViewById(R.id.lastMoneyTv);
			viewHolder.interestText = (TextView) convertView
					.findViewById(R.id.lastLixiTv);
			viewHolder.lastTimeText = (TextView) convertView
					.findViewById(R.id.lastTimeTv);
			viewHolder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.root_container);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InvestRedeemHolder) convertView.getTag();
		}

		// The handler is replaced on every bind so that a recycled row forwards its current
		// position. Without a registered listener, the tap does nothing.
		viewHolder.redeemLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (itemClickListener != null) {
					itemClickListener.setOnItemClick(position);
				}
			}
		});

		return convertView;
	}

	public final class InvestRedeemHolder {

		private TextView nameText;
		private TextView timeText;
		private LinearLayout redeemLayout;
		private TextView moneyText;
		private TextView interestText;
		private TextView lastTimeText;
		private LinearLayout rootLayout;

	}
}
