/*
 * Shows a grid of avatars supplied by the server and lets the user pick one. Each onResume
 * re-queries the list through a HeadPortraitController, and when parsing yields a non-empty list
 * it replaces the adapter's items. Tapping an item sends its id through a SelectPortraitRequest
 * and closes the screen on success. Both requests are created on first use and reused, and each
 * shows a progress dialog that its callbacks dismiss.
 */
package com.obraro.activitys.personal.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.obraro.R;
import com.obraro.adapter.ServerHeadAdapter;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.HeadPortraitController;
import com.obraro.data.account.identity.SelectPortraitRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.user.ServerHeadItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

public class SelectServerHead extends BaseActivity2 implements AdapterView.OnItemClickListener{

    @Override
    protected int getContentView() {
        return R.layout.layout_account_select_server_head;
    }

    @BindView(R.id.gridView)
    GridView gridView;

    private ServerHeadAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("头像选择");
        setRightIconGone();
        adapter = new ServerHeadAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
        finish();
    }

    private HeadPortraitController serverHeadListController;

    protected void getData(){
        showProDialogCancel();
        if (serverHeadListController == null) {
            serverHeadListController = new HeadPortraitController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    // An empty body, a null parse result or an empty list leaves the current grid
                    // untouched.
                    if (!StringUtils.isEmpty(data)) {
                        ArrayList<ServerHeadItem> items=JsonUtils.fromJsonList(data,ServerHeadItem.class);
                        if (items != null && items.size() > 0) {
                            // Clearing before addAll replaces the items, so repeated reloads do
                            // not duplicate avatars.
                            adapter.items.clear();
                            adapter.items.addAll(items);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int statusCode, String data) {
                    disProDialog();
                    ToastUtils.showShort(SelectServerHead.this, data);
                }
            });
        }
        serverHeadListController.queryHeadPortrait();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions past the end of the item list are ignored.
        if (position < adapter.items.size()) {
            ServerHeadItem item=adapter.items.get(position);
            // Concatenation turns the id into a string, so an id of 12 is sent as "12".
            String headID=""+item.getId();
            if(!StringUtils.isEmpty(headID)){
                setServerHead(headID);
            }
        }
    }

    private SelectPortraitRequest selectHeadPortraitController;
    /**
     * Builds the request on first use, then sends the chosen id. Success toasts and finishes,
     * while failure toasts the server's message and leaves the grid open.
     */
    private void setServerHead(String headId){
        showProDialog();
        if (selectHeadPortraitController == null) {
            selectHeadPortraitController = new SelectPortraitRequest(SelectServerHead.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    ToastUtils.showShort(SelectServerHead.this, "更换头像成功");
                    finish();
                }

                @Override
                public void onGetDataFailed(int statusCode, String data) {
                    disProDialog();
                    ToastUtils.showShort(SelectServerHead.this, data);
                }
            });
        }
        selectHeadPortraitController.selectHeadPortrait(headId);
    }

    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        serverHeadListController.cancel(this);
        finish();
    }
}
