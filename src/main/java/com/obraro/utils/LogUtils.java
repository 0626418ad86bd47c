/*
 * Static logging entry points whose bodies are all empty: each alias forwards to the debug or
 * error overload with the same arguments, so a call only evaluates its arguments. DEBUG is a
 * compile-time false flag and HTTP_SCHEME a fixed scheme string.
 */
package com.obraro.utils;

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

    /**
     * Aliases map by name and argument count: logError and logErrorWithTag reach error, all others
     * reach debug.
     */
    public static void logError(String msg) { error(msg); }
    public static void logErrorWithTag(String tag, String msg) { error(tag, msg); }
    public static void logWithTag(String tag, String msg) { debug(tag, msg); }
    public static void log(String msg) { debug(msg); }
    public static void log(String tag, String msg) { debug(tag, msg); }
    public static void d(String msg) { debug(msg); }
    public static void d(String tag, String msg) { debug(tag, msg); }
    public static void print(String msg) { debug(msg); }

}
