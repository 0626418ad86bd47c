/*
 * Shows the repayment detail list of one claim and lets the user either start a transfer or go on
 * to the claim's detail screen. initView reads the PaymentReturnItem from the launching extras,
 * fills the tip line, and sets both buttons' enabled state from the quit flag. It then attaches
 * the adapter and requests the first page. getListData pages through the receipt details by the
 * claim's detail id, using pageNum and pageSize from ListActivityBase2, and appends each
 * successful page to the shared adapter. claimDetail must be set before getListData or either
 * button handler runs, since all three read it.
 */
package com.obraro.activitys.personal.claims;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.adapter2.ReceiptDetailAdapter;
import com.obraro.activitys.base.ListActivityBase2;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;
import com.obraro.data.claims.ReceiptDetail;
import com.obraro.data.net.DataCallback;
import com.obraro.response.zq.PaymentReturnItem;
import com.obraro.response.zq.ReceiptDetailBean;
import com.obraro.response.zq.ReceiptDetailItem;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.InterceptEventLin;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class ReceiptDetailTransferActivity extends ListActivityBase2 {

    @BindView(R.id.transferClaimsTip)
    TextView transferClaimsTip;
    @BindView(R.id.pull_lv_zq_period)
    PullToRefreshListView pull_lv_zq_period;
    @BindView(R.id.toTransferBtn)
    Button toTransferBtn;
    @BindView(R.id.toContinueBtn)
    Button toContinueBtn;
    @BindView(R.id.bottomLin)
    InterceptEventLin bottomLin;
    /**
     * Extras key under which the caller stores the Serializable PaymentReturnItem read in
     * initView.
     */
    public static final String PARAM_NAME_CLAIM_DETAIL = "claimDetail";


    private PaymentReturnItem claimDetail;
    private ReceiptDetailAdapter receiptDetailAdapter;
    private ReceiptDetail receiptDetailController;

    @Override
    public void initView() {
        super.initView();

        setLeftIcon(R.drawable.icon_back);
        setTitle("债权转让");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            claimDetail = (PaymentReturnItem) bundle.getSerializable(PARAM_NAME_CLAIM_DETAIL);
            int interested = claimDetail.getInterestDays();
            String quitEnable = DateUtils2.formatTimestamp(claimDetail.getQuitWindowStart(), "yyyy年MM月dd日");
            // The tip joins the interest day count with the quit window start, formatted as year,
            // month and day with the pattern's unit characters; with 90 days the text starts
            // 投资期限90天，.
            transferClaimsTip.setText("投资期限" + interested + "天，" + quitEnable + "可转让退出");
            // Any nonzero quit flag enables both buttons; only 0 disables them, so the user can
            // neither transfer nor continue.
            if (claimDetail.getQuitEnabled() != 0) {
                toTransferBtn.setEnabled(true);
                toContinueBtn.setEnabled(true);
            } else {
                toTransferBtn.setEnabled(false);
                toContinueBtn.setEnabled(false);
            }
        }
        // The adapter is created after the extras are read and before the first load, so the
        // success callback always has a list to append to.
        receiptDetailAdapter = new ReceiptDetailAdapter(this);
        listview.setAdapter(receiptDetailAdapter);
        getListData();
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_zq_period_transfer;
    }

    @Override
    protected int getPullId() {
        return R.id.pull_lv_zq_period;
    }

    @OnClick({R.id.toTransferBtn, R.id.toContinueBtn})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toTransferBtn:
                // Opens the result screen with no extras.
                IntentUtils.startActivity(ReceiptDetailTransferActivity.this, TransferResultActivity.class);
                break;
            case R.id.toContinueBtn:
                Bundle bundle = new Bundle();
                // Passes only the claim's id, under key "id", to the detail screen.
                bundle.putString("id", claimDetail.getId());
                IntentUtils.startActivityWithExtras(ReceiptDetailTransferActivity.this, NewClaimsDetailActivity3.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void getListData() {
        // The controller and its callback are built once, on the first load; later loads, such as
        // a pull refresh or the next page, reuse them and only send a new request.
        if (receiptDetailController == null) {
            receiptDetailController = new ReceiptDetail(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String res) {
                    // preProcess gets the adapter before the new page is appended.
                    preProcess(receiptDetailAdapter);
                    ReceiptDetailBean receiptDetailBean = JsonUtils.fromJson(res, ReceiptDetailBean.class);
                    // An unparsable response shows the busy toast and stops the pull-refresh
                    // animation, returning before finalProcess is reached.
                    if (receiptDetailBean == null) {
                        ToastUtils.showShortRes(ReceiptDetailTransferActivity.this, R.string.net_busy);
                        pullLv.onRefreshComplete();
                        return;
                    }
                    ArrayList<ReceiptDetailItem> list = receiptDetailBean.getData();
                    // Items are appended, not replaced, so successive pages accumulate in the
                    // list.
                    receiptDetailAdapter.items.addAll(list);
                    receiptDetailAdapter.notifyDataSetChanged();
                    // finalProcess receives the total page count reported by the response.
                    finalProcess(receiptDetailAdapter, receiptDetailBean.getPage().getTotalPage());
                }

                @Override
                public void onGetDataFailed(int code, String message) {
                    failedProcess(receiptDetailAdapter, message);
                }
            });

        }
        // The request uses the claim's detail id, not the id that the continue button passes on.
        receiptDetailController.loadReceiptDetail(claimDetail.getDetailId(), pageNum, pageSize);
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }
}
