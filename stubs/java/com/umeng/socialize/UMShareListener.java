// Stand-in for the Umeng share SDK.
package com.umeng.socialize;

import com.umeng.socialize.b.c;

public interface UMShareListener {
    void onStart(c platform);

    void onResult(c platform);

    void onError(c platform, Throwable t);

    void onCancel(c platform);
}
