/*
 * Shows one row per coupon with a fixed label, because the row content never depends on the item
 * at that position.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.ECouponItem;

import java.util.List;

/**
 * 我的电子券列表。ECouponItem 不带任何字段，所以每行只标出券种。
 */
public class ECouponAdapter extends ListBaseAdapter<ECouponItem> {

	/** 与 items 同一个列表 */
	public final List<ECouponItem> list = items;
	private Context context;

	public ECouponAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The label is written only when the row is inflated; a recycled row already carries
			// it, so binding changes nothing.
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_jiaxi_packets_new, null);
			((TextView) convertView.findViewById(R.id.textview_Cradtype)).setText("电子券");
		}
		return convertView;
	}
}
