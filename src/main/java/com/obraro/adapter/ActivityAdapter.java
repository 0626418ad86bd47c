/*
 * Binds each activity row to one banner ImageView loaded by Glide, and reuses recycled rows
 * through the view's tag. A tap reports the row position to itemClickListener.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.obraro.R;
import com.obraro.response.ActivityItem;

import java.util.List;

/**
 * 活动中心列表：每行一张活动图，点击把行位置交给 itemClickListener。
 */
public class ActivityAdapter extends ListBaseAdapter<ActivityItem> {

	/** 与 items 同一个列表 */
	public final List<ActivityItem> list = items;
	private Context context;
	/**
	 * Zero or less keeps the layout's own size. A new width only applies to rows inflated after
	 * setItemWidth is called.
	 */
	private int itemWidth;

	public ActivityAdapter(Context context) {
		this.context = context;
	}

	/** 图片宽度（像素），高度取宽度的 2/5 */
	public void setItemWidth(int itemWidth) {
		this.itemWidth = itemWidth;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_banner_img, null);
			imageView = (ImageView) convertView.findViewById(R.id.img);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (itemWidth > 0) {
				// Height is width * 2 / 5 in integer math, so 1000 gives 400 and 1001 also gives
				// 400.
				imageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth * 2 / 5));
			}
			convertView.setTag(imageView);
		} else {
			imageView = (ImageView) convertView.getTag();
		}
		ActivityItem item = items.get(position);
		String url = item.getBannerImg() == null ? null : item.getBannerImg().getUrl();
		Glide.with(context).load(url).placeholder(R.drawable.ic_community_default).into(imageView);
		// The listener is set on every bind so that a recycled row reports the position it now
		// shows.
		imageView.setOnClickListener(new View.OnClickListener() {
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
