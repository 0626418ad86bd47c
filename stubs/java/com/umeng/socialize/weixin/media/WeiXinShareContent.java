// Stand-in for the Umeng share SDK (old API).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMediaObject;

public class WeiXinShareContent implements UMediaObject {
    public void setTitle(String title) {
    }

    public void setShareContent(String content) {
    }

    public void setTargetUrl(String url) {
    }

    public void setShareMedia(UMediaObject media) {
    }
}
