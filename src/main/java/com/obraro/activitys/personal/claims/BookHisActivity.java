/*
 * Shows booking history in two tabs, bookings in progress and completed ones. initView registers
 * on EventBus and creates the two list fragments through their factory methods into arrayList. It
 * gives that list to a FragmentStatePagerAdapter and shows one of two indicator lines for the
 * selected page. Back, whether from the key or the left icon, does not simply pop the screen: it
 * sends an intent carrying pageIndex 13 back to MainActivity and then finishes. onDestroy removes
 * the EventBus registration.
 */
package com.obraro.activitys.personal.claims;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.fragments.account.book.BookedListFragment;
import com.obraro.fragments.account.book.BookingListFragment;
import com.obraro.response.zq.PaymentReturnItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的预约
 */
public class BookHisActivity extends BaseActivity2 {
    /**
     * Must equal tabTitles.length and the number of fragments put into arrayList, because getItem
     * and getPageTitle index both directly.
     */
    private final int FRAGMENT_NUM = 2;
    private ViewPager pager;
    private TabLayout tabs;
    private static final String[] tabTitles = new String[]{"预约中", "已完成"};

    private View line1, line2;
    /**
     * Filled once in initView and given to the adapter by reference, so the adapter reads this
     * same list.
     */
    private ArrayList<Fragment> arrayList = new ArrayList<Fragment>();
    @Override
    protected int getContentView() {
        return R.layout.activity_bookhis;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("预约记录");
        setRightIconGone();
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        EventBus.getDefault().register(this);

        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (TabLayout) findViewById(R.id.tabs);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 change the lines; any other position leaves their
                // visibility as it was.
                if (position == 0) {
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                } else if (position == 1) {
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Each fragment comes from its class's static initDialog factory, and they are added in
        // tab order: in progress first, then completed.
        BookingListFragment bookingListFragment = BookingListFragment.initDialog();
        BookedListFragment bookedListFragment   = BookedListFragment.initDialog();
        arrayList.add(bookingListFragment);
        arrayList.add(bookedListFragment);

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),arrayList);
        pager.setAdapter(myPagerAdapter);
        // No offscreen limit is set, so the ViewPager default of 1 applies, which keeps both of
        // the two pages loaded.
        tabs.setupWithViewPager(pager);
        tabs.setTabsFromPagerAdapter(myPagerAdapter);
        pager.setCurrentItem(0);

    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // MainActivity receives pageIndex 13 in its extras. CLEAR_TOP with SINGLE_TOP finishes the
        // activities above an existing MainActivity and delivers this intent to it instead of
        // creating a new one.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", 13);
        // 清空栈中的页面之后的页面
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * FragmentStatePagerAdapter may save and destroy pages that are off screen; getItem always
     * returns the fragments already built in the list.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<Fragment> arrayList ;
        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> arrayList) {
            super(fm);
            this.arrayList = arrayList;
        }

        @Override
        public Fragment getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions past the end wrap around: with 2 fragments, position 3 becomes 3 % 2 = 1.
            // With getCount at 2 and two fragments added, this does not trigger.
            if(arrayList.size() <= position) {
                position %= arrayList.size();
            }
            return super.instantiateItem(container, position);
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




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentReturnItem bean) {

    }

    @Override
    protected void onDestroy() {
        //注销事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
