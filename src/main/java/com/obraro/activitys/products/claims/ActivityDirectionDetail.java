/*
 * Lists directed products page by page in a pull-to-refresh list, and a tap opens that product's
 * detail screen. initView sets up the adapter and loads the first page. getListData overrides the
 * list base class's loader: it reads the base class's pageNum and pageSize and hands each reply to
 * its preProcess, finalProcess or failedProcess.
 */
package com.obraro.activitys.products.claims;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.adapter.ProductsAdapter;
import com.obraro.activitys.base.ListActivityBase2;
import com.obraro.data.claims.ClaimInvestmentList;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ProductsBean;
import com.obraro.response.ProductsItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 定向产品列表
 */
public class ActivityDirectionDetail extends ListActivityBase2 implements ListBaseAdapter.OnItemClickListener {

    @BindView(R.id.pull_lv)
    PullToRefreshListView pull_lv;

    @BindView(R.id.rootView)
    LinearLayout rootView;

    ClaimInvestmentList controller;

    private ProductsAdapter adapter;

    //点击进入详情
    @Override
    public void setOnItemClick(int position) {
        // Position indexes the adapter's items list, to which each loaded page is appended.
        ProductsItem item = adapter.items.get(position);

        // The detail screen gets the item's id, sn, title and display flags, all read from the
        // tapped item.
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getId());
        bundle.putString("claimSn", item.getClaimSn());
        bundle.putBoolean("isyuji", item.isYuji());
        bundle.putInt("isNewComerTag", item.getIsNewComerTag());
        bundle.putInt("isValidX", item.getIsValidX());
        bundle.putString("titleName", item.getTitleName());

        IntentUtils.openActivity(this, NewClaimsDetailActivity3.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_product_directional;
    }

    /**
     * The left title button has no action; back is on the right, as setRightText in initView
     * shows.
     */
    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        onBackPressed();
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("定向产品");
        setRightText("返回");

        initListview();

        getListData();
    }


    private void initListview() {
        adapter = new ProductsAdapter(this);
        adapter.setOnItemClickListener(this);
        listview.setAdapter(adapter);
    }

    @Override
    protected int getPullId() {
        // Gives the base class the id of the pull-to-refresh list.
        return R.id.pull_lv;
    }

    @Override
    protected void getListData() {
        // The controller and callback are created once; later pages reuse them with the current
        // pageNum.
        if(controller==null){
            controller = new ClaimInvestmentList(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String response) {
                     preProcess(adapter);
                    ProductsBean item = JsonUtils.fromJson(response, ProductsBean.class);

                    // A reply that does not parse shows a busy-network toast and stops the refresh
                    // spinner, leaving the list unchanged.
                    if(item==null){
                        ToastUtils.showShortRes(ActivityDirectionDetail.this, R.string.net_busy);
                        pullLv.onRefreshComplete();
                    }
                    else{
                        ArrayList<ProductsItem> list = item.getAppRemotePage().getData();
                        if(list!=null&&list.size()>0){
                            for(ProductsItem investmentItem : list){
                                investmentItem.setType_pri(2);
                            }
                            adapter.items.addAll(list);
                        }

                        adapter.notifyDataSetChanged();

                        // The server's total page count is passed to the base class after the list
                        // is redrawn.
                        finalProcess(adapter,item.getAppRemotePage().getPage().getTotalPage());
                    }
                }

                @Override
                public void onGetDataFailed(int errNo, String strMsg) {
                    failedProcess(adapter, strMsg);
                }
            });
        }

        // Requests the base class's current page and page size; the last two arguments are fixed
        // for this list.
        controller.loadInvestmentsWithActivity(pageNum,pageSize,1,0);
    }
}
