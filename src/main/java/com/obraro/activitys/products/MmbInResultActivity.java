/*
 * Shows the result of an investment order whose orderId comes in the Intent extras. initView
 * requests the order status, and the response's status picks one of four view states: wait,
 * success, failed, or timeout, which is drawn the same as failed. A refresh control sends the same
 * request again for the stored orderId. The back arrow appears only when the page was opened from
 * the trade-log page. On success, a three-step progress track is coloured up to the reported
 * income status, and a first-invest dialog follows whenever the bean's flag is set.
 */
package com.obraro.activitys.products;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.wealth.MmbPayReturn;
import com.obraro.data.net.DataCallback;
import com.obraro.response.MmbPayReturnBean;
import com.obraro.utils.DialogUtil;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

/**
 * 喵喵宝投资结果页
 */

@InjectLayer(value = R.layout.layout_mmb_transaction_in_progress, parent = R.id.rl_body_main)
public class MmbInResultActivity extends BaseActivity {
    /**
     * Value of the "from" extra that keeps the back arrow. Any other value, or a missing one
     * (getInt then returns 0), hides it.
     */
    public final static int FROM_TRADE_LOG_PAGE = 1;
    @InjectAll
    SubViews subViews13;
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews clickViews;

    /**
     * Kept so the refresh control can query the same order again.
     */
    private String orderId;
    /**
     * Created on the first query and reused for refreshes, so every response goes through the same
     * callback.
     */
    private MmbPayReturn payReturnController;
    private MmbPayReturnBean payReturnBean;

    @Override
    public void initView() {
        super.initView();

        setTitle("结果详情");
        Bundle bundle = getIntent().getExtras();
        // With no extras nothing is requested, and the page keeps its layout defaults.
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            // The request is asynchronous, so the back arrow is set up before any result arrives.
            getPayReturn(orderId);
            if (bundle.getInt("from") == FROM_TRADE_LOG_PAGE) {
                setLeftIcon(R.drawable.icon_back);
                setLeftTv(getResources().getString(R.string.go_back));
            } else {

                setLeftIconGone();
            }

        }
    }

    private void onmyclick(final View v) {
        switch (v.getId()) {
            case R.id.refreshOrderRel:
                getPayReturn(orderId);
                break;
            case R.id.goToMyAccountBtn:
                com.umeng.analytics.MobclickAgent.onEvent(this, "btnClick_mmbBid_toMyAccount");
                Bundle bundle = new Bundle();
                // pageIndex 1 selects the tab MainActivity opens on; this activity is not
                // finished, so it stays on the back stack.
                bundle.putInt("pageIndex", 1);
                ActivityNavigator.startActivity(this, MainActivity.class, bundle);
                break;
            case R.id.backTv:
                finish();
                break;

            default:
                break;
        }

    }

    private void getPayReturn(String orderId) {
        // Statuses 0 to 3 dismiss this dialog inside their handlers, and a failed request
        // dismisses it in onGetDataFailed.
        this.showProDialogCancel();
        if (payReturnController == null) {
            payReturnController = new MmbPayReturn(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String response) {
                    payReturnBean = JsonUtils.fromJson(response, MmbPayReturnBean.class);
                    if (payReturnBean != null) {
                        // 0 waits, 1 succeeds, 2 fails and 3 times out; any other status leaves
                        // the views as they were.
                        switch (payReturnBean.getStatus()) {
                            case 0:
                                onWait();
                                break;
                            case 1:
                                onSuccess();
                                break;
                            case 2:
                                onFailed();
                                break;
                            case 3:
                                onTimeOut();
                                break;
                        }
                        // Checked after the status branch, so the dialog can appear whatever the
                        // status is.
                        if (payReturnBean.isFirstBidRedCashPacket()) {
                            DialogUtil.showFirstInvestDialog(MmbInResultActivity.this);
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int statusCode, String response) {
                    // Failure dismisses the progress dialog shown before the request and toasts.
                    disProDialog();
                    ToastUtils.show(MmbInResultActivity.this, response);
                }
            });
        }
        payReturnController.submitPayReturn(orderId);
    }

    private void onSuccess() {
        disProDialog();
        // Success shows the content block and the progress rows, and hides both the refresh
        // control and the failure block.
        subViews13.mmbPayStatusImgv.setImageResource(R.drawable.tixian_suc_top);
        subViews13.mmbPayResultTips.setText("转入成功\n成功转入" + payReturnBean.getOrderAmountCN() + "元至喵喵宝账户");
        subViews13.sucContentLin.setVisibility(android.view.View.VISIBLE);
        showProgressView(true);
        clickViews.refreshOrderRel.setVisibility(View.GONE);
        subViews13.failContentLin.setVisibility(View.GONE);

        // All three dates are shown as yyyy-MM-dd.
        subViews13.payTimeTv.setText(DateUtils2.format(payReturnBean.getPayTime(), "yyyy-MM-dd"));
        subViews13.incomeTimeTv.setText(DateUtils2.format(payReturnBean.getIncomeTime(), "yyyy-MM-dd"));
        subViews13.receiveTimeTv.setText(DateUtils2.format(payReturnBean.getReceiveTime(), "yyyy-MM-dd"));
        // Cases fall through so that every earlier step is highlighted too
        switch (payReturnBean.getIncomeStatus()) {
            case 2:
                subViews13.pro3.setBackgroundResource(R.drawable.tixian_suc);
            case 1:
                subViews13.pro2.setBackgroundResource(R.drawable.icon_calc);
                subViews13.line4.setBackgroundColor(getResources().getColor(R.color.green_line_tixian));
                subViews13.line3.setBackgroundColor(getResources().getColor(R.color.green_line_tixian));
            case 0:
                subViews13.pro1.setBackgroundResource(R.drawable.tixian_deal);
                subViews13.line2.setBackgroundColor(getResources().getColor(R.color.green_line_tixian));
                subViews13.line1.setBackgroundColor(getResources().getColor(R.color.green_line_tixian));
                break;
            default:
                break;
        }
    }

    /**
     * Failure swaps the success block for the failure block; the refresh control keeps whatever
     * visibility it had.
     */
    private void onFailed() {
        disProDialog();

        subViews13.mmbPayStatusImgv.setImageResource(R.drawable.tixian_fail);
        subViews13.mmbPayResultTips.setText("转入申请提交失败，\n系统忙，请稍后再试！");
        subViews13.sucContentLin.setVisibility(android.view.View.GONE);
        subViews13.failContentLin.setVisibility(android.view.View.VISIBLE);

    }

    /**
     * Waiting shows the content block without its progress rows and shows refresh, so the user can
     * poll the order again.
     */
    private void onWait() {
        disProDialog();

        subViews13.mmbPayStatusImgv.setImageResource(R.drawable.tixian_fail);
        subViews13.mmbPayResultTips.setText("待支付！");
        subViews13.sucContentLin.setVisibility(android.view.View.VISIBLE);
        showProgressView(false);
        clickViews.refreshOrderRel.setVisibility(android.view.View.VISIBLE);
        subViews13.failContentLin.setVisibility(android.view.View.GONE);
    }

    private void onTimeOut() {
        // A timeout is shown with the same views and text as a failure.
        onFailed();
    }

    @Override
    public void onLeftClick() {
        // The title-bar left action behaves the same as the system back key.
        onBackPressed();
    }

    /**
     * Switches all three progress rows together; success shows them and waiting hides them.
     */
    private void showProgressView(boolean isShow) {
        if (isShow) {
            subViews13.proRel1.setVisibility(android.view.View.VISIBLE);
            subViews13.proRel2.setVisibility(android.view.View.VISIBLE);
            subViews13.proRel3.setVisibility(android.view.View.VISIBLE);
        } else {
            subViews13.proRel1.setVisibility(android.view.View.GONE);
            subViews13.proRel2.setVisibility(View.GONE);
            subViews13.proRel3.setVisibility(View.GONE);
        }

    }

    class SubViews {

        LinearLayout sucContentLin;
        RelativeLayout failContentLin;
        ImageView mmbPayStatusImgv;
        TextView mmbPayResultTips;

        RelativeLayout proRel1;
        RelativeLayout proRel2;
        RelativeLayout proRel3;
        View line1;
        View line2;
        View line3;
        View line4;
        ImageView pro1;
        ImageView pro2;
        ImageView pro3;

        TextView payTimeTv;
        TextView incomeTimeTv;
        TextView receiveTimeTv;
    }

    class ClickViews {
        Button goToMyAccountBtn;
        TextView backTv;
        RelativeLayout refreshOrderRel;
    }
}
