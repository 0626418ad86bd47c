/*
 * Shows one row per earnings record with the same label on each, so the record at a position is
 * never read.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.funds.FundsEarningsItem;

import java.util.List;

/**
 * 基金订单的收益记录。FundsEarningsItem 不带任何字段，所以每行只标出“收益”。
 */
public class FundsEarningsAdapter extends ListBaseAdapter<FundsEarningsItem> {

	/** 与 items 同一个列表 */
	public final List<FundsEarningsItem> dataList = items;
	private Context context;

	public FundsEarningsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The fixed label is set once, at inflation, and a recycled row is returned untouched.
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_account_jiaoyijilu, null);
			((TextView) convertView.findViewById(R.id.typeTv)).setText("收益");
		}
		return convertView;
	}
}
