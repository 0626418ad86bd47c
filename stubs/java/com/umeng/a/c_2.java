// Stand-in for the Umeng analytics SDK (obfuscated MobclickAgent): events are dropped.
package com.umeng.a;

import android.content.Context;

import java.util.Map;

public class c_2 {
    /** onEvent */
    public static void c(Context context, String eventId) {
    }

    /** onEvent with attributes */
    public static void a(Context context, String eventId, Map<String, String> map) {
    }

    /** onResume */
    public static void b(Context context) {
    }

    /** onPause */
    public static void a(Context context) {
    }

    /** onKillProcess */
    public static void c(Context context) {
    }
}
