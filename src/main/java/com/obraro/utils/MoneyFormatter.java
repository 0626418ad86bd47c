/*
 * Formats money amounts as text with exactly two decimals, cutting extra digits toward zero rather
 * than rounding, with or without thousands separators. Each entry point builds a BigDecimal and
 * funnels into formatDecimal; the double versions go through the double's own string form, so 0.1
 * stays 0.1 instead of its binary expansion.
 */
package com.obraro.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MoneyFormatter {

    /**
     * Truncates to two places: 2.789 gives 2.78 and -1.239 gives -1.23.
     */
    public static double roundToDouble(double d) {
        return Double.parseDouble(formatFixed(d));
    }

    /***
     * 保留两位小数，不显示千位分割符.
     */
    public static String formatFixed(double d) {
        BigDecimal a = new BigDecimal("" + d);
        return formatDecimal(a, false);
    }

    public static String format(double d) { return formatFixed(d); }
    public static String formatDouble(double d) { return formatFixed(d); }
    public static String formatPlain(double d) { return formatFixed(d); }
    /**
     * str must be a plain number; grouped text such as 1,234 throws NumberFormatException, which
     * toPlainAmount avoids.
     */
    public static String formatMoney(String str) { return formatFixedString(str); }
    /** Drops thousands separators first: "1,234.5" gives "1234.50". */
    public static String toPlainAmount(String str) { return formatFixedString(str.replace(",", "")); }
    public static String formatAmount(double d) { return formatGrouped(d); }
    public static String formatDisplayAmount(double d) { return formatGrouped(d); }
    public static String formatDecimal(double d) { return formatGrouped(d); }
    public static BigDecimal roundAmount(BigDecimal d) { return roundToBigDecimal(d); }

    /***
     * 保留两位小数，有千分位分隔符
     */
    public static String formatGrouped(double d) {
        BigDecimal a = new BigDecimal("" + d);
        return formatDecimal(a, true);
    }

    /***
     * 保留两位小数，加千分位分割符.
     *
     * @param str the str
     * @return the string
     */
    public static String formatGroupedString(String str) {
        BigDecimal a = new BigDecimal(str);
        return formatDecimal(a, true);
    }

    /***
     * 保留两位小数，不加分割符.
     *
     * @param str the str
     * @return the string
     */
    public static String formatFixedString(String str) {
        BigDecimal a = new BigDecimal(str);
        return formatDecimal(a, false);
    }

    /***
     * 截断保留两位小数后格式化显示.
     *
     * @param a          the a
     * @param groupingId 是否加千分位分隔符
     * @return the string
     */
    private static String formatDecimal(BigDecimal a, boolean groupingId) {
        // ROUND_DOWN cuts toward zero, so 1234.567 becomes 1234.56 before formatting.
        a = a.setScale(2, BigDecimal.ROUND_DOWN);
        final double d_a = a.doubleValue();
        // Locale.US fixes '.' as the decimal point and ',' as the group separator, so output does
        // not change with the device language; the grouped pattern turns 1234.56 into 1,234.56.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        decimalFormat.applyPattern("0.00");
        if (groupingId) {
            decimalFormat.applyPattern("###,##0.00");
        } else {
            decimalFormat.applyPattern("0.00");
        }
        return decimalFormat.format(d_a);
    }

    /***
     * 截断保留两位小数.
     *
     * @param d the d
     * @return the big decimal
     */
    public static BigDecimal roundToBigDecimal(BigDecimal d) {
        // Goes through double and formatFixed, so the result is truncated and has scale 2: 3.14159
        // gives 3.14.
        double dd = d.doubleValue();
        String r = formatFixed(dd);
        return new BigDecimal(r);
    }

}
