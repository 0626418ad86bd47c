/*
 * Shows the user's expired coupons as a paged pull-to-refresh list. It follows the same flow as
 * the usable list, but uses a CouponListAdapter and passes 1 as the third argument to
 * CouponCenterList.loadCoupons. initView registers with EventBus and attaches the adapter.
 * isOwnerActive builds the request once and fetches currentPage on each call. A success appends
 * the parsed rows and reports the page count. A failure rolls the page back, hides progress and
 * toasts the message. A coupon-refresh event reloads from page 0.
 */
package com.obraro.fragments.account;

import android.annotation.SuppressLint;
import android.view.View;

import com.obraro.R;
import com.obraro.adapter.CouponListAdapter;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.data.account.CouponCenterList;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.PayCashCouponNew;
import com.obraro.response.PayCouponBeanNew;
import com.obraro.utils.AppConstants;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的已过期妙妙券列表
 */
@SuppressLint("ValidFragment")
public class ExpiredCouponListFragment extends ListFragmentBase implements View.OnClickListener, ListBaseAdapter.OnItemClickListener {

    private CouponListAdapter adapter;
    private CouponCenterList couponRequest;

    @Override
    public int getLayoutId() {
        return R.layout.pulllistview_normal111;
    }

    @Override
    public void initView() {
        super.initView();
        // Unregistered in onDestroy; until then refresh events trigger a reload of this list.
        EventBus.getDefault().register(this);
        // No item click listener is attached, so taps on rows go unhandled here.
        adapter=new CouponListAdapter(activity,false);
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
     * Lazily creates one CouponCenterList with its callback and then requests the current page on
     * every call.
     */
    public void isOwnerActive(){
        if (couponRequest == null) {
            couponRequest = new CouponCenterList(activity,new DataCallback() {
                @Override
                public void onGetDataSuccess(String responseBody) {
                    // Reached on every successful response, ahead of the parse check.
                    onDataLoaded(adapter);
                    PayCouponBeanNew pcbn= JsonUtils.fromJson(responseBody,PayCouponBeanNew.class);
                    // When the body cannot be mapped, the busy-network toast shows and the spinner
                    // stops, with nothing added.
                    if(pcbn==null){
                        ToastUtils.showShortRes(activity, R.string.net_busy);
                        listView.onRefreshComplete();
                        return;
                    }
                    ArrayList<PayCashCouponNew> data=pcbn.getData();
                    // Appends the new page after the rows already shown.
                    adapter.items.addAll(data);
                    adapter.notifyDataSetChanged();
                    onPageLoaded(adapter,pcbn.getPage().getTotalPage());
                }

                @Override
                public void onGetDataFailed(int code, String errorMessage) {
                    // Failure rolls the page back, hides progress and stops the spinner, then
                    // toasts errorMessage without checking it for emptiness.
                    rollBackPage();
                    dismissProgress();
                    listView.onRefreshComplete();
                    ToastUtils.showShort(activity,errorMessage);
                }
            });
        }

        // Passing 1 here, instead of the 0 the usable list sends, selects the expired coupons from
        // the same request class.
        couponRequest.loadCoupons(currentPage,pageSize,1);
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
