// Stand-in for the Umeng share SDK (obfuscated SHARE_MEDIA).
package com.umeng.socialize.b;

public enum c { WEIXIN, WEIXIN_CIRCLE, QQ }
