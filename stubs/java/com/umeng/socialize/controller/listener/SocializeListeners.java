// Stand-in for the Umeng share SDK (old API).
package com.umeng.socialize.controller.listener;

public class SocializeListeners {
    public interface SnsPostListener {
    }
}
