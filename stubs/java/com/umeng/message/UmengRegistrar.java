// Stand-in for the Umeng push SDK: a fixed device token.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String token = "stub-device-token";

    public static String getRegistrationId(Context context) {
        return token;
    }
}
