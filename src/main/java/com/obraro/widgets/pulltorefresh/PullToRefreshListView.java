package com.obraro.widgets.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The list's header row (not clickable) comes before the items, so item rows start at position 1.
        ListView listView = new ListView(context, attrs);
        // This runs before any setAdapter, which older Android versions require for header views.
        // Null data and false keep the row unselectable.
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }
}
