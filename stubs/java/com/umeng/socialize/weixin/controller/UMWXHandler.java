// Stand-in for the Umeng share SDK (old API).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {
    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    /** addToSocialSDK */
    public void d() {
    }

    /** setToCircle */
    public void d(boolean toCircle) {
    }
}
