/*
 * Feeds a grid of day cells from a list of dash-separated date strings, marking the selected day,
 * prize days and signed days. The selected day number, the month label and the signed and prize
 * lists are adapter state set through setters. setDateSets must be called before the first
 * getView, because both lists are read for every cell. Cells that are neither selected nor prize
 * days get their plain style restored explicitly, so recycled views do not keep old styling.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;

import java.util.ArrayList;

public class CalendarAdapter extends BaseAdapter{
	
	Context context;
	ArrayList<String> dates; //日期数据
	ArrayList<String> signedDates;//打卡日期数据
	ArrayList<String> prizeDates;//奖励日期数据
	/**
	 * Day-of-month number, compared against the third part of each date string.
	 */
	int selectedDay;//当前选中的日期
	int lastIndex;
	int month;
	public void setSelectedDay(int selectedDay) {
		this.selectedDay = selectedDay;
	}

	public void setMonth(int month){
		this.month=month;
	}
	
	public CalendarAdapter(Context context, ArrayList<String> dates) {
		super();
		this.context = context;
		this.dates = dates;
	}
	
	public void setDateSets(ArrayList<String> signedDates,ArrayList<String> prizeDates){
		
		this.signedDates=signedDates;
		this.prizeDates=prizeDates;
		
	}

	
	
	@Override
	public int getCount() {
		return dates.size();
	}

	@Override
	public Object getItem(int position) {
		return dates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CalendarDayHolder holder=null;
		
		if (convertView == null) {
			holder = new CalendarDayHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_layout, null);
			convertView.setTag(holder);
			holder.monthView = (TextView) convertView.findViewById(R.id.textView);
			holder.dayView = (TextView) convertView.findViewById(R.id.textView1);
			holder.dotView = (ImageView) convertView.findViewById(R.id.imageView1);
		}else {
			holder = (CalendarDayHolder) convertView.getTag();
		}
		// The third dash-separated part is the day, so each entry needs at least three parts or
		// split()[2] throws.
		holder.dayView.setText(""+dates.get(position).split("-")[2]);
		// Only the day number is compared, not month or year: a part "07" parses to 7 and matches
		// selectedDay 7. This branch takes precedence over a prize day.
		if (Integer.valueOf(dates.get(position).split("-")[2])==selectedDay) {
			holder.monthView.setVisibility(View.VISIBLE);
			holder.monthView.setText(month + "月");
			holder.dayView.setTextColor(0xffffffff);
			holder.dayView.setBackgroundResource(R.drawable.icon_circle_bg_green);
		}else if(prizeDates.contains(dates.get(position))){
			holder.monthView.setVisibility(View.INVISIBLE);
			// Prize days hide the number and show only the prize background.
			holder.dayView.setText("");
			holder.dayView.setTextColor(0xffffffff);
			holder.dayView.setBackgroundResource(R.drawable.icon_gourd_prize_bg);
		}else {
			holder.monthView.setVisibility(View.INVISIBLE);
			holder.dayView.setTextColor(0xff000000);
			holder.dayView.setBackgroundColor(0x00000000);
		}

		// The dot is shown for signed days and hidden otherwise, so a recycled row does not keep
		// a dot left over from a signed day.
		if(signedDates.contains(dates.get(position))){
			holder.dotView.setVisibility(View.VISIBLE);
		}else {
			holder.dotView.setVisibility(View.INVISIBLE);

		}
		
		return convertView;
	}
	
	
	
	class CalendarDayHolder{
		TextView monthView;
		TextView dayView;
		ImageView dotView;
	}

}
