package com.obraro.widgets.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.obraro.widgets.HeightExpendListView;

/**
 * Same job as HeightExpendListView (a ListView measured to the height of all its rows), under the
 * name these screens use.
 */
public class MultiListView extends HeightExpendListView {

    public MultiListView(Context context) {
        super(context);
    }

    /**
     * Needed for inflation from XML layouts.
     */
    public MultiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
