package com.obraro.utils;

import android.content.Context;
import android.os.Bundle;

/**
 * Navigation helper of the old screens. It extends IntentUtils, so the names both use
 * (startActivity, start, startActivityForResult, startForResult, startWithBundle,
 * startActivityWithExtras, toLogin) are IntentUtils' own; only the other names are declared here.
 */
public class ActivityNavigator extends IntentUtils {

    /**
     * launch, navigate and the two-argument go are the same call with no extras: null goes in as
     * the bundle.
     */
    public static void launch(Context context, Class targetClass) {
        startActivity(context, targetClass, null);
    }

    public static void navigate(Context context, Class targetClass) {
        startActivity(context, targetClass, null);
    }

    public static void go(Context context, Class targetClass) {
        startActivity(context, targetClass, null);
    }

    public static void go(Context context, Class targetClass, Bundle bundle) {
        startActivity(context, targetClass, bundle);
    }

    /**
     * This is the same as go with a Bundle; bundle may be null, as the plain forms pass null
     * themselves.
     */
    public static void open(Context context, Class targetClass, Bundle bundle) {
        startActivity(context, targetClass, bundle);
    }

    public static void startForResult(Context context, Class targetClass, int requestCode) {
        startActivityForResult(context, targetClass, requestCode);
    }

    public static void startWithBundleForResult(Context context, Class targetClass, Bundle bundle, int requestCode) {
        startActivityForResult(context, targetClass, bundle, requestCode);
    }

    /**
     * This uses the for-result login start rather than a plain startActivity.
     */
    public static void goToLogin(Context context) {
        startLoginForResult(context);
    }
}
