/*
 * Date and time helpers: pattern formatting of millisecond timestamps, a period-of-day label for
 * the current hour, a deadline unit label, and an elapsed-time formatter that produces HH:mm:ss.
 * Every method is static and builds its own SimpleDateFormat, so calls share no formatter.
 */
package com.obraro.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_MINUTE_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DATE_SECOND_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_MONTH_DAY_CN = "MM月dd日";
    public static final String DATE_MINUTE_DOT_FORMAT = "yyyy.MM.dd HH:mm";
    public static final String DATE_YEAR_CN = "yyyy年MM月dd日";

    /**
     * timestamp is in milliseconds; the pattern is applied in the default locale and time zone.
     */
    public static String formatTimestamp(long timestamp, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(timestamp);
    }

    public static String format(long timestamp, String dateFormat) { return formatTimestamp(timestamp, dateFormat); }

    public static String getDayPeriod() {
        int hours = Integer.parseInt(formatHour(System.currentTimeMillis() / 1000));
        // The ranges overlap, so the first matching test wins. Hours 6–9, 10–12, 13–14, 15–18 and
        // 19–23 fall into the five tests in that order, and hours 0–5 reach the last test, which
        // gives the same label as 19–23.
        return hours > 5 && hours < 10 ? "早上" : hours > 8 && hours < 13 ? "上午" : hours > 11 && hours < 15 ? "中午" : hours > 13 && hours < 19 ? "下午" : hours > 17 && hours < 24 ? "晚上" : hours > -1 && hours < 7 ? "晚上" : "";
    }

    /**
     * Takes seconds rather than milliseconds and multiplies by 1000 before it formats the hour in
     * the default time zone.
     */
    public static String formatHour(long timestamp) {
        long time = timestamp * 1000;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(time));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH", Locale.getDefault());
        return simpleDateFormat.format(cal.getTime());
    }

    public static String getUnitName(int deadLineUnit) {
        return deadLineUnit == 1 ? "天" : deadLineUnit == 0 ? "个月" : "";
    }

    /**
     * Example: 3725000 ms gives 3725 s; h=1 leaves 125, and m=2 leaves 5, so the result is
     * "01:02:05". Negative input gives "00:00:00", and 100 or more hours print all their digits.
     */
    public static String formatDuration(long mill) {
        int seconds = (int) (mill / 1000);
        int h = 0;
        int m = 0;
        if (seconds >= 3600) {
            h = seconds / 3600;
            seconds -= h * 3600;
        }
        if (seconds >= 60) {
            m = seconds / 60;
            seconds -= m * 60;
        }
        if (seconds < 0) {
            seconds = 0;
        }
        StringBuilder sb = new StringBuilder();
        if (h < 10) {
            sb.append("0").append(h).append(":");
        } else {
            sb.append(h).append(":");
        }
        if (m < 10) {
            sb.append("0").append(m).append(":");
        } else {
            sb.append(m).append(":");
        }
        if (seconds < 10) {
            sb.append("0").append(seconds);
        } else {
            sb.append(seconds);
        }
        return sb.toString();
    }
}
