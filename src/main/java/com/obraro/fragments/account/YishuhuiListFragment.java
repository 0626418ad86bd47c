/*
 * Fills a pull-to-refresh list through FinishedRedeemAdapter, using the list views, layout and
 * refresh flag from ListFragmentBase. Each request waits two seconds and then appends ten
 * default-constructed ProductsItem entries, emptying the adapter first if a refresh is in
 * progress.
 */
package com.obraro.fragments.account;

import android.os.Handler;

import com.obraro.R;
import com.obraro.adapter.FinishedRedeemAdapter;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.ProductsItem;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

public class YishuhuiListFragment extends ListFragmentBase implements ListBaseAdapter.OnItemClickListener {

    FinishedRedeemAdapter productAdapter;

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    public void initView() {
        super.initView();

        productAdapter = new FinishedRedeemAdapter(getActivity());
        productAdapter.setOnItemClickListener(this);
        innerListView.setAdapter(productAdapter);
    }

    @Override
    public void initData() {

        requestData();
    }

    @Override
    public void requestData() {
        super.requestData();

        // The Handler is bound to the calling thread's Looper, so the delayed block can update the
        // adapter and list views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // On a pull-to-refresh, old rows are dropped and the flag is reset; a load-more
                // request simply appends.
                if (isRefreshing) {
                    productAdapter.items.clear();
                    isRefreshing = false;
                }

                ArrayList<ProductsItem> items = new ArrayList<ProductsItem>();
                for (int i = 0; i < 10; i++) {
                    items.add(new ProductsItem());
                }
                // Enables both pull directions once data has arrived.
                listView.setMode(PullToRefreshBase.Mode.BOTH);

                productAdapter.items.addAll(items);
                productAdapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
        }, 2000);

    }

    @Override
    public void setOnItemClick(int position) {

    }

    /**
     * Tells the base class which view in its layout is the pull-to-refresh list.
     */
    @Override
    public int getListViewId() {
        return R.id.pull_lv;
    }

}
