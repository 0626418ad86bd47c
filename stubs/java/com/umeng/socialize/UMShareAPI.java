// Stand-in for the Umeng share SDK: no WeChat. deleteOauth always completes; getPlatformInfo
// hands back `openid` (set by a test, or by a run with -Dumeng.openid=...), or cancels when it is null.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    public static String openid = System.getProperty("umeng.openid");
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onComplete(platform, 1, null);
    }

    /**
     * Umeng also calls onStart first and returns more fields than openid.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (openid == null) listener.onCancel(platform, 2);
        else listener.onComplete(platform, 2, Collections.singletonMap("openid", openid));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
