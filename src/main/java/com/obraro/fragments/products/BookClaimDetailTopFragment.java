/*
 * Shows the top part of a claim detail screen as a two-row list. Each time the fragment resumes,
 * QunmeiDetail loads the detail for the claim id, and the JSON response is parsed into a
 * CollectiveClaimsDetailResponseBean. The bean is posted on the EventBus default bus, and two
 * placeholder rows with view types 1 and 2 are rebuilt. Both rows bind from the shared detail
 * field, not from their own bean: row 1 shows yield, term, amounts and feature flags, and row 2
 * shows links to the booking rules and the sub-list. showDetail depends on the adapter that
 * initData creates. A parse failure, or any request error other than codes 2 and 6, shows a toast
 * and closes the host activity.
 */
package com.obraro.fragments.products;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.R;
import com.obraro.activitys.products.claims.BookClaimSubList;
import com.obraro.data.claims.QunmeiDetail;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseListFragment;
import com.obraro.response.claims.CollectiveClaimsDetailResponseBean;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BookClaimDetailTopFragment extends BaseListFragment {

    /**
     * Replaced by the "id" argument when arguments exist, and then null if that key is missing; it
     * is passed to the loader and to BookClaimSubList.
     */
    private String claimId = "";

    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collectiveclaim_top2;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_list_collective_top;
    }


    @Override
    public int getSwipeLayoutId() {
        return R.id.swipeLayout_collective_top;
    }

    /**
     * Shared with the adapter by reference, so showDetail refills this same list before notifying.
     */
    private ArrayList<CollectiveClaimsDetailResponseBean> beans = new ArrayList<>();

    private ClaimDetailAdapter adapter;


    @Override
    public void initData() {
        if (getArguments() != null) {
            claimId = getArguments().getString("id");
        }
        // activity comes from the base class; the adapter ignores the context argument.
        adapter = new ClaimDetailAdapter(activity, beans);
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are both off, so onResume is the only thing that reloads
        // the data.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so coming back from BookClaimSubList or the rules page
        // reloads the detail.
        requestDetail();
    }

    /**
     * 查询详情信息
     */
    private QunmeiDetail loader;
    /**
     * Written only by a successful parse; convert and the rules click listener read it later, so
     * they see the most recent response.
     */
    private CollectiveClaimsDetailResponseBean detail;

    private void requestDetail() {
        // The progress indicator appears on the first load only; later reloads on resume run
        // without it, but the callbacks dismiss it every time.
        if (loader == null)
            showProgress();
        loader = new QunmeiDetail(activity, new DataCallback() {
            @Override
            public void onGetDataSuccess(String string) {
                BookClaimDetailTopFragment.this.dismissProgress();
                // JsonUtils.fromJson is checked for null here: a null result means the screen
                // cannot be drawn, so the user is told and the activity closes.
                detail = JsonUtils.fromJson(string, CollectiveClaimsDetailResponseBean.class);
                if (detail != null) {
                    showDetail();
                } else {
                    ToastUtils.showShort(activity, "数据异常，请稍后重试");
                    activity.finish();
                }
            }

            @Override
            public void onGetDataFailed(int errorCode, String errorMessage) {
                BookClaimDetailTopFragment.this.dismissProgress();
                // For codes 2 and 6 the screen stays open with no message; any other code shows
                // the message and closes. A null message is shown as the text "null", because of
                // the string concatenation.
                if (errorCode != 2 && errorCode != 6) {
                    ToastUtils.showShort(activity, "" + errorMessage);
                    activity.finish();
                }
            }
        });
        loader.loadDetail(claimId);
    }

    private void showDetail() {
        // Other components on the default bus receive the whole detail bean, and this happens
        // before the list is rebuilt.
        org.greenrobot.eventbus.EventBus.getDefault().post(detail);
        beans.clear();
        // The loop produces exactly two empty beans, i=0 giving type 1 and i=1 giving type 2;
        // their only role is to select a row layout.
        for (int i = 0; i < 2; i++) {
            CollectiveClaimsDetailResponseBean bean = new CollectiveClaimsDetailResponseBean();
            bean.setItemType_pri(i + 1);
            beans.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    private class ClaimDetailAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<CollectiveClaimsDetailResponseBean, BaseViewHolder> {

        private ClaimDetailAdapter(Context context, List<CollectiveClaimsDetailResponseBean> list) {
            super(list);
            // The view type decides the layout: type 1 is the summary block and type 2 is the
            // rules and links block.
            addItemType(1, R.layout.layout_claimdetail_top);
            addItemType(2, R.layout.listitem_collective_top_2);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectiveClaimsDetailResponseBean item) {
            // The value of getItemViewType() is switched on as a view type (1 or 2), not a list index.
            final int position = helper.getItemViewType();
            switch (position) {
                case 1:
                    helper.setText(R.id.lastDesTv, "剩余额度(元)");
                    // The duration is concatenated with an empty string, so a number prints as
                    // digits.
                    helper.setText(R.id.tv_day, "" + detail.getDuration());
                    helper.setText(R.id.timeUnite, "期限（" + StringUtils.nullToEmpty(detail.getDurationUnitCN()) + "）");

                    //设置收益范围
                    if (StringUtils.isEmpty(detail.getYieldRateEnd())) {
                        helper.setText(R.id.tv_return_year, StringUtils.nullToEmpty(detail.getYieldRateBegin()));
                    } else {
                        helper.setText(R.id.tv_return_year, StringUtils.nullToEmpty(detail.getYieldRateBegin()) + "~" + StringUtils.nullToEmpty(detail.getYieldRateEnd()));
                    }
                    helper.setText(R.id.startMoneyTv, StringUtils.nullToEmpty(detail.getMinBidAmountCN()));
                    helper.setText(R.id.tv_surplus, StringUtils.nullToEmpty(detail.getRemainValueCN()));
                    //额外收益
                    if (StringUtils.isEmpty(detail.getIncInterestValueCN())) {
                        helper.getView(R.id.plusTv).setVisibility(View.GONE);
                        helper.getView(R.id.proTv1).setVisibility(View.GONE);
                        helper.getView(R.id.perTv1).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.plusTv).setVisibility(View.VISIBLE);
                        helper.getView(R.id.proTv1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.perTv1).setVisibility(View.VISIBLE);
                        helper.setText(R.id.proTv1, StringUtils.nullToEmpty(detail.getIncInterestValueCN()));
                    }

                    //设置配性标签
                    helper.setGone(R.id.lay_flag, false);
                    helper.setGone(R.id.couponFlag, false);
                    helper.setGone(R.id.redbagFlag, false);
                    helper.setGone(R.id.endFlag, false);
                    //判断是否可以正常显示
                    if ((detail.getIsValidX() != 0 && (detail.getIsValidX() != 1 || !StringUtils.isEmpty(detail.getIncInterestRange()))) ||
                            (!StringUtils.isEmpty(detail.getClosedPeriod())) ||
                            (!StringUtils.isEmpty(detail.getTransferableStr())) ||
                            ((!StringUtils.isEmpty(detail.getCouponType()) && (!detail.getCouponType().equals("0")))
                                    || (!StringUtils.isEmpty(detail.getIsEnd()) && (!detail.getIsEnd().equals("0"))))) {
                        //判断是否显示
                        if ((detail.getIsValidX() == 1) || (!StringUtils.isEmpty(detail.getClosedPeriod())) ||
                                (!StringUtils.isEmpty(detail.getTransferableStr())) ||
                                (!StringUtils.isEmpty(detail.getCouponType())) ||
                                (!StringUtils.isEmpty(detail.getIsEnd()))) {
                            helper.getView(R.id.lay_flag).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.lay_flag).setVisibility(View.GONE);
                            // Leaves the switch, skipping the per-flag setup below.
                            break;
                        }

                        // The extra-return text shows only when isValidX is 1 and a range is
                        // present.
                        if (detail.getIsValidX() == 1) {
                            helper.getView(R.id.tv_return_money).setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(detail.getIncInterestRange())) {
                                helper.setText(R.id.tv_return_money, detail.getIncInterestRange());
                            } else {
                                helper.getView(R.id.tv_return_money).setVisibility(View.GONE);
                            }
                        } else {
                            helper.getView(R.id.tv_return_money).setVisibility(View.GONE);
                        }

                        if (!StringUtils.isEmpty(detail.getClosedPeriod())) {
                            helper.getView(R.id.lockDayTv).setVisibility(View.VISIBLE);
                            helper.setText(R.id.lockDayTv, StringUtils.nullToEmpty(detail.getClosedPeriod()));
                        } else {
                            helper.getView(R.id.lockDayTv).setVisibility(View.GONE);
                        }

                        if (!StringUtils.isEmpty(detail.getTransferableStr())) {
                            helper.getView(R.id.transferTv).setVisibility(View.VISIBLE);
                            helper.setText(R.id.transferTv, StringUtils.nullToEmpty(detail.getTransferableStr()));
                        } else {
                            helper.getView(R.id.transferTv).setVisibility(View.GONE);
                        }

                        //判断卡券类型
                        if (!StringUtils.isEmpty(detail.getCouponType())) {
                            if (detail.getCouponType().equals("1")) {
                                helper.getView(R.id.couponFlag).setVisibility(View.VISIBLE);
                                helper.getView(R.id.redbagFlag).setVisibility(View.GONE);
                            } else if (detail.getCouponType().equals("2")) {
                                helper.getView(R.id.couponFlag).setVisibility(View.GONE);
                                helper.getView(R.id.redbagFlag).setVisibility(View.VISIBLE);
                            } else {
                                helper.getView(R.id.couponFlag).setVisibility(View.GONE);
                                helper.getView(R.id.redbagFlag).setVisibility(View.GONE);
                            }
                        }

                        // Only "1" shows the end flag; an empty value keeps the reset state.
                        if (!StringUtils.isEmpty(detail.getIsEnd())) {
                            if (detail.getIsEnd().equals("1")) {
                                helper.getView(R.id.endFlag).setVisibility(View.VISIBLE);
                            } else {
                                helper.getView(R.id.endFlag).setVisibility(View.GONE);
                            }
                        }
                    } else {
                        helper.getView(R.id.lay_flag).setVisibility(View.GONE);
                    }
                    break;
                case 2:

                    helper.setText(R.id.tv_suc_des, "匹配成功");
                    helper.setText(R.id.preIncomeTv, StringUtils.nullToEmpty(detail.getWanYuanInterestCN()));

                    // Posts a plain string event on the default bus; whatever subscribes to it
                    // decides what happens next.
                    helper.getView(R.id.toNextPage).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            org.greenrobot.eventbus.EventBus.getDefault().post("collectiveclaim_shownext");
                        }
                    });
                    // setGone(id, true) makes the divider and the second link visible.
                    helper.setGone(R.id.verDev, true);
                    helper.setGone(R.id.toNext2, true);

                    // Opens BookClaimSubList with the claim id under the same "id" key that this
                    // fragment reads.
                    View.OnClickListener to2ItemListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", claimId);
                            IntentUtils.startActivity(activity, BookClaimSubList.class, bundle);
                        }
                    };
                    helper.getView(R.id.toNext2).setOnClickListener(to2ItemListener);

                    helper.setText(R.id.typeTv, "查看预约规则");
                    helper.setText(R.id.toList, "");

                    helper.setText(R.id.typeTv, "预约规则");
                    helper.setText(R.id.toList, "");
                    // The listener reads detail when tapped, so after a reload it opens the rule
                    // URL from the newest response.
                    View.OnClickListener to1ItemListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看规则
                            IntentUtils.openUrl(activity, detail.getRuleUrl());
                        }
                    };
                    helper.getView(R.id.toNext1).setOnClickListener(to1ItemListener);
                    //隐藏预计收益
                    helper.setGone(R.id.wanIncomeRe, false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds on the view returned by the base class; no fields here are bound, so the binding
        // holds nothing for this fragment.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView, so the view is released once per created view.
        unbinder.unbind();
    }
}
