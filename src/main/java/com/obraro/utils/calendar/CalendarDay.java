/*
 * Plain data holder for one calendar cell; every field is public and mutable, so whoever fills a
 * cell sets each text and flag directly.
 */
package com.obraro.utils.calendar;

import hirondelle.date4j.DateTime;

/**
 * 日历中的一格，由 CalendarManager 填写
 */
public class CalendarDay {
	/** 公历日（空串为补位格）、农历文字、公历节日、农历节日 */
	public String solarDay, lunarDay, solarFestival, lunarFestival;
	public DateTime dateTime;
	public boolean today, weekend, lunarFlag, holiday;
	/** 闭市日、工作日、请假、交易日、调休、放假标识 */
	public boolean holidayMark, workdayMark, leaveMark, tradeMark, restMark, adjustMark;
}
