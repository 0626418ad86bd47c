package com.obraro.utils;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public class StringUtils {

    /**
     * 若输入字符串为null、空字符串或"null"，返回true
     */
    public static boolean isEmpty(String input) {
        // The literal text "null" counts as empty, because values such as a missing field that
        // went through toString() can arrive as that string.
        if (TextUtils.isEmpty(input) || input.equals("null")) {
            return true;
        }
        // Reached only for non-empty input, so this always returns false here.
        return TextUtils.isEmpty(input);
    }

    public static String nullToEmpty(String s) {
        // "null" text is treated like a real null.
        if (s == null || s.equals("null")) {
            return "";
        }
        return s;
    }

    public static String nullToDefault(String s, String defaultString) {
        if (s == null || s.equals("null")) {
            return defaultString;
        }
        return s;
    }

    /**
     * 用HEAD请求检查URL，响应消息不是"Not Found"时返回true
     *
     * @param url url地址字符串
     */
    public static boolean isUrlReachable(String url) {
        try {
            URL urlobj = new URL(url);
            HttpURLConnection urlconn;
            urlconn = (HttpURLConnection) urlobj.openConnection();
            urlconn.setRequestMethod("HEAD");
            // Only the exact message "Not Found" counts as unreachable. Any other status, a 500
            // for example, returns true. An I/O error or a malformed URL returns false through the
            // catch.
            if (urlconn.getResponseMessage().compareTo("Not Found") == 0) {
                return false;
            }

            urlconn.disconnect();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
