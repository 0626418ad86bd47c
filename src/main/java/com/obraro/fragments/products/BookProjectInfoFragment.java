/*
 * Shows a claim's project info as a two-row list, filled from a CollectiveClaimsDetailResponseBean
 * posted on the EventBus. The fragment registers with the bus in initData and unregisters in
 * onDestroy. Each received bean is stored in claimDetail and split into one type-1 row for amounts
 * and one type-2 row for the description. The inner adapter then binds each row by its view type
 * and reads claimDetail for a value the row itself does not carry.
 */
package com.obraro.fragments.products;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.fragments.base.BaseListFragment;
import com.obraro.response.claims.CollectiveClaimsDetailResponseBean;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目信息列表
 */
public class BookProjectInfoFragment extends BaseListFragment {

    /**
     * Rows shown by the adapter; the adapter is built on this same list, so rebuilding it and
     * calling notifyDataSetChanged refreshes the view.
     */
    private ArrayList<CollectiveClaimsDetailResponseBean> claimItems = new ArrayList<>();
    private ProjectInfoAdapter adapter;
    /**
     * Latest bean received; the type-1 binding reads it directly, and it is assigned before any
     * rows exist.
     */
    private CollectiveClaimsDetailResponseBean claimDetail;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collective_project_info;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        //EventBus注册类
        EventBus.getDefault().register(BookProjectInfoFragment.this);
        // The adapter must exist before any event arrives, because onMessageEvent calls
        // notifyDataSetChanged on it.
        adapter = new ProjectInfoAdapter(this.activity, claimItems);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setEnabled(false);//不允许手动下拉刷新
    }

    /**
     * 接收传递的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectiveClaimsDetailResponseBean result) {
        // A null event is ignored, so the list keeps its previous rows.
        if(result != null){
            claimDetail = result;
            // Clearing first keeps repeated events from piling up rows; the list always holds
            // exactly two after an event.
            claimItems.clear();
            // With i = 0 the row gets type 1 and the amount fields; with i = 1 it gets type 2 and
            // the description.
            for(int i = 0; i < 2; i++){
                CollectiveClaimsDetailResponseBean item = new CollectiveClaimsDetailResponseBean();
                item.setItemType_pri(i+1);
                if(i == 0){
                    item.setIssuePriceCN(result.getIssuePriceCN());//金额
                    item.setPersonAverageValueCN(result.getPersonAverageValueCN());
                }
                else if(i == 1){
                    item.setDesc(result.getDesc());
                }
                claimItems.add(item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_list_products;
    }

    @Override
    public int getSwipeLayoutId() {
        return R.id.swipeLayout_products;
    }

    @Override
    public void onDestroy() {
        //EventBus注销类
        EventBus.getDefault().unregister(BookProjectInfoFragment.this);
        super.onDestroy();
    }

    private class ProjectInfoAdapter extends BaseMultiItemQuickAdapter<CollectiveClaimsDetailResponseBean, BaseViewHolder> {
        private ProjectInfoAdapter(Context mContext, List mList) {
            super(mList);
            // These type numbers must match the values given to setItemType_pri in onMessageEvent.
            addItemType(1, R.layout.listitem_collective_projectinfo_1);
            addItemType(2, R.layout.listitem_collective_projectinfo_3);
        }

        /**
         * 赋值显示
         */
        @Override
        protected void convert(BaseViewHolder holder, CollectiveClaimsDetailResponseBean item){
            int type = holder.getItemViewType();
            switch (type){
                case 1://利息
                    // money2 comes from claimDetail and not from the row, because the type-1 row
                    // copies only the issue price and the per-person value.
                    holder.setText(R.id.money1, StringUtils.nullToEmpty(item.getIssuePriceCN()))//金额
                            .setText(R.id.money2, StringUtils.nullToEmpty(claimDetail.getWanYuanInterestCN()))//万元利息
                            .setText(R.id.tv1, "群魅计划总金额")
                            .setText(R.id.tv2, "预约万元预期收益")
                            .setImageResource(R.id.icon1, R.drawable.ic_income_wanyuan);
                    break;
                case 2://项目说明
                    holder.setText(R.id.descTv, StringUtils.nullToEmpty(item.getDesc()))
                            .getView(R.id.toDes).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtils.openWebPage(activity, AppConstants.PLAN_DESCRIPTION_URL);
                        }
                    });
                    holder.setText(R.id.projectDesTitle,"群魅计划说明");
                    break;
                default:
                    break;
            }
        }
    }
}
