/*
 * Lists items that can be bought with credit in a pull-to-refresh grid, shows the balance, and
 * opens an exchange dialog for the tapped item. initView loads the balance and page 0 at once.
 * Pulling down reloads from page 0 and clears the list when that reply arrives, and pulling up
 * requests the next page. A tap checks in order that a trade password is set, that the balance has
 * loaded and that it covers the item's cost, then picks a dialog by item type. The dialogs receive
 * mHandler and send the remaining balance back through MSG_UPDATE_CREDIT.
 */
package com.obraro.activitys.personal.credit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.adapter.CreditExchangeAdapter;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.credit.CreditProductListController;
import com.obraro.data.account.identity.AccountViewRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.account.credit.CreditPhoneChargeFragment;
import com.obraro.fragments.account.credit.CreditPhysicalGoodsFragment;
import com.obraro.response.credit.CreditExchangeBean;
import com.obraro.response.credit.CreditExchangeItem;
import com.obraro.response.user.UserAssetsInfo;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;

/**
 * 积分兑换
 */

public class CreditExchangeActivity extends BaseActivity2 implements AdapterView.OnItemClickListener {

    @BindView(R.id.creditTv)
    TextView creditTv;
    @BindView(R.id.exchangeGv)
    PullToRefreshGridView exchangeGv;

    private CreditExchangeAdapter creditExchangeAdapter;
    private UserAssetsInfo assetsInfo;
    private AccountViewRequest userAssetsInfoController;
    private CreditProductListController productsController;
    /**
     * Set by a pull-down so the reply knows it answers a reload; clearing waits for the reply, so
     * the old items stay visible while loading.
     */
    private boolean ifClearArray = false;
    /**
     * Page index sent to fetchPage; a pull-up advances it before the request, and a failed pull-up
     * moves it back.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Message code and bundle key the exchange dialogs use to hand the remaining balance, as a
     * string, to mHandler.
     */
    public static final int MSG_UPDATE_CREDIT = 11;
    public static final String KEY_CREDIT = "credit";

    @Override
    protected int getContentView() {
        return R.layout.layout_credit_exchange;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("积分兑换");
        setRightIconGone();
        // Starts with pull-down only; the first reply enables pull-up when more pages exist.
        exchangeGv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        exchangeGv.setEmptyView(createEmptyView());
        exchangeGv.setOnItemClickListener(this);
        creditExchangeAdapter = new CreditExchangeAdapter(CreditExchangeActivity.this);
        exchangeGv.getRefreshableView().setAdapter(creditExchangeAdapter);
        exchangeGv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Page and flag are reset before the request, so the reply replaces the list
                // rather than extending it.
                ifClearArray = true;
                pageNum = 0;
                getListData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                pageNum++;
                getListData();
            }
        });

        getCredit();
        getListData();
    }

    private void getCredit() {
        showProDialogCancel();
        // Created once, like on the detail screen; a reply that does not parse closes this screen
        // too.
        if (userAssetsInfoController == null) {
            userAssetsInfoController = new AccountViewRequest(CreditExchangeActivity.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String responseStr) {
                    disProDialog();
                    assetsInfo = JsonUtils.fromJson(responseStr, UserAssetsInfo.class);
                    if (assetsInfo == null) {
                        ToastUtils.showShort(CreditExchangeActivity.this, getResources().getString(R.string.net_busy));
                        finish();
                    } else {
                        creditTv.setText(assetsInfo.getCredit() + "");
                    }
                }

                @Override
                public void onGetDataFailed(int failId, String errorInfo) {
                    disProDialog();
                    ToastUtils.showShort(CreditExchangeActivity.this, errorInfo);
                }
            });
        }
        userAssetsInfoController.loadAccountView();
    }

    private void getListData() {
        // Created once; every later call only runs fetchPage with the current pageNum and
        // pageSize.
        if (productsController == null) {
            productsController = new CreditProductListController(CreditExchangeActivity.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String responseStr) {
                    // For a reload the list is cleared as soon as any reply arrives, before
                    // parsing, so a reload whose body does not parse leaves the grid empty.
                    if (ifClearArray) {
                        creditExchangeAdapter.items.clear();
                        ifClearArray = false;
                    }
                    CreditExchangeBean creditExchangeBean = JsonUtils.fromJson(responseStr, CreditExchangeBean.class);
                    if (creditExchangeBean == null) {
                        ToastUtils.showShortRes(CreditExchangeActivity.this, R.string.net_busy);
                        exchangeGv.onRefreshComplete();
                    } else {
                        ArrayList<CreditExchangeItem> data = creditExchangeBean.getData();
                        creditExchangeAdapter.items.addAll(data);
                        creditExchangeAdapter.notifyDataSetChanged();
                        exchangeGv.onRefreshComplete();
                        // Pull-up stays on only while more pages remain: with totalPage 3, replies
                        // for pageNum 0, 1 and 2 keep BOTH, and the reply for pageNum 3 switches
                        // back to pull-down only.
                        if (pageNum >= creditExchangeBean.getPage().getTotalPage()) {
                            exchangeGv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            exchangeGv.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int failId, String errorInfo) {
                    ToastUtils.showShort(CreditExchangeActivity.this, errorInfo);
                    // A failed reload drops the flag and keeps page 0 and the old items. A failed
                    // pull-up rolls pageNum back so the next pull-up asks for the same page; for
                    // example, a failure at 2 returns it to 1.
                    if (ifClearArray) {
                        ifClearArray = false;
                    } else if (pageNum > 0) {
                        pageNum--;
                    }
                    // The refresh indicator is always ended, so the grid can be pulled again.
                    exchangeGv.onRefreshComplete();
                }
            });
        }
        productsController.fetchPage(pageNum, pageSize);
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected View createEmptyView() {
        // Inflated without a parent; setEmptyView shows it whenever the adapter has no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_content, null);
        TextView emptyViewTV = (TextView) emptyView.findViewById(R.id.tipTv);
        emptyViewTV.setText(getNoContentTip());
        return emptyView;
    }

    protected String getNoContentTip() {
        return "没有可兑换的物品";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        //积分兑换
        LogUtils.logWithTag("devuser", "credit >> position : " + position);
        CreditExchangeItem item = creditExchangeAdapter.items.get(position);
        // Without a trade password the user gets the setup dialog, and no other check runs.
        if (!App.isTradePasswordSet()) {
            DialogUtils.showHomeRegistDialog(CreditExchangeActivity.this,"去设置",
                    "您尚未设置交易密码，为了保障账户资金安全，请先设置交易密码", 2);
            return;
        }
        // credit balance not loaded yet
        if (assetsInfo == null) {
            return;
        }
        // A cost equal to the balance passes; only a strictly larger cost is refused.
        if (assetsInfo.getCredit() < item.getCostV()) {
            ToastUtils.showShort(CreditExchangeActivity.this, "您的积分不足");
            return;
        }
        // Type 1, and any type other than 2 or 3, opens nothing.
        switch (item.getType()) {
            case 1:
                break;
            case 2:
                //话费充值
                CreditPhoneChargeFragment creditPhoneChargeFragment =
                        CreditPhoneChargeFragment.newInstance(item.getId(), item.getName(), item.getCostV());
                // Passing mHandler lets the dialog send the new balance back through
                // MSG_UPDATE_CREDIT.
                creditPhoneChargeFragment.setHandler(mHandler);
                creditPhoneChargeFragment.show(CreditExchangeActivity.this.getSupportFragmentManager(), "phoneCharge");
                break;
            case 3:
                //购物
                CreditPhysicalGoodsFragment physicalGoodsFragment =
                        CreditPhysicalGoodsFragment.newInstance(item.getId(), item.getName(), item.getCostV());
                physicalGoodsFragment.setHandler(mHandler);
                physicalGoodsFragment.show(CreditExchangeActivity.this.getSupportFragmentManager(), "physicalGoods");
                break;
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_CREDIT:
                    Bundle bundle = msg.getData();
                    String creditLeft = bundle.getString(KEY_CREDIT);
                    // Only the displayed text changes; assetsInfo keeps the balance from
                    // getCredit, and onItemClick compares costs against that value.
                    creditTv.setText(creditLeft);
                    break;
            }
        }
    };
}
