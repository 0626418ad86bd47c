/*
 * Wraps one Toast whose view is inflated from layout_toast, anchored at the bottom, stretched to
 * full width and raised by an offset. The TextView found in that layout is rewritten before each
 * show, so one instance can show many messages in turn.
 */
package com.obraro.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obraro.R;

public class CustomToast {

    private Toast toast;
    private TextView textView;

    public CustomToast(Activity context) {
        this(context, Toast.LENGTH_SHORT);
    }

    public CustomToast(Activity context, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_toast, (ViewGroup) context.findViewById(R.id.layout));
        textView = (TextView) layout.findViewById(R.id.textView);
        toast = new Toast(context);
           toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, DensityUtils.dp2px(88));
        toast.setDuration(duration);
        toast.setView(layout);
    }

    /**
     * Messages that are null, empty or the literal text "null" are dropped without showing
     * anything.
     */
    public void showText(String message) {
        if (!StringUtils.isEmpty(message)) {
            textView.setText(message);
            toast.show();
        }
    }

    public void showTextRes(int stringId) {
        textView.setText(stringId);
        toast.show();
    }
}
