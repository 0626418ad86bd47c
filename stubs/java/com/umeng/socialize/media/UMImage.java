// Stand-in for the Umeng share SDK (old API).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
    public UMImage(Context context, int drawableRes) {
    }
}
