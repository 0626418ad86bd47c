package com.obraro.widgets.statusbar;

import android.app.Activity;

import com.obraro.widgets.systembar.SystemBarTintManager;

/**
 * Same job as SystemBarTintManager, under the name the welcome screen uses.
 */
public class StatusBarTintManager extends SystemBarTintManager {

    public StatusBarTintManager(Activity activity) {
        super(activity);
    }

    /**
     * Only true has an effect; see setStatusBarTintEnabled.
     */
    public void setStatusBarTint(boolean enabled) {
        setStatusBarTintEnabled(enabled);
    }
}
