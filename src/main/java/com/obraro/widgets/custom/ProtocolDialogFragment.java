/*
 * The factory methods store the title and either a string resource id or literal text in the
 * fragment arguments, which survive recreation. onCreateDialog builds a plain AlertDialog from
 * them, with one button that only closes it.
 */
package com.obraro.widgets.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 协议全文对话框：标题加协议正文（字符串资源或直接给出的文字）。
 */
public class ProtocolDialogFragment extends DialogFragment {

    /** @param contentId 协议正文的字符串资源 */
    public static ProtocolDialogFragment newInstanceWithContentId(String title, int contentId) {
        Bundle args = new Bundle();
        args.putInt("contentId", contentId);
        return create(title, args);
    }

    public static ProtocolDialogFragment newInstanceWithContent(String title, String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        return create(title, args);
    }

    /**
     * Shared tail of both factories: it adds the title to the given bundle and attaches the bundle
     * as the arguments.
     */
    private static ProtocolDialogFragment create(String title, Bundle args) {
        args.putString("title", title);
        ProtocolDialogFragment fragment = new ProtocolDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // getInt returns 0 when no "contentId" was stored, so a fragment made by
        // newInstanceWithContent reaches the literal-text branch.
        int contentId = args.getInt("contentId");
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(contentId != 0 ? getText(contentId) : args.getString("content"))
                .setPositiveButton("我知道了", null)
                .create();
    }
}
