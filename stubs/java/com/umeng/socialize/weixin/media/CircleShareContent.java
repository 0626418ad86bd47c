// Stand-in for the Umeng share SDK (old API).
package com.umeng.socialize.weixin.media;

public class CircleShareContent extends WeiXinShareContent {
}
