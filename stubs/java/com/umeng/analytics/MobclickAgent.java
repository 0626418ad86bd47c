// Stand-in for the Umeng analytics SDK (MobclickAgent): events are dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    /** onEvent */
    public static void c(Context context, String eventId) {
    }
}
