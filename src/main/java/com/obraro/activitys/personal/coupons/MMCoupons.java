/*
 * Shows the user's coupons in a paged pull-to-refresh list and, depending on how it was opened,
 * either only displays them or lets the user pick one and return it to the caller. The ifFromHome
 * extra chooses the source: when it is true, pages come from PagecouponListController with no
 * filtering and clicks are not registered. Otherwise UsableIncInterestController is queried for
 * status 2 coupons matching claimSn and bidAmount, each page is filtered by the productIsNew
 * extra, and tapping an item finishes with RESULT_OK and an Intent describing that coupon. Both
 * sources append into the same CouponAdapter, and a RESULT_OK for request code 8888 reloads from
 * page 0.
 */
package com.obraro.activitys.personal.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.adapter.CouponAdapter;
import com.obraro.activitys.base.ListActivityBase;
import com.obraro.data.account.UsableIncInterestController;
import com.obraro.data.coupon.PagecouponListController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.CouponBean;
import com.obraro.response.CouponItem;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 喵喵券
 *
 */
@InjectLayer(value = R.layout.layout_youjianglingqu, parent = R.id.rl_body_main)
@NBSInstrumented
public class MMCoupons extends ListActivityBase implements AdapterView.OnItemClickListener, TraceFieldInterface {

    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;
    @InjectAll
    SubViews sv;

    private CouponAdapter adapter;

    /**
     * Only one of the two controllers is ever created, chosen by ifFromHome, which is read once in
     * initView before the first fetch.
     */
    private PagecouponListController mGetCouponController;
    private UsableIncInterestController mGetCouponListByStatusController;

    /**
     * Defaults to false, so an activity started without extras takes the selectable, filtered
     * path.
     */
    private boolean ifFromHome = false;

    /**
     * Empty strings stay when there are no extras; if extras exist without these keys,
     * Bundle.getString returns null and that null is passed on to the query.
     */
    private String claimSn = "";
    private String bidAmount = "";

    @Override
    public void initView() {
        super.initView();

        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("" + getResources().getString(R.string.add_interest_coupon));
        adapter = new CouponAdapter(MMCoupons.this);
        listview.setAdapter(adapter);

        // 判断是从哪入口进来的
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ifFromHome = bundle.getBoolean("ifFromHome");
            claimSn = bundle.getString("claimSn");
            bidAmount = bundle.getString("bidAmount");
        }

        // Registering the click listener only off the home path makes that path display-only, so
        // onItemClick is never reached there.
        if (!ifFromHome) {
            listview.setOnItemClickListener(this);
        }

        // getListData reads ifFromHome, so it has to run after the extras above have been read.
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

    class ClickViews {

    }

    class SubViews {

    }

    @Override
    protected void getListData() {
        showProDialogCancel();

        // The branch is re-evaluated on every call, but ifFromHome does not change after initView,
        // so every page comes from the same source.
        if (ifFromHome) {
            if (mGetCouponController == null) {
                mGetCouponController = new PagecouponListController(this, new DataCallback() {

                    @Override
                    public void onGetDataSuccess(String strData) {
                        // preProcess runs before parsing on both paths, so it also runs when the
                        // body fails to parse.
                        preProcess(adapter);
                        CouponBean mCouponBean = JsonUtils.parseObject(strData, CouponBean.class);
                        if (null == mCouponBean) {
                            ToastUtils.show(MMCoupons.this, R.string.net_busy);
                            pullLv.onRefreshComplete();
                        } else {
                            ArrayList<CouponItem> array = mCouponBean.getData();
                            adapter.items.addAll(array);
                            adapter.notifyDataSetChanged();

                            // Unfiltered path: every parsed item is appended, and the server's
                            // totalPage bounds further paging.
                            finalProcess(adapter, mCouponBean.getPage().getTotalPage());
                        }
                    }

                    @Override
                    public void onGetDataFailed(int errorType, String errorMsg) {
                        // rollBackPage is called first so that the page that failed can be
                        // requested again; errorType 6 sends the user to login, 0 shows a fixed
                        // retry message, and any other value shows the server's message.
                        rollBackPage();
                        disProDialog();
                        if (errorType == 6) {
                            ActivityNavigator.toLogin(MMCoupons.this);
                        } else if (errorType == 0) {
                            ToastUtils.show(MMCoupons.this, "数据获取失败，请稍后重试");
                        } else {
                            ToastUtils.show(MMCoupons.this, errorMsg);
                        }
                        pullLv.onRefreshComplete();
                    }
                });
            }
            mGetCouponController.fetchPage(pageNum, pageSize);
        } else {
            if (mGetCouponListByStatusController == null) {
                mGetCouponListByStatusController = new UsableIncInterestController(MMCoupons.this, new DataCallback() {

                    @Override
                    public void onGetDataSuccess(String strResult) {
                        preProcess(adapter);
                        CouponBean mCouponBean = JsonUtils.parseObject(strResult, CouponBean.class);
                        ArrayList<CouponItem> array = null;
                        if (null != mCouponBean) {
                            array = mCouponBean.getData();
                        }
                        // The null bean is handled after array is read, so array is used below
                        // only when the bean parsed.
                        if (null == mCouponBean) {
                            ToastUtils.show(MMCoupons.this, R.string.net_busy);
                            pullLv.onRefreshComplete();
                            return;
                        }

                        ArrayList<CouponItem> designatedArray = new ArrayList<CouponItem>();

                        // Reads productIsNew from the intent, which counts as 0 when the extras
                        // are missing. When productIsNew is 1 only type 1 coupons are kept;
                        // otherwise every type except 1 is kept.
                        if (getIntent().getIntExtra("productIsNew", 0) == 1) {// 新手
                            // Example: a page with types 1, 101 and 2 keeps only the type 1 item
                            // when productIsNew is 1, and keeps the 101 and 2 items otherwise.
                            for (CouponItem item : array) {
                                if (item.getType() == 1) {
                                    designatedArray.add(item);
                                }
                            }
                        } else {
                            for (CouponItem item : array) {
                                if (item.getType() != 1) {
                                    designatedArray.add(item);
                                }
                            }
                        }

                        if (designatedArray != null && designatedArray.size() > 0) {
                            adapter.items.addAll(designatedArray);
                        }

                        // notifyDataSetChanged and finalProcess run even when filtering leaves
                        // nothing, and totalPage still comes from the unfiltered server page, so
                        // an empty filtered page does not end paging.
                        adapter.notifyDataSetChanged();

                        finalProcess(adapter, mCouponBean.getPage().getTotalPage());
                    }

                    @Override
                    public void onGetDataFailed(int errorType, String errorMsg) {
                        // Same error routing as the home path, except the refresh indicator is
                        // stopped before the dialog is dismissed and the toast is shown.
                        rollBackPage();
                        pullLv.onRefreshComplete();
                        disProDialog();

                        if (errorType == 6) {
                            ActivityNavigator.toLogin(MMCoupons.this);
                        } else if (errorType == 0) {
                            ToastUtils.show(MMCoupons.this, "数据获取失败，请稍后重试");
                        } else {
                            ToastUtils.show(MMCoupons.this, errorMsg);
                        }
                    }
                });
            }
            // The first argument is the status code 2; pageNum and pageSize page the query, and
            // claimSn and bidAmount come from the launching Intent.
            mGetCouponListByStatusController.getUsableIncInterest(2, pageNum, pageSize, claimSn, bidAmount);// 状态为2的优惠券
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8888:
                if (resultCode == RESULT_OK) {
                    // Resets to page 0 and sets the clear flag before refetching, using whichever
                    // source ifFromHome selects.
                    pageNum = 0;
                    ifClearArray = true;
                    getListData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Subtracts one from position to index adapter.items, so position 1 selects items.get(0).
        CouponItem item = adapter.items.get(position - 1);
        Intent intent = new Intent();

        int type = item.getType();
        // couponType is always sent; the branch below then fills one coupon id and value and
        // blanks the other pair, so the caller always receives all four keys.
        intent.putExtra("couponType", type);
        // Type 101 carries its amount as couponInterest; for example an amount of 1.5 becomes
        // couponInterest 1.5 with couponValue 0 and an empty couponId.
        if (type == 101) {// 加息券
            intent.putExtra("rateCouponId", item.getId());
            intent.putExtra("couponInterest", item.getAmount());

            intent.putExtra("couponValue", 0);
            intent.putExtra("couponId", "");
        } else {
            intent.putExtra("couponId", item.getId());
            // For other types the amount is cast to int, which drops the fraction: 50.9 becomes
            // couponValue 50, with rateCouponId empty and couponInterest 0.0.
            intent.putExtra("couponValue", (int) item.getAmount());

            intent.putExtra("rateCouponId", "");
            intent.putExtra("couponInterest", 0.0);

        }
        // Setting the result before finish is what hands the chosen coupon to the activity that
        // started this one for a result.
        setResult(RESULT_OK, intent);
        finish();
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    protected String getNoContentTip() {
        return "还没有喵喵券，赶快去领取吧 =^_^=";
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override sends its tracing event first and then defers to super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
