/*
 * Shows the result of a code redemption in a dialog built by DialogUtils, with a success or alert
 * icon and the message text. On success it posts one of three redeem events to the default
 * EventBus, chosen by the type string given at construction. This Dialog subclass is not shown
 * itself, so callers work through getDialog or dismissDialog.
 */
package com.obraro.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.utils.AppConstants;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.WeakHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于显示兑换码兑换结果的对话框
 */
public class ResultDialog extends Dialog {

    private WeakHandler callback;
    private TextView resultText;
    private Dialog dialog;
    private ImageView icon;
    private Context context;
    private String type;

    public ResultDialog(@NonNull Context context, WeakHandler callback, String type) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.type = type;
        View view = DialogUtils.createDialog(context, R.layout.layout_dialog_redemption_code_top, true, true, false, false);
        // Taken from DialogUtils straight after the createDialog call above, so the two steps must
        // stay in this order.
        dialog = DialogUtils.getDialog();
        icon = (ImageView) view.findViewById(R.id.iv_icon);
        resultText = (TextView) view.findViewById(R.id.tv_result);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void showResult(String result, boolean success) {
        resultText.setText(result);
        if (success) {
            icon.setImageResource(R.drawable.icon_right);
        } else {
            icon.setImageResource(R.drawable.icon_alert);
        }
        if (success) {
            // Type "1", "2" or "3" picks the event; any other value, including null, posts
            // nothing, and failures never post.
            if ("1".equals(type)) {
                EventBus.getDefault().post(AppConstants.REDEEM_EVENT_1);
            } else if ("2".equals(type)) {
                EventBus.getDefault().post(AppConstants.REDEEM_EVENT_2);
            } else if ("3".equals(type)) {
                EventBus.getDefault().post(AppConstants.REDEEM_EVENT_3);
            }
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
