/*
 * Draws the day cells of a sign-in calendar on top of Caldroid's grid adapter. Each getView call
 * reuses or inflates a cell with a cached SignCalendarHolder, resets its styling, then applies a
 * series of rules in order. Days outside the shown month get grey text. Days present in
 * SignActivity's static sign-in map get a done flag. Today gets a larger, highlighted style with
 * its own flag. A cell shows an amount from CalendarManager's date-text map only when no flag is
 * showing.
 */
package com.obraro.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.activitys.personal.SignActivity;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.calendar.CalendarManager;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CalendarHelper;

import hirondelle.date4j.DateTime;

import java.util.Map;

/**
 * 签到
 */
public class SignCalendarAdapter extends CaldroidGridAdapter {

	private CalendarManager calendarManager = CalendarManager.getInstance();
	

	public SignCalendarAdapter(Context context, int month, int year,
			Map<String, Object> caldroidData,
			Map<String, Object> extraData) {
		super(context, month, year, caldroidData, extraData);
	}

 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		SignCalendarHolder viewHolder = null;

		// For reuse
		if (convertView == null) {
			viewHolder = new SignCalendarHolder();
			convertView = mInflater.inflate(R.layout.item_calendar_sign, null);
			viewHolder.dayText = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.amountText = (TextView) convertView
					.findViewById(R.id.tv2);
			viewHolder.flagIcon = (ImageView) convertView
					.findViewById(R.id.flagImg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SignCalendarHolder) convertView.getTag();
		}

		// Reset or convertView
		convertView.setBackgroundResource(R.drawable.cell_bg);
		// Together with the background reset just above, these lines return a recycled cell to its
		// defaults: normal day colour, visible amount and hidden flag. This way, marks from a
		// previously shown date never carry over into this one.
		Resources res = context.getResources();
		viewHolder.dayText.setTextColor(res.getColor(R.color.txt_777777));
		viewHolder.amountText.setTextColor(res.getColor(R.color.txt_ED7919));
		viewHolder.amountText.setVisibility(View.VISIBLE);
		viewHolder.flagIcon.setImageResource(R.drawable.ic_sign_finish);
		viewHolder.flagIcon.setVisibility(View.GONE);

		// Get date
		final DateTime coupon = datetimeList
				.get(position);

		CalendarHelper.convertDateTimeToDate(coupon);

		viewHolder.dayText.setText(coupon.getDay() + "");
		if(coupon.getDay()==19){
			LogUtils.log("这是19号");
		}
		calendarManager.getMonthDays(year, month);

		// Set color of the dates in previous / next month
		// 设置上个月和下个月的颜色
		if (coupon.getMonth() != month) {
			// Leading and trailing days from the adjacent months that the grid also shows are
			// greyed out.
			viewHolder.dayText.setTextColor(res.getColor(R.color.txt_dedede));

			calendarManager.getMonthDays(
					coupon.getYear(), coupon.getMonth());
		}
		// 设置签到过的样式
		if (SignActivity.dateTimes != null && SignActivity.dateTimes.size() > 0) {
			// A day counts as signed when the static map keyed by DateTime holds a value for it.
			// The check above guards against that map being null or empty.
			if ((DateTime) SignActivity.dateTimes
					.get(coupon) != null) {
				viewHolder.flagIcon
						.setImageResource(R.drawable.ic_sign_finish);
				viewHolder.flagIcon.setVisibility(View.VISIBLE);
			}
		}

		//设置当天的样式
		if (coupon.equals(getToday())) {
			// Today's style overrides the signed style: the flag switches to the today icon, the
			// amount is hidden, and the day text grows to 18sp. Every other day is set back to
			// 14sp.
			viewHolder.dayText.setTextColor(res.getColor(R.color.txt_ED7919));
			viewHolder.dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			viewHolder.amountText.setVisibility(View.GONE);
			viewHolder.flagIcon
					.setImageResource(R.drawable.ic_sign_finish_today);
			viewHolder.flagIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}

		// 设置日历的钱
		if (viewHolder.flagIcon.getVisibility() == View.VISIBLE) {
			// The flag's visibility, decided by the signed and today rules, determines whether the
			// cell shows an amount. For example, an unsigned day shows its entry from
			// CalendarManager.dateTexts, while a signed day shows an empty string.
			viewHolder.amountText.setText("");
		} else {
			viewHolder.amountText.setText(StringUtils
					.nullToEmpty(CalendarManager.dateTexts
							.get(coupon)));
		}
		// This runs after all the styling above, so anything the base class's custom resources
		// apply takes precedence.
		setCustomResources(coupon,
				convertView, viewHolder.dayText);
		return convertView;
	}

	public final class SignCalendarHolder {

		private TextView dayText;
		private TextView amountText;
		private ImageView flagIcon;

	}

}
