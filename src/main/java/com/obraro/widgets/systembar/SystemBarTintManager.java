package com.obraro.widgets.systembar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraro.utils.StatusBarUtils;

/**
 * Lets a screen draw under a transparent status bar (translucent before SDK 21); the screen then
 * pads its title bar by {@link SystemBarConfig#getStatusBarHeight()}.
 */
public class SystemBarTintManager {
    private final Activity activity;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    /** Only enabling is supported; false leaves the window as it is. */
    public void setStatusBarTintEnabled(boolean enabled) {
        if (!enabled) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // Instead of a translucent scrim, the window draws the bar background itself and makes
            // it transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            // These flags let content extend under the status bar, so the screen must pad its
            // title bar by the status bar height.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // SDK 19 and 20 can only make the bar translucent, and below 19 nothing changes.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public SystemBarConfig getConfig() {
        // A new config on each call. The height is looked up again on every getStatusBarHeight.
        return new SystemBarConfig();
    }

    public class SystemBarConfig {
        public int getStatusBarHeight() {
            return StatusBarUtils.getStatusBarHeight(activity);
        }
    }
}
