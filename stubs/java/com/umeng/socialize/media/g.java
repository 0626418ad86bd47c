// Stand-in for the Umeng share SDK (obfuscated UMImage).
package com.umeng.socialize.media;

import android.content.Context;

public class g {
    public g(Context context, int drawableRes) {
    }

    public g(Context context, String url) {
    }
}
