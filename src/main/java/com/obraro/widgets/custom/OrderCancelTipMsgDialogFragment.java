/*
 * Builds one of two title-less dialogs, chosen by the type given to the constructor. TWO inflates
 * a two-button layout, and any other value, null included, inflates a single-button one. Both
 * layouts then get the same title and message text. Each button's listener is constructed with
 * this fragment instance.
 */
package com.obraro.widgets.custom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obraro.R;

/**
 * 取消订单提示框。ONE 只提示（一个“我知道了”）；TWO 询问是否取消订单：“确定取消”关闭后向
 * handler 发消息 12（支付页的 MSG_CLOSE_PAYING_PAGE），“继续支付”只关闭。
 */
@SuppressLint("ValidFragment")
public class OrderCancelTipMsgDialogFragment extends DialogFragment {

    /**
     * Only TWO is tested in onCreateView; ONE and null both take the single-button branch.
     */
    public enum CancelTipType {
        ONE, TWO
    }

    /** OrderCancelTipNotifyListener 读取 */
    Handler handler;
    private CharSequence tipMsg;
    private CancelTipType tipType;

    /**
     * After recreation through this constructor all fields are null, so the dialog shows the
     * single-button layout with an empty message.
     */
    public OrderCancelTipMsgDialogFragment() {
    }

    public OrderCancelTipMsgDialogFragment(Handler handler, CharSequence tipMsg, CancelTipType tipType) {
        this.handler = handler;
        this.tipMsg = tipMsg;
        this.tipType = tipType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the window title because each layout carries its own dialogTitle view.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Both layouts must contain dialogTitle and dialog_text, since the lines after the branch
        // look them up in whichever layout was inflated.
        if (tipType == CancelTipType.TWO) {
            view = inflater.inflate(R.layout.layout_dialog_with2btns, container, false);
            Button cancelOrderBtn = (Button) view.findViewById(R.id.leftBtn);
            cancelOrderBtn.setText("确定取消");
            // The listener gets the fragment, not the handler, and so can reach the handler field,
            // which is left package-private for it.
            cancelOrderBtn.setOnClickListener(new OrderCancelTipNotifyListener(this));
            Button keepBtn = (Button) view.findViewById(R.id.rightBtn);
            keepBtn.setText("继续支付");
            keepBtn.setOnClickListener(new OrderCancelTipDismissListener2(this));
        } else {
            view = inflater.inflate(R.layout.layout_dialog_surebtn, container, false);
            Button sureBtn = (Button) view.findViewById(R.id.sureBtn);
            sureBtn.setText("我知道了");
            sureBtn.setOnClickListener(new OrderCancelTipDismissListener1(this));
        }
        ((TextView) view.findViewById(R.id.dialogTitle)).setText("提示");
        ((TextView) view.findViewById(R.id.dialog_text)).setText(tipMsg);
        return view;
    }
}
