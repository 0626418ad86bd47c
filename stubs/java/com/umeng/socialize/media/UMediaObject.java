// Stand-in for the Umeng share SDK (old API).
package com.umeng.socialize.media;

public interface UMediaObject {
}
