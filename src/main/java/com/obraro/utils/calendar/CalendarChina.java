/*
 * Builds per-day labels and the market-closed days for a Gregorian month. Each date is turned into
 * a lunar month and day with ICU's ChineseCalendar, which Android provides from API 24. A lunar
 * festival takes precedence over a solar one, and when neither applies the lunar date is written
 * out in words. getHolidayDays reuses the same festival lookups and keeps the days whose festival
 * is in MARKET_CLOSED.
 */
package com.obraro.utils.calendar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 中国日历：农历文字（节日名后加 "F" 标记，初一写月名）、公历和农历节日，节日中的法定假日为闭市日。
 * 农历由 ICU 的 ChineseCalendar 计算。
 */
public class CalendarChina extends CalendarBase {

	/**
	 * Indexed by lunar month minus 1; the 11th and 12th months use their traditional names.
	 */
	private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
	/**
	 * Tens prefix chosen by day / 10; for example day 15 gives index 1.
	 */
	private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
	private static final String[] DAY_UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

	/** 公历节日，键为 月-日 */
	private static final Map<String, String> SOLAR_FESTIVALS = new HashMap<String, String>();
	/** 农历节日，键为 农历月-日，除夕另算 */
	private static final Map<String, String> LUNAR_FESTIVALS = new HashMap<String, String>();
	/** 闭市的节日 */
	private static final Set<String> MARKET_CLOSED = new HashSet<String>();

	static {
		// Flat name/value pairs read two at a time. Keys are month-day without leading zeros,
		// matching the month + "-" + day lookup.
		String[] solar = {"1-1", "元旦", "2-14", "情人节", "3-8", "妇女节", "3-12", "植树节", "5-1", "劳动节", "5-4", "青年节",
				"6-1", "儿童节", "7-1", "建党节", "8-1", "建军节", "9-10", "教师节", "10-1", "国庆节", "12-25", "圣诞节"};
		for (int i = 0; i < solar.length; i += 2)
			SOLAR_FESTIVALS.put(solar[i], solar[i + 1]);
		// Keyed by lunar month-day in the same format.
		String[] lunar = {"1-1", "春节", "1-15", "元宵节", "5-5", "端午节", "7-7", "七夕", "8-15", "中秋节", "9-9", "重阳节", "12-8", "腊八节"};
		for (int i = 0; i < lunar.length; i += 2)
			LUNAR_FESTIVALS.put(lunar[i], lunar[i + 1]);
		// Holds festival names, not dates, so a closed day is found by first resolving its
		// festival name.
		String[] closed = {"元旦", "劳动节", "国庆节", "除夕", "春节", "端午节", "中秋节"};
		for (String name : closed)
			MARKET_CLOSED.add(name);
	}

	/** 公历日期对应的农历：{月(1-12), 日, 是否闰月(1/0)} */
	private int[] toLunar(int year, int month, int day) {
		// GregorianCalendar months are 0-based, hence month - 1. The ICU MONTH field is also
		// 0-based, hence the + 1 in the result.
		ChineseCalendar cc = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
		return new int[]{cc.get(ChineseCalendar.MONTH) + 1, cc.get(ChineseCalendar.DAY_OF_MONTH), cc.get(ChineseCalendar.IS_LEAP_MONTH)};
	}

	public String getSolarFestival(int year, int month, Integer day) {
		// year is ignored, so a date matches in every year. A null day becomes the text "null" in
		// the key and matches nothing.
		return SOLAR_FESTIVALS.get(month + "-" + day);
	}

	public String getLunarFestival(int year, int month, Integer day) {
		int[] lunar = toLunar(year, month, day);
		// Days in a leap month never carry a festival, so a leap 8th month's 15th is not taken as
		// the Mid-Autumn Festival.
		if (lunar[2] == 1)
			return null;
		// 除夕：次日是正月初一
		Calendar next = new GregorianCalendar(year, month - 1, day + 1);
		// day + 1 can pass the month's end. GregorianCalendar is lenient by default, so January 31
		// + 1 rolls over to February 1 before the fields are read back.
		int[] tomorrow = toLunar(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, next.get(Calendar.DATE));
		// The eve can fall on the 29th or 30th of the 12th month, so it is found from tomorrow
		// being lunar 1-1 rather than from a fixed key. It is also checked before the festival
		// map.
		if (tomorrow[0] == 1 && tomorrow[1] == 1 && tomorrow[2] == 0)
			return "除夕";
		return LUNAR_FESTIVALS.get(lunar[0] + "-" + lunar[1]);
	}

	@Override
	public String[][] getLunarLabels(int year, int month) {
		// Expects 6 rows of 7 cells, where blank cells are empty strings and the other cells hold
		// day numbers.
		String[][] days = getMonthGrid(year, month);
		String[][] labels = new String[6][7];
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 7; j++) {
				// Every cell starts empty, so blank grid cells still get a non-null label.
				labels[i][j] = "";
				if (days[i][j].length() == 0)
					continue;
				int day = Integer.parseInt(days[i][j]);
				// The lunar festival is looked up first, so a date that has both keeps the lunar
				// name.
				String festival = getLunarFestival(year, month, day);
				if (festival == null)
					festival = getSolarFestival(year, month, day);
				if (festival != null) {
					labels[i][j] = festival + "F";
				} else {
					int[] lunar = toLunar(year, month, day);
					// Day 1 shows the month name, prefixed for a leap month, so lunar 8-1 gives
					// 八月. Days 10, 20 and 30 have fixed words. Any other day joins the tens prefix
					// to the units digit: 23 gives DAY_TENS[2] + DAY_UNITS[3] = 廿三, and 5 gives
					// 初五.
					labels[i][j] = lunar[1] == 1 ? (lunar[2] == 1 ? "闰" : "") + LUNAR_MONTHS[lunar[0] - 1] + "月"
							: lunar[1] == 10 ? "初十" : lunar[1] == 20 ? "二十" : lunar[1] == 30 ? "三十"
							: DAY_TENS[lunar[1] / 10] + DAY_UNITS[lunar[1] % 10];
				}
			}
		}
		return labels;
	}

	@Override
	public Set<String> getHolidayDays(int year, int month) {
		Set<String> result = new HashSet<String>();
		// The month's length, for example 29 for February 2024.
		int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int day = 1; day <= days; day++) {
			// HashSet.contains(null) returns false, so days without a festival need no null check.
			// Both calendars are checked because closures come from either one, for example
			// National Day is solar and the Spring Festival is lunar.
			if (MARKET_CLOSED.contains(getSolarFestival(year, month, day)) || MARKET_CLOSED.contains(getLunarFestival(year, month, day)))
				result.add(String.valueOf(day));
		}
		// Days are plain decimal strings such as "1" or "10".
		return result;
	}
}
