/*
 * Shows the regular-product lists in a pager whose tabs depend on two server flags. The investment
 * list is always present, and the bundled and transfer lists appear only when their flag is 1.
 * Each onResume fetches the flags through ClaimShowTitle. When they differ from the stored values,
 * rebuildTabs creates fresh list fragments, resizes the pager and shows or hides the radio
 * buttons. The radio group and the pager are kept in step in both directions, with currentTab
 * recording the logical tab for initDialog's refresh, and onResume also fetches a pull tip, stores
 * it on App and posts an EventBus notice.
 */
package com.obraro.fragments.products;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.data.account.ClaimCouponTipController;
import com.obraro.data.claims.ClaimShowTitle;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.RefreshMsg;
import com.obraro.response.claims.ClaimsTitleResponse;
import com.obraro.response.claims.PullTipResponse;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StatusBarUtils;
import com.obraro.utils.StringUtils;
import com.obraro.widgets.custom.NoScrollViewPager;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定期理财
 */

public class ProductsRegularFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Request and result codes paired in onActivityResult.
     */
    public static final int REQUEST_TAB_SELECT = 101;
    public static final int RESULT_TAB_SELECT = 102;
    /**
     * TAB_ values are logical tabs for selectTab, while PAGE_ values name pager positions. The two
     * line up only when all three tabs are shown; with two tabs, the transfer list sits at
     * position 1.
     */
    public static final int TAB_INVESTMENT = 0;
    public static final int TAB_COLLECTIVE = 1;
    public static final int TAB_TRANSFER = 2;
    public static final String PAGE_INDEX_KEY = "products_page_index";

    public static final int MSG_REFRESH = 1111;
    public static final int PAGE_INVESTMENT = 0;
    public static final int PAGE_COLLECTIVE = 1;
    public static final int PAGE_TRANSFER = 2;
    /**
     * The annotated fields are filled by ButterKnife in onCreateView and released through unbinder
     * in onDestroyView.
     */
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.titleTvOne)
    TextView titleTvOne;
    @BindView(R.id.titleWrapperLin)
    LinearLayout titleWrapperLin;
    @BindView(R.id.titleRel)
    RelativeLayout titleRel;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.rg_chooseTab)
    RadioGroup rg;
    @BindView(R.id.pager)
    NoScrollViewPager pager;
    @BindView(R.id.rightIcon)
    ImageView rightIcon;

    Unbinder unbinder;

    private InvestmentRecyclerviewFragment investmentFragment;// 定期理财
    private CollectiveRecyclerviewFragment collectiveFragment;// 打包产品
    private TransferRecyclerviewFragment transferFragment;// 转让
    private RegularPagerAdapter pagerAdapter;
    /**
     * Static, so the value is shared by every instance and outlives the fragment. It is 0 until
     * the first rebuildTabs, then 1, 2 or 3 visible tabs.
     */
    private static int tabCount = 0;
    /**
     * Working list handed to the adapter, which copies its contents.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * -1 means no server answer yet. Because server values are compared against these, the first
     * answer always causes a rebuild, and after a failure or unparsable reply both become 0.
     */
    private int showCollective = -1;
    private int showTransfer = -1;

    /**
     * Logical tab: 0 investment, 1 bundled, 2 transfer, independent of the pager position.
     */
    private int currentTab = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_regular_products;
    }

    @Override
    public void initView() {
        // Moves the title bar below the status bar by adding the bar height to the top padding,
        // e.g. a top padding of 20 plus a 63-pixel bar gives 83.
        if (StatusBarUtils.isImmersiveSupported()) {
            int statusbarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
            int l = titleWrapperLin.getPaddingLeft();
            int t = titleWrapperLin.getPaddingTop();
            int r = titleWrapperLin.getPaddingRight();
            int b = titleWrapperLin.getPaddingBottom();
            titleWrapperLin.setPadding(l, statusbarHeight + t, r, b);
        }
        // Matched by the unregister call in onDestroyView. EventBus needs the @Subscribe method
        // below for this registration to succeed.
        EventBus.getDefault().register(this);
        rb2.setChecked(true);
        pagerAdapter = new RegularPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Before any rebuild, tabCount is 0, which ViewPager raises to its minimum of 1.
        pager.setOffscreenPageLimit(tabCount);
        pager.setCurrentItem(AppConstants.PRODUCTS_PAGE_INDEX);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Maps a pager position back to a button. With two tabs, position 1 holds
                // whichever extra list exists, so the flags pick rb3 or rb4. With three tabs,
                // position 1 is rb3 and position 2 is rb4.
                if (position == 0) {
                    rb2.setChecked(true);
                } else if (tabCount == 2) {
                    if (showCollective == 1)
                        rb3.setChecked(true);
                    if (showTransfer == 1)
                        rb4.setChecked(true);
                } else if (tabCount == 3) {
                    if (position == 1) {
                        rb3.setChecked(true);
                    } else {
                        rb4.setChecked(true);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                // Moves the pager, records the logical tab and bolds only the chosen label.
                if (arg1 == rb2.getId()) {
                    pager.setCurrentItem(0);
                    currentTab = 0;
                    rb2.getPaint().setFakeBoldText(true);
                    rb3.getPaint().setFakeBoldText(false);
                    rb4.getPaint().setFakeBoldText(false);
                } else if (arg1 == rb3.getId()) {
                    pager.setCurrentItem(1);
                    currentTab = 1;
                    rb2.getPaint().setFakeBoldText(false);
                    rb3.getPaint().setFakeBoldText(true);
                    rb4.getPaint().setFakeBoldText(false);
                } else if (arg1 == rb4.getId()) {
                    // rb4 shows the transfer list, at position 1 when it is the only extra tab and
                    // at position 2 when bundled is also shown. currentTab stays 2 in both cases.
                    if (tabCount == 2) {
                        pager.setCurrentItem(1);
                        currentTab = 2;
                    } else if (tabCount == 3) {
                        pager.setCurrentItem(2);
                        currentTab = 2;
                    }
                    rb2.getPaint().setFakeBoldText(false);
                    rb3.getPaint().setFakeBoldText(false);
                    rb4.getPaint().setFakeBoldText(true);
                }
            }
        });
        rightIcon.setOnClickListener(this);
        rightIcon.setVisibility(View.GONE);
    }


    /**
     * Rebuilds the pager from the current flags, whose sum is the number of extra tabs. For
     * example, collective 1 and transfer 0 sum to 1, so tabCount is 2, the list is investment then
     * collective, and rb4 is hidden. With no extra tab, the single title replaces the radio group.
     */
    private void rebuildTabs() {
        // Re-attaching the adapter makes the pager drop its current pages before the fragment list
        // is replaced.
        pager.setAdapter(pagerAdapter);
        rg.setVisibility(View.VISIBLE);
        titleTvOne.setVisibility(View.GONE);
        if (showCollective + showTransfer == 2) {
            tabCount = 3;
        } else if (showCollective + showTransfer == 1) {
            tabCount = 2;
        } else {
            tabCount = 1;
            rg.setVisibility(View.GONE);
            titleTvOne.setVisibility(View.VISIBLE);
        }
        pager.setOffscreenPageLimit(tabCount);
        fragments.clear();
        // Each rebuild starts on the investment tab. Checking rb2 goes through the group listener
        // and sets currentTab to 0.
        rb2.setChecked(true);
        // New instances are made on every rebuild, and setFragments removes the previous ones.
        investmentFragment = new InvestmentRecyclerviewFragment(1);
        fragments.add(investmentFragment);
        if (showCollective == 1) {
            collectiveFragment = new CollectiveRecyclerviewFragment(1);
            fragments.add(collectiveFragment);
            rb3.setVisibility(View.VISIBLE);
        } else {
            rb3.setVisibility(View.GONE);
        }
        if (showTransfer == 1) {
            transferFragment = new TransferRecyclerviewFragment(1);
            fragments.add(transferFragment);
            rb4.setVisibility(View.VISIBLE);
        } else {
            rb4.setVisibility(View.GONE);
        }
        pagerAdapter.setFragments(fragments);

    }

    @Override
    public void initData() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tab-select result goes back to the first tab, as in ProductsFundFragment.
        if (requestCode == REQUEST_TAB_SELECT && resultCode == RESULT_TAB_SELECT) {
            selectTab(TAB_INVESTMENT);
        }
    }

    /**
     * Checks a button so that the group listener moves the pager. TAB_INVESTMENT checks rb2,
     * TAB_COLLECTIVE checks rb4, and TAB_TRANSFER checks rb3 only when three tabs are shown; other
     * values are ignored.
     */
    public void selectTab(int index) {
        switch (index) {
            case TAB_INVESTMENT:
                rb2.setChecked(true);
                break;
            case TAB_COLLECTIVE:
                rb4.setChecked(true);
                break;
            case TAB_TRANSFER:
                if (tabCount == 3) {
                    rb3.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the list on the current logical tab: reset paging, show the refresh indicator,
     * then load with true. A null field means that tab has never been built, and then nothing
     * happens.
     */
    public void initDialog() {
        if (currentTab == 0) {
            if (investmentFragment != null) {
                investmentFragment.resetPage();
                investmentFragment.setRefreshing(true);
                investmentFragment.loadData(true);
            }
        } else if (currentTab == 1) {
            if (collectiveFragment != null) {
                collectiveFragment.resetPage();
                collectiveFragment.setRefreshing(true);
                collectiveFragment.loadData(true);
            }
        } else if (currentTab == 2) {
            if (transferFragment != null) {
                transferFragment.resetPage();
                transferFragment.setRefreshing(true);
                transferFragment.loadData(true);
            }
        }

    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            default:
                break;
        }

    }


    /**
     * Serves the fragment list set by rebuildTabs. Its count follows that list, so the pager shows
     * 1 to 3 pages.
     */
    class RegularPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();
        private final FragmentManager fragmentManager;

        public RegularPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        // forces the pager to recreate every page on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return super.isViewFromObject(arg0, arg1);
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            // Removes every old fragment in one transaction. commitAllowingStateLoss lets this run
            // even after state is saved, and executePendingTransactions applies it at once, so the
            // old lists are gone before the new ones are attached.
            if (this.fragments != null) {
                {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    for (Fragment f : this.fragments) {
                        ft.remove(f);
                    }
                    try {
                        ft.commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fragmentManager.executePendingTransactions();
                }
                // The adapter keeps its own list, so clearing it does not empty the list the
                // caller passed in.
                this.fragments.clear();
                this.fragments.addAll(fragments);
            }
            // Triggers the page rebuild for the new list.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past the end fall back to the last fragment, e.g. position 2 with two
            // fragments returns fragments.get(1).
            return position > fragments.size() - 1 ? fragments.get(fragments
                    .size() - 1) : fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            L.d("destroyItem");
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions at or past the end wrap by the list size, e.g. position 2 with two
            // fragments becomes 0, so the superclass looks up an index that exists.
            return super.instantiateItem(container,
                    fragments.size() <= position ? position % fragments.size()
                            : position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views to the view the base class inflated. The Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters first and unbinds last; after unbinding, the bound fields no longer point at
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMsg msg) {
        if (msg != null) {
            if (msg.getIndex() == 1) {
            }
        }
    }


    /**
     * Holds the latest tab-flag request.
     */
    ClaimShowTitle claimsRequest;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads the tab flags and the pull tip.
        isOwnerActive();
        requestTipBanner();
    }

    private ClaimCouponTipController tipRequest;

    private void requestTipBanner() {
        tipRequest = new ClaimCouponTipController(
                getActivity(), new DataCallback() {

            @Override
            public void onGetDataSuccess(String responseInfo) {
                // Only a non-empty body with a non-empty tip updates the app-wide tip and posts
                // the string event refresh_pull_tip. Failures are ignored.
                if (!StringUtils.isEmpty(responseInfo)) {
                    PullTipResponse response = JsonUtils.fromJson(
                            responseInfo, PullTipResponse.class);
                    if (response != null
                            && !StringUtils.isEmpty(response.getTip())) {
                        App.setPullTip(response.getTip());
                        EventBus.getDefault().post("refresh_pull_tip");
                    }
                }
            }

            @Override
            public void onGetDataFailed(int statusCode, String errorMsg) {
            }
        });
        tipRequest.getClaimCouponTip();
    }


    public void isOwnerActive() {
        claimsRequest = new ClaimShowTitle(
                getActivity(), new DataCallback() {

            @Override
            public void onGetDataSuccess(String responseInfo) {
                // The reply can arrive after the view is destroyed, when the bound views and the
                // pager no longer exist, so it is dropped.
                if (getView() == null) {
                    return;
                }
                ClaimsTitleResponse response = JsonUtils.fromJson(
                        responseInfo, ClaimsTitleResponse.class);
                // An unparsable reply is treated as both flags 0. Rebuilding only when they were
                // not already 0 keeps the existing lists on repeated bad replies.
                if (response == null) {
                    if (showTransfer != 0 || showCollective != 0) {
                        showCollective = 0;
                        showTransfer = 0;
                        rebuildTabs();
                    }
                } else {
                    // Rebuilds only when either flag changed, so resuming with the same flags
                    // keeps the current fragments.
                    if ((response.getShowBundle() - showCollective) != 0
                            || (response.getShowTransfer() - showTransfer) != 0) {
                        showCollective = response.getShowBundle();
                        showTransfer = response.getShowTransfer();
                        rebuildTabs();
                    }
                }
            }

            @Override
            public void onGetDataFailed(int statusCode, String errorMsg) {
                if (getView() == null) {
                    return;
                }
                // A failed request hides both extra tabs, the same as an unparsable reply.
                if (showTransfer != 0 || showCollective != 0) {
                    showCollective = 0;
                    showTransfer = 0;
                    rebuildTabs();
                }
            }
        });
        claimsRequest.loadTitle();
    }

}
