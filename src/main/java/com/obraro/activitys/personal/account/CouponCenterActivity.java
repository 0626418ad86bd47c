/*
 * Shows a two-page coupon screen, with available and expired coupon lists in a ViewPager linked to
 * a TabLayout. A redeem-code entry appears only on the first page. Selecting a page moves the
 * underline views, logs an analytics event and sets type to "1" or "2"; that value is passed to
 * the redemption dialog. The "showType" extra picks the opening page. Dialog results come back
 * through a WeakHandler, and a successful redemption posts EXCHANGE_SUCCESS_EVENT on EventBus.
 */
package com.obraro.activitys.personal.account;

import android.os.Bundle;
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

import com.obraro.AppConfig;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.claims.ClaimsAssetController;
import com.obraro.fragments.account.AvailableCouponListFragment;
import com.obraro.fragments.account.ExpiredCouponListFragment;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.zq.ZQAssetBean;
import com.obraro.utils.AppConstants;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.WeakHandler;
import com.obraro.utils.dialog.RedemptionCodeDialog;
import com.obraro.utils.dialog.ResultDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CouponCenterActivity extends BaseActivity2 {
    /**
     * The adapter reports this many pages. getPageTitle indexes tabTitles directly, so tabTitles
     * and the cases in getItem must cover the same number of positions.
     */
    private final int FRAGMENT_NUM = 2;
    private final String[] baseTitles = new String[]{"可使用", "已失效"};
    /**
     * Only decides which tab-title branch runs in initView.
     */
    private boolean fromHomeActivity = false;
    /**
     * "1" for the available page and "2" for the expired page. It starts at "1" to match the
     * default first page and is read by showExDialog.
     */
    private String type = "1";

    private ClaimsAssetController zqAssetController;
    private ZQAssetBean zqAssetBean;
    private LinearLayout rl_usecode_exchange;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private TabLayout tabs;
    private View line1, line2;
    private TextView principalTv, interestTv, incInterestTv;
    private ViewPager pager;

    @Override
    protected int getContentView() {
        return R.layout.activity_couponcenter;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("券中心");
        setRightIcon(R.drawable.ic_intelligent_righticon);
        // Each branch below adds both titles in the same order, so tabTitles always holds two
        // entries matching FRAGMENT_NUM. The count extras affect nothing but which branch adds
        // them.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String xjhbCount = extras.getString("xjhbCount");
            String jxqCount = extras.getString("jxqCount");
            fromHomeActivity = extras.getBoolean("fromHomeActivity");
            if (fromHomeActivity) {
                tabTitles.add(baseTitles[0]);
                tabTitles.add(baseTitles[1]);
            } else {
                if (StringUtils.isEmpty(xjhbCount)) {
                    tabTitles.add(baseTitles[0]);
                } else {
                    tabTitles.add(baseTitles[0]);
                }
                if (StringUtils.isEmpty(jxqCount)) {
                    tabTitles.add(baseTitles[1]);
                } else {
                    tabTitles.add(baseTitles[1]);
                }
            }
        } else {
            tabTitles.add(baseTitles[0]);
            tabTitles.add(baseTitles[1]);
        }
        principalTv = (TextView) findViewById(R.id.principalTv);
        interestTv = (TextView) findViewById(R.id.interestTv);
        incInterestTv = (TextView) findViewById(R.id.incInterestTv);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        pager = (ViewPager) findViewById(R.id.pager);
        //针对该viewpager的监听器
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    MobclickAgent.onEvent(CouponCenterActivity.this, "e_10008");
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                    type = "1";
                    rl_usecode_exchange.setVisibility(View.VISIBLE);
                } else {
                    MobclickAgent.onEvent(CouponCenterActivity.this,"e_10009");
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                    type = "2";
                    rl_usecode_exchange.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
        tabs = (TabLayout) findViewById(R.id.tabs);
        // The adapter is built once here and keeps its two fragments, and the tabs take their
        // labels from getPageTitle.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pager);//将TabLayout和ViewPager关联起来。
        tabs.setTabsFromPagerAdapter(pagerAdapter);//给Tabs设置适配器
        rl_usecode_exchange = (LinearLayout) findViewById(R.id.rl_usecode_exchange);
        rl_usecode_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExDialog();
            }
        });
        // Picks the opening page from "showType". "jiaxiquan" opens the expired page and hides the
        // redeem entry. A null value, "xianjinhongbao" or any other string opens the available
        // page with the entry shown.
        if (extras != null) {
            String showType = extras.getString("showType");
            if (showType == null) {
                pager.setCurrentItem(0);
                rl_usecode_exchange.setVisibility(View.VISIBLE);
            } else if (showType.equals("xianjinhongbao")) {
                pager.setCurrentItem(0);
                rl_usecode_exchange.setVisibility(View.VISIBLE);
            } else if (showType.equals("jiaxiquan")) {
                pager.setCurrentItem(1);
                rl_usecode_exchange.setVisibility(View.GONE);
            } else {
                pager.setCurrentItem(0);
                rl_usecode_exchange.setVisibility(View.VISIBLE);
            }
        } else {
            pager.setCurrentItem(0);
            rl_usecode_exchange.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示兑换的弹窗
     */
    public void showExDialog() {
        // Each tap constructs a fresh dialog with the current type and the shared handler. The
        // field keeps the latest one so that the success message can dismiss it.
        redemptionCodeDialog = new RedemptionCodeDialog(this, handler, type);
    }

    private RedemptionCodeDialog redemptionCodeDialog;
    private ResultDialog redemptionCodePayResultDialog;
    /**
     * Receives the dialog's outcome. Code 100001 is success and 100002 is failure. msg.obj, when
     * present, supplies the toast text; otherwise a fixed default is used.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {


        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 100001) {
                redemptionCodeDialog.dismissDialog();
                if (msg.obj != null) {
                    String s = msg.obj.toString();
                    ToastUtils.showAt(CouponCenterActivity.this, s, 80);
                } else {
                    ToastUtils.showAt(CouponCenterActivity.this, "恭喜您兑换成功", 80);
                }
                // Other screens subscribed on EventBus can reload their coupons when they receive
                // this event.
                EventBus.getDefault().post(AppConstants.EXCHANGE_SUCCESS_EVENT);
            } else if (msg.what == 100002) {
                if (msg.obj != null) {
                    String s = msg.obj.toString();
                    ToastUtils.showAt(CouponCenterActivity.this, s, 80);
                } else {
                    ToastUtils.showAt(CouponCenterActivity.this, "兑换失败", 80);
                }
            }
            // Returning false tells the callback's caller that the message was not fully handled.
            return false;
        }
    });

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        // The right icon opens the coupon rules page at AppConfig.COUPON_RULE_URL.
        super.onRightClick();
        //提示
        IntentUtils.openUrl(this, AppConfig.COUPON_RULE_URL);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds each fragment once per adapter instance and hands back the same instance on later
     * calls for that position.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private AvailableCouponListFragment availableFragment;      //可使用
        private ExpiredCouponListFragment expiredFragment;              //已失效


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ListFragmentBase fragment = null;
            if (position == 0) {
                if (availableFragment == null) {
                    availableFragment = new AvailableCouponListFragment();
                }
                fragment = availableFragment;
            } else if (position == 1) {
                if (expiredFragment == null) {
                    expiredFragment = new ExpiredCouponListFragment();
                }
                fragment = expiredFragment;
            } else {
                // Only reachable if getCount is raised without adding a case here; in that case
                // getItem returns null.
                LogUtils.logErrorWithTag("appdev", "fragment null");
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Safe for positions 0 and 1 because initView always fills both titles before the
            // adapter is set.
            return tabTitles.get(position);
        }

        @Override
        public int getCount() {
            return FRAGMENT_NUM;
        }
    }
}
