/*
 * Redemption-record screen with two swipeable pages. Page 0 is a YishuhuiListFragment and page 1 a
 * ShenqingzhongFragment, both supplied by the inner adapter, which keeps each fragment after
 * creating it. Tapping a header container selects its page through the indicator. Each page
 * selection recolors the two header labels so the active one is blue. The lifecycle overrides
 * report to the NBS agent before calling super.
 */
package com.obraro.activitys.personal.shuhui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.fragments.account.ShenqingzhongFragment;
import com.obraro.fragments.account.YishuhuiListFragment;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.utils.LogUtils;
import com.obraro.widgets.custom.UnderlinePageIndicator;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 页面名称: 赎回记录
 */

@InjectLayer(value = R.layout.layout_account_shuhuijilu, parent = R.id.rl_body_main)
@NBSInstrumented
public class ShuhuiJilu extends BaseActivity implements TraceFieldInterface {

    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    @InjectAll
    SubViews sv;

    /**
     * Page count returned by getCount; getItem only handles positions 0 and 1, so this must stay
     * in step with it.
     */
    private final int FRAGMENT_NUM = 2;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("赎回记录");
        setRightIconGone();

        // Uses the support fragment manager, matching the support Fragment types the adapter
        // returns.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());

        sv.pager.setAdapter(adapter);
        // The pager is given to the indicator first, and the page-change listener is then
        // registered on the indicator rather than directly on the pager.
        sv.indicator.setViewPager(sv.pager);
        sv.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The enter and exit calls bracket the handler so the NBS agent can time the page
                // selection.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // The selected tab's label turns blue and the other dark purple; any position
                // other than 0 or 1 leaves both unchanged. This runs only when the selection
                // changes, so it does not set the colors for the page shown first.
                if(position==0){
                    sv.sysTv.setTextColor(getResources().getColor(R.color.blue_dark));
                    sv.acTv.setTextColor(getResources().getColor(R.color.dark_purple));
                }else if(position==1){
                    sv.sysTv.setTextColor(getResources().getColor(R.color.dark_purple));
                    sv.acTv.setTextColor(getResources().getColor(R.color.blue_dark));
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /*
    * 功能: 点击处理
     */
    public void onmyclick(View v) {
        switch (v.getId()) {
            case R.id.sysRe:
                // Selecting through the indicator changes the page, which in turn fires the
                // listener above to recolor the labels.
                sv.indicator.setCurrentItem(0);
                break;
            case R.id.acRe:
                sv.indicator.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish is called after the superclass back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    class ClickViews {
        RelativeLayout sysRe;
        RelativeLayout acRe;
    }

    class SubViews {
        TextView sysTv;
        TextView acTv;
        ViewPager pager;
        UnderlinePageIndicator indicator;
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Each fragment is held here after first creation, so later getItem calls for the same
         * position return the same instance.
         */
        private YishuhuiListFragment systemMessageFragment;
        private ShenqingzhongFragment activeMessageFragment;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Empty titles mean the indicator shows no text, only its underline.
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for positions other than 0 and 1. Only a position outside getCount would
            // reach that branch.
            ListFragmentBase fragment = null;
            if (position == 0) {
                // FragmentPagerAdapter calls getItem only when no fragment for that position is
                // already attached, so this null check covers the first request from this adapter.
                if (systemMessageFragment == null) {
                    LogUtils.log("systemMessageFragment == null");
                    systemMessageFragment = new YishuhuiListFragment();
                }
                fragment = systemMessageFragment;
            } else if (position == 1) {
                if(activeMessageFragment == null){
                    LogUtils.log("activeMessageFragment == null");
                    activeMessageFragment = new ShenqingzhongFragment();
                }
                fragment = activeMessageFragment;
            }else {
                LogUtils.log("return null");
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns FRAGMENT_NUM (2), so the pager only asks for positions 0 and 1.
            return FRAGMENT_NUM;
        }
    }
}
