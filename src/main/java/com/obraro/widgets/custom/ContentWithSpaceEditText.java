/*
 * Rewrites the text after every edit: it strips spaces, puts one after each group of four
 * characters, and returns the cursor to the same count of non-space characters. The rewrite fires
 * the watcher again, so a flag stops that nested call.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that shows its content in groups of four characters separated by spaces (card and ID
 * numbers); callers strip the spaces from getText().
 */
public class ContentWithSpaceEditText extends EditText {

    /**
     * True only while the replace inside afterTextChanged runs.
     */
    private boolean formatting;

    public ContentWithSpaceEditText(Context context) {
        this(context, null);
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Every space is dropped, including typed ones, so spaces only ever appear as
                // group separators.
                String raw = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < raw.length(); i++) {
                    // For example, 123456789 becomes 1234 5678 9, with no trailing space after a
                    // full group.
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(raw.charAt(i));
                }
                // Skips the rewrite when the text is already grouped, which also ends the nested
                // call chain.
                if (!grouped.toString().equals(s.toString())) {
                    // The cursor keeps its place among the non-space characters.
                    int end = getSelectionEnd();
                    // A negative selection end, meaning no cursor, places the cursor at the end.
                    int digitsBefore = end < 0 ? raw.length()
                            : s.subSequence(0, Math.min(end, s.length())).toString().replace(" ", "").length();
                    // Adds one space for each full group before the cursor: 5 characters give 5 +
                    // 1 = 6, just past the space; 4 give 4 + 0 = 4, before it.
                    int cursor = digitsBefore + (digitsBefore > 0 ? (digitsBefore - 1) / 4 : 0);
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                    // Clamped to the new length.
                    setSelection(Math.min(cursor, s.length()));
                }
            }
        });
    }
}
