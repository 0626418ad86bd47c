/*
 * Shows placeholder system messages in a pull-to-refresh list instead of loading them from a
 * server. Each requestData call waits two seconds, clears the old rows if a refresh is pending,
 * appends ten blank MessageItem rows and stops the refresh indicator. initData starts the first
 * fill.
 */
package com.obraro.fragments.account;

import android.os.Handler;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.adapter.SystemMessageAdapter;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.MessageItem;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息fragment
 */
public class SystemMessageFragment extends ListFragmentBase
        implements ListBaseAdapter.OnItemClickListener {


    SystemMessageAdapter mAdapter;

    @Override

    public int getLayoutId() {
        // Uses the base class layout, so the list id returned by getListViewId has to exist in
        // that layout.
        return super.getLayoutId();
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new SystemMessageAdapter(getActivity());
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
        super.requestData();
        // 延时填充占位数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Old rows are cleared only when a refresh is pending; otherwise new rows are
                // added after the existing ones.
                if (isRefreshing) {
                    mAdapter.items.clear();
                    isRefreshing = false;
                }
                List<MessageItem> productsItems = new ArrayList<>();
                // Ten blank rows on each call; for example, three calls with no refresh give 30
                // rows.
                for (int i = 0; i < 10; i++) {
                    productsItems.add(new MessageItem());
                }
                // Pulling from both ends is turned on after each fill, so both refresh and
                // load-more stay available.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                mAdapter.items.addAll(productsItems);
                mAdapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
        }, 2000);


    }


    @Override
    public int getListViewId() {
        // The id differs from the pull_lv1 and pull_lv3 ids used by the sibling list fragments.
        return R.id.pull_lv;
    }
}
