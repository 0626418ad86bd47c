/*
 * Shows a title-less dialog with one text field for an invitation code. Cancel dismisses it.
 * Confirm posts the trimmed code to the host's Handler but does not close the dialog itself, so
 * the field stays on screen. The field is looked up in onCreateView, so toInsert depends on the
 * view having been created first.
 */
package com.obraro.widgets.custom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.utils.ToastUtils;

/**
 * 邀请码输入框。确定时把输入的邀请码以消息 11（详情页的 VERFIY_CODE）、data 键 "inputCode"
 * 发给宿主的 handler；校验通过后由宿主关闭本对话框，失败时可以在同一个框里重试。
 */
@SuppressLint("ValidFragment")
public class InvitingCodeDialogFragment extends DialogFragment {

    /**
     * This is the message's what value, the one the host handler switches on; it has to equal the
     * host's constant for the code to be handled.
     */
    private static final int MSG_VERIFY_CODE = 11;
    /**
     * This is null when the no-argument constructor was used, as happens when the system recreates
     * the fragment, because the handler is not kept in the arguments.
     */
    private Handler handler;
    private EditText codeEdit;

    public InvitingCodeDialogFragment() {
    }

    public InvitingCodeDialogFragment(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only drops the window title, since the layout
        // carries its own title text.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_oneedi, container, false);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText("邀请码");
        ((TextView) view.findViewById(R.id.dialog_text)).setText("该项目需要凭邀请码投资");
        codeEdit = (EditText) view.findViewById(R.id.edi);
        codeEdit.setHint("请输入邀请码");
        Button cancelBtn = (Button) view.findViewById(R.id.leftBtn);
        cancelBtn.setText("取消");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirmBtn = (Button) view.findViewById(R.id.rightBtn);
        confirmBtn.setText("确定");
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toInsert();
            }
        });
        return view;
    }

    private void toInsert() {
        String code = codeEdit.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected with a toast, and the dialog stays
        // open.
        if (code.length() == 0) {
            ToastUtils.showShort(getActivity(), "请输入邀请码");
            return;
        }
        // With no handler the code has nowhere to go, so the dialog just closes.
        if (handler == null) {
            dismiss();
            return;
        }
        // obtainMessage takes a pooled Message with what set to 11 and this handler as its target.
        // The code travels in the data bundle under the key "inputCode".
        Message msg = handler.obtainMessage(MSG_VERIFY_CODE);
        Bundle data = new Bundle();
        data.putString("inputCode", code);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
