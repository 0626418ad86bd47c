// Stand-in for the Umeng update SDK: never checks, never calls the listener.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void update(Context context) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
    }
}
