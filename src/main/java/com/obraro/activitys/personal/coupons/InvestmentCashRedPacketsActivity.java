/*
 * Lists the cash red packets usable for one investment, page by page, and in invest mode returns
 * the tapped packet's id and amount to the caller. Extras give the mode flag, the adapter flag,
 * the claim serial and the bid amount; the last two are sent with every page request. getListData
 * shows a progress dialog and builds one controller on first use. That controller's callback
 * appends each parsed page or hands failures to failedProcess.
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
import com.obraro.data.coupon2.CouponUsableCashRedNew;
import com.obraro.data.net.DataCallback;
import com.obraro.response.PayCashCoupon;
import com.obraro.response.PayCouponBean;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class InvestmentCashRedPacketsActivity extends ListActivityBase2 implements AdapterView.OnItemClickListener {
    @BindView(R.id.pull_lv)
    PullToRefreshListView pull_lv;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    private CouponUsableCashRedNew mCashRedPacketsListController;
    private boolean redPacketFlag = true;
    private boolean isForInvest = false;//true 投资时的列表，false单纯的显示列表而以
    private CashCouponAdapter adapter;
    /**
     * Read from extras as strings; Bundle.getString gives null when a key is absent, and that
     * value is sent with the request as it is.
     */
    private String claimSn;
    private String bidAmount;
    @Override
    protected int getContentView() {
        return R.layout.layout_ecoupon;
    }

    @Override
    protected String getNoContentTip() {
        return "没有现金红包 >_<|||";
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    protected int getPullId() {
        return R.id.pull_lv;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("现金红包");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isForInvest = bundle.getBoolean("isForInvest");
            redPacketFlag = bundle.getBoolean("flag");
            claimSn= bundle.getString("claimSn");
            bidAmount =bundle.getString("bidAmount");
        }
        // Only in invest mode is a click listener set, so only then can a packet be picked.
        if (isForInvest) {
            listview.setOnItemClickListener(this);
        }
        adapter = new CashCouponAdapter(this, redPacketFlag);
        listview.setAdapter(adapter);
        getListData();
    }

    @Override
    protected void getListData() {
        showProDialogCancel();
        // Built once on the first load; each later call only sends a new request.
        if (mCashRedPacketsListController == null) {
            mCashRedPacketsListController = new CouponUsableCashRedNew(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String res) {
                    preProcess(adapter);
                    PayCouponBean payCouponBean = JsonUtils.fromJson(res, PayCouponBean.class);
                    if (payCouponBean == null) {
                        ToastUtils.showShortRes(InvestmentCashRedPacketsActivity.this, R.string.net_busy);
                        pullLv.onRefreshComplete();
                        return;
                    }
                    ArrayList<PayCashCoupon> list = payCouponBean.getData();
                    // Both branches add every item of the page, with no status filter, unlike the
                    // plain cash red packet list.
                    if (isForInvest) {
                        for (PayCashCoupon couponObj : list) {
                            adapter.items.add(couponObj);
                        }
                    } else {
                        adapter.items.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    // finalProcess gets the total page count reported by the response.
                    finalProcess(adapter, payCouponBean.getPage().getTotalPage());
                }

                @Override
                public void onGetDataFailed(int code, String message) {
                    // Failure handling, including any toast, is left to failedProcess.
                    failedProcess(adapter, message);
                }
            });
        }
        mCashRedPacketsListController.fetchUsableCashRedPage(pageNum, pageSize,claimSn,bidAmount);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is offset by one from the adapter index: position 1 maps to items.get(0).
        PayCashCoupon couponObj = adapter.items.get(position - 1);
        Intent intent = new Intent();
        intent.putExtra("redPacketId", couponObj.getId());
        intent.putExtra("redPacketAmount", couponObj.getAmount());
        // Results go back under the keys redPacketId and redPacketAmount with RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }
}
