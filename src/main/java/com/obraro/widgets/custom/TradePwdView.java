/*
 * Builds six single-character numeric password fields side by side in the constructor. Each
 * field's watcher moves focus to the next field once it holds a digit, and getTradePwd joins all
 * six texts in order.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Six one-digit boxes for a trade password typed on the soft keyboard; a filled box passes the
 * focus to the next one.
 */
public class TradePwdView extends LinearLayout {

    /**
     * The watchers index into this array, so its length also bounds the focus hand-off.
     */
    private final EditText[] edts = new EditText[6];

    public TradePwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < edts.length; i++) {
            // Captured per field so each watcher knows which box follows it. The last box gets 6,
            // which the bounds check in afterTextChanged stops.
            final int next = i + 1;
            EditText edt = new EditText(context);
            edt.setGravity(Gravity.CENTER);
            edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // LengthFilter(1) caps each box at one character.
            edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            edt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Focus only moves forward: clearing a box (length 0) leaves focus where it
                    // is, and the sixth box keeps focus once filled.
                    if (s.length() == 1 && next < edts.length) {
                        edts[next].requestFocus();
                    }
                }
            });
            edts[i] = edt;
            addView(edt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * index must be 0 to 5, or the array access throws.
     */
    public EditText getWhich(int index) {
        return edts[index];
    }

    /** The digits typed so far, in box order. */
    public String getTradePwd() {
        // Empty boxes add nothing, so the result can be shorter than six characters.
        StringBuilder result = new StringBuilder();
        for (EditText edt : edts) {
            result.append(edt.getText().toString());
        }
        return result.toString();
    }
}
