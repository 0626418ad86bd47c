package com.obraro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Status bar facts for screens drawn under the status bar, plus soft keyboard and hotline helpers.
 */
public class StatusBarUtils {

    /** Screens draw under the status bar from SDK 19 (see SystemBarTintManager). */
    public static boolean isImmersive() {
        // 19 is KitKat, the first level with translucent status bars; the four methods below are
        // the same check under other names.
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isImmersiveSupported() {
        return isImmersive();
    }

    public static boolean isTranslucentStatusSupported() {
        return isImmersive();
    }

    public static boolean isSupported() {
        return isImmersive();
    }

    public static boolean supportsTransparentStatusBar() {
        return isImmersive();
    }

    /** Height of the status bar in px, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void showSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may decline, and the view should hold focus for it
        // to take effect.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** view may be null (e.g. getCurrentFocus()); the window's token is used then. */
    public static void hideSoftInput(Activity activity, View view) {
        IBinder token = view != null ? view.getWindowToken() : activity.getWindow().getDecorView().getWindowToken();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0);
    }

    public static void hideKeyboard(Activity activity, View view) {
        hideSoftInput(activity, view);
    }

    /** Opens the dialer with the service hotline filled in. */
    public static void callPhone(Activity activity) {
        // ACTION_DIAL only fills in the number and places no call, so no CALL_PHONE permission is
        // needed; it throws ActivityNotFoundException when no dialer exists.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
    }

    public static void handlePhoneClick(Activity activity) {
        callPhone(activity);
    }
}
