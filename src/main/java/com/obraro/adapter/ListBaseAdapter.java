/*
 * Base for list adapters whose subclasses supply getView: it holds the public items list, reports
 * its size as the count, and appends to or replaces its contents, then refreshes the attached
 * views.
 */
package com.obraro.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseAdapter {

	public List<T> items = new ArrayList<T>(0);
	OnItemClickListener itemClickListener;

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the element; subclasses read items directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void addItems(ArrayList<T> items2) {
		// A null or empty list is ignored and triggers no refresh.
		if (items2 != null && items2.size() > 0) {
			items.addAll(items2);
			notifyDataSetChanged();
		}
	}
	
	public void replaceItems(ArrayList<T> items2) {
		// A null or empty list leaves the current items in place, so this cannot empty the list.
		if (items2 != null && items2.size() > 0) {
			items.clear();
			items.addAll(items2);
			notifyDataSetChanged();
		}
	}

	/*
	 * 项目的点击事件接口
	 */
	public interface OnItemClickListener {
		public void setOnItemClick(int position);
	}

}
