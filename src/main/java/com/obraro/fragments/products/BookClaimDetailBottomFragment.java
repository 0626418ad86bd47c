/*
 * Shows the lower half of a claim detail screen as three tabs over a pager: project info, booking
 * records and common questions. initView reads the claim id from the arguments, labels the middle
 * tab and builds the pager. Tapping a tag text moves the pager to that index, and the page-change
 * listener then restyles all three tabs from the selected position. The adapter creates each page
 * fragment once and hands the claim id only to the booking-record page. ButterKnife binds the
 * views in onCreateView and releases them in onDestroyView.
 */
package com.obraro.fragments.products;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obraro.R;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.utils.LogUtils;
import com.obraro.widgets.custom.NoScrollViewPager;
import com.nostra13.universalimageloader.utils.L;

public class BookClaimDetailBottomFragment extends BaseFragment {

    @BindView(R.id.leftTag)
    TextView leftTag; //左侧tag
    @BindView(R.id.leftLine)
    View leftLine; //左侧线
    @BindView(R.id.middleTag)
    TextView middleTag; //中间tag
    @BindView(R.id.middleLine)
    View middleLine; //中间线
    @BindView(R.id.rightTag)
    TextView rightTag; //右侧tag
    @BindView(R.id.rightLine)
    View rightLine; //右侧线
    @BindView(R.id.tabRe)
    RelativeLayout tabRe;
    @BindView(R.id.pager)
    NoScrollViewPager pager;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding a second time would throw, so
     * the two calls must stay paired.
     */
    Unbinder unbinder;

    //当前pager page
    private int currentPage;
    /**
     * Stays null when the fragment has no arguments; the adapter copies it into the bundle for the
     * booking-record page.
     */
    private String claimId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collectiveclaim_bottom;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            claimId = getArguments().getString("id");
        }
        // Only the middle label is set here; the left and right labels come from the layout.
        middleTag.setText("预约记录");
        initDialog();
    }


    private void initDialog() {
        // The child fragment manager nests the page fragments under this fragment, so they follow
        // its lifecycle rather than the activity's.
        ClaimDetailPagerAdapter adapter = new ClaimDetailPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive from any position (from page 0,
        // pages 1 and 2 are kept), so switching tabs never destroys a page.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The three branches share one pattern: the selected tab gets colour txt_1466B2
                // and a visible underline, and the other two get txt_666666 with their lines gone.
                currentPage = position;
                if (position == 0) {
                    leftTag.setTextColor(getResources().getColor(R.color.txt_1466B2));
                    middleTag.setTextColor(getResources().getColor(R.color.txt_666666));
                    rightTag.setTextColor(getResources().getColor(R.color.txt_666666));
                    leftLine.setVisibility(View.VISIBLE);
                    middleLine.setVisibility(View.GONE);
                    rightLine.setVisibility(View.GONE);
                } else if (position == 1) {
                    leftTag.setTextColor(getResources().getColor(R.color.txt_666666));
                    middleTag.setTextColor(getResources().getColor(R.color.txt_1466B2));
                    rightTag.setTextColor(getResources().getColor(R.color.txt_666666));
                    leftLine.setVisibility(View.GONE);
                    middleLine.setVisibility(View.VISIBLE);
                    rightLine.setVisibility(View.GONE);
                } else if (position == 2) {
                    leftTag.setTextColor(getResources().getColor(R.color.txt_666666));
                    middleTag.setTextColor(getResources().getColor(R.color.txt_666666));
                    rightTag.setTextColor(getResources().getColor(R.color.txt_1466B2));
                    leftLine.setVisibility(View.GONE);
                    middleLine.setVisibility(View.GONE);
                    rightLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void initData() {
    }


    /**
     * Each tag index matches the pager index used by getItem, so leftTag opens page 0 and rightTag
     * page 2; the listener above does the restyling.
     */
    @OnClick({R.id.leftTag, R.id.middleTag, R.id.rightTag})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.leftTag:
                pager.setCurrentItem(0);
                break;
            case R.id.middleTag:
                pager.setCurrentItem(1);
                break;
            case R.id.rightTag:
                pager.setCurrentItem(2);
                break;
        }
    }

    /**
     * 页面项目详情pager适配器
     */
    class ClaimDetailPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * These cached instances let getItem return the same fragment each time it is asked for a
         * position, instead of building a new one.
         */
        private BookProjectInfoFragment projectInfoFragment;
        private BookClaimBidLogRecyclerviewFragment bidLogFragment;
        private CollectiveFastquestionListFragment fastQuestionFragment;

        public ClaimDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            // A new bundle is built on every call, but it is attached only when the booking-record
            // page is first created; the other two pages get no arguments.
            bundle.putString("id", claimId);
            if (position == 0) {
                // * 项目信息
                if (projectInfoFragment == null) {
                    projectInfoFragment = new BookProjectInfoFragment();
                }
                fragment = projectInfoFragment;
            } else if (position == 1) {
                // * 预约记录
                if (bidLogFragment == null) {
                    bidLogFragment = new BookClaimBidLogRecyclerviewFragment();
                    bidLogFragment.setArguments(bundle);
                }
                fragment = bidLogFragment;
            } else if (position == 2) {
                // * 常见问题
                if (fastQuestionFragment == null) {
                    fastQuestionFragment = new CollectiveFastquestionListFragment();
                }
                fragment = fastQuestionFragment;
            } else {
                // Not reached in practice, because getCount limits positions to 0, 1 and 2; any
                // other position returns null.
                LogUtils.logError("return null");
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because the tabs are the custom tag views above, not a title strip.
            return "";
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            L.d("destroyItem");
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler on the view returned by the
        // base class, so initView must not touch those fields before this runs.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
