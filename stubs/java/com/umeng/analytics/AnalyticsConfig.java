// Stand-in for the Umeng analytics SDK (AnalyticsConfig).
package com.umeng.analytics;

import android.content.Context;

public class AnalyticsConfig {
    /** No channel here. */
    public static String getChannel(Context context) {
        return "";
    }
}
