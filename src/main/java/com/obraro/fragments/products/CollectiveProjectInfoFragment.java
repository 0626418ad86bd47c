/*
 * Shows the funding details of a collective claim as three rows: amounts, an asset-mix pie chart
 * with a legend, and a description. The fragment does not load anything itself. It registers on
 * the default EventBus in initData and waits for the detail bean posted by
 * CollectiveClaimDetailTopFragment2. Each event rebuilds three items, each holding only the slice
 * of data its row needs. The full event is kept in detailBean for the chart row's click target.
 */
package com.obraro.fragments.products;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.products.claims.ClaimTransferList;
import com.obraro.fragments.base.BaseListFragment;
import com.obraro.response.claims.CollectiveClaimsDetailResponseBean;
import com.obraro.response.claims.CollectiveProjectinfoRateVos;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;
import com.obraro.widgets.custom.piechart.PieChartEntry;
import com.obraro.widgets.custom.piechart.ProportionPieChart;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目详情，借款信息
 */
public class CollectiveProjectInfoFragment extends BaseListFragment {

    private ProjectInfoAdapter adapter;
    /**
     * Kept only for its id, which the chart row's "toDetail" click passes to the transfer list.
     */
    private CollectiveClaimsDetailResponseBean detailBean;
    private ArrayList<CollectiveClaimsDetailResponseBean> items = new ArrayList<>();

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
        // Registers before the adapter exists. Any event delivered in between would reach
        // adapter.notifyDataSetChanged while the adapter is still null.
        EventBus.getDefault().register(this);
        adapter = new ProjectInfoAdapter(activity, items);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Runs on the main thread because it changes the adapter's list and notifies it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectiveClaimsDetailResponseBean event) {
        if (event != null) {
            detailBean = event;
            items.clear();
            // Item types 1 to 3 map to the three layouts registered in ProjectInfoAdapter. Each
            // item copies only the fields its row reads in convert.
            for (int i = 0; i < 3; i++) {
                CollectiveClaimsDetailResponseBean item = new CollectiveClaimsDetailResponseBean();
                item.setItemType_pri(i + 1);
                if (i == 0) {
                    item.setIssuePriceCN(event.getIssuePriceCN());
                    item.setPersonAverageValueCN(event.getPersonAverageValueCN());
                } else if (i == 1) {
                    item.setRateVos(event.getRateVos());
                } else if (i == 2) {
                    item.setDesc(event.getDesc());
                }
                items.add(item);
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
        // Unregisters in onDestroy, matching the register in initData, so events stop reaching
        // this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private class ProjectInfoAdapter extends BaseMultiItemQuickAdapter<CollectiveClaimsDetailResponseBean, BaseViewHolder> {
        private ProjectInfoAdapter(Context context, List<CollectiveClaimsDetailResponseBean> beanList) {
            super(beanList);
            addItemType(1, R.layout.listitem_collective_projectinfo_1);
            addItemType(2, R.layout.listitem_collective_projectinfo_2);
            addItemType(3, R.layout.listitem_collective_projectinfo_3);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectiveClaimsDetailResponseBean item) {
            // Type 1 shows two amounts, type 2 builds the chart and legend, and type 3 shows the
            // description with a link.
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setText(R.id.money1, StringUtils.nullToEmpty(item.getIssuePriceCN()));
                    helper.setText(R.id.money2, StringUtils.nullToEmpty(item.getPersonAverageValueCN()));
                    break;
                case 2:
                    ArrayList<CollectiveProjectinfoRateVos> rateVos = item.getRateVos();
                    ArrayList<PieChartEntry> lists = new ArrayList<>();
                    PieChartEntry entry = null;
                    LinearLayout rateLin = (LinearLayout) helper.getView(R.id.portfolioLin);
                    // Clears the legend rows left from an earlier bind of this holder before new
                    // rows are added.
                    rateLin.removeAllViews();
                    int i = 0;
                    ProportionPieChart proportionPieChart = (ProportionPieChart) helper.getView(R.id.proportionPieChart);
                    // Each rate entry gives one pie slice and one legend row in the same order.
                    // Iterating a null list throws, and a color string that Color.parseColor
                    // cannot read throws IllegalArgumentException.
                    for (CollectiveProjectinfoRateVos rateVo : rateVos) {
                        entry = new PieChartEntry();
                        entry.setValue(rateVo.getRate().floatValue());
                        entry.setColor(Color.parseColor(rateVo.getColor()));

                        lists.add(entry);

                        View rateItemView = createRateView(rateVo);
                        // Every legend row after the first gets MATCH_PARENT width, WRAP_CONTENT
                        // height and a 20dp top margin. The first row keeps the parameters that
                        // addView assigns.
                        if (i > 0) {
                            LinearLayout.LayoutParams rateItemViewlp = new LinearLayout.LayoutParams(-1, -2);
                            rateItemViewlp.topMargin = DensityUtils.dp2px(20);
                            rateItemView.setLayoutParams(rateItemViewlp);
                        }
                        rateLin.addView(rateItemView);
                        i++;
                    }
                    // The chart is given all slices before its animation starts.
                    proportionPieChart.initData(lists, true);
                    proportionPieChart.startAnimation();
                    helper.getView(R.id.toDetail).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", StringUtils.nullToEmpty(detailBean.getId()));
                            IntentUtils.startActivity(activity, ClaimTransferList.class, bundle);
                        }
                    });
                    break;
                case 3:
                    helper.setText(R.id.descTv, StringUtils.nullToEmpty(item.getDesc()));
                    helper.getView(R.id.toDes).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens a fixed link from AppConstants; it does not depend on the
                            // claim.
                            IntentUtils.openLink(activity, AppConstants.PROJECT_DESC_LINK);
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        private View createRateView(CollectiveProjectinfoRateVos rateVo) {
            // Inflated with no parent, so the layout's root parameters are not applied. The margin
            // for later rows is therefore set in convert.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_collective_projectinfo_rate_item, null);
            TextView item1Tv = inflate.findViewById(R.id.nameTv);
            // The leading spaces keep the text apart from the color dot drawn at its start.
            item1Tv.setText("   " + rateVo.getDesc());
            Drawable drawable = DensityUtils.createColorDrawable(Color.parseColor(rateVo.getColor()), 3);
            // setCompoundDrawables draws the drawable at its current bounds, so they are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //使用代码为TextView设置Drawable对象
            item1Tv.setCompoundDrawables(drawable, null, null, null);
            TextView item2Tv = inflate.findViewById(R.id.assetsTv);
            item2Tv.setText(rateVo.getRateCN());
            return inflate;
        }
    }
}
