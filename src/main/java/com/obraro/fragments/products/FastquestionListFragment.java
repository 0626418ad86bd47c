/*
 * Shows a fixed list of frequently asked questions, built from two in-app string arrays without
 * any network request. initView wires the list to its adapter, and initData, which must come after
 * it, fills the adapter through loadQuestions. onResume records an analytics event only while
 * NewClaimsDetailActivity3.currentIndex is 2.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.adapter.FastQuestionAdapter;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;
import com.obraro.data.claims.ClaimBidLogs;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.FastQuestionItem;
import com.obraro.widgets.HeightExpendListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class FastquestionListFragment extends BaseFragment {

	private FastQuestionAdapter faqAdapter;
	private TextView showMoreView;
	private HeightExpendListView listView;

	private ClaimBidLogs dataSource;

	private String investIdParam = "";
	private String investSnParam = "";
	private String extraParam = "";
	private String typeParam = "";
	private boolean firstShow = true;

	/**
	 * Each title is answered by the entry at the same index in questionAnswers.
	 */
	private String[] questionTitles = new String[]{"我的钱投给谁？我怎么知道还款情况如何？","忘记交易密码怎么办？","如何保证用户隐私和资料安全？","投资前需要的注意事项？","什么是新人专享标？"};
	private String[] questionAnswers = new String[]{"示例平台向投资人披露每一笔资金去向，和每一笔借款和还款情况。投资完成后，请登录示例平台账户，在投资记录内查看详情。",
			"打开APP，点击【我的】-【设置】-【交易密码】-【修改交易密码】，获取验证码，即可重置交易密码。",
			"我们通过全程加密、系统隔离、安全监测，为您提供全方位的安全隐私保障。您可安心放心使用。",
			"1、请您认真阅读我们的标的期限及借款列表详细信息，已确定您所要投的标的符合您的风险承受能力和所要求的投资回报率；\n2、投标前请您认真核实将要出借的金额，确认无误后再进行操作；\n3、您有任何疑惑或问题，都可联系我们的在线客服或拨打客服热线：400-123-4567帮您进行处理。",
			"新人专享标专供新人投资人使用，投资金额1000元起投，5000元封顶，不限投资时间，但首次投资有效。"};
	@Override
	public int getLayoutId() {
		return R.layout.fragment_claimdetail_fq;
	}

	public void setParams(String id, String investSn, String productType) {
		this.investIdParam = id;
		this.investSnParam = investSn;
		this.typeParam = productType;
	}
	@Override
	public void initView() {
		showMoreView = (TextView) getView().findViewById(R.id.showMore);
		showMoreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		listView = (HeightExpendListView) getView().findViewById(R.id.listview);
		faqAdapter = new FastQuestionAdapter(activity);
		listView.setAdapter(faqAdapter);
	}

	@Override
	public void initData() {
		loadQuestions();
	}

	@Override
	public void onResume() {
		super.onResume();

		if(NewClaimsDetailActivity3.currentIndex == 2){
			// Sent to the MobclickAgent analytics service on every resume that matches.
			MobclickAgent.onEvent(activity, "c_10007");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser) {
			// firstShow only flips to false on the first visible call; nothing else changes here.
			if(firstShow) {
				firstShow = false;
			}

		}
	}

	/**
	 * Fills the list with the built-in questions and answers.
	 */
	private void loadQuestions() {
		// Clearing first keeps repeated loads from duplicating the five entries.
		faqAdapter.items.clear();

		ArrayList<FastQuestionItem> tmp = new ArrayList<FastQuestionItem>();
		// The loop is bounded by the titles array, so an extra answer is ignored and a missing one
		// throws ArrayIndexOutOfBoundsException.
		for(int i = 0; i <questionTitles.length;i++){
			FastQuestionItem itemI = new FastQuestionItem();
			itemI.setTitle(questionTitles[i]);
			itemI.setContent(questionAnswers[i]);
			tmp.add(itemI);
		}
		
		// The whole batch is added before a single notify, so the list redraws once.
		faqAdapter.items.addAll(tmp);
		faqAdapter.notifyDataSetChanged();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	protected int selectedIndex = 0;

}
