/*
 * Shows a claim's guarantee and risk-control details and drives its invest button. setClaimInfo
 * supplies the identifiers, and initView binds them to a RiskCommitHelper that owns the amount
 * input and the commit flow. initData then sends up to three requests: risk audit info by serial
 * number, user info if logged in, and claim detail by id. The audit result fills the numbered
 * guarantee lines and a grid of checked review items. The detail result goes to the helper first
 * and then sets the button label from the claim status.
 */
package com.obraro.fragments.products;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.claims.ClaimInfo;
import com.obraro.data.claims.ClaimDetail;
import com.obraro.data.account.UserInfoController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.ClaimDetailBean;
import com.obraro.response.UserInfoBean;
import com.obraro.response.claims.GuaranteeInfo;
import com.obraro.response.claims.RiskAuditInfo;
import com.obraro.response.claims.RiskCtrlItems;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public class NewRiskSecurityFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Identifiers of the claim being shown. They are empty until setClaimInfo runs, and claimSn is
     * later replaced by the serial number from the claim detail.
     */
    private String claimId = "";
    private String claimSn = "";
    private String claimTitle = "";

    /**
     * Must be called before initView, because initView passes these values to the commit helper; a
     * later call leaves the helper with the empty defaults.
     */
    public void setClaimInfo(String id, String sn, String title) {
        this.claimSn = sn;
        this.claimTitle = title;
        this.claimId = id;
    }

    /**
     * Remaining interest days from the claim detail, stored as text through string concatenation.
     */
    private String remainDays = "";

    private LinearLayout guarantorLayout;
    private LinearLayout repurchaseLayout;
    private TextView descOneView;
    private TextView descTwoView;
    private TextView descThreeView;
    private TextView descFourView;
    private TextView descFiveView;

    private LinearLayout riskCtrlLayout;

    private UserInfoBean userInfo;

    private InputMethodManager inputMethodManager;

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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_risk_security_new;
    }

    @Override
    public void initView() {
        // Views are looked up in the fragment's own root, so getView() must already be non-null
        // here.
        guarantorLayout = (LinearLayout) getView().findViewById(R.id.lily_one);
        repurchaseLayout = (LinearLayout) getView().findViewById(R.id.lily_five);
        descOneView = (TextView) getView().findViewById(R.id.tv_desc_one);
        descTwoView = (TextView) getView().findViewById(R.id.tv_desc_two);
        descThreeView = (TextView) getView().findViewById(R.id.tv_desc_three);
        descFourView = (TextView) getView().findViewById(R.id.tv_desc_four);
        descFiveView = (TextView) getView().findViewById(R.id.tv_desc_five);
        riskCtrlLayout = (LinearLayout) getView().findViewById(R.id.lily_select_multiple);

        commitButton = (Button) getView().findViewById(R.id.doCommit);
        commitButton.setOnClickListener(this);

        // The helper is created once and kept when the view is rebuilt. It is bound to the current
        // identifiers and button first and given the fragment manager, and only then is setup
        // called.
        if (commitHelper == null) {
            commitHelper = new RiskCommitHelper();
        }
        commitHelper.bind(getContext(), claimId, claimSn, claimTitle, commitButton);
        commitHelper.setFragmentManager(getActivity().getSupportFragmentManager());
        commitHelper.setup();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        requestData();
    }

    private void requestData() {
        ((BaseActivity) getActivity()).showProDialogCancel();

        ClaimInfo riskInfoRequest = new ClaimInfo(getActivity(), new DataCallback() {
            @Override
            public void onGetDataSuccess(String data) {
                // The callback can arrive after the fragment has left its activity, so it returns
                // before touching the dialog or casting the activity.
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).disProDialog();

                // If parsing yields null, the loading dialog is still dismissed but no guarantee
                // lines or review items are filled.
                RiskAuditInfo auditInfo = JsonUtils.parseData(data, RiskAuditInfo.class);
                if (auditInfo != null) {
                    showRiskAudit(auditInfo);
                }
            }

            @Override
            public void onGetDataFailed(int code, String errorMsg) {
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).disProDialog();
                ToastUtils.show(getActivity(), "" + errorMsg);
            }
        });
        riskInfoRequest.loadInfo(claimSn);

        // User info is fetched only for a logged-in user and updates App-wide flags rather than
        // this screen.
        if (App.isLogin()) {
            requestUserInfo();
        }

        // The detail loader is built on the first call and reused, so later calls just issue a new
        // loadDetail with the current claimId.
        if (claimDetailRequest == null) {
            claimDetailRequest = new ClaimDetail(getActivity(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    // A response that does not parse, or a failed request, shows an error toast
                    // and closes the whole activity.
                    claimDetail = JsonUtils.parseObject(data, ClaimDetailBean.class);
                    if (claimDetail != null) {
                        // The helper receives the detail before the UI is updated from it, so the
                        // commit flow has the claim data available.
                        commitHelper.setClaimDetail(claimDetail);
                        showClaimDetail(claimDetail);
                    } else {
                        ToastUtils.show(getActivity(), "数据异常，请稍后重试");
                        getActivity().finish();
                    }
                }

                @Override
                public void onGetDataFailed(int code, String errorMsg) {
                    ToastUtils.show(getActivity(), "" + errorMsg);
                    getActivity().finish();
                }
            });
        }
        claimDetailRequest.loadDetail(claimId);
    }

    private UserInfoController userInfoRequest;
    private ClaimDetail claimDetailRequest;
    private ClaimDetailBean claimDetail;
    private RiskCommitHelper commitHelper;

    /**
     * Refreshes the global account flags: bank bound when the bank message is non-empty, trade
     * password as reported, and certified as reported. A failed request leaves the earlier flags
     * unchanged.
     */
    private void requestUserInfo() {
        if (userInfoRequest == null) {
            userInfoRequest = new UserInfoController(getActivity(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    userInfo = JsonUtils.parseObject(data, UserInfoBean.class);
                    if (userInfo != null) {
                        if (TextUtils.isEmpty(userInfo.getBankMsg())) {
                            App.setBankBound(false);
                        } else {
                            App.setBankBound(true);
                        }
                        App.setHasTradePwd(userInfo.getHasTradePwd());
                        if (userInfo.isCert()) {
                            App.setCertified(true);
                        } else {
                            App.setCertified(false);
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int code, String errorMsg) {

                }
            });
        }
        userInfoRequest.queryUserInfo();
    }

    /**
     * Numbers only the visible guarantee lines. For example, with no guarantor, a guarantee fund
     * and no risk fund, count goes from 1 to 0, the fund line becomes "1.", the risk-fund line is
     * hidden, and the account-safety line becomes "2.".
     */
    protected void showRiskAudit(RiskAuditInfo auditInfo) {
        int count = 1;
        GuaranteeInfo guaranteeInfo = auditInfo.getGuaranteeInfo();
        // The guarantor line is always first when shown, so its text uses a literal "1." and
        // leaves count at 1.
        if (guaranteeInfo.getIsGuaranteedByGuarantor() == 1) {
            if (!StringUtils.isEmpty("" + guaranteeInfo.getGuarantorName())) {
                descOneView.setText("1." + guaranteeInfo.getGuarantorName() + "对该资产提供本息保障");
            }
        } else {
            guarantorLayout.setVisibility(View.GONE);
            count--;
        }

        if (guaranteeInfo.getHasGuanranteeFund() == 1) {
            count++;
            descTwoView.setText(count + ".资产来源方已缴纳一定金额的保证金");
        } else {
            descTwoView.setVisibility(View.GONE);
        }

        if (guaranteeInfo.getIsGuaranteedByRiskFund() == 1) {
            count++;
            descThreeView.setText(count + ".第三方支付托管，千万级风险准备金");
        } else {
            descThreeView.setVisibility(View.GONE);
        }

        // The account-safety line is shown in every case and takes the next number.
        count++;
        descFourView.setText(count + ".账户资金安全由太平洋保险承");

        if (guaranteeInfo.getIsGuaranteedByRepurchaseParty() == 1) {
            count++;
            if (!StringUtils.isEmpty("" + guaranteeInfo.getRepurchasePartyName())) {
                descFiveView.setText(count + "." + guaranteeInfo.getRepurchasePartyName() + "对该资产回购");
            }
        } else {
            repurchaseLayout.setVisibility(View.GONE);
        }

        // Builds a vertical container of horizontal rows, each cell showing a review item's text
        // followed by a check icon. Items whose text is empty are skipped.
        ArrayList<RiskCtrlItems> items = auditInfo.getRiskCtrlItems();
        if (items.size() > 0) {
            LinearLayout layout = null;
            LinearLayout topLayout = new LinearLayout(getActivity());
            topLayout.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < items.size(); i++) {
                RiskCtrlItems item = items.get(i);
                if (StringUtils.isEmpty("" + item.getReviewItem())) {
                    continue;
                }
                String descStr = item.getReviewItem();
                // three review items per row
                if (i % 3 == 0 || layout == null) {
                    layout = new LinearLayout(getActivity());
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setPadding(0, 20, 0, 20);
                    topLayout.addView(layout);
                }

                LinearLayout linearLayout = new LinearLayout(getActivity());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setPadding(30, 0, 0, 0);

                TextView textView = new TextView(getActivity());
                textView.setTextSize(14);
                textView.setTextColor(Color.rgb(102, 102, 102));
                textView.setText(descStr);
                ImageView imageView = new ImageView(getActivity());
                imageView.setPadding(20, 0, 0, 0);
                imageView.setImageResource(R.drawable.checked_fg);
                linearLayout.addView(textView);
                linearLayout.addView(imageView);

                layout.addView(linearLayout);
            }
            // The rows are attached in one container after the loop. If the list is empty, nothing
            // is added.
            riskCtrlLayout.addView(topLayout);
        }
    }

    /**
     * Applies the claim detail to the form. It pre-fills the amount for one title and replaces
     * claimSn with the server's serial number. A serial number shorter than three characters shows
     * an error toast and closes the activity.
     */
    public void showClaimDetail(ClaimDetailBean detail) {
        String titleName = detail.getTitleName();
        if (!StringUtils.isEmpty(titleName)) {
            if (titleName.equals("zhaocaimiao") || titleName.equals("wangcaimiao") || titleName.equals("jucaimiao")) {
                // specialTitle is set for any of these three titles but is not reset to false for
                // other titles.
                specialTitle = true;
            }
            if (titleName.equals("zhaocaimiao")) {
                // Only this title gets a default amount of 2000, and the cursor is placed after
                // the last character.
                commitHelper.getAmountInput().setText("2000");
                commitHelper.getAmountInput().setSelection(commitHelper.getAmountInput().getText().toString().trim().length());
            }
        }

        remainDays = detail.getRemainInterestDays() + "";
        claimSn = detail.getClaimSn();
        if (!StringUtils.isEmpty(claimSn) && claimSn.length() >= 3) {
            claimSn = detail.getClaimSn();
            detail.getPercent();
            claimStatus = detail.getClaimStatus();
            // Status 0 invites investment, 1 and 2 (repayment in progress or finished) also
            // disable the button, 3 means fully subscribed and 4 means the listing failed. Any
            // other value keeps the button's current text.
            if (claimStatus == 0) {
                commitButton.setText("立即投资");
            } else if (claimStatus == 1) {
                commitButton.setText("还款进行中");
                commitButton.setEnabled(false);
            } else if (claimStatus == 2) {
                commitButton.setText("还款已结束");
                commitButton.setEnabled(false);
            } else if (claimStatus == 3) {
                commitButton.setText("已满额");
            } else if (claimStatus == 4) {
                commitButton.setText("已流标");
            }
        } else {
            ToastUtils.show(getActivity(), "数据异常，请稍后重试");
            getActivity().finish();
        }
    }

    private int claimStatus = 0;

    private Button commitButton;

    private boolean specialTitle = false;

    @Override
    public void onClick(View v) {
        // Click handling is wrapped in the trace engine's enter and exit calls. The commit button
        // hands off entirely to the helper, which holds the amount input and the claim detail.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.doCommit:
                commitHelper.commit();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
