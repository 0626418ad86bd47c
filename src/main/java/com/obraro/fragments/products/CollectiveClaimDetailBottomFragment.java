/*
 * Hosts a three-tab pager under a claim's detail: project info, bid records and common questions.
 * initView reads the claim id from the "id" argument and builds the pager. Only the bid-record
 * child gets that id. Clicking a tag sets the pager page, and the page-change listener then
 * colours the chosen tag and shows its underline. The view fields and the click handler are bound
 * in onCreateView and released in onDestroyView.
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

public class CollectiveClaimDetailBottomFragment extends BaseFragment {

    /**
     * The tag/line pairs map to pages 0, 1 and 2 from left to right. onPageSelected and OnClick
     * both rely on this order.
     */
    @BindView(R.id.leftTag)
    TextView leftTag;
    @BindView(R.id.leftLine)
    View leftLine;
    @BindView(R.id.middleTag)
    TextView middleTag;
    @BindView(R.id.middleLine)
    View middleLine;
    @BindView(R.id.rightTag)
    TextView rightTag;
    @BindView(R.id.rightLine)
    View rightLine;
    @BindView(R.id.tabRe)
    RelativeLayout tabRe;
    @BindView(R.id.pager)
    NoScrollViewPager pager;

    /**
     * Stays null when the fragment has no arguments, and is then passed on as a null "id".
     */
    private String claimId;


    private int currentPosition;
    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collectiveclaim_bottom;
    }

    @Override
    public void initView() {
        if (getArguments() != null){
            // Read before the adapter is attached, so getItem puts the current id into the
            // bid-record bundle.
            claimId = getArguments().getString("id");
        }
        initDialog();
    }


    /**
     * Despite its name, this builds no dialog. It attaches the pager adapter and the listener that
     * keeps the tab highlight in step with the page.
     */
    private void initDialog() {
        final BottomPagerAdapter adapter = new BottomPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page within range of any selected page.
        // Switching tabs then does not tear down the bid list or fetch it again.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page change ends here, whether it comes from a tag click or the pager
                // itself. The chosen tag gets txt_1466B2 and a visible line, and the others get
                // txt_666666 with their lines gone. For position 1, only middleTag is blue and
                // only middleLine shows.
                currentPosition = position;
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
     * Only sets the page. The tag colours change through onPageSelected.
     */
    @OnClick({R.id.leftTag, R.id.middleTag, R.id.rightTag})
    void OnClick(View v) {
        switch (v.getId()) {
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
     * Each child is kept in a field, so getItem hands back the same instance every time it is
     * asked for a position.
     */
    class BottomPagerAdapter extends FragmentStatePagerAdapter {
        private CollectiveProjectInfoFragment infoFragment;//项目信息
        private CollectiveClaimBidLogRecyclerviewFragment bidLogFragment;//投标记录
        private CollectiveFastquestionListFragment questionFragment;//常见问题

        public BottomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // A new bundle is built on every call, but it is attached only when the bid-record
            // fragment is first made. A later change to claimId does not reach an existing child.
            Bundle bundle = new Bundle();
            bundle.putString("id", claimId);
            if (position == 0) {
                if (infoFragment == null) {
                    infoFragment = new CollectiveProjectInfoFragment();
                }
                fragment = infoFragment;
            } else if (position == 1) {
                if (bidLogFragment == null) {
                    bidLogFragment = new CollectiveClaimBidLogRecyclerviewFragment();
                    bidLogFragment.setArguments(bundle);
                }
                fragment = bidLogFragment;

            } else if (position == 2) {
                if (questionFragment == null) {
                    questionFragment = new CollectiveFastquestionListFragment();
                }
                fragment = questionFragment;

            } else {
                LogUtils.logError("return null");
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Empty titles, because the tabs are the fragment's own tag views and not pager
            // titles.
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
            Object object = super.instantiateItem(container, position);
            return object;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler against the view that super
        // returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. Calling unbind a second time throws.
        unbinder.unbind();
    }
}
