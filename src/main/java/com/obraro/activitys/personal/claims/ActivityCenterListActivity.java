/*
 * Shows the activity list in a list that cannot be pulled to refresh. initView sets up the header,
 * attaches a FindActivityAdapter to the inherited list view and starts the first load. getListData
 * shows a cancellable progress dialog and sends the request through one AllActivityRequest
 * controller, created on the first call and reused after that. Its callback always closes the
 * dialog. On success it turns the JSON array into FindRecentActivityItem objects and adds them to
 * the adapter.
 */
package com.obraro.activitys.personal.claims;

import android.widget.RelativeLayout;

import butterknife.BindView;

import com.obraro.R;
import com.obraro.adapter.FindActivityAdapter;
import com.obraro.activitys.base.ListActivityBase2;
import com.obraro.data.account.sms.AllActivityRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.zq.FindRecentActivityItem;
import com.obraro.utils.JsonUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class ActivityCenterListActivity extends ListActivityBase2 {
    @BindView(R.id.pull_lv)
    PullToRefreshListView pull_lv;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    private FindActivityAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("活动中心");
        adapter = new FindActivityAdapter(this);
        listview.setAdapter(adapter);
        // Pull gestures are turned off, so pulling the list never triggers a reload; the list is
        // filled by the getListData call just below.
        pullLv.setMode(PullToRefreshBase.Mode.DISABLED);
        getListData();
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_activitycenter_list;
    }

    @Override
    protected int getPullId() {
        return R.id.pull_lv;
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    private AllActivityRequest findActivityCenterController;

    @Override
    protected void getListData() {
        showProDialogCancel();
        // The controller and its callback are built only once and reused on every later call, so
        // all responses go through this same callback.
        if (findActivityCenterController == null) {
            findActivityCenterController = new AllActivityRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    ArrayList<FindRecentActivityItem> datas = (ArrayList<FindRecentActivityItem>) JsonUtils.fromJsonList(data, FindRecentActivityItem.class);
                    // If the data cannot be parsed into a list, nothing changes. Parsed items are
                    // added after whatever the adapter already holds; they do not replace it.
                    if (datas != null) {
                        adapter.items.addAll(JsonUtils.fromJsonList(data, FindRecentActivityItem.class));
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String errMsg) {
                    // On failure only the dialog is closed; the list keeps its current rows and no
                    // message is shown.
                    disProDialog();
                }
            });
        }
        findActivityCenterController.loadAllActivities();

    }

    @Override
    protected String getNoContentTip() {
        return "暂无活动";
    }
}
