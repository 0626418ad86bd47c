package com.obraro.widgets.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Tip shown on the main screen to a user who has just registered (MainActivity shows it while
 * App.isFirstIn()); a tap dismisses it.
 */
public class RegisterTipView6888 extends TextView {

    public RegisterTipView6888(Context context) {
        this(context, null);
    }

    public RegisterTipView6888(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("新手专享6888元礼包已发放到您的账户");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE rather than INVISIBLE frees the tip's space. It stays hidden until
                // something makes it visible again.
                setVisibility(GONE);
            }
        });
    }
}
