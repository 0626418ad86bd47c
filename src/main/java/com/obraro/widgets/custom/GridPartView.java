package com.obraro.widgets.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One cell of an asset grid: a title (android:text in the layout) with an optional icon on its
 * left, and a subtitle below it that holds the figure.
 */
public class GridPartView extends LinearLayout {

    private final TextView titleTv, subTitleTv;

    public GridPartView(Context context) {
        this(context, null);
    }

    public GridPartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Only android:text is requested, so index 0 below is that attribute; it must be read
        // before the array is recycled.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleTv = new TextView(context);
        titleTv.setText(a.getText(0));
        a.recycle();
        titleTv.setCompoundDrawablePadding(8);
        addView(titleTv);
        subTitleTv = new TextView(context);
        addView(subTitleTv);
    }

    /**
     * Passing null removes the icon. The drawable keeps its own size and sits left of the title,
     * 8px away.
     */
    public void setIcon(BitmapDrawable icon) {
        titleTv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    public void setSubTitle(String subTitle) {
        subTitleTv.setText(subTitle);
    }
}
