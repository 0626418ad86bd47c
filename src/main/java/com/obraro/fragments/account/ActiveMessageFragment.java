/*
 * Fills a pull-to-refresh list with placeholder message rows. Each request waits two seconds on a
 * Handler tied to the calling thread's looper. If a refresh is under way it first clears the
 * adapter, then appends ten empty ProductsItem objects and ends the refresh animation. The list
 * view is looked up in initView, so initView must run before requestData.
 */
package com.obraro.fragments.account;

import android.os.Handler;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.adapter.MessageListAdapter;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.ProductsItem;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/*活动消息*/
public class ActiveMessageFragment extends ListFragmentBase implements ListBaseAdapter.OnItemClickListener{

    MessageListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.pulllistview_normal1;
    }

    @Override
    public void initView() {
        super.initView();
        // Looked up through the activity, not the fragment's root view, so the layout holding
        // pull_lv1 must already be attached to the activity here.
        listView= (PullToRefreshListView) getActivity().findViewById(R.id.pull_lv1);
        adapter=new MessageListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        innerListView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void requestData() {
        super.requestData();
        Handler handler = new Handler();
        // The two-second delay only mimics a network round trip; no request is made and the rows
        // are always blank items.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A pull-down refresh sets isRefreshing, and clearing here makes the new batch
                // replace the old rows instead of stacking under them.
                if(isRefreshing){
                    adapter.items.clear();//refresh清除
                    isRefreshing=false;
                }

                List<ProductsItem> items=new ArrayList<>();
                for(int i=0; i<10;i++){
                    items.add(new ProductsItem());
                }
                // Allows pulling from both ends again after every load, then stops the spinner
                // before the rows are added.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                listView.onRefreshComplete();
                adapter.items.addAll(items);
                adapter.notifyDataSetChanged();
            }
        },2000);
    }

    @Override
    public void setOnItemClick(int position) {

    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv1;
    }
}
