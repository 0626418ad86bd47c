// Stand-in for the Umeng push SDK: no server. Keeps the enabled state and the last alias set,
// so a test can read them; enable(callback) registers at once with UmengRegistrar's token.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public boolean enabled;
    public String alias, aliasType;

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void enable() {
        enabled = true;
    }

    public void enable(IUmengRegisterCallback callback) {
        enabled = true;
        callback.onRegistered(UmengRegistrar.token);
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void onAppStart() {
    }

    public void setAlias(String alias, String type) {
        this.alias = alias;
        aliasType = type;
    }

    /** Removes the alias when it is the one set last. */
    public void deleteAlias(String alias, String type) {
        if (alias != null && alias.equals(this.alias) && type != null && type.equals(aliasType)) {
            this.alias = null;
            aliasType = null;
        }
    }
}
