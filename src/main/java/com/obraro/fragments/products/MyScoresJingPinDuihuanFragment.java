/*
 * Shows a grid of credit-exchange products loaded through a CreditRequest and padded with
 * placeholder cards, plus a link that opens a store URL. Both initData and onResume call
 * initDialog, which creates the request once and reloads each time; the success callback feeds
 * showProducts. The store URL comes from a MyScoresYingqujifenBean received over EventBus on the
 * main thread. Registration happens in initView and is undone in onDestroy.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.adapter.ConvertProductAdapter;
import com.obraro.data.account.sms.CreditRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.zq.CreditProducts;
import com.obraro.response.zq.MyScoresYingqujifenBean;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.widgets.custom.MyGridView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MyScoresJingPinDuihuanFragment extends BaseFragment implements View.OnClickListener {

	private MyGridView gridView;
	private TextView tvLookMore;
	private CreditRequest creditRequest;
	private ConvertProductAdapter adapter;
	private ArrayList<CreditProducts> products = new ArrayList<CreditProducts>();
	private MyScoresYingqujifenBean scoresBean;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_jingpinduihuan;
	}

	@Override
	public void initView() {
		EventBus.getDefault().register(this);
		tvLookMore = (TextView)getView().findViewById(R.id.tv_lookovermore);
		gridView = (MyGridView)getView().findViewById(R.id.my_gdview);

		adapter = new ConvertProductAdapter(activity);
		gridView.setAdapter(adapter);

		tvLookMore.setOnClickListener(this);
	}

	@Override
	public void initData() {
		initDialog();
	}

	public void initDialog() {
		// The request is created once and reused, so each resume issues a fresh load through the
		// same callback.
		if (null == creditRequest) {
			creditRequest = new CreditRequest(activity, new DataCallback() {
				@Override
				public void onGetDataSuccess(String response) {
					showProducts(response);
				}

				@Override
				public void onGetDataFailed(int msg_id, String desc) {

				}
			});
		}
		creditRequest.loadCreditWithVersion("1.1");
	}

	protected void showProducts(String response) {
		if (activity.isFinishing()) {
			return;
		}
		// The products list is cleared before parsing, so a null parse leaves it empty while the
		// adapter keeps its old items.
		products.clear();
		if (!StringUtils.isEmpty(response)) {
			ArrayList<CreditProducts> parsed = JsonUtils.fromJsonList(response, CreditProducts.class);
			if (null == parsed) {
				return;
			}
			products = parsed;
			adapter.items.clear();
			// Fill the grid up to four entries with placeholders
			while (products.size() < 4) {
				CreditProducts creditProducts = new CreditProducts();
				creditProducts.setName("更多精彩!");
				creditProducts.setCostV("敬请期待!");
				products.add(creditProducts);
			}
			// The adapter always gets at least four items. One parsed product gets three
			// placeholders, while five parsed products get none.
			adapter.addItems(products);
		} else {
			// An empty response clears the adapter and adds the now-empty list, so the grid shows
			// nothing.
			adapter.items.clear();
			adapter.addItems(products);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_lookovermore:
			// Until an event has delivered scoresBean, tapping the link does nothing.
			if (null != scoresBean) {
				IntentUtils.openUrl(activity, StringUtils.nullToEmpty(scoresBean.getCreditStoreUrl()));
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		initDialog();
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(MyScoresYingqujifenBean event) {
		if (null != event) {
			scoresBean = event;
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
