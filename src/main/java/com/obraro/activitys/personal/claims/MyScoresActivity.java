/*
 * Shows the user's point balance, a four-item shortcut grid and a two-tab pager of point
 * fragments. getCreditShow fetches the balance through a CreditShowRequest that is created once,
 * both during setup and on every onResume. A successful response is parsed into
 * myScoresYingqujifenBean, written to textview_scores and posted on the default EventBus. The grid
 * click listener reads the same bean for the web addresses of three of its four items, so those
 * three do nothing until a response has arrived. The pager adapter and the tab layout share
 * tabTitles and FRAGMENT_NUM, and the page listener toggles two underline views to mark the
 * selected tab.
 */
package com.obraro.activitys.personal.claims;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.MyScoresParadiseActivity;
import com.obraro.data.account.sms.CreditShowRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.products.MyScoresJingPinDuihuanFragment;
import com.obraro.fragments.products.MyScoresYingJIFenFragment;
import com.obraro.response.zq.MyScoresYingqujifenBean;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.widgets.custom.HeightEnpendViewPager;
import com.obraro.widgets.custom.MyGridView;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的积分页面
 */
public class MyScoresActivity extends BaseActivity2 {

    @BindView(R.id.textview_scores)
    TextView textview_scores;


    @BindView(R.id.gd_view)
    MyGridView gd_view;

    /**
     * Indexed by page position in getPageTitle, so its length must be at least FRAGMENT_NUM or a
     * tab title lookup throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] tabTitles = {"赢取积分", "精品兑换"};
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.pager)
    HeightEnpendViewPager pager;


    private TopGridviewadapter topGridviewadapter;
    /**
     * Serves both as the adapter's page count and as the offscreen page limit, so both fragments
     * stay attached while either page is shown.
     */
    private final int FRAGMENT_NUM = 2;
    private CreditShowRequest getCreditShowController;
    /**
     * Holds the last parsed balance response. It stays null until the first successful load, and a
     * later response that parses to null sets it back to null.
     */
    private MyScoresYingqujifenBean myScoresYingqujifenBean;

    @Override
    protected int getContentView() {
        return R.layout.layout_my_scores;
    }

    @Override
    public void initView() {
        super.initView();

        setLeftIcon(R.drawable.icon_back_white);
        setLeftTv(getResources().getString(R.string.go_back));

        setRightIconGone();
        hideTitleDev();
        setStatusbarLightMode();


        topGridviewadapter = new TopGridviewadapter();

        gd_view.setAdapter(topGridviewadapter);
        gd_view.setOnItemClickListener(gridViewOnTtemClickListener);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            // Shows line1 under the first tab and line2 under the second; any other position hides
            // both.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                } else if (position == 1) {
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                } else {
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(FRAGMENT_NUM);
        // setupWithViewPager builds the tabs from the adapter's page count and the strings
        // returned by getPageTitle.
        tabs.setupWithViewPager(pager);
        tabs.setTabsFromPagerAdapter(adapter);
        pager.setCurrentItem(0);
        // Loads the balance once while the views are being set up; onResume loads it again.
        getCreditShow();
    }


    /**
     * Creates the request object with its callback on the first call only and reuses it for every
     * later load; each call starts a new loadCreditShow.
     */
    public void getCreditShow() {
        if (getCreditShowController == null) {
            getCreditShowController = new CreditShowRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    // Skips the update once the activity is finishing, so a late response does not
                    // write into a closing screen.
                    if (!isFinishing()) {
                        myScoresYingqujifenBean = JsonUtils.fromJson(result, MyScoresYingqujifenBean.class);
                        if (myScoresYingqujifenBean != null) {
                            textview_scores.setText(StringUtils.nullToEmpty(myScoresYingqujifenBean.getCredit()));
                            // Posts the whole parsed bean, so any EventBus subscriber registered
                            // for MyScoresYingqujifenBean receives the same data shown here.
                            EventBus.getDefault().post(myScoresYingqujifenBean);
                        }
                    }
                }

                // Failures are ignored: the previous balance text and the previous bean stay as
                // they were.
                @Override
                public void onGetDataFailed(int status, String errorMsg) {

                }
            });
        }
        getCreditShowController.loadCreditShow();

    }

    @Override
    public void onLeftClick() {
        //能够回退
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getCreditShow();

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance each time the screen returns to the foreground, for example after
        // the user comes back from a page opened from the grid.
        getCreditShow();
    }


    /**
     * Keeps one instance of each fragment and returns it again on repeated getItem calls: position
     * 0 gives MyScoresYingJIFenFragment and position 1 gives MyScoresJingPinDuihuanFragment, each
     * created on its first request.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private MyScoresYingJIFenFragment yingJiFenFragment;
        private MyScoresJingPinDuihuanFragment jingPinFragment;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                if (yingJiFenFragment == null) {
                    yingJiFenFragment = new MyScoresYingJIFenFragment();
                }
                fragment = yingJiFenFragment;
            } else if (position == 1) {
                if (jingPinFragment == null) {
                    jingPinFragment = new MyScoresJingPinDuihuanFragment();
                }
                fragment = jingPinFragment;
            } else {
                // Positions beyond 1 only log an error and return null; getCount keeps the pager
                // from asking for them.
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

    /**
     * Fills the shortcut grid from myGridviewIcons and myGridviewTitles. It reuses recycled item
     * views through an ItemViewTag stored as the view's tag.
     */
    class TopGridviewadapter extends BaseAdapter {

        public TopGridviewadapter() {
        }


        @Override
        public int getCount() {
            // Fixed at 4 to match the length of both arrays; a larger count would make getView
            // index past their ends.
            return 4;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ItemViewTag viewTag = null;
            if (convertView == null) {
                // 获取条目布局文件的视图
                convertView = LayoutInflater.from(MyScoresActivity.this).inflate(R.layout.myscores_gridview_item, null);
                viewTag = new ItemViewTag();
                viewTag.iv = (ImageView) convertView.findViewById(R.id.grid_icon);
                viewTag.mName = (TextView) convertView.findViewById(R.id.grid_name);
                convertView.setTag(viewTag);

            } else {
                // A recycled view already carries its ItemViewTag, so findViewById runs only once
                // per created item view.
                viewTag = (ItemViewTag) convertView.getTag();
            }

            viewTag.iv.setImageResource(myGridviewIcons[position]);
            viewTag.mName.setText(myGridviewTitles[position]);
            return convertView;

        }

        class ItemViewTag {

            protected ImageView iv;
            protected TextView mName;

        }


    }

    /**
     * The order must match myGridviewTitles and the case numbers in gridViewOnTtemClickListener,
     * because the same index selects the icon, the title and the click action.
     */
    private int[] myGridviewIcons = new int[]{
            R.drawable.icon_jifenchoujiang,
            R.drawable.icon_jifenleyuan,
            R.drawable.icon_jifenshangcheng,
            R.drawable.icon_jifenjilu
    };
    private String[] myGridviewTitles = new String[]{
            "积分抽奖",
            "积分乐园",
            "积分商城",
            "积分记录"
    };
    AdapterView.OnItemClickListener gridViewOnTtemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position follows the grid order. 0 opens the lottery address as an in-app web page
            // with a title, 1 starts MyScoresParadiseActivity, and 2 and 3 pass the store and
            // record addresses to IntentUtils.openUrl. Cases 0, 2 and 3 need the loaded bean and
            // do nothing before it arrives, while case 1 works at once.
            switch (position) {
                case 0:
                    //积分抽奖
                    if (myScoresYingqujifenBean != null) {

                        IntentUtils.openWebPage(MyScoresActivity.this, StringUtils.nullToEmpty(myScoresYingqujifenBean.getCreditLotteryUrl()), "积分抽奖");
                    }
                    break;
                case 1:
                    //积分乐园
                    IntentUtils.openActivity(MyScoresActivity.this, MyScoresParadiseActivity.class);
                    break;
                case 2:
                    //积分商城
                    if (myScoresYingqujifenBean != null) {

                        IntentUtils.openUrl(MyScoresActivity.this, StringUtils.nullToEmpty(myScoresYingqujifenBean.getCreditStoreUrl()));
                    }
                    break;
                case 3:

                    //积分记录
                    if (myScoresYingqujifenBean != null) {


                        IntentUtils.openUrl(MyScoresActivity.this, StringUtils.nullToEmpty(myScoresYingqujifenBean.getCreditRecordUrl()));
                    }
                    break;

            }

        }
    };

}
