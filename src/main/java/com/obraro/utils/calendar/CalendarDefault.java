/*
 * Calendar for regions without lunar text or market-closed days: both lookups ignore year and
 * month and return blank results.
 */
package com.obraro.utils.calendar;

import java.util.HashSet;
import java.util.Set;

/**
 * 非中国地区的日历：没有农历文字，也没有闭市日
 */
public class CalendarDefault extends CalendarBase {

	@Override
	public String[][] getLunarLabels(int year, int month) {
		// Six rows of seven cells cover any month grid; each cell holds an empty string rather
		// than null.
		String[][] labels = new String[6][7];
		for (String[] row : labels)
			java.util.Arrays.fill(row, "");
		return labels;
	}

	@Override
	public Set<String> getHolidayDays(int year, int month) {
		return new HashSet<String>();
	}
}
