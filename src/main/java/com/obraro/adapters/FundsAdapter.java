/*
 * Binds each public fund product to a reused row with its name, yield, code with term, and minimum
 * purchase, and rewrites every field on each bind.
 */
package com.obraro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.response.PublicFundsItem;
import com.obraro.utils.StringUtils;

import java.util.List;

/**
 * 公募基金产品列表：名称、年化收益率、代码与期限（月）、起购金额。
 */
public class FundsAdapter extends ListBaseAdapter<PublicFundsItem> {

	/** 与 items 同一个列表 */
	public final List<PublicFundsItem> dataList = items;
	private Context context;

	public FundsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows cache no views, so each bind finds the four text fields again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_products_money_fund, null);
		}
		// Each text is built by string concatenation. For example, code ABC with period 6 gives
		// (ABC) 6个月, and a null minimum purchase shows only the 元起购 suffix.
		PublicFundsItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(StringUtils.nullToEmpty(item.getProductName()));
		((TextView) convertView.findViewById(R.id.tv_rete)).setText(item.getYieldRate() + "%");
		((TextView) convertView.findViewById(R.id.tv_desc)).setText("(" + StringUtils.nullToEmpty(item.getProductCode()) + ") " + item.getPeriod() + "个月");
		((TextView) convertView.findViewById(R.id.tv_fee)).setText(StringUtils.nullToEmpty(item.getMinBidAmountCN()) + "元起购");
		return convertView;
	}
}
