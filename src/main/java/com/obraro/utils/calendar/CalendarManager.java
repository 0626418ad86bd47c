/*
 * Merges a provider's month grid, lunar labels, holiday and weekend sets with caller-supplied
 * marks into a 6x7 array of CalendarDay objects, cached by year and month. The provider is chosen
 * from the default locale when the single instance is first created and can be replaced with
 * setProvider. The add methods group marks into static maps keyed "year:month", and buildMonthDays
 * reads them only when a month is first built. Marks and provider must therefore be set before
 * getMonthDays first asks for that month. Each dated cell also records its lunar text in
 * dateTexts.
 */
package com.obraro.utils.calendar;

import android.text.TextUtils;

import com.roomorama.caldroid.CalendarHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import hirondelle.date4j.DateTime;

/**
 * 提供日历数据的单例类
 */
public final class CalendarManager {

	private static CalendarManager instance;
	private CalendarBase provider;

	/** 日历缓存 */
	private final static HashMap<Integer, HashMap<Integer, CalendarDay[][]>> monthCache = new HashMap<Integer, HashMap<Integer, CalendarDay[][]>>();
	/** 闭市日 */
	private final static HashMap<String, Set<String>> holidayMarks = new HashMap<String, Set<String>>();
	/** 工作日 */
	private final static HashMap<String, Set<String>> workdayMarks = new HashMap<String, Set<String>>();
	/** 请假日 */
	private final static HashMap<String, Set<String>> leaveMarks = new HashMap<String, Set<String>>();
	/** 交易日 */
	private final static HashMap<String, Set<String>> tradeMarks = new HashMap<String, Set<String>>();
	/** 调休日 */
	private final static HashMap<String, Set<String>> restMarks = new HashMap<String, Set<String>>();
	/** 放假日 */
	private final static HashMap<String, Set<String>> adjustMarks = new HashMap<String, Set<String>>();
	/**
	 * Public map from the date4j DateTime of every dated cell built so far to its lunar text.
	 */
	public static Map<DateTime, String> dateTexts = new Hashtable<DateTime, String>();


	/**
	 * 获取单例
	 */
	public static CalendarManager getInstance() {
		
		// Created lazily on the first call; every later call returns the same instance.
		if (instance == null)
			instance = new CalendarManager();
		return instance;
	}

	private CalendarManager() {
		
		// Only a country code of "cn", in any case, selects CalendarChina; every other locale gets
		// CalendarDefault.
		if (Locale.getDefault().getCountry().toLowerCase().equals("cn"))
			setProvider(new CalendarChina());
		else
			setProvider(new CalendarDefault());
	}

	public void setProvider(CalendarBase provider) {
		this.provider = provider;
	}

	/**
	 * 添加闭市日的标识
	 */
	public void addHolidays(List<String> marks) {
		
		parseMarks(marks, holidayMarks);
	}

	/**
	 * 添加工作日的标识
	 */
	public void addWorkdays(List<String> marks) {
		
		parseMarks(marks, workdayMarks);
	}

	/**
	 * 添加请假日的标识
	 */
	public void addLeaves(List<String> marks) {
		
		parseMarks(marks, leaveMarks);
	}

	/**
	 * 添加交易日的标识
	 */
	public void addTrades(List<String> marks) {
		
		parseMarks(marks, tradeMarks);
	}

	/**
	 * 添加调休日的标识
	 */
	public void addRests(List<String> marks) {
		
		parseMarks(marks, restMarks);
	}

	/**
	 * 添加放假日的标识
	 */
	public void addAdjusts(List<String> marks) {
		
		parseMarks(marks, adjustMarks);
	}

	/**
	 * 获取一个月的数据
	 */
	public CalendarDay[][] getMonthDays(int year, int month) {
		
		// A year entry whose month map is empty is treated like a missing one. Either path builds
		// and stores the month, and later calls return the same array object, so a caller that
		// changes it changes the cache.
		HashMap<Integer, CalendarDay[][]> map = monthCache.get(year);
		CalendarDay[][] monthDays = null;
		// 数据为空，新建
		if (map == null || map.size() == 0) {
			if (map == null)
				map = new HashMap<Integer, CalendarDay[][]>();

			monthDays = buildMonthDays(year, month);
			map.put(month, monthDays);
			monthCache.put(year, map);
		}
		// 数据只有年，按需获取月
		else {
			monthDays = map.get(month);
			// 本月数据不存在，新建
			if (monthDays == null) {
				monthDays = buildMonthDays(year, month);
				map.put(month, monthDays);
			}
		}
		return monthDays;
	}

	/**
	 * 解析标识，格式为 年-月-日，按 "年:月" 归类日
	 */
	private void parseMarks(List<String> marks, HashMap<String, Set<String>> target) {
		
		int index;
		for (String mark : marks) {
			// Splits at the last dash, so "yyyy-m-d" gives key "yyyy:m" and day "d". Matching
			// against the grid is by text, so zero-padded marks never match the unpadded
			// year+":"+month key or day strings. A mark with no dash makes index -1 and substring
			// throws.
			index = mark.lastIndexOf("-");
			String key = mark.substring(0, index).replace("-", ":");
			Set<String> set = target.get(key);
			if (set == null)
				set = new HashSet<String>();

			set.add(mark.substring(index + 1, mark.length()));
			// Duplicate days collapse in the set; re-putting an existing set is harmless.
			target.put(key, set);
		}
	}

	/**
	 * 生成月数据
	 */
	private CalendarDay[][] buildMonthDays(int year, int month) {
		
		CalendarDay[][] monthDays = new CalendarDay[6][7];
		// The provider's lunar labels and holiday set must use the same 6x7 layout and unpadded
		// day strings as this grid, because cells are matched by index and text.
		String[][] days = provider.getMonthGrid(year, month);
		String[][] lunarDays = provider.getLunarLabels(year, month);
		// 闭市日
		Set<String> holidays = provider.getHolidayDays(year, month);
		// 周末
		Set<String> weekendDays = provider.getWeekendDays(year, month);

		// Looked up with the same "year:month" key that parseMarks builds; null means no marks of
		// that kind for this month.
		Set<String> holidayMarks0 = CalendarManager.holidayMarks.get(year + ":" + month);
		Set<String> workdayMarks0 = CalendarManager.workdayMarks.get(year + ":" + month);
		Set<String> leaveMarks0 = CalendarManager.leaveMarks.get(year + ":" + month);
		Set<String> tradeMarks0 = CalendarManager.tradeMarks.get(year + ":" + month);
		Set<String> restMarks0 = CalendarManager.restMarks.get(year + ":" + month);
		Set<String> adjustMarks0 = CalendarManager.adjustMarks.get(year + ":" + month);

		for (int i = 0; i < monthDays.length; i++) {
			for (int j = 0; j < monthDays[i].length; j++) {
				CalendarDay day = new CalendarDay();

				day.solarDay = days[i][j];

				// CalendarChina labels may end with an "F" flag; it is removed from the shown text
				// here, and lunarFlag is later read from the raw label.
				if (provider instanceof CalendarChina)
					day.lunarDay = lunarDays[i][j].replace("F", "");
				else
					day.lunarDay = lunarDays[i][j];


				// Blank cells get no today flag, date or dateTexts entry, and Integer.valueOf is
				// reached only for non-empty day strings.
				if (!TextUtils.isEmpty(day.solarDay)) {
					// 今日
					day.today = provider.isToday(year, month, Integer.valueOf(day.solarDay));
					day.dateTime = CalendarHelper.getDateTimeFromString(year + "-" + month + "-" + day.solarDay, "yyyy-MM-dd");
					dateTexts.put(day.dateTime, day.lunarDay);
				}		
				if (weekendDays.contains(day.solarDay))
					// 周末
					day.weekend = true;


				if (provider instanceof CalendarChina) {
					
					if (!TextUtils.isEmpty(day.solarDay))
						// 公历节日
						day.solarFestival = ((CalendarChina)provider).getSolarFestival(year, month, Integer.valueOf(day.solarDay));
				
					// Reads the raw label, because day.lunarDay no longer carries the F.
					if (!TextUtils.isEmpty(lunarDays[i][j]) && lunarDays[i][j].endsWith("F"))
						// 农历文字带F标记
						day.lunarFlag = true;
					
					if (!TextUtils.isEmpty(day.solarDay))
						// 农历节日
						day.lunarFestival = ((CalendarChina)provider).getLunarFestival(year, month, Integer.valueOf(day.solarDay));
				}
				else
					// 有农历文字
					day.lunarFlag = !TextUtils.isEmpty(lunarDays[i][j]);

				if (!TextUtils.isEmpty(day.solarDay) && holidays.contains(day.solarDay))
					// 闭市日
					day.holiday = true;

				if (holidayMarks0 != null && holidayMarks0.contains(day.solarDay))
					// 闭市日标识
					day.holidayMark = true;

				if (workdayMarks0 != null && workdayMarks0.contains(day.solarDay))
					// 工作日标识
					day.workdayMark = true;

				if (leaveMarks0 != null && leaveMarks0.contains(day.solarDay))
					// 请假标识
					day.leaveMark = true;

				if (tradeMarks0 != null && tradeMarks0.contains(day.solarDay))
					// 交易日标识
					day.tradeMark = true;

				if (restMarks0 != null && restMarks0.contains(day.solarDay))
					// 调休标识
					day.restMark = true;

				if (adjustMarks0 != null && adjustMarks0.contains(day.solarDay))
					// 放假标识
					day.adjustMark = true;

				monthDays[i][j] = day;
			}
		}

		return monthDays;
	}
	
}
