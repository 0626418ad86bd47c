/*
 * Shows the trial product's rate, term and interest method, and lets the user invest in it.
 * getData runs on each resume and after a successful order; it opens the cancellable progress
 * dialog itself, and its callback stores the bean and calls showData. The bean's bid flag decides
 * whether the invest button is enabled. A tap goes to login instead of ordering when App.isOnline
 * is false. Cancelling the dialog stops the detail request and closes the page.
 */
package com.obraro.activitys.personal.experiencefund;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.CouponClaimDetailController;
import com.obraro.data.account.CouponIncomeOrder;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ExperienceFundProductDetailBean;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

public class ExperienceFundProductDetail extends BaseActivity2 {
    @BindView(R.id.yearRateTv)
    TextView yearRateTv;
    @BindView(R.id.durationTv)
    TextView durationTv;
    @BindView(R.id.calcInterestMethodTv)
    TextView calcInterestMethodTv;
    @BindView(R.id.descriptionTv)
    TextView descriptionTv;
    @BindView(R.id.doCommit)
    Button doCommit;
    /**
     * Controllers are built on first use and reused afterwards.
     */
    private CouponClaimDetailController experienceFundProductDetailController;
    private CouponIncomeOrder experienceFundInvestController;
    private ExperienceFundProductDetailBean bean;

    @Override
    protected int getContentView() {
        return R.layout.activity_experiencefund_productdetail;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("体验标");
        setRightIconGone();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume also refreshes the page after returning from login.
        getData();
    }

    private void getData() {
        // The dialog is opened here rather than by callers, so every reload shows it, including
        // the one after an order.
        showProDialogCancel();
        if (experienceFundProductDetailController == null) {
            experienceFundProductDetailController = new CouponClaimDetailController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    bean = JsonUtils.fromJson(data, ExperienceFundProductDetailBean.class);
                    // A response that does not parse closes the page after a toast.
                    if (bean != null) {
                        showData();
                    } else {
                        ToastUtils.showShort(ExperienceFundProductDetail.this, "数据异常，请稍后重试");
                        finish();
                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String msg) {
                    // A failed load keeps the page open with its previous content.
                    disProDialog();
                    ToastUtils.showShort(ExperienceFundProductDetail.this, msg);
                }
            });
        }
        experienceFundProductDetailController.getCouponClaimDetail();
    }

    private void showData() {
        // Button state is set before the product check, so it changes even if the page then closes
        // for a missing product.
        if (bean.getBidFlag() == 1) {
            doCommit.setEnabled(true);
            doCommit.setText("立即投资");
        } else {
            doCommit.setEnabled(false);
            doCommit.setText("暂无体验金可投");
        }
        ExperienceFundProductDetailBean.ExperienceFundProductDetailTyb tyb = bean.getTyb();
        if (tyb != null) {
            yearRateTv.setText(StringUtils.nullToEmpty(tyb.getYieldRateStr()) + "%");
            durationTv.setText("期限" + tyb.getDuration() + "天");
            calcInterestMethodTv.setText(StringUtils.nullToEmpty(tyb.getCalcInterestMethodStr()));
            // An empty product name keeps the default title also used in initView.
            if (StringUtils.isEmpty(tyb.getName())) {
                setTitle("体验标");
            } else {
                setTitle(StringUtils.nullToEmpty(tyb.getName()));
            }
        } else {
            // Without the product section there is nothing to show or order, so the page closes.
            ToastUtils.showShort(this, "数据异常，请稍后再试");
            finish();
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        // Only the detail request is cancelled before leaving.
        experienceFundProductDetailController.cancelRequest(this);
        finish();
    }

    @OnClick({R.id.doCommit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.doCommit:
                // When App.isOnline is false the user is sent to login instead of ordering;
                // onResume reloads the detail once they come back.
                if (App.isOnline()) {
                    doInvest();

                } else {
                    IntentUtils.toLogin(this);
                }
                break;
        }
    }

    private void doInvest() {
        // Taps before the first successful load do nothing, since there is no product id to order
        // yet.
        if (bean != null) {
            showProDialogCancel();
            if (experienceFundInvestController == null) {
                experienceFundInvestController = new CouponIncomeOrder(this, new DataCallback() {
                    @Override
                    public void onGetDataSuccess(String data) {
                        // Success leaves the dialog open; the reload that follows dismisses it.
                        ToastUtils.showShort(ExperienceFundProductDetail.this, "投资成功");
                        getData();
                    }

                    @Override
                    public void onGetDataFailed(int errCode, String msg) {
                        disProDialog();
                        ToastUtils.showShort(ExperienceFundProductDetail.this, msg);
                    }
                });
            }
            // Orders the product id from the last loaded detail.
            experienceFundInvestController.createOrder(bean.getTyb().getId() + "");
        }
    }
}
