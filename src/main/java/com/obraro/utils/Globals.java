package com.obraro.utils;

/**
 * 手势锁的全局状态
 */
public class Globals {

    /** 手势锁页面正在显示 */
    public static boolean IS_GESTURE_SHOWN;

    /** 弹出新的手势锁前发出，关掉已打开的手势锁页面（GestureLock 收到 FINISH_GESTURE_LOCK 即 finish） */
    public static final String GESTURE_LOCK_EVENT = AppConstants.FINISH_GESTURE_LOCK;
}
