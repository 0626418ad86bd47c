/*
 * Lists the user's cash red packets page by page and, when opened for an investment, lets the user
 * pick one and return it to the caller. The launching extras choose the mode: isForInvest turns on
 * item clicks and keeps only coupons with status 2, while flag is passed to the adapter.
 * getListData shows a progress dialog and loads a page through a controller built on first use.
 * Its shared callback either appends the page to the adapter or rolls the page back on failure.
 */
package com.obraro.activitys.personal.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.obraro.R;
import com.obraro.adapter.CashCouponAdapter;
import com.obraro.activitys.base.ListActivityBase2;
import com.obraro.data.account.CashredListController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.PayCashCoupon;
import com.obraro.response.PayCouponBean;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 现金红包
 */
public class CashRedPacketsActivity extends ListActivityBase2 implements AdapterView.OnItemClickListener {

    @BindView(R.id.pull_lv)
    PullToRefreshListView pull_lv;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    private CashredListController mCashRedPacketsListController;
    /**
     * Stays true only when no extras are given; with extras but no "flag" key, getBoolean yields
     * false.
     */
    private boolean redPacketFlag = true;
    private boolean isForInvest = false;//true 投资时的列表，false单纯的显示列表而以
    private CashCouponAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.layout_ecoupon;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("现金红包");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isForInvest = bundle.getBoolean("isForInvest");
            redPacketFlag = bundle.getBoolean("flag");
        }
        // Outside invest mode no click listener is set, so tapping an item does nothing.
        if (isForInvest) {
            listview.setOnItemClickListener(this);
        }
        adapter = new CashCouponAdapter(this, redPacketFlag);
        listview.setAdapter(adapter);
        getListData();
    }

    @Override
    protected int getPullId() {
        return R.id.pull_lv;
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    protected String getNoContentTip() {
        return "没有现金红包 >_<|||";
    }

    @Override
    protected void getListData() {
        showProDialogCancel();
        // Created once; later refresh and paging calls reuse the controller and its callback.
        if (mCashRedPacketsListController == null) {
            mCashRedPacketsListController = new CashredListController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String res) {
                    // The dialog is dismissed first, so the early return after a failed parse does
                    // not leave it showing.
                    disProDialog();
                    preProcess(adapter);
                    PayCouponBean payCouponBean = JsonUtils.fromJson(res, PayCouponBean.class);
                    if (payCouponBean == null) {
                        ToastUtils.showShortRes(CashRedPacketsActivity.this, R.string.net_busy);
                        pullLv.onRefreshComplete();
                        return;
                    }
                    ArrayList<PayCashCoupon> list = payCouponBean.getData();
                    // In invest mode each page is filtered, so a page can add fewer items than
                    // pageSize while finalProcess still gets the response's total page count.
                    if (isForInvest) {
                        for (PayCashCoupon couponObj : list) {
                            if (couponObj.getStatus() == 2) {
                                adapter.items.add(couponObj);
                            }
                        }
                    } else {
                        adapter.items.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    finalProcess(adapter, payCouponBean.getPage().getTotalPage());
                }

                @Override
                public void onGetDataFailed(int code, String message) {
                    // rollBackPage runs before the dialog and refresh animation are cleared; when
                    // StringUtils2.isEmpty reports the message empty, no toast is shown.
                    rollBackPage();
                    disProDialog();
                    pullLv.onRefreshComplete();
                    if (!StringUtils2.isEmpty(message))
                        ToastUtils.showShort(CashRedPacketsActivity.this, message);
                }
            });
        }
        mCashRedPacketsListController.queryCashredList(pageNum, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the adapter index: tapping position 1 returns
        // items.get(0).
        PayCashCoupon couponObj = adapter.items.get(position - 1);
        Intent intent = new Intent();
        intent.putExtra("redPacketId", couponObj.getId());
        intent.putExtra("redPacketAmount", couponObj.getAmount());
        // The chosen packet's id and amount go back to the caller with RESULT_OK, then the screen
        // closes.
        setResult(RESULT_OK, intent);
        finish();
    }
}
