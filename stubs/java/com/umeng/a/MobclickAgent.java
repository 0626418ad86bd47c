// Stand-in for the Umeng analytics SDK (MobclickAgent, obfuscated package): events are dropped.
package com.umeng.a;

import android.content.Context;

public class MobclickAgent {
    /** onEvent */
    public static void c(Context context, String eventId) {
    }
}
