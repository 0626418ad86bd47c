/*
 * Shows the user's coupons as a paged pull-to-refresh list, fed by IncCouponListController.
 * initView registers with EventBus and attaches a CouponAdapter. initData and requestData both go
 * through isOwnerActive, which builds the controller once and then fetches currentPage with
 * pageSize. A success appends the parsed rows and reports the total page count. A failure rolls
 * the page back, hides progress and toasts the message. An EVENT_REFRESH_COUPON string event
 * restarts from page 0 as a refresh, and onDestroy unregisters from the bus.
 */
package com.obraro.fragments.account;

import android.annotation.SuppressLint;
import android.view.View;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.adapter.coupon.CouponAdapter;
import com.obraro.data.coupon.IncCouponListController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.coupons.JXCouponItem;
import com.obraro.response.coupons.JXCouponsBean;
import com.obraro.utils.AppConstants;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的妙妙券列表
 */
@SuppressLint("ValidFragment")
public class CouponListFragment extends ListFragmentBase implements View.OnClickListener, ListBaseAdapter.OnItemClickListener {


    private CouponAdapter adapter;
    private IncCouponListController couponRequest;




    @Override
    public int getLayoutId() {
        return R.layout.pulllistview_normal1;
    }

    @Override
    public void initView() {
        super.initView();
        // Registration is undone in onDestroy; between the two calls, refresh events from
        // elsewhere in the app reach onMessageEvent.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        adapter=new CouponAdapter(activity);
        // Unlike the other coupon lists, this adapter gets no item click listener here.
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
     * Creates the controller and callback only on the first call; every call then requests the
     * page held in currentPage.
     */
    public void isOwnerActive(){
        if (couponRequest == null) {
            couponRequest = new IncCouponListController(activity,new DataCallback() {
                @Override
                public void onGetDataSuccess(String responseBody) {
                    // Runs before parsing, so the base class is notified even when the body turns
                    // out to be unreadable.
                    onDataLoaded(adapter);
                    JXCouponsBean pcbn= JsonUtils.fromJson(responseBody,JXCouponsBean.class);
                    // An unparseable body stops the spinner and shows the busy-network message
                    // without touching the rows.
                    if(pcbn==null){
                        ToastUtils.showShortRes(activity, R.string.net_busy);
                        listView.onRefreshComplete();
                        return;
                    }
                    ArrayList<JXCouponItem> data=pcbn.getData();
                    // New rows go after the existing ones, so each page extends the list.
                    adapter.items.addAll(data);
                    adapter.notifyDataSetChanged();
                    onPageLoaded(adapter,pcbn.getPage().getTotalPage());
                }

                @Override
                public void onGetDataFailed(int code, String errorMessage) {
                    // Besides rolling the page back, this failure path also dismisses progress,
                    // and it toasts errorMessage with no emptiness check.
                    rollBackPage();
                    dismissProgress();
                    listView.onRefreshComplete();
                    ToastUtils.showShort(activity,errorMessage);
                }
            });
        }
        // Only page and size are sent; unlike CouponCenterList there is no extra status argument.
        couponRequest.fetchPage(currentPage,pageSize);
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
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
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
