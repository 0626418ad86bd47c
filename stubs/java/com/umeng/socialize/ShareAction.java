// Stand-in for the Umeng share SDK: nothing leaves the app. share() records itself in `last` and
// reports to its callback as `succeed` says (onResult or onCancel); open() (the share board) only records.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** Outcome share() reports; a run may start with -Dumeng.share=cancel. */
    public static boolean succeed = !"cancel".equals(System.getProperty("umeng.share"));
    /** The last action shared or opened. */
    public static ShareAction last;

    public SHARE_MEDIA platform;
    public UMWeb media;
    public SHARE_MEDIA[] displayList;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Never calls onStart or onError, while Umeng calls onStart before sharing.
     */
    public void share() {
        last = this;
        if (callback == null) return;
        if (succeed) callback.onResult(platform);
        else callback.onCancel(platform);
    }

    public void open() {
        last = this;
    }
}
