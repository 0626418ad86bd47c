/*
 * Fills the list with placeholder ProductsItem entries after a fixed two-second delay instead of
 * asking a server, and shows them with FinishedRedeemAdapter. Each requestData call posts one
 * delayed runnable. That runnable clears the old items when a refresh is pending, appends ten
 * blank items, enables pulling from both ends and stops the refresh indicator. initData starts the
 * first fill directly.
 */
package com.obraro.fragments.account;

import android.os.Handler;

import com.obraro.R;
import com.obraro.adapter.FinishedRedeemAdapter;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.ProductsItem;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ShenqingzhongFragment extends ListFragmentBase implements ListBaseAdapter.OnItemClickListener {


    FinishedRedeemAdapter mAdapter;

    @Override

    public int getLayoutId() {
        return R.layout.pulllistview_normal1;
    }

    @Override
    public void initView() {
        super.initView();
        // Replaces the base class's list reference with the view found in the hosting activity, so
        // later calls act on that view.
        listView = (PullToRefreshListView) getActivity().findViewById(R.id.pull_lv1);
        mAdapter = new FinishedRedeemAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        innerListView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        requestData();

    }

    @Override
    public void setOnItemClick(int position) {

        // TODO: 填充点击监听
    }

    @Override
    public void requestData() {
        // The base request logic runs first, and then the placeholder fill is scheduled on the
        // thread that called this method.
        super.requestData();
        // 延时填充占位数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Old items are cleared only for a refresh, so a load-more appends. The flag is
                // reset here so the next post appends again.
                if (isRefreshing) {
                    mAdapter.items.clear();
                    isRefreshing = false;
                }
                List<ProductsItem> productsItems = new ArrayList<>();
                // Adds ten items on every call; for example, a refresh followed by two load-mores
                // leaves 10 + 10 + 10 = 30 rows.
                for (int i = 0; i < 10; i++) {
                    productsItems.add(new ProductsItem());
                }
                // BOTH allows pull-down refresh and pull-up load-more on every fill.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                mAdapter.items.addAll(productsItems);
                mAdapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
        }, 2000);


    }


    @Override
    public int getListViewId() {
        return R.id.pull_lv1;
    }
}
