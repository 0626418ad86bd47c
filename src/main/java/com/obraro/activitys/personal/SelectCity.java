/*
 * Lets the user pick a province and then a city from lists loaded from the server, and hands the
 * choice back to the calling screen as an activity result. One pull-to-refresh list swaps between
 * a province adapter and a city adapter, and ifCity records which one is shown. Picking a province
 * fetches its cities, and the list switches only when that fetch returns rows. Picking a city puts
 * the province and city names and ids into the result and closes the screen, while back or the
 * left title button on the city list returns to the provinces. Cancelling the progress dialog
 * cancels both kinds of request and leaves.
 */
package com.obraro.activitys.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.adapter.CityAdapter;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.adapter.ProvinceAdapter;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.operation.WithdrawActivity;
import com.obraro.data.account.CityList;
import com.obraro.data.account.ProvinceList;
import com.obraro.data.net.DataCallback;
import com.obraro.response.CityItem;
import com.obraro.response.ProvinceItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@InjectLayer(value = R.layout.layout_account_selectcity, parent = R.id.rl_body_main)
@NBSInstrumented
public class SelectCity extends BaseActivity implements ListBaseAdapter.OnItemClickListener, TraceFieldInterface {

	@InjectAll
	SubViews sv;

	@InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
	ClickViews cv;

	class ClickViews {}

	class SubViews {
		PullToRefreshListView pull_lv;
		TextView infoTv;
	}

	
	protected ListView listview;
	private ProvinceAdapter proAdapter;
	
	private CityAdapter cityAdapter;
	
	private ProvinceList proController;
	
	private CityList cityController;
	
	/**
	 * True only while the city adapter is attached, and it decides what a row click, the back key
	 * and the left title button do.
	 */
	private boolean ifCity = false;
	
	/**
	 * The province name and id are stored on the province click and read later when a city is
	 * picked, because the result bundle needs both levels.
	 */
	private String province = "";
	private String city = "";
	private String provinceId = "";
	private String cityId = "";
	
	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("省市选择");
		setRightIconGone();

		sv.pull_lv.setOnRefreshListener(listener);
		sv.pull_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START); // 在列表顶部可以下拉

		listview = sv.pull_lv.getRefreshableView();
		proAdapter = new ProvinceAdapter(this);
		proAdapter.setOnItemClickListener(this);
		listview.setAdapter(proAdapter);

		cityAdapter = new CityAdapter(this);
		cityAdapter.setOnItemClickListener(this);

		// Either province callback dismisses this dialog, whether the request succeeds or fails.
		showProDialogCancel();
		getData();
	}

	@Override
	public void onLeftClick() {
		// Going back to provinces reattaches the kept province adapter with its loaded rows,
		// without a new request.
		if (ifCity) {
			ifCity = false;
			proAdapter.setOnItemClickListener(this);
			listview.setAdapter(proAdapter);
			proAdapter.notifyDataSetChanged();
		} else {
			finish();
		}
	}

	protected void getData() {
		//省列表
		if(proController == null){
			proController = new ProvinceList(this, new DataCallback() {
				@Override
				public void onGetDataSuccess(String msg) {
					disProDialog();
					// The rows are cleared before parsing, so a response that parses to null or to
					// an empty list leaves the province list empty and shows a toast.
					proAdapter.items.clear();
					ArrayList<ProvinceItem> list = JsonUtils.fromJson(msg, new com.google.gson.reflect.TypeToken<ArrayList<ProvinceItem>>() {}.getType());
					if (list != null && list.size()>0) {
						proAdapter.items.addAll(list);
						sv.infoTv.setVisibility(View.GONE);
						sv.pull_lv.onRefreshComplete();
						proAdapter.notifyDataSetChanged();
					} else {
						ToastUtils.show(SelectCity.this, "数据获取失败，请稍后重试");
						sv.pull_lv.onRefreshComplete();
					}
				}

				@Override
				public void onGetDataFailed(int what, String msg) {
					disProDialog();
					sv.pull_lv.onRefreshComplete();
				}
			});
		}
		proController.listProvinces();
	}

	private void onmyclick(View v) {
	}

	protected PullToRefreshBase.OnRefreshListener2<View> listener = new PullToRefreshBase.OnRefreshListener2<View>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			String label = DateUtils.formatDateTime(SelectCity.this, System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			sv.infoTv.setVisibility(View.GONE);
			getData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			// Pull-up would also reload provinces, though the mode set in initView only allows
			// pulling from the start.
			getData();
		}
	};

	
	/**
	 * [省、市] 列表选择cell点击实现
	 */
	@Override
	public void setOnItemClick(int pos) {

		// A province click only starts the city request and leaves ifCity unchanged, because the
		// switch happens in the city callback.
		if (!ifCity) {
			provinceId = proAdapter.items.get(pos).getProvinceID();
			province = proAdapter.items.get(pos).getProvince();
			getCityData(provinceId);
		} else {
			Bundle extras = new Bundle();
			// Concatenating with "" turns a null name or id into the text "null" instead of a null
			// extra.
			extras.putString("province","" + province);
			extras.putString("provinceId","" + provinceId);

			city = cityAdapter.items.get(pos).getCity();
			cityId = cityAdapter.items.get(pos).getCityId();
			extras.putString("city","" + city);
			extras.putString("cityId","" + cityId);

			Intent intent = new Intent();
			// The intent is explicit, but it only carries the extras back through setResult to the
			// screen that started this one.
			intent.setClass(this, WithdrawActivity.class);
			intent.putExtras(extras);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	/**
	 * [市 ] 列表
	 * @param provinceCode 省ID
	 */
	private void getCityData(String provinceCode) {
		// The dialog is shown before each city request, and the city callbacks dismiss it.
		showProDialogCancel();
		if(cityController == null){
			cityController = new CityList(this, new DataCallback() {
				@Override
				public void onGetDataSuccess(String msg) {
					disProDialog();
					cityAdapter.items.clear();
					ArrayList<CityItem> list = JsonUtils.fromJson(msg, new com.google.gson.reflect.TypeToken<ArrayList<CityItem>>() {}.getType());
					if (list != null && list.size() > 0) {
						cityAdapter.items.addAll(list);
						sv.infoTv.setVisibility(View.GONE);
						// The view switches to cities only after a non-empty list arrives, and
						// otherwise the province list stays and a toast is shown.
						ifCity = true;

						sv.pull_lv.onRefreshComplete();
						listview.setAdapter(cityAdapter);
						cityAdapter.notifyDataSetChanged();
					} else {
						ToastUtils.show(SelectCity.this, "数据获取失败，请稍后重试");
						sv.pull_lv.onRefreshComplete();
					}
				}

				@Override
				public void onGetDataFailed(int what, String msg) {
					disProDialog();
					// Appending "" shows the text "null" when the failure carries no message.
					ToastUtils.show(SelectCity.this, msg + "");
				}
			});
		}
		cityController.listCities(provinceCode);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the key-down of back is handled: with ifCity set it returns to provinces and
		// reports the key as consumed, and any other key or action returns false without calling
		// the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (ifCity) {
				ifCity = false;
				proAdapter.setOnItemClickListener(this);
				listview.setAdapter(proAdapter);
				proAdapter.notifyDataSetChanged();
				flag = true;
			} else {
				flag = super.onKeyDown(keyCode, event);
			}
		}
		return flag;
	}
	
	@Override
	public void onProdialogCancel() {
		super.onProdialogCancel();
		// Cancels the pending province and city requests registered for this activity before the
		// screen closes.
		ProvinceList.getInstance().cancel(this);
		CityList.getInstance().cancel(this);

		finish();
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		// As in the other screens, each lifecycle hook reports the simple class name to the
		// tracing agent before the base class runs.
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
