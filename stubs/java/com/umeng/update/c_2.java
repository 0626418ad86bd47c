// Stand-in for the Umeng update SDK (obfuscated UmengUpdateAgent): never checks, never calls the listener.
package com.umeng.update;

import android.content.Context;

public class c_2 {
    /** setUpdateAutoPopup */
    public static void d(boolean autoPopup) {
    }

    /** setUpdateListener */
    public static void a(d_2 listener) {
    }

    /** update */
    public static void c(Context context) {
    }
}
