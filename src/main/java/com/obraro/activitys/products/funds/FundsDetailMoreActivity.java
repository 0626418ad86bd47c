/*
 * Lets the user open a product's details as three swipeable pages, with productId and periodNo
 * taken from the intent extras. initView reads the extras, attaches MyPagerAdapter to the pager
 * and links the underline indicator to it. The first two pages get both ids and the third gets
 * neither. Tapping one of the three header rows moves the indicator to page 0, 1 or 2, and the
 * page-change listener then colours that header blue_dark and the other two black. Without extras
 * the activity shows a toast and finishes before any page is built.
 */
package com.obraro.activitys.products.funds;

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
import com.obraro.fragments.products.FundsFAQFragment;
import com.obraro.fragments.products.FundsInfoFragment;
import com.obraro.fragments.products.FundsInvestersFragment;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.UnderlinePageIndicator;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@InjectLayer(value = R.layout.layout_funds_detail_more, parent = R.id.rl_body_main)
@NBSInstrumented
public class FundsDetailMoreActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Each RelativeLayout in ClickViews is bound with onmyclick as its click handler, so the three
     * header rows act as tabs.
     */
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    class ClickViews {
        RelativeLayout detailRe;
        RelativeLayout invRecordsRe;
        RelativeLayout faqRe;
    }

    /**
     * Maps a header row to a page index: detailRe to 0, invRecordsRe to 1, faqRe to 2. Moving the
     * indicator selects the page, which runs onPageSelected and recolours the headers.
     */
    public void onmyclick(View view) {
        switch (view.getId()) {
            case R.id.detailRe:
                sv.indicator.setCurrentItem(0);
                break;
            case R.id.invRecordsRe:
                sv.indicator.setCurrentItem(1);
                break;
            case R.id.faqRe:
                sv.indicator.setCurrentItem(2);
                break;
        }
    }

    @InjectAll
    SubViews sv;

    /**
     * Number of pages, returned by getCount and used as the off-screen page limit.
     */
    private final int FRAGMENT_NUM = 3;
    private String productId;
    private String periodNo;

    class SubViews {
        ViewPager pager;
        UnderlinePageIndicator indicator;
        TextView titleDetailTv;
        TextView titleInvRecordsTv;
        TextView titleFaqTv;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("项目介绍");
        setRightIconGone();

        // The ids must be read before the adapter is made, because getItem passes productId and
        // periodNo to the first two fragments.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            productId = b.getString("productId");
            periodNo = b.getString("periodNo");
            // The later call, with FRAGMENT_NUM (3), sets the limit that holds, so all three pages
            // stay built once created and switching tabs does not rebuild them.
            sv.pager.setOffscreenPageLimit(2);
            MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
            sv.pager.setAdapter(adapter);
            sv.pager.setOffscreenPageLimit(FRAGMENT_NUM);

            sv.indicator.setViewPager(sv.pager);

            // The listener is set on the indicator, which is linked to the pager just above. Only
            // onPageSelected does work.
            sv.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int arg0) {
                    NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
                    if (arg0 == 0) {
                        sv.titleDetailTv.setTextColor(getResources().getColor(R.color.blue_dark));
                        sv.titleInvRecordsTv.setTextColor(getResources().getColor(R.color.black));
                        sv.titleFaqTv.setTextColor(getResources().getColor(R.color.black));
                    } else if (arg0 == 1) {
                        sv.titleDetailTv.setTextColor(getResources().getColor(R.color.black));
                        sv.titleInvRecordsTv.setTextColor(getResources().getColor(R.color.blue_dark));
                        sv.titleFaqTv.setTextColor(getResources().getColor(R.color.black));
                    } else if (arg0 == 2) {
                        sv.titleDetailTv.setTextColor(getResources().getColor(R.color.black));
                        sv.titleInvRecordsTv.setTextColor(getResources().getColor(R.color.black));
                        sv.titleFaqTv.setTextColor(getResources().getColor(R.color.blue_dark));
                    }
                    NBSEventTraceEngine.onPageSelectedExit();
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });

        } else {
            // Without extras there are no ids for the fragments, so the page closes instead of
            // being built.
            ToastUtils.showToast(this, "数据异常，请稍后重试");
            finish();
        }
    }

    @Override
    public void onLeftClick() {
        // The back arrow in the title bar takes the same path as the system back press.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Builds each page once and keeps it in f1 to f3, so a repeated getItem for a position returns
     * the same fragment instance. Position 0 is FundsInfoFragment, 1 is FundsInvestersFragment and
     * 2 is FundsFAQFragment. Any other position is logged and yields null, and getCount of 3 keeps
     * the pager from asking for one.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            if (position == 0) {
                if (f1 == null) {
                    f1 = new FundsInfoFragment(productId, periodNo);
                }
                f = f1;
            } else if (position == 1) {
                if (f2 == null) {
                    f2 = new FundsInvestersFragment(productId, periodNo);
                }
                f = f2;
            } else if (position == 2) {
                if (f3 == null) {
                    f3 = new FundsFAQFragment();
                }
                f = f3;
            } else {
                LogUtils.print("return null");
            }
            return f;
        }

        private FundsInfoFragment f1;
        private FundsInvestersFragment f2;
        private FundsFAQFragment f3;

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because the header text views above the pager label the pages.
            return "";
        }

        @Override
        public int getCount() {
            return FRAGMENT_NUM;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the activity's simple class name to the NBS tracing
        // engine before calling the superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
