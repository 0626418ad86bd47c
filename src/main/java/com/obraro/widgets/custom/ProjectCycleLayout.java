/*
 * Builds three equal-width centred labels in the constructor, one per stage. setData rewrites each
 * label with its stage name above its date and colours it by comparing the stage index with the
 * status.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Project timeline of three stages (开始投标, 投标结束, 到期还款) with their dates; the stages
 * reached by the project's status (0 bidding, 1 bidding ended, 2 past maturity) are highlighted.
 */
public class ProjectCycleLayout extends LinearLayout {

    private static final String[] STAGES = {"开始投标", "投标结束", "到期还款"};

    /**
     * Indexed the same way as STAGES and as the dates array in setData.
     */
    private final TextView[] stageTvs = new TextView[STAGES.length];

    public ProjectCycleLayout(Context context) {
        this(context, null);
    }

    public ProjectCycleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < STAGES.length; i++) {
            stageTvs[i] = new TextView(context);
            stageTvs[i].setGravity(Gravity.CENTER);
            stageTvs[i].setText(STAGES[i]);
            // Width 0 with weight 1 splits the row into equal thirds whatever the text length.
            addView(stageTvs[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setData(int status, String startDate, String bidEndDate, String redeemDate) {
        String[] dates = {startDate, bidEndDate, redeemDate};
        for (int i = 0; i < STAGES.length; i++) {
            stageTvs[i].setText(STAGES[i] + "\n" + dates[i]);
            // Stage i is highlighted when i <= status, so status 1 lights stages 0 and 1. A status
            // below 0 lights none, and 2 or more lights all three.
            stageTvs[i].setTextColor(i <= status ? 0xFF0096D4 : 0xFF8393A0);
        }
    }
}
