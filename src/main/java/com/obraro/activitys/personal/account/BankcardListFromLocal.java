/*
 * Lists the banks defined in AppConstants and returns the one tapped to the calling screen.
 * initView attaches a BankcardInfoAdapter to the list and calls getData, which builds one
 * BankcardInfoItem per bank from parallel constant arrays. onItemClick sends that item's name,
 * icon id and description back under result code 104 and finishes.
 */
package com.obraro.activitys.personal.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.adapter.BankcardInfoAdapter;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.response.BankcardInfoItem;
import com.obraro.widgets.custom.MultiListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 银行卡列表 本地
 */
@InjectLayer(value = R.layout.layout_account_cardlistinfo, parent = R.id.rl_body_main)
@NBSInstrumented
public class BankcardListFromLocal extends BaseActivity implements AdapterView.OnItemClickListener, TraceFieldInterface {

    @InjectAll
    SubViews sv;
    @InjectAll(value = {@InjectBinder(method = "onmyclick", listeners = OnClick.class)})
    ClickViews cv;

    class ClickViews {

    }

    class SubViews {
        MultiListView listview;
    }

    private BankcardInfoAdapter adapter;
    /**
     * Rows built by getData; they are copied into the adapter, and onItemClick reads the adapter's
     * copy, not this list.
     */
    ArrayList<BankcardInfoItem> array = new ArrayList<BankcardInfoItem>();

    @Override
    public void initView() {
        super.initView();
        // actionbar
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("选择银行卡");
        setRightIconGone();
        adapter = new BankcardInfoAdapter(this);
        sv.listview.setAdapter(adapter);
        sv.listview.setOnItemClickListener(this);
        getData();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
        finish();
    }

    protected void getData() {
        // Index i reads the same slot of four parallel arrays; the loop length comes from
        // BANK_ICON_IDS, so the other three must be at least that long.
        for (int i = 0; i < AppConstants.BANK_ICON_IDS.length; i++) {
            BankcardInfoItem item = new BankcardInfoItem();
            item.setIconId(AppConstants.BANK_ICON_IDS[i]);
            item.setBankName(AppConstants.BANK_NAMES[i]);
            // Limits are shown in units of 万, e.g. a single limit of 5 and a daily limit of 20
            // give "单笔 5 万，当天 20 万".
            item.setDes("单笔 " + AppConstants.BANK_SINGLE_LIMITS[i] + " 万，当天 " + AppConstants.BANK_DAILY_LIMITS[i] + " 万");
            array.add(item);
        }
        adapter.items.addAll(array);
        // Needed after filling items directly, otherwise the list does not redraw with the new
        // rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * ClickViews has no fields, so nothing is bound to this handler and the switch has no cases.
     */
    private void onmyclick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The position maps straight to adapter.items with no offset, unlike
        // BankcardListFromServer, which subtracts one.
        BankcardInfoItem item = adapter.items.get(position);
        Intent intent = new Intent();
        // Appending "" turns a null bank name into the string "null" rather than a null extra.
        intent.putExtra("bankName", item.getBankName() + "");
        intent.putExtra("iconId", item.getIconId());
        intent.putExtra("des", item.getDes());
        // Result code 104 is what the caller receives; BankcardListFromServer uses the same code
        // but sends only bankName.
        setResult(104, intent);
        finish();
        NBSEventTraceEngine.onItemClickExit();
    }
    
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
    
}
