/*
 * Backs a list of already-redeemed products. getView inflates the row once, keeps its text views
 * and container in a FinishedRedeemHolder attached as the view tag, and reuses that holder on
 * recycled rows. Taps on the row's container are forwarded by position to the item click listener
 * inherited from the base adapter.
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

public class FinishedRedeemAdapter extends ListBaseAdapter<ProductsItem> {
	private Context context;

	public FinishedRedeemAdapter(Context context) {
		super();
		this.context = context;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		FinishedRedeemHolder viewHolder = null;
		final ProductsItem item = items.get(position);

		if (convertView == null) {
			viewHolder = new FinishedRedeemHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_account_yishuhui, null);

			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.nameTv);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.timeTv);
			viewHolder.principalText = (TextView) convertView
					.findViewById(R.id.benjinTv);
			viewHolder.moneyText = (TextView) convertView
					.findViewById(R.id.moneyTv);
			viewHolder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.root_container);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FinishedRedeemHolder) convertView.getTag();
		}
		// A new listener is attached on every call and captures this call's position, so a
		// recycled row reports its current position rather than the one it was first built for.
		// When no listener is registered, the tap does nothing.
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

	public final class FinishedRedeemHolder {

		private TextView nameText;
		private TextView timeText;
		private TextView principalText;
		private TextView moneyText;
		private LinearLayout rootLayout;

	}
}
