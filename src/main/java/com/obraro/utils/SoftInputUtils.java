/*
 * Shows or hides the soft keyboard through the system InputMethodManager and reports whether an
 * EditText is the input method's active view. showKeyboard skips only a null view, hideKeyboard
 * also skips a null context, and isKeyboardActive checks neither.
 */
package com.obraro.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtils {
	public static void showKeyboard(View editText, Context context) {
		if (null != editText) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

	public static void hideKeyboard(View editText, Context context) {
		if (null != editText && null != context) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hiding goes by the view's window token with no flags, so any view in the same window
			// works.
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
	
	public static boolean isKeyboardActive(Activity activity, EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// isActive reports whether this view is the input method's current target, not whether the
		// keyboard is on screen.
		return imm.isActive(editText);
	}
}
