package com.obraro.widgets.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * New-user promotion strip of the main screen: a title, a subtitle, a second tip line and one
 * button; MainActivity fills them from /prom/register and chooses which lines show.
 */
public class RegisterTipView extends LinearLayout {

    private final TextView tipTv, subTipTv, tip2Tv;
    private final Button featureBtn;

    public RegisterTipView(Context context) {
        this(context, null);
    }

    public RegisterTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        tipTv = new TextView(context);
        // Only the title has default text. The other lines and the button stay empty until
        // MainActivity fills them.
        tipTv.setText("新手礼金已到账");
        texts.addView(tipTv);
        subTipTv = new TextView(context);
        texts.addView(subTipTv);
        tip2Tv = new TextView(context);
        texts.addView(tip2Tv);
        // Zero width with weight 1 gives the text column all the space the button leaves, so long
        // tips wrap instead of pushing the button out.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        featureBtn = new Button(context);
        addView(featureBtn);
    }

    /**
     * The views are returned directly so the caller can set their text and visibility.
     */
    public TextView getTipTv() {
        return tipTv;
    }

    public TextView getSubTipTv() {
        return subTipTv;
    }

    public TextView getTip2Tv() {
        return tip2Tv;
    }

    public Button getFeatureBtn() {
        return featureBtn;
    }
}
