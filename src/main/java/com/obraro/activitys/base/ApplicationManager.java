package com.obraro.activitys.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that were opened (weakly, so destroyed ones can be collected) and can close
 * them all at once.
 */
public class ApplicationManager {
    private static final ApplicationManager INSTANCE = new ApplicationManager();
    private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    public static ApplicationManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Entries are never removed one by one. Only finishAllActivity empties the list, even for
        // screens already destroyed.
        activities.add(new WeakReference<Activity>(activity));
    }

    public void finishAllActivity() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            // Skips screens already collected or already finishing, so finish() is not called
            // twice on one screen.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Screens opened after this call start a new list.
        activities.clear();
    }
}
