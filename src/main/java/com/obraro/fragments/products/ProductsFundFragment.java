/*
 * Hosts two fund lists in a two-page ViewPager, with money-market funds on page 0 and non-money
 * funds on page 1, and uses a radio group as tabs. Swiping checks the matching radio button.
 * Checking a button moves the pager, records currentTab and posts a message to labelHandler, which
 * switches the rate column title between 七日年化 and 日涨跌幅. The pager adapter creates each child
 * fragment once and captures the instances it shows, so initDialog can refresh the visible list
 * and selectTab can switch tabs from outside.
 */
package com.obraro.fragments.products;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.widgets.custom.NoScrollViewPager;

/**
 * 基金产品
 */

public class ProductsFundFragment extends BaseFragment {
    /**
     * The request codes double as labelHandler message codes and, through the TAB_ aliases, as
     * selectTab arguments, so 101 means the week-yield tab and 102 the daily-change tab
     * throughout.
     */
    public static final int REQUEST_WEEK_YIELD = 101;
    public static final int REQUEST_DAILY_CHANGE = 102;
    /**
     * Equals the code NotMoneyMarketFundFragment sends to its parent handler from requestData.
     */
    public static final int MSG_REFRESH = 1111;
    public static final int TAB_WEEK_YIELD = REQUEST_WEEK_YIELD;
    public static final int TAB_DAILY_CHANGE = REQUEST_DAILY_CHANGE;

    /**
     * Set by the pager adapter and null until that page has been instantiated.
     */
    private MoneyMarketFundFragment moneyFragment;
    private NotMoneyMarketFundFragment notMoneyFragment;
    private static final int PAGE_COUNT = 2;

    private ViewPager pager;
    private FundPagerAdapter pagerAdapter;

    private RadioGroup tabGroup;
    private RadioButton firstTab, secondTab;

    private TextView rateLabel;

    /**
     * 0 for the money-market page and 1 for the non-money page. Only the tab listener updates it,
     * and initDialog reads it.
     */
    private int currentTab = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fund_products;
    }

    @Override
    public void initView() {
        pager = (NoScrollViewPager) getView().findViewById(R.id.pager);
        tabGroup = (RadioGroup) getView().findViewById(R.id.rg_chooseTab);
        firstTab = (RadioButton) getView().findViewById(R.id.rb_2);
        secondTab = (RadioButton) getView().findViewById(R.id.rb_3);
        rateLabel = (TextView) getView().findViewById(R.id.tv_rete);
        // The initial label matches the first tab. That tab is checked before the group listener
        // is attached, so this check posts no message.
        rateLabel.setText("七日年化");
        firstTab.setChecked(true);

        pagerAdapter = new FundPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        // A limit of PAGE_COUNT keeps both pages alive, so switching tabs does not recreate either
        // list.
        pager.setOffscreenPageLimit(PAGE_COUNT);
        pager.setCurrentItem(AppConstants.PRODUCTS_PAGE_INDEX);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group in step with swipes; checking a button also fires the
                // group listener below.
                if (position == 0) {
                    firstTab.setChecked(true);
                } else if (position == 1) {
                    secondTab.setChecked(true);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                if (arg1 == firstTab.getId()) {
                    pager.setCurrentItem(0);
                    currentTab = 0;
                    // An absolute uptime of 10 ms is already in the past, so the label message is
                    // handled as soon as the handler's queue reaches it rather than after a delay.
                    labelHandler.sendEmptyMessageAtTime(REQUEST_WEEK_YIELD, 10);

                } else if (arg1 == secondTab.getId()) {
                    pager.setCurrentItem(1);
                    currentTab = 1;
                    labelHandler.sendEmptyMessageAtTime(REQUEST_DAILY_CHANGE,
                            10);
                }
            }
        });


    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 paired with result 102 returns to the week-yield tab; any other result
        // leaves the tabs as they are.
        if (requestCode == REQUEST_WEEK_YIELD
                && resultCode == REQUEST_DAILY_CHANGE) {
            selectTab(TAB_WEEK_YIELD);
        }
    }

    /**
     * Checking a button routes through the group listener, which moves the pager and updates the
     * label. Values other than 101 and 102 are ignored.
     */
    public void selectTab(int index) {
        switch (index) {
            case TAB_WEEK_YIELD:
                firstTab.setChecked(true);
                break;
            case TAB_DAILY_CHANGE:
                secondTab.setChecked(true);
                break;
            default:
                break;
        }
    }

    private Handler labelHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Any other code, including the 1111 that NotMoneyMarketFundFragment sends on
            // first-page loads, falls through to default and changes nothing.
            switch (msg.what) {
                case REQUEST_WEEK_YIELD:
                    rateLabel.setText("七日年化");
                    break;
                case REQUEST_DAILY_CHANGE:
                    rateLabel.setText("日涨跌幅");
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Refreshes only the list on the current tab: reset paging, show the refresh indicator, then
     * request page data. A null fragment means that page has not been created yet, and then
     * nothing happens.
     */
    public void initDialog() {
        if (currentTab == 0) {
            if (moneyFragment != null) {
                moneyFragment.resetPage();
                moneyFragment.setRefreshing(true);
                moneyFragment.requestData();
            }
        } else if (currentTab == 1) {
            if (notMoneyFragment != null) {
                notMoneyFragment.resetPage();
                notMoneyFragment.setRefreshing(true);
                notMoneyFragment.requestData();
            }
        }

    }

    /**
     * FragmentPagerAdapter keeps created fragments in the child FragmentManager, so getItem runs
     * only for pages it has not yet built.
     */
    class FundPagerAdapter extends FragmentPagerAdapter {

        public FundPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return super.isViewFromObject(arg0, arg1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment restored by the FragmentManager instead of one from
            // getItem, so the fields are reassigned here to point at the instance actually in the
            // pager.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                moneyFragment = (MoneyMarketFundFragment) item;
            } else if (position == 1) {
                notMoneyFragment = (NotMoneyMarketFundFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int index) {
            Fragment f = null;
            if (index == 0) {
                // Both lists receive page index 1 and labelHandler as their parent handler. For
                // NotMoneyMarketFundFragment, page index 1 sets its mode to 0.
                if (moneyFragment == null) {
                    moneyFragment = new MoneyMarketFundFragment(
                            1, labelHandler);
                }
                f = moneyFragment;
            } else if (index == 1) {
                if (notMoneyFragment == null) {
                    notMoneyFragment = new NotMoneyMarketFundFragment(
                            1, labelHandler);
                }
                f = notMoneyFragment;
            }
            return f;
        }
    }
}
