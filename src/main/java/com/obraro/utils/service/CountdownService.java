/*
 * Bound service that keeps a payment deadline as an absolute time on the elapsed-realtime clock,
 * so the countdown keeps going while nothing is bound and ignores wall-clock changes. Every getter
 * recomputes from that deadline when called; nothing ticks in the background.
 */
package com.obraro.utils.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * 订单付款倒计时。收银台页面启动并绑定它，离开页面后仍继续计时；剩余时间由结束时刻算出。
 * 从未开始或已停止时剩余 0 秒，即已结束。
 */
public class CountdownService extends Service {

    /** 新订单的付款时限：5 分钟 */
    private static final int DEFAULT_SECONDS = 5 * 60;

    private final IBinder binder = new CountdownBinder();
    /**
     * Deadline in elapsedRealtime milliseconds; 0 means not started or stopped and always reads as
     * already passed.
     */
    private long endAt;

    public class CountdownBinder extends Binder {
        public CountdownService getService() {
            return CountdownService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** 订单生成后开始 5 分钟倒计时 */
    public void start() {
        startCountdown(DEFAULT_SECONDS);
    }

    /** 按服务器返回的剩余秒数重新计时 */
    public void startCountdown(int seconds) {
        // Multiplying by 1000L keeps the product in long arithmetic; zero or negative seconds give
        // a deadline already passed, so the countdown is finished at once.
        endAt = SystemClock.elapsedRealtime() + seconds * 1000L;
    }

    public void setRemainSeconds(int seconds) {
        startCountdown(seconds);
    }

    public void stop() {
        endAt = 0;
    }

    public int getRemainSeconds() {
        long left = endAt - SystemClock.elapsedRealtime();
        // Rounds up to whole seconds, so the count reaches 0 only at the deadline: 4001 ms left
        // gives (4001 + 999) / 1000 = 5.
        return left <= 0 ? 0 : (int) ((left + 999) / 1000);
    }

    public boolean isFinished() {
        return getRemainSeconds() == 0;
    }

    /** 剩余的整分钟 */
    public int getMinutes() {
        // For example, 125 seconds left gives 2 here and 5 from getSeconds.
        return getRemainSeconds() / 60;
    }

    /** 剩余时间去掉整分钟后的秒数 */
    public int getSeconds() {
        return getRemainSeconds() % 60;
    }

    /** 收银台显示的 分:秒 中的分 */
    public int getRemain() {
        return getMinutes();
    }

    /** 收银台显示的 分:秒 中的秒 */
    public int getCountdownExisting() {
        return getSeconds();
    }
}
