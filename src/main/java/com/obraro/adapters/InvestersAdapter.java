/*
 * Binds each fund investment record with its phone number, its pay time formatted by DateUtils2 to
 * the second, and its amount. Row taps go to the listener given through setItemClickListener
 * rather than to itemClickListener.
 */
package com.obraro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.response.funds.FundsInvRecordItem;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.StringUtils;

import java.util.List;

/**
 * 基金投资人记录：手机号、投资时间、投资金额；点击把行位置交给监听器。
 */
public class InvestersAdapter extends ListBaseAdapter<FundsInvRecordItem> {

	/** 与 items 同一个列表 */
	public final List<FundsInvRecordItem> dataList = items;
	private Context context;
	/**
	 * This is null until setItemClickListener is called, and taps are ignored while it is null.
	 */
	private OnItemClickListener clickListener;

	public InvestersAdapter(Context context) {
		this.context = context;
	}

	public void setItemClickListener(OnItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_product_claimbitlog, null);
		}
		FundsInvRecordItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.userNameTv)).setText(StringUtils.nullToEmpty(item.getMobilePhone()));
		((TextView) convertView.findViewById(R.id.bidDateTv)).setText(DateUtils2.formatTimestamp(item.getPayTime(), DateUtils2.DATE_SECOND_FORMAT));
		((TextView) convertView.findViewById(R.id.bidAmountTv)).setText(StringUtils.nullToEmpty(item.getAmount()));
		// The listener is replaced on every bind so a reused row reports the position it now
		// shows. clickListener is read at tap time, so setting it later still works for rows that
		// already exist.
		convertView.findViewById(R.id.root_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.setOnItemClick(position);
				}
			}
		});
		return convertView;
	}
}
