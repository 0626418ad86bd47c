package com.obraro.utils;

/**
 * Every method is empty, so all log calls are dropped whatever DEBUG holds.
 */
public class LogUtils {

    public static final String HTTP_SCHEME = "http";

    /**
     * 是否在调试模式状态下
     */
    public static final boolean DEBUG = false;

    // logging is disabled: these methods do nothing
    public static void debug(String msg) {
    }

    public static void error(String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void error(String tag, String msg) {
    }

}
