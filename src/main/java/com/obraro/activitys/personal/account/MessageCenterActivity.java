/*
 * Shows a two-page message screen: a ViewPager holding the notice list at index 0 and the personal
 * message list at index 1. Tapping leftTag or rightTag moves the pager, and the page change
 * listener then recolours the two tab labels and shows the underline under the selected one, so
 * tab state always follows the pager. The right title icon opens MsgSettingActivity.
 * MyPagerAdapter creates each list fragment once and returns the same instance on later requests.
 */
package com.obraro.activitys.personal.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.adapter.UserMessageAdapter;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.identity.MessageListRequest;
import com.obraro.fragments.account.message.NoticeListFragment;
import com.obraro.fragments.account.message.UserMsgListFragment;
import com.obraro.fragments.base.BaseListFragment;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.LogUtils;

/**
 * 消息中心页面
 */
public class MessageCenterActivity extends BaseActivity2 {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.leftTag)
    TextView leftTag;
    @BindView(R.id.leftLine)
    View leftLine;
    @BindView(R.id.rightTag)
    TextView rightTag;
    @BindView(R.id.rightLine)
    View rightLine;
    @BindView(R.id.tabRe)
    RelativeLayout tabRe;


    private UserMessageAdapter adapter;

    /**
     * Drives both the adapter's page count and the offscreen limit, so changing it needs matching
     * cases in getItem and onPageSelected.
     */
    private final int FRAGMENT_NUM = 2;
    /**
     * Updated on every page change.
     */
    private int currentIndex = 0 ;

    private MessageListRequest userMsgController;

    @Override
    protected int getContentView() {
        return R.layout.layout_user_msgs;
    }

    @Override
    public void initView() {
        super.initView();

        setLeftIcon(R.drawable.icon_back);
        setRightIcon(R.drawable.icon_user_setting);
        setTitle("消息");


        adapter = new UserMessageAdapter(this);

        initViewPager();
    }

    private void initViewPager() {

        // viewPager 屏外缓存页数
        viewPager.setOffscreenPageLimit(FRAGMENT_NUM - 1);
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // viewPager 选中监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Position 0 highlights the left label in txt_1466B2 and shows leftLine; position
                // 1 does the same for the right side. The first page's tab look comes from the
                // layout, since this callback runs only when the selection changes.
                currentIndex = position;

                if (position == 0) {

                    leftTag.setTextColor(getResources().getColor(R.color.txt_1466B2));
                    rightTag.setTextColor(getResources().getColor(R.color.txt_666666));
                    leftLine.setVisibility(View.VISIBLE);
                    rightLine.setVisibility(View.GONE);

                } else if (position == 1) {

                    leftTag.setTextColor(getResources().getColor(R.color.txt_666666));
                    rightTag.setTextColor(getResources().getColor(R.color.txt_1466B2));
                    leftLine.setVisibility(View.GONE);
                    rightLine.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }


    /**
     * 点击顶栏切换tab
     */
    @OnClick({R.id.leftTag, R.id.rightTag})
    void OnClick(View view) {

        switch (view.getId()) {

            case R.id.leftTag:

                //广群公告
                viewPager.setCurrentItem(0);
                break;

            case R.id.rightTag:

                //个人消息
                viewPager.setCurrentItem(1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {

        //返回
        onBackPressed();
    }

    @Override
    public void onRightClick() {

        //消息设置
        IntentUtils.startActivity(this, MsgSettingActivity.class);
    }

    /**
     * Keeps one instance of each list fragment, so getItem never builds a second copy for the same
     * index.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        private UserMsgListFragment userMsgFragment;
        private NoticeListFragment noticeFragment;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

        }

        @Override
        public Fragment getItem(int i) {

            BaseListFragment fragment = null;

            // Index 0 is the notice list and 1 the personal messages. Any other index logs and
            // returns null, which getCount of 2 keeps from being asked for.
            if (i == 0) {

                if (noticeFragment == null) {

                    noticeFragment = new NoticeListFragment();
                }

                fragment = noticeFragment;

            } else if (i == 1) {

                if (userMsgFragment == null) {

                    userMsgFragment = new UserMsgListFragment();
                }

                fragment = userMsgFragment;

            } else {

                LogUtils.logError("return null");
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {


            // Titles are empty because the page labels are the leftTag and rightTag views.
            return "";
        }

        @Override
        public int getCount() {
            return FRAGMENT_NUM;
        }
    }
}
