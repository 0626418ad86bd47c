/*
 * Backs a filterable drop-down of bank address strings using two lists: allData holds every
 * address added, and data holds what the view currently shows. AddrFilter rebuilds data from
 * allData by substring match. addItem, clear and setData change both lists; after a filter runs,
 * data is the filter's own result list.
 */
package com.obraro.bankaddr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BankAddrAdapter extends BaseAdapter implements Filterable{
	private List<String> data = new ArrayList<>();
	private List<String> allData = new ArrayList<>();
	private Context context;
	public BankAddrAdapter(Context context){
		this.context = context;
	}
	public void clear() {
		data.clear();
		allData.clear();
	}

	public void addItem(String item) {
		data.add(item);
		allData.add(item);
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddrViewHolder holder;
		if (convertView == null) {
			holder = new AddrViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_autosearch_bankaddr_item, null);
			holder.addrTv = (TextView) convertView.findViewById(R.id.bankAddr);
			convertView.setTag(holder);
		} else {
			holder = (AddrViewHolder) convertView.getTag();
		}
		holder.addrTv.setText(StringUtils.nullToEmpty(data.get(position)));
		return convertView;
	}
	
	class  AddrViewHolder{
		TextView addrTv;
	}

	private Filter filter;
	@Override
	public Filter getFilter() {
		// The filter is created once, on first request, and reused for every later call.
		if(filter == null){
			filter = new AddrFilter();
		}
		return filter;
	}
	private class AddrFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			// Initiate our results object
			Filter.FilterResults results = new Filter.FilterResults();

			// No prefix is sent to filter by so we're going to send back the
			// original array
			List<String> filterList = new ArrayList<>();
			String filterString;
			// An empty prefix restores every address. Otherwise matching is a case-sensitive
			// substring test, e.g. the prefix Road keeps addresses containing Road but not road.
			if ("".equals(prefix)) {
				filterList.addAll(allData);
			} else {
				String prefixString = prefix.toString();
				int count = allData.size();
				for (int i = 0; i < count; i++) {
					filterString = allData.get(i);
					if (filterString.contains(prefixString)) {
						filterList.add(allData.get(i));
					}
				}
			}
			// Return our results
			results.values = filterList;
			results.count = filterList.size();
			return results;
		}

		@Override
		protected void publishResults(CharSequence prefix, Filter.FilterResults results) {
			// The shown list is swapped for the filtered list before the change is announced, so
			// getCount and getView read the new results.
			data = (List<String>) results.values;
			notifyDataSetChanged();
		}

	}

	/**
	 * Replaces the shown list and the full list the next filter searches.
	 */
	public void setData(List<String> data) {
		// The caller's list becomes the shown list itself, while allData gets a separate copy, so
		// later filters search the full list passed here.
		this.data = data;
		this.allData = new ArrayList<>(data);
	}
}
