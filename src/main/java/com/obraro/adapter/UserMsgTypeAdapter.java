/*
 * Shows message-type choices in a grid, with each cell holding one description text. A single
 * selected index, which defaults to the first cell, decides which cell gets the highlighted text
 * colour and background; every other cell gets the plain pair. Views are inflated once and cached
 * in a UserMsgTypeHolder on the view tag.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.user.UserMsgTypeItem;
import com.obraro.utils.StringUtils;

/**
* 消息中心消息类型适配器
*/
public class UserMsgTypeAdapter extends ListBaseAdapter<UserMsgTypeItem> {
	private Context context;
	private int selectedIndex = 0;

	public UserMsgTypeAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		// Rebinding all the visible cells is what moves the highlight, because getView compares
		// each position with selectedIndex.
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		UserMsgTypeHolder viewHolder = null;

		final UserMsgTypeItem item = items.get(position);

		if (convertView == null) {
			viewHolder = new UserMsgTypeHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gridview_item_usermsg_type, null);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.contentTv);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (UserMsgTypeHolder) convertView.getTag();
		}
		viewHolder.contentText
				.setText(StringUtils.nullToEmpty(item.getDes()));
		// Both the colour and the background are set in either branch, so a recycled cell never
		// keeps the highlight from its previous position.
		if (position == selectedIndex) {
			viewHolder.contentText.setTextColor(context.getResources()
					.getColor(R.color.txt_ff6363));
			viewHolder.contentText
					.setBackgroundResource(R.drawable.btn_bg_normal_ff6363_with_fff4f4content_corner_3dp);
		} else {
			viewHolder.contentText.setTextColor(context.getResources()
					.getColor(R.color.txt_666666));
			viewHolder.contentText
					.setBackgroundResource(R.drawable.btn_bg_normal_e7e7e7_corner_3dp_slide);
		}
		return convertView;
	}

	class UserMsgTypeHolder {
		protected TextView contentText;

	}
}
