/*
 * Shows the risk-review view of one claim. setParams stores the claim serial number, and initView
 * looks up the activity's widgets and wires two list adapters. The first time the fragment becomes
 * visible, loadRiskData asks ClaimOverviewController for that claim. The JSON reply is parsed into
 * ClaimRiskBean, and showRiskInfo fills the personal panel, the description, the attachment list
 * and the risk-item list, turning integer codes into labels through four lookup helpers. Tapping
 * an attachment opens ImgShowByViewPager with every attachment and the tapped index, and setParams
 * must be called before the first visible hint because the request reads claimSn at that moment.
 */
package com.obraro.fragments.products;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.adapter.AttachmentAdapter;
import com.obraro.adapter.ClaimsRiskAdapter;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.products.claims.ImgShowByViewPager;
import com.obraro.data.account.ClaimOverviewController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.ClaimRiskBean;
import com.obraro.response.SiteUserPersonal;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.MultiListView;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.HashMap;

/**
 * 风控审核
 *
 */
public class FengkongshenheFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private LinearLayout p2pInfoLin, topLin1;
	private TextView nameTv, educationTv, ifMarriedTv, monthlyIncomeTv, residentAddrTv, ifOwnHouseTv;
	private TextView ifOwnCarTv, ageTv, sexTv, jobTv,descriptionTv1;
	
	/**
	 * Created on the first load and reused afterwards, so its callback stays bound to this
	 * fragment instance.
	 */
	private ClaimOverviewController claimRiskLoader;// 风控审核的加载器
	
	private AttachmentAdapter attachmentAdapter;
	private ClaimsRiskAdapter riskItemAdapter;
	private ImageView imageView;
	private MultiListView listview1;// 附加信息
	private MultiListView shenheList;// 审核列表
	
	int flag = 0;
	
	/**
	 * Stamps the pull-to-refresh header with the current date and time in abbreviated form.
	 */
	PullToRefreshBase.OnRefreshListener<View> refreshListener = new PullToRefreshBase.OnRefreshListener<View>() {
		@Override
		public void onRefresh(PullToRefreshBase<View> refreshView) {
			String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
				}
			}, 2000L);
		}
	};
	
	public FengkongshenheFragment() {
		super();
	}

	private String claimSn = "";
	private String claimTitle = "";
	
	/**
	 * Guards the one-time fetch in setUserVisibleHint; it is cleared before the request is sent,
	 * so later visibility changes never fetch again for this instance, whether or not that request
	 * succeeded.
	 */
	private boolean needLoad=true;
	/**
	 * Stores the claim whose review data loadRiskData later requests.
	 */
	public void setParams(String claimSn, String claimTitle) {
		this.claimSn = claimSn;
		this.claimTitle = claimTitle;
	}
	
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_fengkongshenhe;
	}

	@Override
	public void initView() {
		topLin1=(LinearLayout)getActivity().findViewById(R.id.topLin1);
		p2pInfoLin = (LinearLayout) getActivity().findViewById(R.id.p2pInfoLin);

		listview1 = (MultiListView) getActivity().findViewById(R.id.listview1);
		attachmentAdapter = new AttachmentAdapter(getActivity());
		listview1.setAdapter(attachmentAdapter);
		listview1.setOnItemClickListener(this);
		
		shenheList = (MultiListView) getActivity().findViewById(R.id.shenheList);

		riskItemAdapter = new ClaimsRiskAdapter(getActivity());
		shenheList.setAdapter(riskItemAdapter);
		
		descriptionTv1=(TextView)getActivity().findViewById(R.id.descriptionTv1);
		nameTv = (TextView) getActivity().findViewById(R.id.nameTv);
		educationTv = (TextView) getActivity().findViewById(R.id.educationTv);
		ifMarriedTv = (TextView) getActivity().findViewById(R.id.ifMarriedTv);
		monthlyIncomeTv = (TextView) getActivity().findViewById(R.id.monthlyIncomeTv);
		residentAddrTv = (TextView) getActivity().findViewById(R.id.residentAddrTv);
		ifOwnHouseTv = (TextView) getActivity().findViewById(R.id.ifOwnHouseTv);
		ifOwnCarTv = (TextView) getActivity().findViewById(R.id.ifOwnCarTv);
		ageTv = (TextView) getActivity().findViewById(R.id.ageTv);
		sexTv = (TextView) getActivity().findViewById(R.id.sexTv);
		jobTv = (TextView) getActivity().findViewById(R.id.jobTv);
		imageView = (ImageView) getActivity().findViewById(R.id.a3);

		imageView.setOnClickListener(this);
		
		
	}


	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void initData() {
		
		
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		
		super.setUserVisibleHint(isVisibleToUser);
		// The fetch runs from the visibility hint rather than initData, which is left empty
		// here.
		if(isVisibleToUser&&needLoad){
			needLoad=false;
			loadRiskData();
		}
	}
	
	
	
	
	/**
	 * Shows a cancellable progress dialog, then sends the query; both callbacks dismiss it, and
	 * both return early once the fragment is detached, since getActivity is then null.
	 */
	private void loadRiskData(){
		((BaseActivity) getActivity()).showProDialogCancel();// 显示进度对话框
		if(claimRiskLoader == null){
			claimRiskLoader = new ClaimOverviewController(getActivity(), new DataCallback() {
				
				@Override
				public void onGetDataSuccess(String msg) {
					
					if (getActivity() == null)
						return;
					((BaseActivity) getActivity()).disProDialog();
					// If parsing yields null, nothing is shown beyond the dismissed dialog.
					ClaimRiskBean claimRiskBean = JsonUtils.fromJson(msg, ClaimRiskBean.class);
					if(null != claimRiskBean)
						showRiskInfo(claimRiskBean);
				}
				
				@Override
				public void onGetDataFailed(int errorType, String msg) {
					if (getActivity() == null)
						return;
					((BaseActivity) getActivity()).disProDialog();
					// Appending an empty string turns a null message into the text "null" instead
					// of passing null to the toast.
					ToastUtils.show(getActivity(), msg+"");
				}
			});
		}
		claimRiskLoader.queryClaimOverview(claimSn);
	}
	
	/**
	 * A userType of 0 shows and fills the personal panel, 1 hides it, and any other value leaves
	 * the panel's visibility as it was. The description and both lists are refilled in every case,
	 * each adapter's old items being cleared first, so a repeated call replaces rather than
	 * appends.
	 */
	protected void showRiskInfo(ClaimRiskBean item) {
		int userType =  item.getUserType();
		if(userType== 0){			
			p2pInfoLin.setVisibility(View.VISIBLE);
			SiteUserPersonal sitePerson = item.getSiteUserPersonal();
			nameTv.setText(sitePerson.getName()+"");
			educationTv.setText(getEducationText(sitePerson.getEducation())+"");
			ifMarriedTv.setText(getMaritalText(sitePerson.getIfMarried())+"");
			monthlyIncomeTv.setText(getIncomeText(sitePerson.getMonthlyIncome())+"");
			residentAddrTv.setText(sitePerson.getResidentAddr()+"");
			// House and car flags map 1 to one label and every other value, including 0, to the
			// other.
			ifOwnHouseTv.setText((sitePerson.getIfOwnHouse()==1)?("有"):("无"));
			ifOwnCarTv.setText((sitePerson.getIfOwnCar()==1)?("有"):("无"));
			ageTv.setText(sitePerson.getAge()+"");
			sexTv.setText(getSexText(sitePerson.getSex())+"");
			jobTv.setText(sitePerson.getJob()+"");
			
		} else if(userType== 1){
			p2pInfoLin.setVisibility(View.GONE);
		}
		
		descriptionTv1.setText(""+item.getDescription());
		attachmentAdapter.items.clear();
		attachmentAdapter.items.addAll(item.getAttachments());
		attachmentAdapter.notifyDataSetChanged();
		
		riskItemAdapter.items.clear();
		riskItemAdapter.items.addAll(item.getRiskItems());
		riskItemAdapter.notifyDataSetChanged();
		
		// Once the lists are refilled, focus moves to topLin1; it is made focusable in touch mode
		// first because requestFocus has no effect on a view that cannot take focus.
		topLin1.setFocusable(true);
		topLin1.setFocusableInTouchMode(true);
		topLin1.requestFocus();
		//重置焦点
	}
	
	/**
	 * Code 2 and any unlisted code both give the same unknown label.
	 */
	private CharSequence getSexText(int sex) {
		if(sex == 0)
			return "女";
		else if(sex == 1)
			return "男";
		else if(sex == 2)
			return "未知";
		return "未知";
	}

	/**
	 * Maps bracket codes 0 to 5 to range labels, e.g. 2 gives "5000~8000"; anything else,
	 * negatives included, gives the unknown label.
	 */
	private CharSequence getIncomeText(int income) {
		if(income == 0)
			return "0~2500";
		else if(income == 1)
			return "2500~5000";
		else if(income == 2)
			return "5000~8000";
		else if(income == 3)
			return "8000~15000";
		else if(income == 4)
			return "15000~25000";
		else if(income == 5)
			return "25000以上";
		return "未知";
	}

	/**
	 * Codes 0 to 3 map to marital labels; any other code gives the unknown label.
	 */
	private CharSequence getMaritalText(int marital) {
		if(marital == 0)
			return "无";
		else if(marital == 1)
			return "未婚";
		else if(marital == 2)
			return "已婚";
		else if(marital == 3)
			return "离异";
		return "未知";
	}

	/**
	 * Codes 0 to 6 map to education levels in rising order; any other code gives the unknown
	 * label.
	 */
	private CharSequence getEducationText(int education) {
		if(education == 0)
			return "无";
		else if(education == 1)
			return "小学";
		else if(education == 2)
			return "初中";
		else if(education == 3)
			return "高中";
		else if(education == 4)
			return "大学";
		else if(education == 5)
			return "硕士";
		else if(education == 6)
			return "博士";
		return "未知";
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		Intent intent = new Intent(getActivity().getApplicationContext(), ImgShowByViewPager.class);
		Bundle bundle = new Bundle();
		bundle.putInt("curImgIndex", position);
		HashMap<Integer,Object> imgMap = new HashMap<Integer,Object>();
		int size = attachmentAdapter.items.size();
		for(int i=0;i<size;i++)
			imgMap.put(i, attachmentAdapter.items.get(i));
		bundle.putSerializable("imgMap", imgMap);
		intent.putExtras(bundle);
		startActivity(intent);
		NBSEventTraceEngine.onItemClickExit();
	}

}
