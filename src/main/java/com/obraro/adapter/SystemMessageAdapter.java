/*
 * Binds system messages to list rows that show a title, a time and the content. getView inflates
 * the row once and caches its text views and container in a SystemMessageHolder set as the view
 * tag. It rewrites the three texts on every call and forwards container taps by position to the
 * inherited item click listener.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.MessageItem;

public class SystemMessageAdapter extends ListBaseAdapter<MessageItem> {

	private Context context;

	public SystemMessageAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		SystemMessageHolder viewHolder = null;

		final MessageItem item = items.get(position);

		if (convertView == null) {
			viewHolder = new SystemMessageHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_account_systemmessage, null);

			viewHolder.typeText = (TextView) convertView
					.findViewById(R.id.typeTv);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.timeTv);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.contentTv);
			viewHolder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.root_container);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SystemMessageHolder) convertView.getTag();
		}
		// Concatenating with an empty string makes each field print as text, so a null title, time
		// or content shows as "null" instead of failing.
		viewHolder.typeText.setText(item.getTitle() + "");
		viewHolder.timeText.setText(item.getTime() + "");
		viewHolder.contentText.setText(item.getContent() + "");

		// A fresh listener on each bind keeps the reported position in step with a recycled row's
		// current item.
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

	public final class SystemMessageHolder {

		private TextView typeText;
		private TextView timeText;
		private TextView contentText;
		private LinearLayout rootLayout;

	}

}
