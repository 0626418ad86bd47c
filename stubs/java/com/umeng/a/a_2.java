// Stand-in for the Umeng analytics SDK (obfuscated AnalyticsConfig).
package com.umeng.a;

import android.content.Context;

public class a_2 {
    /** getChannel: no channel here. */
    public static String b(Context context) {
        return "";
    }
}
