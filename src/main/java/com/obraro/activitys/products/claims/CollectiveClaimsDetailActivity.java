/*
 * Shows a collective claim's details on a two-page vertical pager and drives the bottom invest
 * button from data delivered over EventBus. initView registers for events and reads the id and
 * title from the intent. It then installs the pager adapter, whose two fragments receive that id
 * as an argument. A detail event stores the claim and sets the title and button state. String
 * events either move the pager to the second page or replay a button press. A press checks login,
 * card binding and risk evaluation, in that order, before it opens the order screen with the
 * stored detail.
 */
package com.obraro.activitys.products.claims;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.pre.Login;
import com.obraro.data.account.RiskEvaluationController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.fragments.products.CollectiveClaimDetailBottomFragment;
import com.obraro.fragments.products.CollectiveClaimDetailTopFragment2;
import com.obraro.response.claims.CollectiveClaimsDetailResponseBean;
import com.obraro.response.claims.RiskEvaluationResponse;
import com.obraro.utils.WeakHandler;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.UserProfileUtils;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 集合债权详情
 * 
 */
public class CollectiveClaimsDetailActivity extends BaseActivity2 {

	/**
	 * Holds the intent extras; it is null when the activity was started without any.
	 */
	private Bundle bundle;
	/**
	 * Passed to both fragments. It becomes null if the extras lack an "id" key.
	 */
	private String id = "";
	private String titleName = "";
	@BindView(R.id.verticalViewpager)
	VerticalViewPager verticalViewpager;
	@BindView(R.id.doCommit)
	TextView doCommit;
	@BindView(R.id.subCommitTv)
	TextView subCommitTv;
	/**
	 * Stays null until the first detail event arrives. checkCommit forwards whatever value it
	 * holds at that moment.
	 */
	private CollectiveClaimsDetailResponseBean claimDetail = null;
	/**
	 * Starts as true. initData replaces it with the App-wide cached value, and each onResume
	 * refreshes it from the server response.
	 */
	private boolean isRiskEvaluated = true;
	@BindView(R.id.bottomView)
	View bottomView;

	@Override
	protected int getContentView() {
		return R.layout.activity_collectiveclaim_detail;
	}

	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setRightIconGone();
		// Must be paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
		// initData must run before initViewpager, because getItem copies id into each fragment's
		// arguments.
		initData();
		initViewpager();
	}

	private void initViewpager() {
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
		verticalViewpager.setAdapter(adapter);
	}

	private void initData() {
		bundle = getIntent().getExtras();
		if (bundle != null) {
			id = bundle.getString("id");
			titleName = bundle.getString("titleName");
			setTitle(StringUtils.nullToEmpty(titleName));
		} else {
			ToastUtils.showShort(this, "数据异常，请稍后重试");
			// finish() only schedules the close. The rest of initView still runs, so the pager is
			// built with the default empty id.
			finish();
		}
		isRiskEvaluated = App.isRiskEvaluated();
	}

	@OnClick(R.id.doCommit)
	void OnClick(View v) {
		switch (v.getId()) {
		case R.id.doCommit:
			checkCommit();
			break;
		}
	}

	/**
	 * Checks run in order: an offline user goes to Login, an online user without a bound card gets
	 * the bind-card dialog, and an unevaluated user gets the risk-test dialog. Only a user who
	 * passes all three reaches the order screen.
	 */
	private void checkCommit() {
		if (App.isOnline()) {// 在线
			if (!UserProfileUtils.isBindCard()) {
				// The dialog reports back through a message. Only the what value 8002 opens the
				// bank-card binding screen, and any other value does nothing.
				DialogUtils.showTwoButtonDialog(this, new String[] { "等会再说", "立即绑卡" }, "温馨提示", "您还未绑卡，请先去绑卡实名哦！", new WeakHandler(new android.os.Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						switch (msg.what) {
						case 8002:
							IntentUtils.startActivity(CollectiveClaimsDetailActivity.this, BindBankCardAndRealName.class);
							break;
						default:
							break;
						}
						return false;
					}
				}));
			} else {
				if (!isRiskEvaluated) {
					DialogUtils.showSureDialog(this, "去测评", "风险测评", getResources().getString(R.string.risk_test_info), new WeakHandler(new Handler.Callback() {
						@Override
						public boolean handleMessage(Message msg) {
							switch (msg.what) {
							case 8002:
								// Does nothing when no risk-test URL has been cached yet.
								if (!StringUtils.isEmpty(App.getRiskTestUrl())) {
									Bundle bundle = new Bundle();
									bundle.putString("url", App.getRiskTestUrl());
									bundle.putBoolean("justFinishWhen2Home", true);
									IntentUtils.openUrl(CollectiveClaimsDetailActivity.this, App.getRiskTestUrl(), "", bundle);
								}
								break;
							default:
								break;
							}
							return false;
						}
					}), true);
				} else {
					Bundle bundle = new Bundle();
					// The order screen reads the claim detail under the key "data".
					bundle.putSerializable("data", claimDetail);
					IntentUtils.startActivityWithBundle(this, CreateOrderForCollective.class, bundle);
				}
			}
		} else {
			IntentUtils.startActivity(this, Login.class);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Refreshes on every resume, so coming back from the risk test updates isRiskEvaluated
		// before the next press.
		getRiskEvaluation();
	}

	private RiskEvaluationController getRiskEvaluationController;

	private void getRiskEvaluation() {
		// The controller is created once and then reused on later resumes.
		if (getRiskEvaluationController == null) {
			getRiskEvaluationController = new RiskEvaluationController(this, new DataCallback() {

				@Override
				public void onGetDataSuccess(String response) {
					// 风险测评
					if (!StringUtils.isEmpty(response)) {
						RiskEvaluationResponse bean = JsonUtils.fromJson(response, RiskEvaluationResponse.class);
						if (bean != null) {
							String isTest = bean.getIsTest();
							// Only the exact value "0" marks the user as unevaluated. For example,
							// "1", an empty string or null all set the flag to true.
							if (!StringUtils.isEmpty(isTest) && isTest.equals("0")) {
								isRiskEvaluated = false;
							} else {
								isRiskEvaluated = true;
							}
							// Stored in App so that later screens start from this result through
							// their own initData.
							App.setRiskEvaluated(isRiskEvaluated);
							String riskTestUrl = bean.getRiskTestUrl();
							// An empty URL keeps the previously cached one.
							if (!StringUtils.isEmpty(riskTestUrl)) {
								App.setRiskTestUrl(riskTestUrl);
							}
						}
					}
				}

				@Override
				public void onGetDataFailed(int errorCode, String info) {
				}
			});
		}
		getRiskEvaluationController.getRiskEvaluation();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onProdialogCancel() {
		super.onProdialogCancel();
		// Canceling the progress dialog closes the screen.
		finish(); // 单据数据没上来就关闭页面
	}

	@Override
	public void onLeftClick() {
		onBackPressed();
	}

	/**
	 * MAIN thread mode delivers the event on the UI thread, which the view updates below require.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(CollectiveClaimsDetailResponseBean bean) {
		if (bean != null) {
			claimDetail = bean;
			// For example, the name "A" with bundle number 12 produces the title "A（12期）".
			setTitle(StringUtils.nullToEmpty(bean.getName()) + "（" + bean.getBundleNo() + "期）");

			// 底部浮动条判断是否显示
			String isAbleInvest = bean.getIsAbleInvest();
			// Only "1" enables the button. Any other value, including null, shows the sold-out
			// state with zero remaining.
			if (!StringUtils.isEmpty(isAbleInvest) && isAbleInvest.equals("1")) { // 在售
				doCommit.setText("立即抢投");
				doCommit.setEnabled(true);
				subCommitTv.setText("剩余可投 " + StringUtils.nullToEmpty(bean.getRemainValueCN()) + "元");
				// bottomView is visible only in the sold-out state, and the remaining-amount text
				// is visible only while the claim is on sale.
				bottomView.setVisibility(View.GONE);
				subCommitTv.setVisibility(View.VISIBLE);
			} else {
				doCommit.setEnabled(false);
				doCommit.setText("已售罄");
				subCommitTv.setText("剩余可投 0.00元");
				bottomView.setVisibility(View.VISIBLE);
				subCommitTv.setVisibility(View.GONE);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(String s) {
		if (!StringUtils.isEmpty(s)) {
			if (s.equals("collectiveclaim_shownext")) { // 查看下一层
				// Page 1 is the bottom fragment.
				verticalViewpager.setCurrentItem(1);
			} else if (s.equals("regist_success")) {
				// 触发立即抢投按钮事件
				doCommit.performClick();
			}
		}
	}

	private class MyPagerAdapter extends FragmentStatePagerAdapter {
		private CollectiveClaimDetailTopFragment2 f1;
		private CollectiveClaimDetailBottomFragment f2;

		private MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Position 0 reuses f1 and replaces its arguments on every call. Position 1 creates f2
		 * once and sets its arguments only then. Any other position returns null, which does not
		 * happen while getCount returns 2.
		 */
		@Override
		public Fragment getItem(int position) {
			// 获取fragment并携带参数
			Bundle bundle = new Bundle();
			bundle.putString("id", id);
			BaseFragment fragment = null;
			if (position == 0) {
				// 理财详情的第0个界面
				if (f1 == null) {
					f1 = new CollectiveClaimDetailTopFragment2();
				}
				f1.setArguments(bundle);
				fragment = f1;
			} else if (position == 1) {
				if (f2 == null) {
					// 理财详情的第一个界面
					f2 = new CollectiveClaimDetailBottomFragment();
					f2.setArguments(bundle);
				}
				fragment = f2;
			} else {
				LogUtils.logError("return null");
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Pages have no titles.
			return "";
		}

		@Override
		public int getCount() {
			return 2;
		}
	}

	@Override
	protected void onDestroy() {
		ifFinish = true;
		// Stops event delivery to this activity before the base class tears it down.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
