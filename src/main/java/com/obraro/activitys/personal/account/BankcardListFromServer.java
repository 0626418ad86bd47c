/*
 * Fetches bank payment-limit entries from the server and lets the user pick one, returning its
 * name to the caller. It is built on ListActivityBase, which supplies listview and pullLv;
 * getPullId names the pull list view for it. initView attaches a BankMessageAdapter and calls
 * getListData, which lazily builds a PayLimitRequest and starts the load. The success callback
 * parses the JSON into BankcardListBean and appends its data to the adapter between preProcess and
 * finalProcess. onItemClick returns the tapped bank name with result code 104 and finishes.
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
import com.obraro.R;
import com.obraro.adapter.BankMessageAdapter;
import com.obraro.activitys.base.ListActivityBase;
import com.obraro.data.account.identity.PayLimitRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.BankMessageItem;
import com.obraro.response.BankcardListBean;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 银行卡列表 服务端
 */
@InjectLayer(value = R.layout.layout_account_bankcard_list, parent = R.id.rl_body_main)
@NBSInstrumented
public class BankcardListFromServer extends ListActivityBase implements AdapterView.OnItemClickListener, TraceFieldInterface {
    /**
     * Both injected holders are empty; the list view used here comes from ListActivityBase.
     */
    @InjectAll
    SubViews sv;
    @InjectAll(value = {@InjectBinder(method = "onmyclick", listeners = OnClick.class)})
    ClickViews cv;

    class ClickViews {

    }

    class SubViews {

    }

    private BankMessageAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        // actionbar
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("选择银行卡");
        setRightIconGone();
        adapter = new BankMessageAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        getListData();
    }
    
    /**
     * Created on the first getListData and reused, so repeated loads share one callback.
     */
    private PayLimitRequest bankcardListController;

    @Override
    protected int getPullId() {
        // Tells ListActivityBase which layout id holds the pull-to-refresh list.
        return R.id.pull_lv;
    }

    @Override
    protected void getListData() {
        if (bankcardListController == null) {
            bankcardListController = new PayLimitRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    preProcess(adapter);
                    BankcardListBean protocal = JsonUtils.fromJson(data, BankcardListBean.class);
                    // A null parse result is reported as network busy, and the refresh is ended so
                    // the list does not stay in its loading state.
                    if (protocal == null) {
                        ToastUtils.show(BankcardListFromServer.this, R.string.net_busy);
                        pullLv.onRefreshComplete();
                    } else {
                        ArrayList<BankMessageItem> lst = protocal.getData();
                        // Items are appended rather than replaced; which rows remain beforehand is
                        // up to preProcess.
                        adapter.items.addAll(lst);
                        adapter.notifyDataSetChanged();
                        finalProcess(adapter, 0);
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    // On failure the adapter is left as it was; only the refresh is ended and the
                    // message shown.
                    pullLv.onRefreshComplete();
                    ToastUtils.show(BankcardListFromServer.this, message);
                }
            });
        }
        bankcardListController.loadPayLimit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The adapter index is the position minus one, so the row at position 1 reads items[0];
        // the list counts one row ahead of the adapter items.
        BankMessageItem item = adapter.items.get(position-1);
        Intent intent = new Intent();
        intent.putExtra("bankName", item.getBankName() + "");
        // Same result code 104 as the local list, but only bankName is sent, so callers get no
        // iconId or des from this screen.
        setResult(104, intent);
        finish();
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
        finish();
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
