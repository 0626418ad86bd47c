/*
 * Shows a fund account's total amount and accumulated earnings, above three tabs of records:
 * holdings, purchases and redemptions. initView looks up its views and starts the account fetch
 * through FpAccountController. The callback parses the JSON response into PersonalFundsAccountBean
 * and fills the two text views, or shows a toast with the error. Both paths dismiss the progress
 * dialog. The pager adapter creates each tab's fragment once and caches it, and TabLayout takes
 * each tab's label from getPageTitle.
 */
package com.obraro.activitys.personal.funds;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectLayer;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.financing.FpAccountController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.account.funds.FundsHolderRecordFragment;
import com.obraro.fragments.account.funds.FundsPurchaseRecordFragment;
import com.obraro.fragments.account.funds.FundsRedemptionRecordFragment;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.PersonalFundsAccountBean;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;

@InjectLayer(value = R.layout.layout_funds_account, parent = R.id.rl_body_main)
public class PersonalFundsAccountActivity extends BaseActivity {

	/**
	 * This must match tabTitles.length and the branches in getItem. getPageTitle indexes tabTitles
	 * by position, so a count above 3 would throw ArrayIndexOutOfBoundsException.
	 */
	private final int FRAGMENT_NUM = 3;//fragment个数
	/**
	 * The labels follow getItem's index order: 0 is holdings, 1 is purchases and 2 is redemptions.
	 */
	private static final String[] tabTitles = {"我持有的", "申购记录", "赎回记录"};
	private ViewPager pager;
	private TabLayout tabs;
	private FpAccountController fundsAccountController;
	/**
	 * Holds the last parsed response and stays null until a parse succeeds.
	 */
	private PersonalFundsAccountBean fundsAccount;
	TextView totalAmountTv,accumulatedEarningsTv;
	
	@Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("基金账户");
		setRightIconGone();
		// These views are looked up by hand, not injected. The fetch callback writes to the two
		// text views, so they are assigned before getFundsInfo is called.
		totalAmountTv = (TextView) findViewById(R.id.totalAmountTv);
		accumulatedEarningsTv = (TextView) findViewById(R.id.accumulatedEarningsTv);
		pager = (ViewPager) findViewById(R.id.pager);
		tabs = (TabLayout) findViewById(R.id.tabs);
		getFundsInfo();
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		tabs.setupWithViewPager(pager);
		tabs.setTabsFromPagerAdapter(adapter);
		// Opens on index 1, the purchase records tab, instead of the first tab.
		pager.setCurrentItem(1);
    }
	
	private void getFundsInfo(){
		// Both callback branches dismiss this dialog.
		showProDialogCancel();
		// The controller and its callback are built once per activity. Later calls reuse them and
		// just call fetchAccount again.
		if (fundsAccountController == null) {
			fundsAccountController = new FpAccountController(this, new DataCallback() {
				
				@Override
				public void onGetDataSuccess(String response) {
					disProDialog();
					fundsAccount = JsonUtils.fromJson(response, PersonalFundsAccountBean.class);
					// If parsing yields null, both text views keep whatever text they already
					// showed.
					if(fundsAccount != null){
						totalAmountTv.setText(fundsAccount.getTotalAmountCN());
						accumulatedEarningsTv.setText(fundsAccount.getAccumulativeInterestCN());
					}
				}
				
				@Override
				public void onGetDataFailed(int code, String errorMessage) {
					disProDialog();
					// Shows errorMessage as given. The numeric code is not used here.
					ToastUtils.show(PersonalFundsAccountActivity.this, errorMessage);
				}
			});
		}
		fundsAccountController.fetchAccount();
	}
	
	@Override
	public void onLeftClick() {
		onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	/**
	 * Each field caches its fragment, so repeated getItem calls for the same index return the same
	 * instance.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter{
		
		private FundsHolderRecordFragment holderRecordFragment;
		private FundsPurchaseRecordFragment purchaseRecordFragment;
		private FundsRedemptionRecordFragment redemptionRecordFragment;
		
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int i) {
			// This stays null for any index other than 0–2, and that case is only logged.
			ListFragmentBase mColor = null;
			//按顺序定义fragment，和tabTitles顺序一一对应
			if (i == 0) {
				if (holderRecordFragment == null) {
					holderRecordFragment = new FundsHolderRecordFragment();
				}
				mColor = holderRecordFragment;
			} else if (i == 1) {
				if (purchaseRecordFragment == null) {
					purchaseRecordFragment = new FundsPurchaseRecordFragment();
				}
				mColor = purchaseRecordFragment;
			} else if (i == 2) {
				if (redemptionRecordFragment == null) {
					redemptionRecordFragment = new FundsRedemptionRecordFragment();
				}
				mColor = redemptionRecordFragment;
			} else {
				LogUtils.log("devuser","fragment null");
			}
			return mColor;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// position is used directly as an index into tabTitles, so it must lie within 0 to
			// FRAGMENT_NUM - 1.
			return tabTitles[position];
		}
		
		@Override
		public int getCount() {
			return FRAGMENT_NUM;
		}
	}
}
