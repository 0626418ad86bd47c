/*
 * Binds claim records (ClaimsRecordItem) to rows of listitem_zq_record. getView reuses rows
 * through ClaimsViewHolder and alternates the row background by position. It fills in product,
 * period, rates, duration, amount, date and status, and wires a transfer icon. Tapping the icon
 * posts the row's item on the default EventBus; subscribers there receive it, and the adapter
 * holds no reference to them.
 */
package com.obraro.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.response.zq.ClaimsRecordItem;
import com.obraro.utils.StringUtils;
import com.obraro.utils.DateUtils2;

public class ClaimsRecordAdapter extends ListBaseAdapter<ClaimsRecordItem> {

	private Context context;
	
	public ClaimsRecordAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ClaimsRecordItem item = items.get(position);
		ClaimsViewHolder holder;
		if (convertView == null) {
			holder = new ClaimsViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_zq_record, null);
			holder.rootLayout = (LinearLayout) convertView.findViewById(
					R.id.root_container);
			holder.productNameTv = (TextView) convertView.findViewById(R.id.productNameTv);
			holder.periodTv = (TextView) convertView.findViewById(R.id.periodTv);
			holder.yieldRateTv = (TextView) convertView.findViewById(R.id.yieldRateTv);
			holder.yieldRateTv2 = (TextView) convertView.findViewById(R.id.yieldRateTv2);
			holder.durationTv = (TextView) convertView.findViewById(R.id.durationTv);
			holder.investAmountTv = (TextView) convertView.findViewById(R.id.investAmountTv);
			holder.investDateTv = (TextView) convertView.findViewById(R.id.investDateTv);
			holder.statusTv = (TextView) convertView.findViewById(R.id.statusTv);
			holder.transferIcon = (ImageView) convertView.findViewById(R.id.showTransfer);
			convertView.setTag(holder);
		} else {
			holder = (ClaimsViewHolder) convertView.getTag();
		}
		// Even positions get the tinted background and odd ones white, e.g. rows 0 and 2 are
		// tinted and row 1 is white. Both cases are set so that recycled rows never keep the wrong
		// stripe.
		if (position % 2 == 0) {
			holder.rootLayout.setBackgroundResource(R.color.bg_F7F8F9);
		} else {
			holder.rootLayout.setBackgroundResource(R.color.white);
		}
		holder.productNameTv.setText(item.getTitleDisName());
		holder.periodTv.setText("(" + item.getClaimsNo() + "期)");
		holder.yieldRateTv.setText(item.getYieldRate() + "%");
		// When extra interest is present, e.g. 0.5, the second rate shows +0.5%; otherwise it is
		// blanked for reuse.
		if (!StringUtils.isEmpty(item.getIncInterestValueCN())) {
			holder.yieldRateTv2.setText("+" + item.getIncInterestValueCN() + "%");
		} else {
			holder.yieldRateTv2.setText("");
		}
		holder.durationTv.setText(item.getDurationF());
		holder.investAmountTv.setText(item.getFormattedAmount());
		holder.investDateTv.setText(DateUtils2.format(item.getCreateTime(),"yyyy-MM-dd"));
		item.getStatus();
		holder.statusTv.setText(item.getStatusCN());
		// The colour is chosen by comparing the status display text, not the status code: one
		// exact label gets tv_green and every other label gets bg_FF7F2B.
		if ("还款中".equals(item.getStatusCN())) {
			holder.statusTv.setTextColor(context.getResources().getColor(R.color.tv_green));
		} else {
			holder.statusTv.setTextColor(context.getResources().getColor(R.color.bg_FF7F2B));
		}
		// A new listener per bind captures the current item, so a recycled row posts the record it
		// now shows.
		holder.transferIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				org.greenrobot.eventbus.EventBus.getDefault().post(item);
			}
		});

		return convertView;
	}


	
	final class ClaimsViewHolder {
		private LinearLayout rootLayout;
		TextView productNameTv;
		TextView yieldRateTv;
		TextView periodTv;
		TextView investAmountTv;
		TextView investDateTv;
		TextView statusTv;
		TextView yieldRateTv2;
		TextView durationTv;
		private ImageView transferIcon;

	}
	
}
