/*
 * Shows a paged pull-to-refresh list of experience-fund records. initView attaches the adapter,
 * shows a cancelable progress dialog and requests the first page. getListData asks a single lazily
 * created CouponIncomeDetail for the inherited pageNum and pageSize. Its callback parses the JSON
 * result and appends the items to the adapter, or hands the error to the base class's failure
 * handling.
 */
package com.obraro.activitys.personal.experiencefund;

import com.obraro.R;
import com.obraro.adapter.ExperienceFundRecordAdapter;
import com.obraro.activitys.base.ListActivityBase2;
import com.obraro.data.account.CouponIncomeDetail;
import com.obraro.data.net.DataCallback;
import com.obraro.response.funds.ExperienceFundRecordBean;
import com.obraro.response.funds.ExperienceFundRecordItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 体验金明细
 */
public class ExperienceFundRecordListActivity extends ListActivityBase2 {
    private ExperienceFundRecordAdapter adapter;
    private CouponIncomeDetail userMsgController;

    @Override
    protected int getContentView() {
        // The layout must contain the view whose id getPullId returns.
        return R.layout.pulllistview_normal_old;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("体验金明细");
        setRightIconGone();
        adapter = new ExperienceFundRecordAdapter(this);
        listview.setAdapter(adapter);
        showProDialogCancel();
        getListData();
    }


    @Override
    protected int getPullId() {
        // Id of the pull-to-refresh list view inside the layout returned by getContentView.
        return R.id.pull_lv;
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    protected void getListData() {
        // The controller and its callback are built only on the first request and reused, so later
        // calls differ only in the paging arguments.
        if (userMsgController == null) {
            userMsgController = new CouponIncomeDetail(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    // preProcess receives the adapter before the result is parsed, on both the
                    // parse-failure and the success path.
                    preProcess(adapter);
                    ExperienceFundRecordBean bean = JsonUtils.fromJson(result, ExperienceFundRecordBean.class);
                    if (bean == null) {
                        ToastUtils.showShortRes(ExperienceFundRecordListActivity.this, R.string.net_busy);
                        // A parse failure only ends the refresh indicator; finalProcess is not
                        // reached on this path.
                        pullLv.onRefreshComplete();
                    } else {
                        ArrayList<ExperienceFundRecordItem> data = bean.getData();
                        // addAll appends rather than replaces, so rows from earlier pages stay in
                        // items unless something else clears them.
                        adapter.items.addAll(data);
                        adapter.notifyDataSetChanged();
                        // Passes the server's total page count along with the adapter once the new
                        // rows are shown.
                        finalProcess(adapter, bean.getPage().getTotalPage());
                    }
                }

                @Override
                public void onGetDataFailed(int statusCode, String errorMsg) {
                    failedProcess(adapter, errorMsg);
                }
            });
        }
        userMsgController.loadCouponDetail(pageNum, pageSize);
    }

    @Override
    protected String getNoContentTip() {
        // Text the base class can show when the list has no rows.
        return "暂无记录";
    }

}
