/*
 * Shows a product detail web page in a WebView with a progress bar, plus buttons to transfer funds
 * in or out. Each button sends a logged-out user to login. Otherwise it asks the server through
 * MmbCanTrade whether the transfer is allowed, then opens the transaction screen or toasts the
 * server's reason. A progress dialog covers each check and is dismissed in both callbacks. The
 * left header button tears down the WebView and clears web storage before going back.
 */
package com.obraro.activitys.personal.mmb;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.wealth.MmbCanTrade;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 喵喵宝详情页
 */
@InjectLayer(value = R.layout.layout_mmb_detail, parent = R.id.rl_body_main)
public class MMBDetailActivity extends BaseActivity {

	@InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
	ClickViews cv;

	@InjectAll
	SubViews sv;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("喵喵宝");
		sv.webView.setVerticalScrollbarOverlay(true);
		sv.webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar hides. Below 100 it is shown again if hidden, so a later load
				// inside the page shows progress again.
				if (newProgress == 100) {
					sv.myProgressBar.setVisibility(View.GONE);
				} else {
					if (android.view.View.GONE == sv.myProgressBar
							.getVisibility()) {
						sv.myProgressBar.setVisibility(View.VISIBLE);
					}
					sv.myProgressBar.setProgress(newProgress);
					LogUtils.logWithTag("devtag", "newProgress:" + newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		WebSettings webSettings = sv.webView.getSettings();
		// Wide viewport with overview mode fits the page to the screen width, with zoom enabled on
		// top.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// App cache with LOAD_DEFAULT lets the page use cached content under normal cache rules.
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		sv.webView
				.loadUrl("https://wx.finance.example/com/toMmbNewDetail.htm");
	}

	class SubViews {
		WebView webView;
		ProgressBar myProgressBar;
		RelativeLayout rootView;
	}

	class ClickViews {
		Button toOutBtn;
		Button toInBtn;
	}

	/**
	 * Private, yet reached through the injection binding by name.
	 */
	private void onmyclick(View view) {
		switch (view.getId()) {
		// 转出喵喵宝
		case R.id.toOutBtn:
			if (!App.isLoggedIn()) {
				ActivityNavigator.toLogin(this);
			} else {
				canOut();
			}
			break;
		// 转入喵喵宝
		case R.id.toInBtn:
			// The analytics event fires before the login check, so taps by logged-out users are
			// counted too.
			com.umeng.analytics.MobclickAgent.onEvent(this, "btnClick_mmbDetail_bid");
			if (!App.isLoggedIn()) {
				ActivityNavigator.toLogin(this);
			} else {
				canIn();
			}
			break;
		}
	}

	/**
	 * Created on first use and reused, so every later check goes through the same callback.
	 */
	private MmbCanTrade mmbCanInController;

	/**
	 * 转入喵喵宝
	 */
	private void canIn() {
		// The dialog is shown before the request. Both callbacks dismiss it first, so a JSON error
		// after that only prints a stack trace and shows nothing.
		showProDialogCancel();
		if (mmbCanInController == null) {
			mmbCanInController = new MmbCanTrade(this,
					new DataCallback() {

						@Override
						public void onGetDataSuccess(String result) {
							disProDialog();
							try {
								JSONObject object = new JSONObject(result);
								// A canInto of 1 opens the transfer-in screen; any other value
								// shows intoMsg. A missing key throws JSONException, which is
								// caught.
								if (object.getInt("canInto") == 1) { // 可以转入
									ActivityNavigator.start(
											MMBDetailActivity.this,
											MMBTransactionInActivity.class);
								} else { // 无法转入
									ToastUtils.show(
											MMBDetailActivity.this,
											object.getString("intoMsg"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onGetDataFailed(int errno, String error) {
							disProDialog();
							ToastUtils.show(MMBDetailActivity.this, error);
						}
					});
		}
		mmbCanInController.checkCanTrade();
	}

	private MmbCanTrade mmbCanOutController;

	/**
	 * 转出喵喵宝
	 */
	private void canOut() {
		showProDialogCancel();
		// With no braces, only the assignment is conditional; the check below runs on every call.
		if (null == mmbCanOutController)
			mmbCanOutController = new MmbCanTrade(this,
					new DataCallback() {

						@Override
						public void onGetDataSuccess(String result) {
							disProDialog();
							try {
								JSONObject object = new JSONObject(result);
								int canType = object.getInt("canOut");
								// A canOut of 1 opens the transfer-out screen and 0 shows outMsg.
								// Any other value just closes the dialog.
								if (canType == 1) {
									ActivityNavigator.start(MMBDetailActivity.this,
											MMBTransactionOutActivity.class);
								} else if (canType == 0) {
									ToastUtils.show(MMBDetailActivity.this,
											object.getString("outMsg"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onGetDataFailed(int errno, String error) {
							disProDialog();
							ToastUtils.show(MMBDetailActivity.this, error);
						}
					});
		mmbCanOutController.checkCanTrade();
	}

	@Override
	public void onLeftClick() {
		// The WebView is stopped and detached from its parent before destroy. In this class this
		// teardown runs only on the header back path, not in onBackPressed.
		sv.webView.stopLoading();
		sv.rootView.removeView(sv.webView);
		sv.webView.removeAllViews();
		WebStorage.getInstance().deleteAllData();
		sv.webView.destroy();
		onBackPressed();
	}

}
