/*
 * Shows a short preview of a claim's bid log entries in a list that grows to fit its content, with
 * a link to the full record list. The request fires once from initData, and again on a matching
 * event-bus string while the fragment is resumed. Each response replaces the adapter contents with
 * up to ten items.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.adapter.ClaimBidLogAdapter;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.claims.ClaimBidRecordListActivity;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;
import com.obraro.data.claims.ClaimBidLogs;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.ClaimBidLogBean;
import com.obraro.response.ClaimBidLogItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.HeightExpendListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class TouzirenListFragment2 extends BaseFragment {
    ClaimBidLogAdapter adapter;
    private ClaimBidLogs claimLogRequest;


    private RelativeLayout emptyView;
    private TextView showMoreView;
    private HeightExpendListView listView;
    /**
     * This value is not changed here, so requests ask for page 0.
     */
    protected int page = 0;

    private String sn = "";
    private String claimSn = "";
    private String productSn = "";
    private String filter = "";

    private boolean firstLoad = true;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_claimdetail_touziren2;
    }


    /**
     * Call this before initData, because the request is keyed by claimSn; sn and productSn are
     * only stored.
     */
    public void setClaimInfo(String sn, String claimSn, String productSn) {
        this.sn = sn;
        this.claimSn = claimSn;
        this.productSn = productSn;
    }

    @Override
    public void initView() {
        emptyView = (RelativeLayout) getView().findViewById(R.id.emptyView);
        showMoreView = (TextView) getView().findViewById(R.id.showMore);
        showMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only claimSn is passed on to the record list screen, under the key claimSn.
                Bundle b = new Bundle();
                b.putString("claimSn", claimSn);
                IntentUtils.startActivity(activity, ClaimBidRecordListActivity.class, b);
            }
        });
        listView = (HeightExpendListView) getView().findViewById(R.id.listview);
        adapter = new ClaimBidLogAdapter(activity);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // initDialog builds the request if needed and sends it, so the list loads as soon as data
        // initialisation runs.
        initDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // An analytics event is recorded only when the detail screen's static currentIndex is 1 at
        // resume time.
        if (NewClaimsDetailActivity3.currentIndex == 1) {
            MobclickAgent.onEvent(activity, "c_10006");

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This only clears firstLoad; becoming visible does not start a load here.
        if (isVisibleToUser && firstLoad) {
            firstLoad = false;
        }
    }

    protected void initDialog() {
        // The request and its callback are created once; later calls reuse them and just resend
        // the query.
        if (claimLogRequest == null) {
            claimLogRequest = new ClaimBidLogs(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    ClaimBidLogBean claims = JsonUtils.fromJson(data, ClaimBidLogBean.class);
                    if (claims == null) {
                        ToastUtils.showShortRes(activity, R.string.net_busy);
                    } else {
                        // Clearing first means each response replaces the previous list instead of
                        // adding to it.
                        adapter.items.clear();

                        ArrayList<ClaimBidLogItem> items = claims.getData();
                        // The empty view is hidden and the adapter notified only when items
                        // arrived; for a null or empty list the empty view keeps its current
                        // state.
                        if (items != null && items.size() > 0) {

                            emptyView.setVisibility(View.GONE);

                            adapter.items.addAll(items);
                            adapter.notifyDataSetChanged();

                            // The link appears only when exactly ten items came back and the
                            // server reports at least one page. For example, 10 items with
                            // totalPage 3 show it, and 7 items hide it.
                            if (items.size() == 10 && claims.getPage().getTotalPage() > 0) {
                                showMoreView.setVisibility(View.VISIBLE);
                            } else {
                                showMoreView.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errorNo, String errorMessage) {
                    // Codes 2 and 6 are handled as an expired login: a notice, a logout, a token
                    // request for code 2 only, then the login screen. Any other failure just shows
                    // the server message.
                    if (errorNo == 2 || errorNo == 6) {
                        ToastUtils.showShort(activity, "登录状态失效，请重新登录");
                        App.logout();
                        if (errorNo == 2) {
                            ((BaseActivity2) activity).getToken();
                        }
                        IntentUtils.toLogin(activity);
                    } else {
                        ToastUtils.showShort(activity, errorMessage + "");
                    }
                }
            });
        }
        claimLogRequest.loadBidLogs(page, 10, claimSn);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only the exact string claimdetail_getmore_record triggers a reload.
        if (!StringUtils.isEmpty(event) && event.equals("claimdetail_getmore_record")) {
            initDialog();
        }
    }

}
