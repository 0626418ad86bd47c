/*
 * Loads one collective claim's detail each time the fragment resumes and shows it as a two-row
 * header list. BundleDetail fetches the detail by the "id" argument. The JSON is parsed into
 * detailBean, which is posted on the default EventBus (CollectiveProjectInfoFragment subscribes to
 * that type) and then drives both rows. The two list items are empty placeholders that carry only
 * their item type (1 and 2). The adapter's convert reads every shown value from detailBean, so
 * refreshItems must set detailBean before it notifies the adapter.
 */
package com.obraro.fragments.products;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.R;
import com.obraro.activitys.products.claims.ClaimTransferList;
import com.obraro.data.claims.BundleDetail;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseListFragment;
import com.obraro.response.claims.CollectiveClaimsDetailResponseBean;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情2 首页
 */
public class CollectiveClaimDetailTopFragment2 extends BaseListFragment {

    /**
     * Built once in initData over the items list. It is only notified, never replaced, so items
     * must stay the same list instance.
     */
    private TopDetailAdapter adapter;
    /**
     * Filled from the "id" argument. Bundle.getString returns null when the key is absent, so the
     * value can become null instead of this default.
     */
    private String claimId = "";

    /**
     * Doubles as a first-load flag: while it is null, the next load shows the cancelable progress
     * dialog.
     */
    private BundleDetail detailLoader;
    /**
     * The latest parsed detail. Both adapter rows read from this field rather than from their own
     * item.
     */
    private CollectiveClaimsDetailResponseBean detailBean;

    /**
     * Holds only the two type-marker rows rebuilt by refreshItems.
     */
    private ArrayList<CollectiveClaimsDetailResponseBean> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collectiveclaim_top2;
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Bound in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_list_collective_top;
    }

    @Override
    public int getSwipeLayoutId() {
        return R.id.swipeLayout_collective_top;
    }

    @Override
    public void initData() {
        // Without arguments, the claim id stays "" and the load still runs with it.
        if (getArguments() != null) {
            claimId = getArguments().getString("id");
        }
        adapter = new TopDetailAdapter(activity, items);
        // Load-more and pull-to-refresh are both turned off; the only refresh path is the reload
        // in onResume.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen fetches the detail again.
        initDialog();
    }

    private void initDialog() {
        if (detailLoader == null) {
            // Only the first load shows a progress dialog. Later reloads replace the loader
            // without it, but dismissProgress is still called in both callbacks.
            showCancelableProgress();
        }
        detailLoader = new BundleDetail(activity, new DataCallback() {
            @Override
            public void onGetDataSuccess(String data) {
                dismissProgress();
                detailBean = JsonUtils.fromJson(data, CollectiveClaimsDetailResponseBean.class);
                if (detailBean != null) {
                    refreshItems();
                } else {
                    // A body that does not parse into the bean closes the whole activity after the
                    // toast.
                    ToastUtils.showShort(activity, "数据异常，请稍后重试");
                    activity.finish();
                }
            }

            @Override
            public void onGetDataFailed(int code, String cause) {
                dismissProgress();
                // Failure codes 2 and 6 only dismiss the progress and leave the screen open. Any
                // other code shows its cause and finishes the activity; a null cause prints as
                // "null".
                if (code != 2 && code != 6) {
                    ToastUtils.showShort(activity, "" + cause);
                    activity.finish();
                }
            }
        });
        detailLoader.loadDetail(claimId);

    }

    private void refreshItems() {
        // Posts the whole bean before the rows are rebuilt, so subscribers get the same data that
        // this fragment is about to show.
        EventBus.getDefault().post(detailBean);
        items.clear();
        // Creates exactly two rows with item types 1 and 2, matching the two layouts registered in
        // TopDetailAdapter.
        for (int i = 0; i < 2; i++) {
            CollectiveClaimsDetailResponseBean item = new CollectiveClaimsDetailResponseBean();
            item.setItemType_pri(i + 1);
            items.add(item);
        }
        // The adapter wraps the same items list, so clearing and refilling it and then notifying
        // is enough to redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The view comes from the base class's onCreateView and is then bound with ButterKnife.
        // onDestroyView must unbind it, or the bindings stay on the old view.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Maps item type 1 to the rate/term header and type 2 to the income and navigation row. The
     * context argument is accepted but not used.
     */
    private class TopDetailAdapter extends BaseMultiItemQuickAdapter<CollectiveClaimsDetailResponseBean, BaseViewHolder> {
        private TopDetailAdapter(Context context, List<CollectiveClaimsDetailResponseBean> beanList) {
            super(beanList);
            addItemType(1, R.layout.layout_claimdetail_top);
            addItemType(2, R.layout.listitem_collective_top_2);
        }


        @Override
        protected void convert(BaseViewHolder helper, CollectiveClaimsDetailResponseBean item) {
            // The branch is picked by the view type, which comes from each placeholder's item
            // type; the data itself always comes from detailBean.
            switch (helper.getItemViewType()) {
                case 1:
                    // 期限 年化 投资起点
                    helper.setText(R.id.tv_day, detailBean.getDuration() + "");
                    // The unit label is wrapped in full-width parentheses; a null unit gives an
                    // empty pair.
                    helper.setText(R.id.timeUnite, "期限（" + StringUtils.nullToEmpty(detailBean.getDurationUnitCN()) + "）");
                    // 10%(收益分段显示)
                    if (StringUtils.isEmpty(detailBean.getYieldRateEnd())) {
                        // With no end rate, only the begin rate is shown. Otherwise both are
                        // joined with "~", so a begin of "8" and an end of "10" show as "8~10".
                        helper.setText(R.id.tv_return_year, StringUtils.nullToEmpty(detailBean.getYieldRateBegin()));
                    } else {
                        helper.setText(R.id.tv_return_year, StringUtils.nullToEmpty(detailBean.getYieldRateBegin()) + "~" + StringUtils.nullToEmpty(detailBean.getYieldRateEnd()));
                    }
                    helper.setText(R.id.startMoneyTv, StringUtils.nullToEmpty(detailBean.getMinBidAmountCN()));
                    helper.setText(R.id.tv_surplus, StringUtils.nullToEmpty(detailBean.getRemainValueCN()));// 项目剩余
                    // An empty bonus-interest value hides the plus sign, the value and its percent
                    // sign together. They are shown or hidden as a group.
                    if (StringUtils.isEmpty(detailBean.getIncInterestValueCN())) {
                        helper.getView(R.id.plusTv).setVisibility(View.GONE);
                        helper.getView(R.id.proTv1).setVisibility(View.GONE);
                        helper.getView(R.id.perTv1).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.plusTv).setVisibility(View.VISIBLE);
                        helper.getView(R.id.proTv1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.perTv1).setVisibility(View.VISIBLE);
                        helper.setText(R.id.proTv1, StringUtils.nullToEmpty(detailBean.getIncInterestValueCN()));// 加息收益
                    }
                    // setGone(id, false) sets these views to GONE. Recycled holders therefore
                    // start with every tag hidden before the checks below.
                    helper.setGone(R.id.lay_flag, false);// 初始化标签
                    helper.setGone(R.id.couponFlag, false);// 初始化优惠券
                    helper.setGone(R.id.redbagFlag, false);// 初始化红包
                    helper.setGone(R.id.endFlag, false);
                    // 加息，锁定期，转让，优惠券，红包，尾标
                    if ((detailBean.getIsValidX() != 0 && (detailBean.getIsValidX() != 1 || !StringUtils.isEmpty(detailBean.getIncInterestRange())))
                            || !StringUtils.isEmpty(detailBean.getClosedPeriod()) || !StringUtils.isEmpty(detailBean.getTransferableStr())
                            || (!StringUtils.isEmpty(detailBean.getCouponType()) && !detailBean.getCouponType().equals("0"))
                            || (!StringUtils.isEmpty(detailBean.getIsEnd()) && !detailBean.getIsEnd().equals("0"))) {
                        //判断标签是否有数据的标志，如果标签都没有数据时，隐藏lay_flag
                        if (detailBean.getIsValidX() != 1
                                && StringUtils.isEmpty(detailBean.getClosedPeriod())
                                && StringUtils.isEmpty(detailBean.getTransferableStr())
                                && StringUtils.isEmpty(detailBean.getCouponType())
                                && StringUtils.isEmpty(detailBean.getIsEnd())) {
                            helper.getView(R.id.lay_flag).setVisibility(View.GONE);
                            // Leaves the switch at once, skipping the per-tag setup below.
                            break;
                        }

                        helper.getView(R.id.lay_flag).setVisibility(View.VISIBLE);
                        // The bonus-rate tag appears only when isValidX is exactly 1 and the range
                        // text is non-empty.
                        if (detailBean.getIsValidX() == 1) {// 加息
                            helper.getView(R.id.tv_return_money).setVisibility(View.VISIBLE);// 加息收益
                            if (!StringUtils.isEmpty(detailBean.getIncInterestRange())) {
                                helper.setText(R.id.tv_return_money, detailBean.getIncInterestRange());
                            } else {
                                helper.getView(R.id.tv_return_money).setVisibility(View.GONE);
                            }
                        } else {
                            helper.getView(R.id.tv_return_money).setVisibility(View.GONE);
                        }
                        if (!StringUtils.isEmpty(detailBean.getClosedPeriod())) {// 锁定期
                            helper.getView(R.id.lockDayTv).setVisibility(View.VISIBLE);
                            helper.setText(R.id.lockDayTv, StringUtils.nullToEmpty(detailBean.getClosedPeriod()));
                        } else {
                            helper.getView(R.id.lockDayTv).setVisibility(View.GONE);
                        }
                        if (!StringUtils.isEmpty(detailBean.getTransferableStr())) {// 转让
                            helper.getView(R.id.transferTv).setVisibility(View.VISIBLE);
                            helper.setText(R.id.transferTv, StringUtils.nullToEmpty(detailBean.getTransferableStr()));
                        } else {
                            helper.getView(R.id.transferTv).setVisibility(View.GONE);
                        }
                        if (!StringUtils.isEmpty(detailBean.getCouponType())) {// 优惠券
                            // "1" shows the coupon tag and "2" shows the red-packet tag. Any other
                            // non-empty value hides both, and an empty value keeps the reset state
                            // from above.
                            if (detailBean.getCouponType().equals("1")) {
                                helper.getView(R.id.couponFlag).setVisibility(View.VISIBLE);
                                helper.getView(R.id.redbagFlag).setVisibility(View.GONE);
                            } else if (detailBean.getCouponType().equals("2")) {
                                helper.getView(R.id.couponFlag).setVisibility(View.GONE);
                                helper.getView(R.id.redbagFlag).setVisibility(View.VISIBLE);
                            } else {
                                helper.getView(R.id.couponFlag).setVisibility(View.GONE);
                                helper.getView(R.id.redbagFlag).setVisibility(View.GONE);
                            }
                        }
                        if (!StringUtils.isEmpty(detailBean.getIsEnd())) {//尾标
                            // Only "1" shows the tail tag.
                            if (detailBean.getIsEnd().equals("1")) {
                                helper.getView(R.id.endFlag).setVisibility(View.VISIBLE);
                            } else {
                                helper.getView(R.id.endFlag).setVisibility(View.GONE);
                            }
                        }

                    } else {
                        //没数据的情况下 把lay_flag隐藏掉
                        helper.getView(R.id.lay_flag).setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    // Fills the income label and wires the two navigation targets.
                    helper.setText(R.id.preIncomeTv, StringUtils.nullToEmpty(detailBean.getWanYuanInterestCN()));
                    helper.getView(R.id.toNextPage).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends a plain string event rather than navigating here; the page
                            // switch is left to whatever subscribes to that string.
                            EventBus.getDefault().post("collectiveclaim_shownext");
                        }
                    });
                    // Opens the transfer list for this fragment's claimId, the same id that was
                    // used to load the detail.
                    View.OnClickListener toNext1Listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", claimId);
                            IntentUtils.startActivity(activity, ClaimTransferList.class, bundle);
                        }
                    };
                    helper.getView(R.id.toNext1).setOnClickListener(toNext1Listener);

                    break;
            }
        }
    }

}
