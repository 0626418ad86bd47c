/*
 * Shows the user's assets and income as two swipeable pages under a TabLayout. MyPagerAdapter
 * supplies an AssetFragment at position 0 and an IncomFragment at position 1, and takes titles
 * from tabTitles. A page listener switches which of line1 and line2 is visible and logs a
 * MobclickAgent event per page. The "serviceType" intent extra picks the starting page.
 */
package com.obraro.activitys.operation;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.fragments.account.zq.AssetFragment;
import com.obraro.fragments.account.zq.IncomFragment;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AssetOrIncomeActivity extends BaseActivity2 {

    private ViewPager pager;
    private TabLayout tabs;
    /**
     * Must equal the number of entries in tabTitles, because getPageTitle indexes that list by
     * position.
     */
    private final int FRAGMENT_NUM = 2;
    private final String[] baseTitles = new String[]{"资产", "收益"};
    private ArrayList<String> tabTitles = new ArrayList<>();
    private TextView principalTv;
    private TextView interestTv;
    private TextView incInterestTv;
    private View line1, line2;

    @Override
    protected int getContentView() {
        return R.layout.layout_asset_or_income;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("资产收益");

        // Titles are added in adapter order, so index 0 titles the asset page and index 1 the
        // income page.
        tabTitles.add(baseTitles[0]);
        tabTitles.add(baseTitles[1]);

        principalTv = (TextView) findViewById(R.id.principalTv);
        interestTv = (TextView) findViewById(R.id.interestTv);
        incInterestTv = (TextView) findViewById(R.id.incInterestTv);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);

        pager = (ViewPager) findViewById(R.id.pager);
        // Registered before the adapter and setCurrentItem, so the switch to page 1 below also
        // runs onPageSelected and toggles the lines.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 shows line1 and hides line2; any other position does the reverse.
                if (position == 0) {
                    MobclickAgent.onEvent(AssetOrIncomeActivity.this, "e_10004");
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                } else {
                    MobclickAgent.onEvent(AssetOrIncomeActivity.this, "e_10005");
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabs = (TabLayout) findViewById(R.id.tabs);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
        // Rebuilds the tabs from the adapter's count and getPageTitle values.
        tabs.setTabsFromPagerAdapter(adapter);
        // A missing "serviceType", or any value other than "income", opens the asset tab.
        if ("income".equals(getIntent().getStringExtra("serviceType"))) {
            pager.setCurrentItem(1);
        } else {
            pager.setCurrentItem(0);
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    /**
     * Finishing after super.onBackPressed makes both the back key and the left header button close
     * the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Caches each fragment after its first creation, so repeated getItem calls for a position on
     * this adapter return the same instance.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private AssetFragment assetFragment;
        private IncomFragment incomeFragment;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            if (position == 0) {
                if (assetFragment == null) {
                    assetFragment = AssetFragment.initDialog();
                }
                fragment = assetFragment;
            } else if (position == 1) {
                if (incomeFragment == null) {
                    incomeFragment = IncomFragment.initDialog();
                }
                fragment = incomeFragment;
            } else {
                LogUtils.logErrorWithTag("zhaoys", "fragment null");
                fragment = null;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public int getCount() {
            return FRAGMENT_NUM;
        }
    }
}
