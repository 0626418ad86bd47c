/*
 * Lists paged trade records in a pull-to-refresh list supplied by ListActivityBase, which also
 * provides pageNum, pageSize, ifClearArray and the pre, final and failed processing steps. Each
 * response holds groups of records by date. The groups are merged by date into maps, and all their
 * records are appended to the adapter. Only the first record shown for a date carries that date.
 * Tapping a record opens the transfer-in or transfer-out result screen according to its type.
 */
package com.obraro.activitys.personal.mmb;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.adapter.MmbTradeRecordAdapter;
import com.obraro.activitys.base.ListActivityBase;
import com.obraro.activitys.products.MmbInResultActivity;
import com.obraro.activitys.products.MmbOutResultActivity;
import com.obraro.data.wealth.MmbQueryRecord;
import com.obraro.data.net.DataCallback;
import com.obraro.response.MmbTradeRecordBean;
import com.obraro.response.MmbTradeRecordItem;
import com.obraro.response.MmbTradeRecordWithDate;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 喵喵宝账户页
 *
 */
@InjectLayer(value = R.layout.layout_mmb_account, parent = R.id.rl_body_main)
public class MMBAccountActivity extends ListActivityBase implements
        AdapterView.OnItemClickListener {

    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    @InjectAll
    SubViews sv;

    /**
     * Maps each date already shown to its record list. It decides whether a group starts a new
     * date, which gets a date label, or continues one from an earlier page.
     */
    private HashMap<String, ArrayList<MmbTradeRecordItem>> maps;

    private MmbTradeRecordAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("喵喵宝记录");
        setRightIconGone();

        // The adapter must exist before getListData, because the callback fills it.
        adapter = new MmbTradeRecordAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        // Created before the first request, since every callback reads it.
        maps = new HashMap<String, ArrayList<MmbTradeRecordItem>>();
        getListData();


    }

    @Override
    protected int getPullId() {

        // Tells the base class which pull-to-refresh list this layout uses.
        return R.id.pull_lv_mmb;
    }

    class ClickViews {
        LinearLayout transferOutLin;
        LinearLayout transferInLin;
    }

    class SubViews {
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

    // 喵喵宝交易记录接口
    private MmbQueryRecord mmbTransactionLogController;

    @Override
    protected void getListData() {
        // The controller and its callback are built once and reused for every page; only pageNum
        // and pageSize change between calls.
        if (null == mmbTransactionLogController) {
            mmbTransactionLogController = new MmbQueryRecord(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String result) {
                    preProcess(adapter);

                    // A refresh or the first page resets the date grouping, so an old date does
                    // not suppress the label on reloaded records.
                    if (ifClearArray || pageNum == 0) {
                        maps.clear();
                    }

                    MmbTradeRecordBean mmbRecordBean = JsonUtils.parseObject(
                            result, MmbTradeRecordBean.class);
                    // An unparsable response shows the busy toast, ends the refresh and returns
                    // before finalProcess.
                    if (null == mmbRecordBean) {
                        ToastUtils.showRes(MMBAccountActivity.this, R.string.net_busy);
                        pullLv.onRefreshComplete();
                        return;
                    }
                    // 同一日期的记录合并，日期只标在该日第一条上
                    for (MmbTradeRecordWithDate withDate : mmbRecordBean
                            .getData()) {
                        // Example: page 1 has date D with records a and b, and page 2 has D with
                        // c. Page 1 sets D on a and stores the list. Page 2 finds D and appends c
                        // without a date, so only a shows D.
                        String dates = withDate.getDate();
                        if (maps.containsKey(dates)) {
                            ArrayList<MmbTradeRecordItem> list = maps
                                    .get(dates);
                            list.addAll(withDate.getList());
                        } else {
                            // A new date's list must hold at least one record, because its first
                            // record takes the date.
                            withDate.getList().get(0).setfDate(dates);
                            maps.put(dates, withDate.getList());
                        }
                        // Every group's records reach the adapter in response order, whether or
                        // not its date was merged.
                        adapter.items.addAll(withDate.getList());
                    }
                    adapter.notifyDataSetChanged();
                    // Passes the total page count to the base class.
                    finalProcess(adapter, mmbRecordBean.getPage()
                            .getTotalPage());
                }

                @Override
                public void onGetDataFailed(int errno, String error) {
                    failedProcess(adapter, error);
                }
            });

        }

        // Sends a request on every call, using the current page values.
        mmbTransactionLogController.queryRecords(pageNum, pageSize);
    }

    /**
     * item点击事件处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter.items, so position 1 maps to the first record.
        com.obraro.response.MmbTradeRecordItem log = adapter.items.get(position - 1);
        Bundle bundle = new Bundle();
        int type = log.getType();
        // Type 0 opens the transfer-in result with key orderId, and type 1 opens the transfer-out
        // result with key recordId. Both pass from=1, and any other type does nothing.
        if (type == 0) {
            bundle.putInt("from", 1);
            bundle.putString("orderId", log
                    .getRecordId());
            ActivityNavigator.startWithBundle(this,
                    MmbInResultActivity.class, bundle);
        } else if (type == 1) {
            bundle.putInt("from", 1);
            bundle.putString("recordId", log
                    .getRecordId());
            ActivityNavigator.startWithBundle(this,
                    MmbOutResultActivity.class, bundle);
        }
    }

}
