/*
 * Lists investment records, with each row showing a claim number, a bid date and a formatted
 * amount. Row views are inflated once and cached in an InvestRecordHolder through the view tag,
 * and the fields are rebound on every getView call. Taps on the row container are passed by
 * position to the inherited item click listener.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.TouzijiluItem;

public class InvestRecordAdapter extends ListBaseAdapter<TouzijiluItem> {

	private Context context;

	public InvestRecordAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		InvestRecordHolder viewHolder = null;
		final TouzijiluItem item = items.get(position);

		if (convertView == null) {
			viewHolder = new InvestRecordHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_account_touzijilu, null);

			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.titleTv);
			viewHolder.bidDateText = (TextView) convertView
					.findViewById(R.id.bidDateTv);
			viewHolder.amountText = (TextView) convertView
					.findViewById(R.id.amountTv);
			viewHolder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.root_container);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InvestRecordHolder) convertView.getTag();
		}

		viewHolder.titleText.setText(item.getClaimSn());
		// Appending an empty string turns the bid date and the amount into text whatever their
		// type, and prints "null" when either is missing.
		viewHolder.bidDateText.setText(item.getBidDate() + "");
		viewHolder.amountText.setText(item.getAmountF() + "");

		// The listener is re-registered on every call so that the captured position matches the
		// row's current item.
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

	public final class InvestRecordHolder {

		private TextView titleText;
		private TextView bidDateText;
		private TextView amountText;
		private LinearLayout rootLayout;

	}

}
