/*
 * Shows the claims investment totals and three tabbed record lists: all, still paying out and paid
 * out. getZQInfo loads the totals through a ClaimsAssetOverview that is created once, shows a
 * progress dialog until either callback runs, and fills four text views from the parsed
 * ZQAssetBean. The activity registers with the default EventBus during initView and unregisters in
 * onDestroy, and in between it answers each PaymentReturnItem event with a tip dialog. Back,
 * whether from the system key or the title bar's left button, goes to MainActivity with a page
 * index instead of returning to the previous screen.
 */
package com.obraro.activitys.personal.claims;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.claims.ClaimsAssetOverview;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.account.zq.ClaimsRecordFragment;
import com.obraro.fragments.account.zq.PaymentReturnEndFragment;
import com.obraro.fragments.account.zq.PaymentReturningFragment;
import com.obraro.response.zq.PaymentReturnItem;
import com.obraro.response.zq.ZQAssetBean;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 债权投资记录页面
 */
public class ObligationActivity extends BaseActivity2 {

    private TextView principalTv;
    private TextView interestTv;
    private TextView incInterestTv;
    private TextView total_income;
    private ViewPager pager;
    private TabLayout tabs;
    /**
     * Indexed by position in getPageTitle; its three entries match FRAGMENT_NUM and the three
     * fragment positions.
     */
    private static final String[] tabTitles = {"全部", "回款中", "已回款"};
    private View line1;
    private View line2;
    private View line3;
    private final int FRAGMENT_NUM = 3;
    private ZQAssetBean zqAssetBean;

    private ClaimsAssetOverview zqAssetController;

    @Override
    protected int getContentView() {
        return R.layout.layout_asset_zq;
    }

    @Override
    public void initView() {
        super.initView();

        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("投资记录");
        setRightIconGone();
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);

        // Registers with the bus here; the matching unregister is in onDestroy, and without it the
        // bus would keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);
        principalTv = (TextView) findViewById(R.id.principalTv);
        interestTv = (TextView) findViewById(R.id.interestTv);
        incInterestTv = (TextView) findViewById(R.id.incInterestTv);
        total_income = (TextView) findViewById(R.id.total_income);
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (TabLayout) findViewById(R.id.tabs);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Shows exactly one of the three underline views: line1 for page 0, line2 for page 1,
            // and line3 for page 2 or any other position.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                } else if (position == 1) {
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.GONE);
                } else {
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts the totals request before the pager is configured; the text views are filled only
        // when the callback arrives.
        getZQInfo();
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // A limit of 2 keeps both other pages alive from any of the three positions, so no
        // fragment view is torn down when switching tabs.
        pager.setOffscreenPageLimit(2);
        tabs.setupWithViewPager(pager);
        tabs.setTabsFromPagerAdapter(adapter);
        pager.setCurrentItem(0);
    }


    /**
     * Keeps one instance per position: 0 is ClaimsRecordFragment, 1 is PaymentReturningFragment
     * and 2 is PaymentReturnEndFragment, each created on its first request.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private ClaimsRecordFragment recordFragment;
        private PaymentReturningFragment returningFragment;
        private PaymentReturnEndFragment returnEndFragment;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 1) {
                if (returningFragment == null) {
                    returningFragment = new PaymentReturningFragment();
                }
                fragment = returningFragment;
            } else if (position == 2) {
                if (returnEndFragment == null) {
                    returnEndFragment = new PaymentReturnEndFragment();
                }
                fragment = returnEndFragment;
            } else if (position == 0) {
                if (recordFragment == null) {
                    recordFragment = new ClaimsRecordFragment();
                }
                fragment = recordFragment;
            } else {
                // Unknown positions are logged and get null; getCount limits the pager to
                // positions 0 through 2.
                LogUtils.logErrorWithTag("zhaoys", "fragment null");
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return FRAGMENT_NUM;
        }
    }

    private void getZQInfo() {
        // The dialog is shown before every request and dismissed in both callbacks, so each load
        // opens and closes it once.
        showProDialogCancel();
        if (zqAssetController == null) {
            // Created on the first call only and reused with the same callback for later loads.
            zqAssetController = new ClaimsAssetOverview(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    disProDialog();

                    // A response that does not parse leaves the four totals showing their previous
                    // text.
                    zqAssetBean = JsonUtils.fromJson(result, ZQAssetBean.class);
                    if (zqAssetBean != null) {
                        principalTv.setText(zqAssetBean.getPrincipleF());
                        interestTv.setText(zqAssetBean.getInterestF());
                        incInterestTv.setText(zqAssetBean.getIncInterestF());
                        total_income.setText(zqAssetBean.getTotalIncomeF());
                    }
                }

                @Override
                public void onGetDataFailed(int status, String errorMsg) {
                    disProDialog();
                    // A failure shows the server's message as a short toast and leaves the totals
                    // unchanged.
                    ToastUtils.showShort(ObligationActivity.this, errorMsg);
                }
            });
        }
        zqAssetController.loadAsset();
    }

    @Override
    public void onLeftClick() {
        //回退主页
        onBackPressed();
    }

    /**
     * 返回时回到主页并定位到指定页面
     */
    @Override
    public void onBackPressed() {
        // Builds an intent for MainActivity that carries pageIndex 13 in its extras.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", 13);
        // With CLEAR_TOP and SINGLE_TOP, the activities above an existing MainActivity in the task
        // are finished and this intent is delivered to that instance instead of a new one being
        // created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Runs on the main thread whatever thread posted the event, so the dialog can be shown
     * directly. Any non-null PaymentReturnItem shows the same fixed message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentReturnItem event) {
        if (event != null) {
            DialogUtils.showToastTipDialog((Context) this, "持有30天之后才可转让，还差5天！", (Handler) null);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, pairing with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
