// Stand-in for the Umeng update SDK: never checks, never calls the listener.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    /** setUpdateAutoPopup */
    public static void d(boolean autoPopup) {
    }

    /** setUpdateOnlyWifi */
    public static void c(boolean onlyWifi) {
    }

    /** update */
    public static void c(Context context) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
    }
}
