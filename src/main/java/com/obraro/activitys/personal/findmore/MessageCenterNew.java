/*
 * Shows a pull-to-refresh list of messages through SystemMessageAdapter. initView wires up the
 * refresh listener, shows a progress dialog and loads the first page. A pull down resets the page
 * counter and flags the list to be cleared, while a pull up increments the counter. Both call
 * getData, which after 500 ms dismisses the dialog, clears the items if flagged, appends three
 * fixed MessageItems, ends the refreshing state and notifies the adapter.
 */
package com.obraro.activitys.personal.findmore;

import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.adapter.SystemMessageAdapter;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.response.MessageItem;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

@InjectLayer(value=R.layout.pulllistview_normal,parent=R.id.rl_body_main)
public class MessageCenterNew extends BaseActivity {
	class SubViews{
		PullToRefreshListView pull_lv;
		TextView infoTv;
	}
	
	class ClickViews{
		
	}
	@InjectAll(value=@InjectBinder(method="onmyclick",listeners=OnClick.class))
	ClickViews cv;
	@InjectAll
	SubViews sv;
	
	protected ListView listview;
	
	/**
	 * Set by a pull down. The runnable in getData reads it and resets it, so the clear happens
	 * once per refresh and before the new items are appended.
	 */
	protected boolean ifClearArray = false;
	
	/**
	 * A page counter starting at 1. A pull down resets it to 1, and a pull up adds one, for
	 * example from 1 to 2.
	 */
	private int pageNum = 1;
    private int pageSize = AppConstants.PAGE_SIZE;
    
    protected PullToRefreshBase.OnRefreshListener2<View> listener = new PullToRefreshBase.OnRefreshListener2<View>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase base) {
            // Builds an abbreviated date-and-time string for the last-updated text in the loading
            // header.
            String label = DateUtils.formatDateTime(MessageCenterNew.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            base.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            ifClearArray = true;
            sv.infoTv.setVisibility(View.GONE);
            pageNum =1;
            ifClearArray =true;
            getData();
        }
        
        @Override
        public void onPullUpToRefresh(PullToRefreshBase base) {
            pageNum++ ;
            getData();
        }
    };
	private SystemMessageAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("消息中心");
		setRightIconGone();
		sv.pull_lv.setOnRefreshListener(listener);
        // Only pulling from the top is enabled here, and getData sets the same mode again after
        // each load.
        sv.pull_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The adapter goes on the inner ListView taken from the pull-to-refresh wrapper.
        listview = sv.pull_lv.getRefreshableView();
        adapter = new SystemMessageAdapter(this);
        listview.setAdapter(adapter);
        // The dialog shown here is dismissed as the first step of getData's runnable.
        showProDialog();
        getData();
    }
	@Override
	public void onLeftClick() {
		onBackPressed();
	}
	
	protected void getData() {
		//FIXME 以下为测试代码
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				disProDialog();
				// Clearing before addAll makes a refresh replace the list instead of growing it.
				// Without the flag, each call appends three more items: 3 after the first load,
				// then 6, and so on.
				if (ifClearArray) {
					adapter.items.clear();
					ifClearArray = false;
				}
				ArrayList<MessageItem> arrayList = new ArrayList<MessageItem>();
				MessageItem item = new MessageItem();
				item.setTitle("系统消息");
				item.setTime("2015-03-15 09:00:00");
				item.setContent("喵喵客携5000万现金红包，预计3月15日任性上线。");
				arrayList.add(item);
				MessageItem item2 = new MessageItem();
				item2.setTitle("系统消息");
				item2.setTime("2015-03-15 09:00:00");
				item2.setContent("新用户注册即送1000元现金抵用券，邀请好友得抽奖好礼。");
				arrayList.add(item2);
				MessageItem item3 = new MessageItem();
				item3.setTitle("系统消息");
				item3.setTime("2015-03-27 14:24:25");
				item3.setContent("关于首次投资成功赠送一次抽奖机会的公告。");
				arrayList.add(item3);
				sv.pull_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				// Ends the refreshing state so the header hides and the next pull can start.
				sv.pull_lv.onRefreshComplete();
				adapter.items.addAll(arrayList);
				// Needed because adapter.items was changed directly rather than through an adapter
				// method.
				adapter.notifyDataSetChanged();
			}
		}, 500);
	}
	
	private void onmyclick(View view){
		switch(view.getId()){
		}
	}
}
