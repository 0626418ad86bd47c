/*
 * Shows a three-page product pager whose radio-button tab bar and pages stay in step: checking a
 * tab moves the pager and records currentTab, and selecting a page checks the matching tab. The
 * inner adapter builds each page fragment on first request and keeps a reference to it. It also
 * picks up instances the child fragment manager hands back, so refreshCurrentFragment can reload
 * the page that currentTab names. initView must run after the view exists, since every lookup goes
 * through getView().
 */
package com.obraro.fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.fragments.products.DirectionalInvestmentFragment;
import com.obraro.fragments.products.HotRecommendFragment;
import com.obraro.fragments.products.InvestmentFragment;
import com.obraro.utils.StatusBarUtils;
import com.obraro.widgets.custom.NoScrollViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

//产品页，包含热门推荐、投资和定向投资三个标签页
public class ProductsFragment extends BaseFragment {

    private ViewPager pager;
    private RadioGroup tabGroup;
    private RadioButton firstTab;
    private RadioButton secondTab;
    private RadioButton thirdTab;
    /**
     * With only three pages, a limit of 3 keeps every page attached, so switching tabs never
     * destroys a page's fragment or its loaded list.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 3;
    /**
     * Starts at 0 and changes only in the tab listener. A swipe still updates it, because
     * onPageSelected checks a tab and that fires the tab listener.
     */
    private int currentTab = 0;

    public static final int REQUEST_CODE = 1111;

    private HotRecommendFragment hotRecommendFragment;
    private InvestmentFragment investmentFragment;
    private DirectionalInvestmentFragment directionalInvestmentFragment;
    private ProductsPagerAdapter pagerAdapter;

    private LinearLayout titleWrapper;

    /**
     * Passed only to the hot-recommend page when getItem creates it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pulllistview_investment;
    }

    @Override
    public void initView() {
        titleWrapper = (LinearLayout) getView().findViewById(R.id.titleWrapperLin);
        // Pushes the title content below the status bar in immersive mode. For example, a top
        // padding of 10 px plus a 24 px status bar gives 34 px.
        if (StatusBarUtils.isImmersiveSupported()) {
            int topSpace = StatusBarUtils.getStatusBarHeight(getActivity());
            int lPadding = titleWrapper.getPaddingLeft();
            int tPadding = titleWrapper.getPaddingTop();
            int rPadding = titleWrapper.getPaddingRight();
            int bPadding = titleWrapper.getPaddingBottom();
            titleWrapper.setPadding(lPadding, tPadding+topSpace, rPadding, bPadding);
        }

        pager = (NoScrollViewPager) getView().findViewById(R.id.pager);
        tabGroup = (RadioGroup) getView().findViewById(R.id.rg_chooseTab);
        firstTab = (RadioButton) getView().findViewById(R.id.rb_1);
        secondTab = (RadioButton) getView().findViewById(R.id.rb_2);
        thirdTab = (RadioButton) getView().findViewById(R.id.rb_3);

        pagerAdapter = new ProductsFragment.ProductsPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        pager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        // Set before the page listener is attached, so this initial jump neither checks a tab nor
        // changes currentTab.
        pager.setCurrentItem(AppConstants.productTabIndex);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Any position other than 0 or 1 checks the third tab.
                if (position == 0) {
                    // If the tab was not already checked, setChecked fires the tab listener, which
                    // calls setCurrentItem on the page already showing and records currentTab.
                    firstTab.setChecked(true);
                } else if (position == 1) {
                    secondTab.setChecked(true);
                } else {
                    thirdTab.setChecked(true);
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The ids come from the buttons found in initView. A checkedId that matches none
                // of them leaves the pager and currentTab unchanged.
                if (checkedId == firstTab.getId()) {
                    pager.setCurrentItem(0);
                    currentTab = 0;
                } else if (checkedId == secondTab.getId()) {
                    pager.setCurrentItem(1);
                    currentTab = 1;
                } else if (checkedId == thirdTab.getId()) {
                    pager.setCurrentItem(2);
                    currentTab = 2;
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
        // Only this exact pair of request and result codes reacts, switching to the second page.
        // Every other result is left to the superclass.
        if (requestCode == 101 && resultCode == 102) {
            pager.setCurrentItem(1);
        }
    }

    /**
     * Reloads only the page currentTab names. If that page's fragment has not been created yet its
     * field is still null, and nothing happens.
     */
    public void refreshCurrentFragment() {
        if (currentTab == 0) {
            if (hotRecommendFragment != null) {
                hotRecommendFragment.resetPage();
                hotRecommendFragment.setRefreshing(true);
                hotRecommendFragment.requestData();
            }
        } else if (currentTab == 1) {
            if (investmentFragment != null) {
                investmentFragment.resetPage();
                investmentFragment.setRefreshing(true);
                investmentFragment.requestData();
            }
        } else if (currentTab == 2) {
            if (directionalInvestmentFragment != null) {
                directionalInvestmentFragment.resetPage();
                directionalInvestmentFragment.setRefreshing(true);
                directionalInvestmentFragment.requestData();
            }
        }
    }

    class ProductsPagerAdapter extends FragmentPagerAdapter {

        public ProductsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Keeps positions in 0..2, so the null return in getItem is not reached through the
            // pager.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            return super.isViewFromObject(arg0, arg1);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built once and kept in a field, so refreshCurrentFragment can reach the
            // same instance the pager shows. The hot page gets the handler.
            if (position == 0) {
                if (hotRecommendFragment == null) {
                    hotRecommendFragment = new HotRecommendFragment(handler);
                }
                return hotRecommendFragment;
            } else if (position == 1) {
                if (investmentFragment == null) {
                    investmentFragment = new InvestmentFragment(1);
                }
                return investmentFragment;
            } else if (position == 2) {
                if (directionalInvestmentFragment == null) {
                    directionalInvestmentFragment = new DirectionalInvestmentFragment(1);
                }
                return directionalInvestmentFragment;
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a recreation, the fragment manager can return a restored fragment without
            // calling getItem. Capturing the instance here keeps the fields pointing at the
            // fragments actually on screen.
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof HotRecommendFragment) {
                hotRecommendFragment = (HotRecommendFragment) item;
            } else if (position == 1 && item instanceof InvestmentFragment) {
                investmentFragment = (InvestmentFragment) item;
            } else if (position == 2 && item instanceof DirectionalInvestmentFragment) {
                directionalInvestmentFragment = (DirectionalInvestmentFragment) item;
            }
            return item;
        }

    }
}
