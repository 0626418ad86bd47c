/*
 * Shows the user's usable coupons as a paged pull-to-refresh list. initView registers with
 * EventBus and builds the adapter. initData and requestData both call isOwnerActive, which creates
 * one CouponCenterList request on first use and then asks for currentPage with a third argument of
 * 0. Success parses the body, appends its rows and passes the total page count to onPageLoaded,
 * while failure rolls the page back. An EVENT_REFRESH_COUPON string event reloads from page 0 in
 * refresh mode, and onDestroy unregisters from the bus.
 */
package com.obraro.fragments.account;

import android.annotation.SuppressLint;
import android.view.View;

import com.obraro.R;
import com.obraro.adapter.CashCouponNewAdapter;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.data.account.CouponCenterList;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.PayCashCouponNew;
import com.obraro.response.PayCouponBeanNew;
import com.obraro.utils.AppConstants;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的可用妙妙券列表
 */
@SuppressLint("ValidFragment")
public class AvailableCouponListFragment extends ListFragmentBase implements View.OnClickListener, ListBaseAdapter.OnItemClickListener {

    private CashCouponNewAdapter adapter;
    private CouponCenterList couponRequest;

    @Override
    public int getLayoutId() {
        return R.layout.pulllistview_normal111;
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with the unregister in onDestroy, so coupon refresh events reach this fragment
        // from view setup until it is destroyed.
        EventBus.getDefault().register(this);
        adapter=new CashCouponNewAdapter(activity,false);
        adapter.setOnItemClickListener(this);
        innerListView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        isOwnerActive();
    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv1;
    }

    /**
     * Builds the request and its callback once and reuses them, so later calls only send a new
     * page request using the current currentPage and pageSize.
     */
    public void isOwnerActive(){
        if (couponRequest == null) {
            couponRequest = new CouponCenterList(activity,new DataCallback() {
                @Override
                public void onGetDataSuccess(String responseBody) {
                    // Runs ahead of the null check, so every successful response reaches it,
                    // including a body that then fails to parse.
                    onDataLoaded(adapter);
                    PayCouponBeanNew pcbn= JsonUtils.fromJson(responseBody,PayCouponBeanNew.class);
                    // A null from fromJson means the body could not be mapped; the busy-network
                    // toast shows, the spinner stops, and no rows are added.
                    if(pcbn==null){
                        ToastUtils.showShortRes(activity, R.string.net_busy);
                        listView.onRefreshComplete();
                        return;
                    }
                    ArrayList<PayCashCouponNew> data=pcbn.getData();
                    // Appends instead of replacing, so successive pages build up one growing list.
                    adapter.items.addAll(data);
                    adapter.notifyDataSetChanged();
                    // Hands the response's total page count, together with the adapter, to the
                    // base class.
                    onPageLoaded(adapter,pcbn.getPage().getTotalPage());
                }

                @Override
                public void onGetDataFailed(int code, String errorMessage) {
                    rollBackPage();
                    listView.onRefreshComplete();
                    // The toast is skipped for a null or empty message, so a silent failure only
                    // stops the spinner.
                    if (!StringUtils2.isEmpty(errorMessage)) {
                        ToastUtils.showShort(activity, errorMessage);
                    }
                }
            });
        }
        // The third argument 0 is what separates this list from the expired one, which calls
        // loadCoupons with 1.
        couponRequest.loadCoupons(currentPage,pageSize,0);
    }

    @Override
    public void requestData() {
        isOwnerActive();
    }

    @Override
    public void setOnItemClick(int position) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected String getEmptyText() {
        return "啊哦！什么都没有！";
    }

    @Override
    protected int getEmptyImageRes() {
        return R.drawable.img_no_coupon;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if(!StringUtils.isEmpty(event)&&event.equals(AppConstants.EVENT_REFRESH_COUPON)){
            isRefreshing = true;
            currentPage = 0;
            isOwnerActive();
        }
    }
}
