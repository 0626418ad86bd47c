/*
 * Labels each trade record row as a transfer in or a transfer out from the item's type code. It
 * uses the same row layout as the earnings records list.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.MmbTradeRecordItem;

/**
 * 喵喵宝交易记录：类型 0 为转入，1 为转出；行点击由列表的 OnItemClickListener 处理。
 */
public class MmbTradeRecordAdapter extends ListBaseAdapter<MmbTradeRecordItem> {

	private Context context;

	public MmbTradeRecordAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_account_jiaoyijilu, null);
		}
		// Only types 0 and 1 have labels; any other type, such as 2, leaves the type field blank.
		int type = items.get(position).getType();
		((TextView) convertView.findViewById(R.id.typeTv)).setText(type == 0 ? "转入" : type == 1 ? "转出" : "");
		return convertView;
	}
}
