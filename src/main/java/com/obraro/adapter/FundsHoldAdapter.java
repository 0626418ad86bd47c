/*
 * Binds each purchase record to a reused row and rewrites every text field on each bind, so no
 * value lingers from a recycled row. The date line appears only when the record's fDate is
 * non-empty, which lets the caller group rows by day.
 */
package com.obraro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.funds.FundsPurchaseRecordItem;

/**
 * 基金持有/购买记录：日期只显示在每天的第一条（fDate 由列表页设置），再显示产品、代码、期限、
 * 收益率、投资金额和状态。
 */
public class FundsHoldAdapter extends ListBaseAdapter<FundsPurchaseRecordItem> {

	private Context context;

	public FundsHoldAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_funds_redeem, null);
		}
		// None of the fields is null-guarded here; a null value passed to TextView.setText shows
		// as empty text.
		FundsPurchaseRecordItem item = items.get(position);
		TextView dateTv = (TextView) convertView.findViewById(R.id.dateTv);
		// A recycled row may have hidden the date, so visibility is set on every bind.
		dateTv.setVisibility(TextUtils.isEmpty(item.getfDate()) ? View.GONE : View.VISIBLE);
		// The text is set even when the date is hidden, so a later visible bind of this row never
		// shows a stale date.
		dateTv.setText(item.getfDate());
		((TextView) convertView.findViewById(R.id.titleTv)).setText(item.getProductName());
		((TextView) convertView.findViewById(R.id.noTv)).setText(item.getProductCode());
		((TextView) convertView.findViewById(R.id.periodTv)).setText(item.getPeriod());
		((TextView) convertView.findViewById(R.id.rateTv)).setText(item.getYieldRate());
		((TextView) convertView.findViewById(R.id.redeemAmountTv)).setText(item.getAmountCN());
		((TextView) convertView.findViewById(R.id.statusTv)).setText(item.getProductDetailStatusName());
		return convertView;
	}
}
