/*
 * Shows claims in three tabs: transferable, transferring and transferred. initView registers on
 * EventBus and reads the transfer-rules URL from preferences. It then adds a page listener that
 * shows the indicator line for the selected page and attaches a pager adapter that creates each
 * tab's fragment the first time it is asked for. The right icon opens the stored rules URL.
 * onDestroy removes the EventBus registration made in initView.
 */
package com.obraro.activitys.personal.claims;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.fragments.products.BondRecordIntransitFragment;
import com.obraro.fragments.products.BondRecordNegotiableFragment;
import com.obraro.fragments.products.BondRecordTransferredFragment;
import com.obraro.response.zq.PaymentReturnItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 债权转让-债权转让列表
 */
public class BondRecordActivity extends BaseActivity2 {
    /**
     * Must match the length of tabTitles and the positions getItem handles; getCount returns this
     * value and getPageTitle indexes tabTitles directly.
     */
    private final int FRAGMENT_NUM = 3;
    private ViewPager pager;
    private TabLayout tabs;
    /**
     * The titles are ordered by page position: 0 negotiable, 1 in transit, 2 transferred, the same
     * order getItem uses.
     */
    private static final String[] tabTitles = new String[]{"可转让", "转让中", "已转让"};
    /**
     * Stays the empty string if no preference is stored under the key read in initView;
     * onRightClick then passes "" to openUrl.
     */
    private String transferRuleUrl="";
    /**
     * Underline views for the three tabs; onPageSelected keeps exactly one of them visible.
     */
    private View line1, line2, line3;

    @Override
    protected int getContentView() {
        return R.layout.layout_bond_record;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("债权转让");
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        setRightIcon(R.drawable.ic_intelligent_righticon);
        // Must be paired with unregister in onDestroy. EventBus requires at least one @Subscribe
        // method on the class, and onMessageEvent provides it.
        EventBus.getDefault().register(this);
        // The key is the class name joined to "transferRuleUrl", which gives
        // "BondRecordActivitytransferRuleUrl".
        transferRuleUrl = (String) PrefsUtils.getValue(this, "BondRecordActivity" + "transferRuleUrl", "");

        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (TabLayout) findViewById(R.id.tabs);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Position 0 shows line1, position 1 shows line2, and any other position (in
                // practice 2) shows line3.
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
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(myPagerAdapter);
        // A limit of 2 with three pages keeps every fragment loaded, so switching tabs does not
        // rebuild any of them.
        pager.setOffscreenPageLimit(FRAGMENT_NUM - 1);
        // Tab labels come from the adapter's getPageTitle.
        tabs.setupWithViewPager(pager);
        tabs.setTabsFromPagerAdapter(myPagerAdapter);
        pager.setCurrentItem(0);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Opens the URL read in initView. A value saved after that is not picked up until the
        // screen is created again.
        IntentUtils.openUrl(this, transferRuleUrl);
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
     * Each fragment is created the first time getItem asks for its position and is kept in a
     * field, so later calls for that position return the same instance.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private BondRecordNegotiableFragment negotiableFragment;
        private BondRecordIntransitFragment intransitFragment;
        private BondRecordTransferredFragment transferredFragment;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                if (negotiableFragment == null) {
                    negotiableFragment = new BondRecordNegotiableFragment();
                }
                fragment = negotiableFragment;
            } else if (position == 1) {
                if (intransitFragment == null) {
                    intransitFragment = new BondRecordIntransitFragment();
                }
                fragment = intransitFragment;
            } else if (position == 2) {
                if (transferredFragment == null) {
                    transferredFragment = new BondRecordTransferredFragment();
                }
                fragment = transferredFragment;
            } else {
                LogUtils.logErrorWithTag("devuser", "fragment null");
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads tabTitles directly; any position of 3 or more would throw
            // ArrayIndexOutOfBoundsException.
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return FRAGMENT_NUM;
        }
    }

    /**
     * Receives PaymentReturnItem events on the main thread; the body ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentReturnItem bean) {

    }

    @Override
    protected void onDestroy() {
        //注销事件
        EventBus.getDefault().unregister(this);
        // Unregisters before the superclass teardown so the bus stops delivering to this activity
        // first.
        super.onDestroy();
    }

}
