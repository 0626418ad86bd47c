/*
 * Renders recent-activity entries as list rows with a picture, a description, a participant count
 * and a status line. getView inflates the row and caches its views once in a FindActivityHolder,
 * then rebinds every field on each call. The status code string picks between two styles. The
 * ongoing style shows the remaining days and makes a tap open the activity's link. The ended style
 * shows an ended message and drops the click handling.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obraro.R;
import com.obraro.response.zq.FindRecentActivityItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;

public class FindActivityAdapter extends ListBaseAdapter<FindRecentActivityItem> {
	private Context context;

	public FindActivityAdapter(Context context) {
		super();
		this.context = context;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		FindActivityHolder viewHolder = null;

		final FindRecentActivityItem item = items.get(position);

		if (convertView == null) {
			viewHolder = new FindActivityHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_find_floor, null);

			viewHolder.activityPic = (ImageView) convertView
					.findViewById(R.id.iv_activity);
			viewHolder.typeIcon = (ImageView) convertView
					.findViewById(R.id.iv_type);
			viewHolder.calendarIcon = (ImageView) convertView
					.findViewById(R.id.iv_clendar);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.tv_content);
			viewHolder.remainDayText = (TextView) convertView
					.findViewById(R.id.tv_clendar);
			viewHolder.joinCountText = (TextView) convertView
					.findViewById(R.id.tv_last);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FindActivityHolder) convertView.getTag();
		}

		// Glide shows the placeholder drawable while the picture loads, then cross-fades into it.
		Glide.with(context).load(item.getActivityPicUrl()).placeholder(R.drawable.ic_community_default).crossFade().into(viewHolder.activityPic);
		// Wraps the participant count in a "N people joined" sentence; for example, a count of
		// "12" gives 已有12人参与.
		viewHolder.joinCountText.setText("已有"
				+ StringUtils.nullToEmpty(item.getActivityPerson()) + "人参与");
		viewHolder.contentText.setText(StringUtils.nullToEmpty(item
				.getDescription()));

		// Status "1" means the activity is still running. The remaining-day text, the highlight
		// colour, the activity mark and the calendar icon are set, and tapping anywhere on the row
		// opens the activity link.
		if (item.getStatusCN().equals("1")) {
			viewHolder.remainDayText.setText("剩余"
					+ StringUtils.nullToEmpty(item.getRemainDay()) + "天");
			viewHolder.remainDayText.setTextColor(context.getResources()
					.getColor(R.color.bg_229EFF));
			viewHolder.typeIcon.setImageResource(R.drawable.mark_activity);
			viewHolder.calendarIcon.setVisibility(View.VISIBLE);
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					IntentUtils.openUrl(context, item.getActivityLinkUrl());
					
				}
			});
		}else if (item.getStatusCN().equals("0")) {
			// Status "0" means the activity has finished. The ended mark and message replace the
			// countdown, and the calendar icon is removed from the layout. The row's click
			// listener is cleared so that a recycled row no longer opens the link of an earlier
			// item.
			viewHolder.typeIcon.setImageResource(R.drawable.mark_activity_end);
			viewHolder.remainDayText.setText("活动已经结束啦!");
			viewHolder.remainDayText.setTextColor(context.getResources()
					.getColor(R.color.text_normal));
			viewHolder.calendarIcon.setVisibility(View.GONE);
			convertView.setOnClickListener(null);
		}
		return convertView;
	}

	public final class FindActivityHolder {

		private ImageView activityPic;
		private ImageView typeIcon;
		private ImageView calendarIcon;
		private TextView contentText;
		private TextView remainDayText;
		private TextView joinCountText;

	}
}
