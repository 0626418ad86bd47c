package com.obraro.response;

/**
 * EventBus message posted when the update APK has been downloaded; path is the local file to
 * install (MainActivity.startApkInstall).
 */
public class InstallApkMsg {
    /**
     * Set this before posting; a null path leaves nothing to install.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
