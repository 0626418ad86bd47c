/*
 * Shows user messages from the inherited items list as rows of title, time and content. The three
 * text views are inflated and cached once per new row and reused through the tag.
 */
package com.obraro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.user.UserMsgItem;
import com.obraro.utils.DateUtils2;

/**
 * 消息列表
 *
 */
public class UserMessageAdapter extends ListBaseAdapter<UserMsgItem> {

	private Context context;

	public UserMessageAdapter(Context context) {
		super();
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final UserMsgItem item = items.get(position);
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_user_account_msg, null);
			mHolder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
			mHolder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
			mHolder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Title and content are passed as they are, without the null-to-empty step the coupon
		// adapters apply.
		mHolder.titleTv.setText(item.getTitle());
		// The time prefers the already formatted createTimeF. When that is null or empty,
		// updateTime is formatted by DateUtils2 with a year.month.day hour:minute pattern instead.
		if(TextUtils.isEmpty(item.getCreateTimeF()))
			mHolder.timeTv.setText(DateUtils2.formatTimestamp(item.getUpdateTime(),"yyyy.MM.dd HH:mm"));
		else
			mHolder.timeTv.setText(item.getCreateTimeF());
		mHolder.contentTv.setText(item.getContent());
		
		return convertView;
	}

	public final class ViewHolder {
		RelativeLayout rootLayout;
		TextView titleTv;
		TextView timeTv;
		TextView contentTv;
	}

}
