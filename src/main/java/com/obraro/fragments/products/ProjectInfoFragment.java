/*
 * Shows a project's background: issue, bid-end and maturity dates on a cycle widget, three
 * description texts and a list of attachments. Views are looked up in the host activity's
 * hierarchy rather than the fragment root. requestData loads the background by claim id and hands
 * it to showBackground, which fills every view. Tapping an attachment opens an image viewer with
 * all attachments keyed by position and the tapped position as the start.
 */
package com.obraro.fragments.products;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.adapter.AttachmentAdapter;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.products.claims.ImgShowByViewPager;
import com.obraro.data.claims.ClaimInfo;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.ClaimBackgroundBean;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.MultiListView;
import com.obraro.widgets.custom.ProjectCycleLayout;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ProjectInfoFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private String claimId = "";
    private String projectName = "";

    /**
     * Supplies the claim id used by requestData and a project name.
     */
    public void setClaimInfo(String id, String projectN) {
        this.claimId = id;
        this.projectName = projectN;
    }

    private int currentIndex = 0;
    private int lastIndex = 0;
    private LinearLayout topLayout;
    /**
     * Sets the pull-to-refresh "last updated" label to the current date and time in abbreviated
     * form.
     */
    PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener<View>() {
        @Override
        public void onRefresh(PullToRefreshBase<View> refreshView) {
            String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 2000);
        }
    };

    private MultiListView attachmentList;
    private AttachmentAdapter attachmentAdapter;
    private TextView descriptionView;
    private TextView purposeView;
    private TextView repaymentGuaranteeView;
    private ProjectCycleLayout cycleLayout;
    private ImageView imageViewFirst, imageViewSecond;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_projectdetail;
    }

    @Override
    public void initView() {
        // These lookups go through getActivity(), so the fragment's layout must already be
        // attached to the activity when initView runs.
        topLayout = (LinearLayout) getActivity().findViewById(R.id.topLin);

        attachmentList = (MultiListView) getActivity().findViewById(R.id.listview);
        attachmentAdapter = new AttachmentAdapter(getActivity());
        attachmentList.setAdapter(attachmentAdapter);
        attachmentList.setOnItemClickListener(this);

        descriptionView = (TextView) getActivity().findViewById(R.id.descriptionTv);
        purposeView = (TextView) getActivity().findViewById(R.id.purposeTv);
        repaymentGuaranteeView = (TextView) getActivity().findViewById(R.id.repaymentGuaranteeTv);

        imageViewFirst = (ImageView) getActivity().findViewById(R.id.a1);
        imageViewFirst.setOnClickListener(this);

        imageViewSecond = (ImageView) getActivity().findViewById(R.id.a2);
        imageViewSecond.setOnClickListener(this);

        cycleLayout = (ProjectCycleLayout) getActivity().findViewById(R.id.cs_projcectCycle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }

    /**
     * Shows a cancellable loading dialog and dismisses it on both success and failure. Only a
     * response that parses to non-null updates the screen.
     */
    private void requestData() {
        ((BaseActivity) getActivity()).showProDialogCancel();

        ClaimInfo riskInfoRequest = new ClaimInfo(getActivity(), new DataCallback() {
            @Override
            public void onGetDataSuccess(String data) {
                ((BaseActivity) getActivity()).disProDialog();

                ClaimBackgroundBean backgroundBean = JsonUtils.parseData(data, ClaimBackgroundBean.class);
                if (backgroundBean != null) {
                    showBackground(backgroundBean);
                }
            }

            @Override
            public void onGetDataFailed(int code, String errorMsg) {
                ((BaseActivity) getActivity()).disProDialog();
                ToastUtils.show(getActivity(), "" + errorMsg);
            }
        });
        riskInfoRequest.loadInfo(claimId);
    }

    /**
     * Date handling sits in a try block, so a missing date is logged and skips the cycle widget
     * while the texts and attachments are still filled.
     */
    protected void showBackground(ClaimBackgroundBean background) {
        Date startDate = background.getIssueTime();
        Date bidEndDate = background.getActualBidEndTime();
        Date redeemDate = background.getMaturityTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long currentTime = System.currentTimeMillis();
        try {
            // 0: bidding, 1: bidding ended, 2: past maturity
            int status = 0;
            // Maturity is checked first. For example, a time after maturity gives 2 even though it
            // is also after bid end; a time between bid end and maturity gives 1; anything earlier
            // gives 0.
            if (currentTime > redeemDate.getTime()) {
                status = 2;
            } else if (currentTime > bidEndDate.getTime()) {
                status = 1;
            }
            cycleLayout.setData(status, sdf.format(startDate), sdf.format(bidEndDate), sdf.format(redeemDate));
        } catch (Exception e) {
            Log.e("zhaoys", "date format error");
        }

        descriptionView.setText("" + background.getDescription());
        purposeView.setText("" + background.getPurpose());
        repaymentGuaranteeView.setText("" + background.getOthers());
        // The adapter's list is replaced in place rather than appended to, and
        // notifyDataSetChanged makes the list redraw with the new attachments.
        attachmentAdapter.items.clear();
        attachmentAdapter.items.addAll(background.getAttachments());
        attachmentAdapter.notifyDataSetChanged();

        // Focus is moved to the top layout after the views are filled.
        topLayout.setFocusable(true);
        topLayout.setFocusableInTouchMode(true);
        topLayout.requestFocus();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.a1:
                break;
            case R.id.a2:
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Passes the tapped position as curImgIndex and every current attachment in a map keyed by
     * index 0 to size-1. The attachments are put into a Bundle as a serializable map, so each item
     * must itself be serializable for the extras to be written.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Intent i = new Intent(getActivity().getApplicationContext(), ImgShowByViewPager.class);
        Bundle bundle = new Bundle();
        bundle.putInt("curImgIndex", position);
        HashMap map = new HashMap<>();
        int size = attachmentAdapter.items.size();
        if (size > 0) {
            for (int i1 = 0; i1 < size; i1++) {
                map.put(i1, attachmentAdapter.items.get(i1));
            }
        }
        bundle.putSerializable("imgMap", map);
        i.putExtras(bundle);
        startActivity(i);
        NBSEventTraceEngine.onItemClickExit();
    }
}
