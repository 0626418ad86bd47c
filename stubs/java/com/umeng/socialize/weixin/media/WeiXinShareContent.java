// Stand-in for the Umeng share SDK (old API).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMediaObject;

public class WeiXinShareContent implements UMediaObject {
    /** setTitle */
    public void b(String title) {
    }

    /** setShareContent */
    public void e(String content) {
    }

    /** setTargetUrl */
    public void c(String url) {
    }

    /** setShareMedia */
    public void a(UMediaObject media) {
    }
}
