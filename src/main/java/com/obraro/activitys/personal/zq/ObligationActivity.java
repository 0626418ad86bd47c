/*
 * Shows a claims asset summary above three tabbed pages of claim lists. initView looks up the
 * three amount TextViews, then requests the asset totals through a ClaimsAssetController. Its
 * success callback parses the JSON into ZQAssetBean and writes the principal, interest and
 * increased-interest strings into those views. The tabs are driven by MyPagerAdapter, which keeps
 * one fragment instance per page for the receiving, fully received and order-record lists. A
 * progress dialog is shown before each fetch and dismissed in both the success and failure
 * callbacks.
 */
package com.obraro.activitys.personal.zq;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectLayer;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.claims.ClaimsAssetController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.account.zq.ClaimsRecordFragment;
import com.obraro.fragments.account.zq.PaymentReturnEndFragment;
import com.obraro.fragments.account.zq.PaymentReturningFragment;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.zq.ZQAssetBean;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;

@InjectLayer(value = R.layout.layout_asset_zq, parent = R.id.rl_body_main)
public class ObligationActivity extends BaseActivity {
    private TextView principalTv;
    private TextView interestTv;
    private TextView incInterestTv;
    private ViewPager pager;
    private TabLayout tabs;
    /**
     * Page count returned by getCount; it must not exceed the length of tabTitles, because
     * getPageTitle indexes that array directly.
     */
    private final int FRAGMENT_NUM = 3;
    private static final String[] tabTitles = {"收款中", "已收完", "订单记录"};
    private ClaimsAssetController zqAssetController;

    private ZQAssetBean zqAssetBean;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("债权资产");
        setRightIconGone();
        principalTv = (TextView) findViewById(R.id.principalTv);
        interestTv = (TextView) findViewById(R.id.interestTv);
        incInterestTv = (TextView) findViewById(R.id.incInterestTv);
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (TabLayout) findViewById(R.id.tabs);
        // Called after the TextViews are found, so the success callback never writes to null
        // views.
        getZQInfo();
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
        tabs.setTabsFromPagerAdapter(adapter);
        pager.setCurrentItem(0);
    }

    private void getZQInfo() {
        showProDialogCancel();
        // The controller and its callback are built once and reused, so a later call only issues
        // fetchAsset again.
        if (zqAssetController == null) {
            zqAssetController = new ClaimsAssetController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String poJson) {
                    disProDialog();
                    zqAssetBean = JsonUtils.fromJson(poJson, ZQAssetBean.class);
                    // When fromJson yields null, the previous amounts stay on screen and no
                    // message is shown.
                    if (zqAssetBean != null) {
                        principalTv.setText(zqAssetBean.getPrincipleF());
                        interestTv.setText(zqAssetBean.getInterestF());
                        incInterestTv.setText(zqAssetBean.getIncInterestF());
                    }
                }

                @Override
                public void onGetDataFailed(int errorID, String failMsg) {
                    disProDialog();
                    ToastUtils.show(ObligationActivity.this, failMsg);
                }
            });
        }
        zqAssetController.fetchAsset();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish follows super.onBackPressed; the title bar's back button reaches this same path
        // through onLeftClick.
        super.onBackPressed();
        finish();
    }

    /**
     * @category 收款中、已收完以及订单
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private PaymentReturningFragment returningFragment;
        private PaymentReturnEndFragment returnEndFragment;
        private ClaimsRecordFragment claimsRecordFragment;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ListFragmentBase fragment = null;
            if (position == 0) {
                if (returningFragment == null) {
                    returningFragment = new PaymentReturningFragment();
                }
                fragment = returningFragment;
            } else if (position == 1) {
                if (returnEndFragment == null) {
                    returnEndFragment = new PaymentReturnEndFragment();
                }
                fragment = returnEndFragment;
            } else if (position == 2) {
                if (claimsRecordFragment == null) {
                    claimsRecordFragment = new ClaimsRecordFragment();
                }
                fragment = claimsRecordFragment;
            } else {
                LogUtils.debug("jdoe", "fragment null");
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return FRAGMENT_NUM;
        }

        @Override
        public CharSequence getPageTitle(int pos) {
            // Positions 0, 1 and 2 map to the receiving, fully received and order-record titles.
            return tabTitles[pos];
        }
    }
}
