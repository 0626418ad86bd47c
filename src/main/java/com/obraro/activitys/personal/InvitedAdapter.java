/*
 * Backs a list of invited users: each row shows the user's mobile number with its middle digits
 * masked, the registration date as year-month-day, and an invested or not-invested label in green
 * or gray. Rows are appended through addItems and emptied through clear, and the caller must call
 * a notify method afterwards for the list to redraw.
 */
package com.obraro.activitys.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.InviterInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class InvitedAdapter extends BaseAdapter {
	private Context mContext;

	/**
	 * Rows are kept in the order they were added, and getItem and getView index straight into this
	 * list, so a position must be below getCount.
	 */
	private List<InviterInfo> inviters = new ArrayList<InviterInfo>();

	public InvitedAdapter(Context context) {
		super();
		mContext = context;
	}

	@Override
	public int getCount() {
		return inviters.size();
	}

	@Override
	public Object getItem(int position) {
		return inviters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviterInfo item = inviters.get(position);
		ViewHolder holder;
		// A recycled row already carries its holder in the tag, so the three findViewById lookups
		// run only once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_inviters, null);
			holder = new ViewHolder();
			holder.mobilePhoneTv = (TextView) convertView.findViewById(R.id.mobilePhoneTv);
			holder.registDateTv = (TextView) convertView.findViewById(R.id.registDateTv);
			holder.investStatusTv = (TextView) convertView.findViewById(R.id.investStatusTv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StringBuilder sb = new StringBuilder(item.getMobilePhone());
		// Characters at indices 3 to 6 become four asterisks, e.g. 12345678901 shows as
		// 123****8901.
		holder.mobilePhoneTv.setText(sb.replace(3, 7, "****").toString());

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		holder.registDateTv.setText(dateFormat.format(item.getCreateTime()));
		// Only a value of exactly 1 counts as invested, and any other value gets the gray label.
		if (item.getInvested() == 1) {
			holder.investStatusTv.setText("已投资");
			holder.investStatusTv.setTextColor(mContext.getResources().getColor(R.color.green_text));
		} else {
			holder.investStatusTv.setText("未投资");
			holder.investStatusTv.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
		}
		return convertView;
	}

	public void addItems(List<InviterInfo> data) {
		inviters.addAll(data);
	}

	public void clear() {
		inviters.clear();
	}

	class ViewHolder {
		TextView mobilePhoneTv;
		TextView registDateTv;
		TextView investStatusTv;
	}
}
