/*
 * Shows a paged list of cash coupons fetched through CashredListController with CashCouponAdapter.
 * The controller is built once on the first request and reused, and each request asks for the base
 * class's current currentPage and pageSize. On success the JSON is parsed into PayCouponBean, its
 * items are appended to the adapter, and the total page count goes back to the base class. A parse
 * failure shows a busy toast, and a request failure rolls the page back. An EventBus string event
 * resets to page 0 and reloads.
 */
package com.obraro.fragments.account;

import android.annotation.SuppressLint;
import android.view.View;

import com.obraro.R;
import com.obraro.adapter.CashCouponAdapter;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.data.account.CashredListController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.PayCashCoupon;
import com.obraro.response.PayCouponBean;
import com.obraro.utils.AppConstants;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class RedbagListFragment extends ListFragmentBase implements View.OnClickListener, ListBaseAdapter.OnItemClickListener {


    private CashredListController mRequest;
    private CashCouponAdapter mAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.pulllistview_normal1;
    }

    @Override
    public void initView() {
        super.initView();
        // Must stay paired with the unregister in onDestroy; without this call onMessageEvent
        // never receives the refresh event.
        EventBus.getDefault().register(this);
        mAdapter = new CashCouponAdapter(activity, false);
        mAdapter.setOnItemClickListener(this);
        innerListView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The first page is requested right after the base setup, through the same path that
        // paging and refresh use.
        isOwnerActive();
    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv1;
    }

    @Override
    public void setOnItemClick(int position) {

    }

    /**
     * Despite its name, this issues the coupon request. The controller and its callback are
     * created lazily, so one callback instance serves every page.
     */
    public void isOwnerActive() {

        if (null == mRequest) {
            mRequest = new CashredListController(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String responseJson) {
                    // Runs before parsing, so the base class is told a response arrived even when
                    // the body then fails to parse.
                    onDataLoaded(mAdapter);
                    PayCouponBean couponBean = JsonUtils.fromJson(responseJson, PayCouponBean.class);
                    if (null == couponBean) {
                        ToastUtils.showShortRes(activity, R.string.net_busy);
                        listView.onRefreshComplete();
                        return;
                    }
                    ArrayList<PayCashCoupon> coupons = couponBean.getData();
                    // Appends to the items already shown, so pages build up one after another;
                    // nothing in this method clears the list.
                    mAdapter.items.addAll(coupons);
                    mAdapter.notifyDataSetChanged();
                    // The server's total page count is handed to the base class, which uses it for
                    // its paging state.
                    onPageLoaded(mAdapter, couponBean.getPage().getTotalPage());
                }

                @Override
                public void onGetDataFailed(int responseCodeStatus, String responseJson) {
                    // On failure the base class's page state is rolled back before the refresh
                    // indicator stops.
                    rollBackPage();
                    listView.onRefreshComplete();
                    // An empty failure body shows no toast, so the user only sees the refresh
                    // stop.
                    if (!StringUtils2.isEmpty(responseJson)) {
                        ToastUtils.showShort(activity, responseJson);

                    }

                }
            });
        }
        // Reads currentPage at call time, which is why the refresh handler sets it to 0 before
        // calling in.
        mRequest.queryCashredList(currentPage, pageSize);
    }

    @Override
    public void requestData() {
        isOwnerActive();

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected String getEmptyText() {
        // Text shown by the base class's empty state when the list has no items.
        return "啊哦！什么都没有！";
    }


    @Override
    protected int getEmptyImageRes() {
        return R.drawable.img_no_coupon;
    }

    @Override
    public void onDestroy() {
        // Unregistering before the base teardown stops refresh events from reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only the REFRESH_REDBAG_LIST string triggers a reload; other string events on the bus
        // are ignored. MAIN thread mode lets the handler touch list state directly.
        if (!StringUtils.isEmpty(event) && event.equals(AppConstants.REFRESH_REDBAG_LIST)) {
            // Marking the load as a refresh and restarting at page 0 means the next response
            // describes the first page again.
            isRefreshing = true;
            currentPage = 0;
            isOwnerActive();
        }
    }
}
