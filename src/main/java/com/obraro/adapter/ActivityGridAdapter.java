/*
 * Fills each grid cell with an entry's name and its icon, which Glide loads scaled to fit and
 * shows a placeholder for until it arrives.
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
import com.obraro.response.ActivityHomeGridviewItem;

/**
 * 首页快捷入口宫格：图标加名称；点击由宫格的 OnItemClickListener 处理。
 */
public class ActivityGridAdapter extends ListBaseAdapter<ActivityHomeGridviewItem> {

	private Context context;

	public ActivityGridAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused but cache no child views, so both children are looked up again on every
		// bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.find_gridview_item, null);
		}
		ActivityHomeGridviewItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.grid_name)).setText(item.getName());
		Glide.with(context).load(item.getIconUrl()).fitCenter()
				.placeholder(R.drawable.icon_bg_grid_item)
				.into((ImageView) convertView.findViewById(R.id.grid_icon));
		return convertView;
	}
}
