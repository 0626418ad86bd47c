/*
 * Shows the user's trial-fund balance and its product, and drives investing, transferring to
 * balance and redeeming a code. Each onResume, refresh event or successful action calls getData,
 * whose callback stores the parsed bean and repaints the views in showData. doInvest reads that
 * bean, so it depends on a prior successful load. All requests share one progress dialog: an
 * action's success path leaves it showing, and the callback of the request it chains to dismisses
 * it. A successful investment sets investFlag, which onBackPressed turns into RESULT_OK for the
 * caller.
 */
package com.obraro.activitys.personal.experiencefund;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;
import com.obraro.data.account.ClaimRecommendCouponController;
import com.obraro.data.account.PayCouponTransferOutController;
import com.obraro.data.account.CouponIncomeOverview;
import com.obraro.data.account.CouponIncomeOrder;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ExperienceFundBean;
import com.obraro.response.ExperienceFundRecommendResponse;
import com.obraro.response.ExperienceFundWithDrawResponse;
import com.obraro.utils.WeakHandler;
import com.obraro.utils.dialog.RedemptionCodeDialog;
import com.obraro.utils.dialog.ResultDialog;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.AppConstants;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体验金详情页
 */
public class ExperienceFundActivity extends BaseActivity2 {
    @BindView(R.id.couponAmountTv)
    TextView couponAmountTv;
    @BindView(R.id.toRecord)
    TextView toRecord;
    @BindView(R.id.couponIncomeTv)
    TextView couponIncomeTv;
    @BindView(R.id.doDraw)
    TextView doDraw;
    @BindView(R.id.incomeTv)
    TextView incomeTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.yieldRateTv)
    TextView yieldRateTv;
    @BindView(R.id.durationTv)
    TextView durationTv;
    @BindView(R.id.calcInterestMethodTv)
    TextView calcInterestMethodTv;
    @BindView(R.id.toProductDetail)
    LinearLayout toProductDetail;
    @BindView(R.id.doCommit)
    Button doCommit;
    @BindView(R.id.moreDetail)
    TextView moreDetail;
    /**
     * Request controllers are created lazily on first use and then reused, so each keeps the one
     * callback built at creation.
     */
    private CouponIncomeOverview experienceFundController;
    private CouponIncomeOrder experienceFundInvestController;
    private PayCouponTransferOutController experienceFundWithdrawController;
    private ClaimRecommendCouponController experienceFundRecommendController;
    /**
     * Last parsed overview; null until the first successful load and replaced on each refresh.
     */
    private ExperienceFundBean bean;
    private RedemptionCodeDialog redemptionCodeDialog;
    private ResultDialog redemptionCodePayResultDialog;
    /**
     * Formatted yield and period kept from the last showData call; the yield string gets a percent
     * sign appended, so a rate of 8.5 is stored as 8.5%.
     */
    private String yearRateStr = "";
    private String periodStr = "";
    /**
     * Set after a successful investment and never cleared, so any later back press reports
     * RESULT_OK.
     */
    private boolean investFlag = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_experiencefund;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("体验金");
        setRightText("兑换");
    }

    @Override
    public void onRightClick() {
        // A new dialog is built on every tap, so redemptionCodeDialog always refers to the latest
        // one, which the handler dismisses on a successful redemption.
        redemptionCodeDialog = new RedemptionCodeDialog(this, handler, "3");
        super.onRightClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the figures current after returning from the record,
        // detail or claim screens; cancelling this dialog also closes the page (see
        // onProdialogCancel).
        showProDialogCancel();
        getData();
        LogUtils.logWithTag("123", "体验金onResume");
    }

    private void getData() {
        // 获取详情
        if (experienceFundController == null) {
            // Built once; later calls reuse it and only start another load.
            experienceFundController = new CouponIncomeOverview(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    bean = JsonUtils.fromJson(data, ExperienceFundBean.class);
                    // A response that does not parse is treated as fatal: the page shows a toast
                    // and closes rather than showing empty fields.
                    if (bean != null) {
                        showData();
                    } else {
                        ToastUtils.showShort(ExperienceFundActivity.this, "数据异常，请稍后重试");
                        finish();
                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String msg) {
                    // On a failed request the page stays open with whatever values it showed
                    // before.
                    disProDialog();
                    ToastUtils.showShort(ExperienceFundActivity.this, msg);
                }
            });
        }
        experienceFundController.loadOverview();
    }

    private void showData() {
        couponAmountTv.setText(StringUtils.nullToEmpty(bean.getCouponAmount()));
        couponIncomeTv.setText(StringUtils.nullToEmpty(bean.getCouponIncome()));
        // Empty predicted interest falls back to a literal zero amount instead of an empty value.
        if (!StringUtils.isEmpty(bean.getPredictInterest())) {
            incomeTv.setText("预计到账收益：" + bean.getPredictInterest() + "元");
        } else {
            incomeTv.setText("预计到账收益：0.00元");
        }
        ExperienceFundBean.ExperienceFundTyb tyb = bean.getTyb();
        // Without the product section there is nothing to invest in, so the page closes just as on
        // a parse failure.
        if (tyb != null) {
            nameTv.setText(StringUtils.isEmpty(tyb.getName()) ? "体验金专享产品" : StringUtils.nullToEmpty(tyb.getName()));
            yearRateStr = StringUtils.nullToEmpty(tyb.getYieldRateStr()) + "%";
            yieldRateTv.setText(yearRateStr);
            durationTv.setText("期限" + tyb.getDuration() + "天");
            periodStr = tyb.getPeriod() + "";
            calcInterestMethodTv.setText(StringUtils.nullToEmpty(tyb.getCalcInterestMethodStr()));
            // Only a bid flag of exactly 1 enables investing; any other value disables the button
            // and changes its label.
            if(bean.getBidFlag() == 1) {
                doCommit.setEnabled(true);
                doCommit.setText("立即投资");
            } else {
                doCommit.setEnabled(false);
                doCommit.setText("暂无体验金可投");
            }
        } else {
            ToastUtils.showShort(this, "数据异常，请稍后再试");
            finish();
        }
    }

    @OnClick({R.id.doCommit, R.id.toRecord, R.id.doDraw, R.id.moreDetail})
    void OnClick(View view) {
        // All four clickable views reach this method through the binding's listeners and are told
        // apart by id.
        switch (view.getId()) {
            case R.id.toRecord:
                // 收益明细
                IntentUtils.startActivity(this, ExperienceFundRecordListActivity.class);
                break;
            case R.id.doDraw:
                // 转入余额
                doWithdraw();
                break;
            case R.id.doCommit:
                doInvest();
                break;
            case R.id.moreDetail:
                IntentUtils.startActivity(this, ExperienceFundProductDetail.class);
                break;
        }
    }

    private void doInvest() {
        // The dialog is not dismissed on success here; getData's callback dismisses it after the
        // refresh.
        showProDialogCancel();
        if (experienceFundInvestController == null) {
            experienceFundInvestController = new CouponIncomeOrder(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    ToastUtils.showShort(ExperienceFundActivity.this, "投资成功");
                    investFlag = true;
                    // Reloading the overview makes the amounts and button state reflect the new
                    // order.
                    getData();
                }

                @Override
                public void onGetDataFailed(int errCode, String msg) {
                    disProDialog();
                    ToastUtils.showShort(ExperienceFundActivity.this, msg);
                }
            });
        }
        // Orders the product whose id came from the last overview; this dereferences bean and its
        // product, so it needs a completed load.
        experienceFundInvestController.createOrder(bean.getTyb().getId() + "");
    }

    private void doWithdraw() {
        showProDialog();
        if (experienceFundWithdrawController == null) {
            experienceFundWithdrawController = new PayCouponTransferOutController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    ExperienceFundWithDrawResponse response = JsonUtils.fromJson(data, ExperienceFundWithDrawResponse.class);
                    if (response != null) {
                        // A bidFixedClaim of 1 is treated as success: it toasts and refreshes. Any
                        // other value leads to getProduct, which looks up a product to suggest
                        // instead. In both cases the progress dialog stays up until the chained
                        // request's callback closes it.
                        if (response.getBidFixedClaim() == 1) {
                            // 转入余额成功
                            ToastUtils.showShort(ExperienceFundActivity.this, "转入余额成功");
                            getData();
                        } else {
                            getProduct();
                        }
                    } else {
                        disProDialog();
                        ToastUtils.showShort(ExperienceFundActivity.this, "转入失败，请稍后重试");
                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String msg) {
                    disProDialog();
                    ToastUtils.showShort(ExperienceFundActivity.this, msg);
                }
            });
        }
        experienceFundWithdrawController.transferOutCoupon();
    }

    private void getProduct() {
        if (experienceFundRecommendController == null) {
            experienceFundRecommendController = new ClaimRecommendCouponController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    final ExperienceFundRecommendResponse response = JsonUtils.fromJson(data, ExperienceFundRecommendResponse.class);
                    // A response that does not parse shows nothing further; the progress dialog
                    // was already closed above.
                    if (response != null) {
                        showInvestDialog(response.getClaimId(), response.getYieldRateStr() + "", response.getDuration(), response.getDurationUnit());
                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String msg) {
                    disProDialog();
                    ToastUtils.showShort(ExperienceFundActivity.this, msg);
                }
            });
        }
        experienceFundRecommendController.claimRecommendCoupon();
    }

    private void showInvestDialog(final String id, String yieldRateStr, int duration, int durationUnit) {
        // The dialog reports the user's choice through the message code: 8001 opens the suggested
        // claim with its id, 8002 opens the main screen with pageIndex 11 and products_page_index
        // 0, and any other code is ignored.
        DialogUtils.showExperienceFundDialog(this, yieldRateStr, duration, durationUnit, new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 8001:
                        // 投资推荐产品
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        IntentUtils.startActivity(ExperienceFundActivity.this, NewClaimsDetailActivity3.class, bundle);
                        break;
                    case 8002:
                        // 转投其他界面
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("pageIndex", 11);
                        bundle1.putInt("products_page_index", 0);
                        IntentUtils.startActivity(ExperienceFundActivity.this, MainActivity.class, bundle1);
                        break;
                }
                return false;
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLeftClick() {
        // Routes the toolbar back button through onBackPressed so it also reports the investment
        // result.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscription made in initView; without this the bus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        // Cancelling the progress dialog cancels the overview request and leaves the page,
        // whichever request the dialog was covering.
        experienceFundController.cancelRequest(this);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Only the refresh constant triggers a reload; any other string posted on the bus is
        // ignored.
        if (!StringUtils.isEmpty(message) && message.equals(AppConstants.EVENT_REFRESH_EXPERIENCE_FUND)) {
            showProDialogCancel();
            getData();
        }
    }
    /**
     * Created when the instance is constructed, so it exists before onRightClick hands it to the
     * dialog. Message 100001 closes the dialog, shows the message object or a default text, then
     * reloads; 100002 only shows a message and leaves the dialog open.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 100001) {
                // 兑换成功
                redemptionCodeDialog.dismissDialog();
                if (null != msg.obj) {
                    String message = msg.obj.toString();
                    ToastUtils.showAt(ExperienceFundActivity.this, message, Gravity.BOTTOM);
                } else {
                    ToastUtils.showAt(ExperienceFundActivity.this, "恭喜您兑换成功", Gravity.BOTTOM);
                }
                getData();
            } else if (msg.what == 100002) {
                // 兑换失败
                if (null != msg.obj) {
                    String message = msg.obj.toString();
                    ToastUtils.showAt(ExperienceFundActivity.this, message, Gravity.BOTTOM);
                } else {
                    ToastUtils.showAt(ExperienceFundActivity.this, "兑换失败", Gravity.BOTTOM);
                }
            }
            return false;
        }
    });

    @Override
    public void onBackPressed() {
        // The result is set before super so the caller receives RESULT_OK when the activity
        // finishes.
        if (investFlag) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
