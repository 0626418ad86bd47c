/*
 * String checks and small helpers built on StringUtils: an app version lookup, phone and number
 * format checks, a nearest-value search and a click debounce. Several methods are aliases that
 * forward to isEmpty, isPhoneNumber or isFastClick. lastClickTime is shared static state that only
 * the debounce uses.
 */
package com.obraro.utils;

import android.content.Context;

import com.obraro.App;

import java.util.List;

/**
 * isEmpty is StringUtils.isEmpty (inherited): null, "" and the text "null" count as empty.
 */
public class StringUtils2 extends StringUtils {

    /**
     * Time in ms of the last isFastClick call. It starts at 0, so the first call is never fast.
     */
    private static long lastClickTime;

    /** 当前应用的版本号，取不到时为0 */
    public static int getVersionCode() {
        try {
            Context context = App.getAppContext();
            // The catch covers any Exception, so a null app context also yields 0 instead of
            // crashing.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** 11位、以1开头的手机号 */
    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean isMobile(String s) {
        return isPhoneNumber(s);
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isInvalid(String s) {
        return isEmpty(s);
    }

    public static boolean isEmptyAmount(String s) {
        return isEmpty(s);
    }

    public static boolean isBlank(String s) {
        // Trims first, so "   " counts as blank; null is passed on as null.
        return isEmpty(s == null ? null : s.trim());
    }

    /** Failure callbacks carry no message when the request did not get an answer. */
    public static boolean isNetworkError(String msg) {
        return isBlank(msg);
    }

    /** 非负的整数或小数，可直接用于new BigDecimal */
    public static boolean isNumeric(String s) {
        // For example "12", "12." and "12.50" match, while "-1", ".5" and "1e3" do not.
        return s != null && s.matches("\\d+(\\.\\d*)?");
    }

    /** 列表中与target最接近的值 */
    public static int findNearest(List<Integer> values, int target) {
        // values must not be empty, since get(0) throws on an empty list. The comparison is a
        // strict <, so ties keep the earlier value: [3, 7] with target 5 gives 3.
        int nearest = values.get(0);
        for (int v : values) {
            if (Math.abs(v - target) < Math.abs(nearest - target)) {
                nearest = v;
            }
        }
        return nearest;
    }

    /** 防止快速点击：距上次调用不到500毫秒时返回true */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        // Updated on every call, even a fast one, so taps that keep coming 400 ms apart all return
        // true.
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
