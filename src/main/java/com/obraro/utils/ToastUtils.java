package com.obraro.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Toast统一管理类
 */
public class ToastUtils {

	/**
	 * One toast of each kind is cached and reused, so a new message replaces the one on screen
	 * instead of queuing behind it.
	 */
	private static Toast toast;
	private static WeakReference<Context> toastOwner;
	private static CustomToast shortToast;
	private static WeakReference<Activity> shortToastOwner;
	private static CustomToast longToast;
	private static WeakReference<Activity> longToastOwner;

    public static void showShortRes(Context c, int stringId) {
        // c must be an Activity. The cached CustomToast is rebuilt when a different Activity is
        // passed.
        if (stringId >= 0) {
            if (shortToast == null || shortToastOwner.get() != c) {
                shortToast = new CustomToast((Activity) c);
                shortToastOwner = new WeakReference<Activity>((Activity) c);
            }
            shortToast.showText(c.getResources().getString(stringId));
        }

    }


	public static void showShort(Context c, String message) {

		// The cached toast is reused while the same Activity is passed, and rebuilt for a
		// different Activity.
		if (!StringUtils.isEmpty(message) && c!=null) {
			if (shortToast == null || shortToastOwner.get() != c) {
				shortToast = new CustomToast((Activity) c);
				shortToastOwner = new WeakReference<Activity>((Activity) c);
			}
			shortToast.showText(message);
		}
	}

	public static void show(Context c, String message) { showShort(c, message); }
	public static void show(Context c, int stringId) { showShortRes(c, stringId); }
	public static void showToast(Context c, String message) { showShort(c, message); }
	public static void showMessage(Context c, String message) { showShort(c, message); }
	public static void showSuccess(Context c, String message) { showShort(c, message); }
	public static void showRes(Context c, int stringId) { showShortRes(c, stringId); }
	public static void showResource(Context c, int stringId) { showShortRes(c, stringId); }
	public static void showLongToast(Context c, String message) { showLong(c, message); }

	public static void showLong(Context c, String message) {

		// Unlike showShort, this does not check c for null, so a null c throws. The cached toast is
		// rebuilt for a different Activity; a context that is not an Activity gets a plain toast.
		if (!StringUtils.isEmpty(message)) {
			if (!(c instanceof Activity)) {
				Toast.makeText(c, message, Toast.LENGTH_LONG).show();
				return;
			}
			if (longToast == null || longToastOwner.get() != c) {
				longToast = new CustomToast((Activity) c, Toast.LENGTH_LONG);
				longToastOwner = new WeakReference<Activity>((Activity) c);
			}
			longToast.showText(message);
		}
	}

	/**
	 * height is in dp, measured from the top of the screen. The shared plain toast keeps whatever
	 * gravity was set last.
	 */
	public static void showAt(Context context, String message, int height) {
		if (toast == null || toastOwner.get() != context) {
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
			toastOwner = new WeakReference<Context>(context);
		} else {
			toast.setText(message);
		}
		toast.setGravity(Gravity.TOP, 0, DensityUtils.dip2px(context, height));
		toast.show();

	}

    public static void showAtRes(Context context, int message, int height) {
        if (toast == null || toastOwner.get() != context) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toastOwner = new WeakReference<Context>(context);
        } else {
            toast.setText(message);
        }
        toast.setGravity(Gravity.TOP, 0, DensityUtils.dip2px(context, height));
        toast.show();
    }
}
