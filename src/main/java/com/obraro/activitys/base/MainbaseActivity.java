/*
 * Detects when the whole app has gone to the background and, on its return after a long enough
 * absence, opens a gesture-lock screen. onStop marks the app inactive and stamps the time only
 * when no foreground process of this package remains. The next onResume of any activity extending
 * this class compares the current time with that stamp. The shared state is held in static fields
 * of App, so each subclass reads and writes the same values.
 */
package com.obraro.activitys.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.activitys.personal.account.GestureLock;
import com.obraro.utils.Globals;
import com.obraro.utils.IntentUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainbaseActivity extends AppCompatActivity {

    @Override
    protected void onStop() {
        super.onStop();
        // Going from one of the app's own activities to another keeps the app in the foreground,
        // so the flag and time stay unchanged.
        if (!isAppOnForeground()) {
            App.isActive = false;
            App.setLastTime(System.currentTimeMillis());
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (!App.isActive) {
            App.isActive = true;
            //判断是否需要选择手势密锁的界面
            long time = System.currentTimeMillis();
            long lastTime = App.getLastTime();
            // The stamp is refreshed before the check, so the lock opens once per return, not on
            // every later resume.
            App.setLastTime(time);
            // Four conditions must hold: the absence is longer than GESTURE_TIMEOUT, the user is
            // online, gesture lock is on, and no lock screen is already showing.
            if (time - lastTime > AppConstants.GESTURE_TIMEOUT&&App.isOnline()&&App.isOpenGesture()&&!Globals.IS_GESTURE_SHOWN) {
                //弹出锁屏界面
                EventBus.getDefault().post(Globals.GESTURE_LOCK_EVENT);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                IntentUtils.openActivity(MainbaseActivity.this, GestureLock.class, bundle);
            }
        }
    }

    //判断app 当前运行状态
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // getRunningAppProcesses may return null; the app is then treated as being in the
        // background.
        if (appProcesses == null) {
            return false;
        }
        // A process counts only if its name equals the package name and its importance is
        // IMPORTANCE_FOREGROUND.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
