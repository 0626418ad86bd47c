/*
 * Shows a pull-to-refresh list of redemption entries filled by getData. Each load runs two seconds
 * later on the Handler's thread and appends ten new ProductsItem objects to InvestRedeemAdapter. A
 * pull down sets ifClearArray so the next load replaces the rows, while a pull up adds to them.
 * The first load enables pulling from both ends, tapping any row opens DoShuhui, and the right
 * title action opens ShuhuiJilu.
 */
package com.obraro.activitys.personal.shuhui;

import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.adapter.InvestRedeemAdapter;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.response.ProductsItem;
import com.obraro.utils.ActivityNavigator;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

@InjectLayer(value = R.layout.pulllistview_normal, parent = R.id.rl_body_main)
public class ShuhuiList extends BaseActivity implements ListBaseAdapter.OnItemClickListener {

    protected ListView listview;
    /**
     * Read inside the delayed Runnable, not when getData is called, so it marks that the next load
     * to complete must clear the adapter first; the Runnable resets it after clearing.
     */
    protected boolean ifClearArray = false;
    private InvestRedeemAdapter adapter;

    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    class ClickViews {
    }

    @InjectAll
    SubViews sv;

    class SubViews {
        protected PullToRefreshListView pull_lv;
        protected LinearLayout rootView;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("投资赎回");
        setRightText("赎回记录");
        sv.pull_lv.setOnRefreshListener(listener);
        // Only pull-down works until the first load finishes; getData then switches to BOTH so
        // pull-up can append more rows.
        sv.pull_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview = sv.pull_lv.getRefreshableView();
        adapter = new InvestRedeemAdapter(this);
        adapter.setOnItemClickListener(this);
        listview.setAdapter(adapter);
        // Initial load; ifClearArray is still false here, so it appends to the empty adapter.
        getData();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        ActivityNavigator.startActivity(this, ShuhuiJilu.class);
    }

    protected PullToRefreshBase.OnRefreshListener2 listener = new PullToRefreshBase.OnRefreshListener2<View>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            String lable = DateUtils.formatDateTime(ShuhuiList.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(lable);
            ifClearArray = true;
            getData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // Leaves ifClearArray untouched, so the ten new rows go after the existing ones, e.g.
            // 20 rows become 30.
            getData();
        }
    };

    // Fills the list with ten placeholder items after a two-second delay
    protected void getData() {
        // The no-argument Handler binds to the calling thread's Looper, so the Runnable, and with
        // it the adapter update, runs on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ifClearArray) {
                    adapter.items.clear();
                    ifClearArray = false;
                }
                ArrayList<ProductsItem> items = new ArrayList<ProductsItem>();
                for (int i = 0; i < 10; i++) {
                    items.add(new ProductsItem());
                }

                sv.pull_lv.setMode(PullToRefreshBase.Mode.BOTH);
                sv.pull_lv.onRefreshComplete();
                adapter.items.addAll(items);
                adapter.notifyDataSetChanged();
            }
        }, 2000);
    }

    private void onmyclick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void setOnItemClick(int position) {
        // The position is not used; every row opens the same DoShuhui screen.
        ActivityNavigator.startActivity(this, DoShuhui.class);
    }
}
