/*
 * Provides the month data every calendar provider shares: a 6x7 grid of day-of-month strings, the
 * set of weekend dates, leap-year and today checks, plus helpers for day counting and bit
 * extraction. getMonthGrid and getWeekendDays both clear and reuse the one shared calendar field,
 * so calls on one instance must not overlap.
 */
package com.obraro.utils.calendar;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * 日历抽象基类
 */
public abstract class CalendarBase {
	
	/**
	 * Shared scratch Calendar; each method that uses it clears it first so earlier values leave no
	 * fields behind.
	 */
	protected final Calendar calendar = Calendar.getInstance();
	
	/**
	 * 是否闰年
	 */
	public boolean isLeapYear(int year) {
	    
		return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
	}

	/**
	 * 是否今日
	 */
	public boolean isToday(int year, int month, int day) {
	    
		Calendar today = Calendar.getInstance();
		Calendar current = Calendar.getInstance();
	    
		today.set(year, month - 1, day);
	    
		return today.get(Calendar.YEAR) == current.get(Calendar.YEAR)
				&& today.get(Calendar.MONTH) == current.get(Calendar.MONTH)
				&& today.get(Calendar.DATE) == current.get(Calendar.DATE);
	}

	/**
	 * 格式化月数据
	 * 
	 * @param year
	 *            年
	 * @param month
	 *            月
	 */
	public String[][] getMonthGrid(int year, int month) {
		
		calendar.clear();
		
		// 行
		int row = 0;
		// 列
		int col = 0;
		// 日期
		int monthDay = 1;

		String[][] days = new String[6][7];
		String[] dd = new String[42];

		calendar.set(year, month - 1, 1);

		int day = 0;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			day = 30;
			break;
		case 2:
			day = isLeapYear(year) ? 29 : 28;
			break;
		}

		// Day of week of the 1st, shifted so Sunday is 0; it is the number of leading blank cells.
		// Example: a 30-day month starting on Wednesday gives 3, so cells 3 to 32 hold "1" to "30"
		// and the rest hold "".
		int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;

		for (int i = 0; i < 42; i++) {
			// 首行从本月第一天起全部填满
			if (i >= week && (i < 7 || i < (week + day)))
				dd[i] = "" + monthDay++;
			else
				dd[i] = "";
		}
		for (int i = 0; i < dd.length; i++) {
			
			// 到达行末尾，重置列
			if (i % 7 == 0 && i != 0) {
				row++;
				col = 0;
			}

			days[row][col] = dd[i];

			col++;
		}

		return days;
	}

	/**
	 * 得到周末
	 */
	public Set<String> getWeekendDays(int year, int month) {
	    
		Set<String> result = new HashSet<String>();

		calendar.clear();
		calendar.set(year, month - 1, 1);

		// Steps one day at a time from the 1st until the month changes, keeping Saturdays (7) and
		// Sundays (1) as unpadded day strings.
		do {
			int week = calendar.get(Calendar.DAY_OF_WEEK);
			if (week == 7 || week == 1)
				result.add(String.valueOf(calendar.get(Calendar.DATE)));

			calendar.add(Calendar.DAY_OF_YEAR, 1);
		} while (calendar.get(Calendar.MONTH) == month - 1);

		return result;
	}

	/**
	 * 得到农历
	 */
	abstract public String[][] getLunarLabels(int year, int month);

	/**
	 * 得到闭市日
	 */
	abstract public Set<String> getHolidayDays(int year, int month);
	
	/**
	 * 将给定的日期转换为日序数
	 */
	protected long toJulianDay(int year, int month, int day) {
	    
		// 以三月为一年之始
		int a = (month + 9) % 12;
		// 一、二月归入上一年
		int y = year - a / 10;
		
		// Day count from a fixed origin, with March as month 0 so a leap day falls at the year's
		// end; (a*306+5)/10 gives the days before month a. Example: a=0, y=2000, day 1 gives
		// 730000+500-20+5+0+0 = 730485.
		return 365 * y + y / 4 - y / 100 + y / 400 + (a * 306 + 5) / 10 + (day - 1);
	}
	
	/**
	 * 取出指定bit
	 */
	protected int extractBits(int value, int bitWidth, int bitShift) {
	    
		// Masks bitWidth bits starting at bitShift, then moves them down; value 44 (0b101100),
		// width 3, shift 2 gives 0b01100 >> 2 = 3.
		return ((1 << bitWidth) - 1 << bitShift & value) >> bitShift;
	}
	
}
