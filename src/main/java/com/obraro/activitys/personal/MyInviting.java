/*
 * Shows invitation results as three counters (total invited, how many invested, a remaining count)
 * above a paged pull-to-refresh list of invited users. initView wires the adapter and refresh
 * listener and then loads page 0. Pull-down resets to page 0 and pull-up moves to the next page,
 * and both go through getMyInviters. Each response updates the counters, appends its rows and
 * decides whether pull-up stays enabled. The refresh listener and the response callbacks share
 * pageNum and ifClearArray, which carry the requested page and whether the old rows must be
 * dropped.
 */
package com.obraro.activitys.personal;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.products.ActivityDetail;
import com.obraro.data.account.InvitedUserController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.InvitelInfoAll;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.dialog.ShareRedEnvelope;
import com.obraro.widgets.custom.CircleTextView;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@InjectLayer(value = R.layout.layout_my_inviting, parent = R.id.rl_body_main)
@NBSInstrumented
public class MyInviting extends BaseActivity implements TraceFieldInterface {

	@InjectAll
	SubViews sv;

	@InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
	ClickViews cv;
	private InvitedUserController mController;
	private InvitedAdapter mAdapter;

	/**
	 * Pull-down sets this so the old rows are dropped only when the fresh first page arrives,
	 * which keeps them visible while the request is in flight.
	 */
	private boolean ifClearArray = false;
	// 请求页码
	private int pageNum = 0;
    
	class SubViews {
        PullToRefreshListView lv_pull;
        TextView myInvitTv;
		CircleTextView circle1Tv;
		CircleTextView circle2Tv;
		CircleTextView circle3Tv;
    }
	
    class ClickViews {
    	Button choujiangBtn;
    }
	
	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("我的邀请");
		setRightText("有奖邀请");
		// The adapter must exist before getMyInviters runs, because the response callback appends
		// into it.
		mAdapter = new InvitedAdapter(this);
		sv.lv_pull.setAdapter(mAdapter);

		sv.lv_pull.setOnRefreshListener(listener);

		socialShare = new ShareRedEnvelope(this, null);

		getMyInviters();
	}

	private ShareRedEnvelope socialShare;

	private void onmyclick(View v) {
		switch (v.getId()) {
			case R.id.choujiangBtn:
				Bundle bundle = new Bundle();
				bundle.putString("title", "邀请好友赢大奖");
				bundle.putString("url", "https://wx.app.example/prom/recommend.htm");
				ActivityNavigator.startActivityForResult(this, ActivityDetail.class, bundle, 1001);

				break;
		}
	}


	private void getMyInviters() {
		// The controller and its callback are built once and reused for every page request, so the
		// callback reads pageNum and ifClearArray when the response arrives, not when the request
		// was made.
		if (mController == null) {
			mController = new InvitedUserController(getApplicationContext(), new DataCallback() {
				@Override
				public void onGetDataSuccess(String msg) {
					InvitelInfoAll inviteInfo = JsonUtils.fromJson(msg, InvitelInfoAll.class);
					if (inviteInfo != null) {
						if (ifClearArray) {
							ifClearArray = false;
							mAdapter.clear();
						}
						int numTotal = inviteInfo.getRecommNumTotal();
						int numInves = inviteInfo.getRecommNumTotalInvested();
						int remainNum = inviteInfo.getRemainCount();

						dealText(numTotal, numInves, remainNum);

						mAdapter.addItems(inviteInfo.getListData());
						mAdapter.notifyDataSetInvalidated();
						sv.lv_pull.onRefreshComplete();
						// Pull-up is turned off once the requested page equals the total page
						// count, e.g. pageNum 2 with totalPage 2 leaves only pull-down, and
						// otherwise both directions stay enabled.
						if (pageNum == inviteInfo.getPageInfo().getTotalPage()) {
							sv.lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						} else {
							sv.lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
						}
					}
				}

				@Override
				public void onGetDataFailed(int what, String msg) {
					// On failure the refresh indicator is completed here, and the list is left
					// unchanged.
					if (ifClearArray) {
						// A failed reload only clears the flag, while a failed next page undoes
						// the increment, e.g. pageNum 3 goes back to 2.
						ifClearArray = false;
					} else if (pageNum > 0) {
						pageNum--;
					}
					sv.lv_pull.onRefreshComplete();
					ToastUtils.show(MyInviting.this, "获取数据失败");
				}
			});
		}
		// pageNum is advanced before the request in onPullUpToRefresh and is rolled back on
		// failure, so a failed page is requested again by the next pull-up.
		mController.getInvitedUserInfo("", pageNum, AppConstants.INVITER_QUERY_PARAM);
	}

	/**
	 * Writes the three counters with their unit suffixes, e.g. a total of 5 becomes "5 人".
	 */
	private void dealText(int t1, int t2, int t3) {
		sv.circle1Tv.setText(t1 + " 人");
		sv.circle2Tv.setText(t2 + " 人");
		sv.circle3Tv.setText(t3 + " 次");
	}

	protected PullToRefreshBase.OnRefreshListener2<View> listener = new PullToRefreshBase.OnRefreshListener2<View>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			// The last-updated label shows the current date and time in abbreviated form before
			// the reload starts.
			String label = DateUtils.formatDateTime(MyInviting.this,
					System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// The flag and the page reset must be set before the request so that the callback
			// clears the list and compares page 0 against the total.
			ifClearArray = true;
			pageNum = 0;
			getMyInviters();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			pageNum++;
			getMyInviters();
		}
	};

	
	@Override
	public void onLeftClick() {
		this.onBackPressed();
	}
	
	@Override
	public void onRightClick() {
		super.onRightClick();
		// The right title text opens the share dialog that initView built.
		if (socialShare != null) {
			socialShare.share();
		}
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		// Each lifecycle hook reports the activity's simple class name to the tracing agent before
		// the base class runs, and onStart and onStop report to the agent's app state monitor.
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
