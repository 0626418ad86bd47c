/*
 * Shows the user's credit balance with a banner and three tabbed record lists, and links to the
 * exchange screen and a rules web page. initView wires the title bar, the banner and a ViewPager
 * whose adapter hands out one CreditRecordFragment per tab, with TabLayout taking its titles from
 * the adapter. Every onResume reloads the balance through an AccountViewRequest that is created
 * once and then reused. A reply that cannot be parsed closes the screen, while a request failure
 * only shows a toast.
 */
package com.obraro.activitys.personal.credit;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.identity.AccountViewRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.account.CreditRecordFragment;
import com.obraro.response.user.UserAssetsInfo;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.banner.BannerContainerCredit;

/**
 * 我的积分
 */

public class CreditDetailActivity extends BaseActivity2 {

    @BindView(R.id.bannerContainer)
    BannerContainerCredit bannerContainer;
    @BindView(R.id.creditTv)
    TextView creditTv;
    @BindView(R.id.toExchangeLin)
    LinearLayout toExchangeLin;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    private UserAssetsInfo assetsInfo;
    private AccountViewRequest userAssetsInfoController;
    /**
     * getPageTitle looks titles up by pager position, so their order matches the index given to
     * each CreditRecordFragment and their count must equal FRAGMENT_NUM.
     */
    private static final String[] tabTitles = new String[]{
            "全部", "收入", "支出",};
    /**
     * Page count reported by the adapter; getItem only builds fragments for positions 0 to 2, so
     * raising this alone yields null fragments.
     */
    private final int FRAGMENT_NUM = 3;

    @Override
    protected int getContentView() {
        return R.layout.layout_user_account_credit;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("积分");
        setRightText("规则");
        bannerContainer.setEnableLocalCache(false);
        // mHandler handles no message types, so any message posted to it here is ignored.
        bannerContainer.initViewData(mHandler, getSupportFragmentManager());
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // setupWithViewPager links tab taps and page swipes both ways and reads tab titles from
        // getPageTitle.
        tabs.setupWithViewPager(pager);
        tabs.setTabsFromPagerAdapter(pagerAdapter);
        pager.setCurrentItem(0);
    }

    @OnClick(R.id.toExchangeLin)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toExchangeLin:
                IntentUtils.startActivity(CreditDetailActivity.this, CreditExchangeActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so the balance is reloaded after returning
        // from CreditExchangeActivity or the rules page.
        getCredit();
    }

    private void getCredit() {
        showProDialogCancel();
        // The request and its callback are built on the first call only; later calls reuse them
        // and just trigger loadAccountView again.
        if (userAssetsInfoController == null) {
            userAssetsInfoController = new AccountViewRequest(CreditDetailActivity.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String responseStr) {
                    disProDialog();
                    assetsInfo = JsonUtils.fromJson(responseStr, UserAssetsInfo.class);
                    // When the response does not parse into UserAssetsInfo, the user sees the
                    // network-busy toast and the screen closes.
                    if (assetsInfo == null) {
                        ToastUtils.showShort(CreditDetailActivity.this, getResources().getString(R.string.net_busy));
                        finish();
                    } else {
                        // Appending an empty string turns the numeric credit into its text form.
                        creditTv.setText(assetsInfo.getCredit() + "");
                    }
                }

                @Override
                public void onGetDataFailed(int failId, String errorInfo) {
                    // The screen stays open and keeps whatever balance it showed before.
                    disProDialog();
                    ToastUtils.showShort(CreditDetailActivity.this, errorInfo);
                }
            });
        }
        userAssetsInfoController.loadAccountView();
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        IntentUtils.startWebActivity(CreditDetailActivity.this, AppConstants.CREDIT_RULES_URL,
                "规则");
    }

    class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fragments are cached per adapter instance, so each position always gets the same object,
         * built with its position as the constructor argument.
         */
        private CreditRecordFragment f1, f2, f3;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return FRAGMENT_NUM;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                if (f1 == null) {
                    f1 = new CreditRecordFragment(0);
                }
                fragment = f1;
            } else if (position == 1) {
                if (f2 == null) {
                    f2 = new CreditRecordFragment(1);
                }
                fragment = f2;
            } else if (position == 2) {
                if (f3 == null) {
                    f3 = new CreditRecordFragment(2);
                }
                fragment = f3;
            } else {
                // Positions outside 0 to 2 are only logged, and null is returned.
                LogUtils.logErrorWithTag("devuser", "fragment null");
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
