// Stand-in for the Umeng update SDK (obfuscated UmengUpdateListener).
package com.umeng.update;

public interface d_2 {
    void onUpdateReturned(int updateStatus, f updateInfo);
}
