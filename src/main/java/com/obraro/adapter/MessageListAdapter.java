/*
 * Binds each message row with its title and description, turning nulls into empty text. Taps on
 * the row's root container go to itemClickListener with the row position.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.ProductsItem;
import com.obraro.utils.StringUtils;

/**
 * 活动消息列表：标题和说明；点击把行位置交给 itemClickListener。
 */
public class MessageListAdapter extends ListBaseAdapter<ProductsItem> {

	private Context context;

	public MessageListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_account_systemmessage, null);
		}
		ProductsItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.typeTv)).setText(StringUtils.nullToEmpty(item.getTitle()));
		((TextView) convertView.findViewById(R.id.contentTv)).setText(StringUtils.nullToEmpty(item.getDescription()));
		// The listener is replaced on every bind so a recycled row reports its current position.
		// While itemClickListener is null, taps do nothing.
		convertView.findViewById(R.id.root_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.setOnItemClick(position);
				}
			}
		});
		return convertView;
	}
}
