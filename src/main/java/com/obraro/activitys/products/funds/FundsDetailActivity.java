/*
 * Shows the details of a fund product and checks an entered investment amount before opening
 * FundsInvstPaying. initView sets up the progress image and an amount watcher, reads productId and
 * periodNo, and fetches the detail through FpInfoDetailController; dealData fills the views from
 * the parsed PublicFundsItem. The commit handler checks login, then real-name verification, then
 * that the detail is loaded, then compares the amount with the remaining capacity, the minimum and
 * the step size, writing a corrected amount into the field whenever a check fails. fundsItem is
 * written by the fetch callback and read by the click handler.
 */
package com.obraro.activitys.products.funds;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.personal.account.ConfigId;
import com.obraro.data.financing.FpInfoDetailController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.PublicFundsItem;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.BankIconUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.math.BigDecimal;

@InjectLayer(value = R.layout.activity_funds_detail, parent = R.id.rl_body_main)
@NBSInstrumented
public class FundsDetailActivity extends BaseActivity implements TraceFieldInterface {


    class SubViews {

        TextView expiresTv, yieldRateTv, totalAmountTv, startInvAmountTv, residueValueTv;

        TextView stepAmountTv, repaymentMethodTv, calcInterestMethodTv;

        EditText invAmountEdi;

        ImageView proImg;

        TextView progressTv;
    }

    @InjectAll
    SubViews sv;

    class ClickViews {

        RelativeLayout toInfoRe;

        Button doCommit;

    }

    /**
     * The click handler is bound by the string "onmyclick", so it must keep that name even though
     * it is private.
     */
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    private String productId, periodNo;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setRightIconGone();
        // Shows an empty ring at 0 percent until the detail arrives.
        sv.proImg.setImageDrawable(StringUtils.getProgressDrawable(this, 0, R.drawable.circle_list_remaining, R.drawable.circle_list_bought, R.drawable.circle_list_top));
        // Sizes the image in proportion to initHeight against a 1920 base; with initHeight 1280,
        // integer division gives 1280 * 215 / 1920 = 143.
        DensityUtils.setWidth(sv.proImg, initHeight * 215 / 1920);
        DensityUtils.setHeight(sv.proImg, initHeight * 215 / 1920);

        sv.invAmountEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed input is tested, so a field holding only spaces also disables the commit
                // button.
                if (editable.toString().trim().isEmpty()) {
                    cv.doCommit.setEnabled(false);
                } else {
                    cv.doCommit.setEnabled(true);
                }
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            productId = extras.getString("productId");
            periodNo = extras.getString("periodNo");
            getFundsDetail();
        } else {
            ToastUtils.show(this, "数据异常，请稍后重试");
            finish();
        }
    }

    private FpInfoDetailController detailController;

    private void getFundsDetail() {
        // The dialog is dismissed in both callbacks, so every fetch, including a retry from a
        // commit tap, opens and closes it once.
        showProDialogCancel();
        if (detailController == null) {
            detailController = new FpInfoDetailController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String msg) {
                    disProDialog();
                    // fundsItem stays null until this succeeds. A commit tap before that, or after
                    // a failure, requests the detail again instead of running the checks.
                    fundsItem = JsonUtils.fromJson(msg, PublicFundsItem.class);
                    dealData(fundsItem);
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    disProDialog();
                    ToastUtils.show(FundsDetailActivity.this, msg);
                }
            });
        }
        detailController.fetchDetail(productId, periodNo);
    }

    private PublicFundsItem fundsItem;

    private void dealData(PublicFundsItem item) {
        setTitle(item.getProductName());
        showSubTitle(item.getProductCode());
        // The percentage arrives as a string; values outside 0 to 100 keep the previous ring
        // drawable while the text still shows the raw value, so "105" leaves the ring unchanged
        // but shows "105%".
        int progress = Integer.parseInt(item.getBidPercentage());
        if (progress < 101 && progress > -1) {
            sv.proImg.setImageDrawable(StringUtils.getProgressDrawable(this, progress, R.drawable.circle_list_remaining, R.drawable.circle_list_bought, R.drawable.circle_list_top));
        }
        sv.progressTv.setText(item.getBidPercentage() + "%");
        // Concatenating with "" passes a CharSequence, so a numeric value cannot select the
        // setText overload that takes a resource id.
        sv.yieldRateTv.setText("" + item.getYieldRate());
        sv.expiresTv.setText("" + item.getPeriod());
        sv.totalAmountTv.setText(item.getAmountCN());
        sv.startInvAmountTv.setText(item.getMinBidAmountCN());
        sv.residueValueTv.setText("剩余可投 ￥" + item.getBidResidueValueCN());

        sv.stepAmountTv.setText("￥" + item.getStepAmount());
        sv.invAmountEdi.setHint("￥" + item.getMinBidAmount() + "起");
    }

    /**
     * Each failing check ends with break, so at most one message or correction happens per tap and
     * toFundsInvest runs only when every check passes.
     */
    private void onmyclick(View view) {
        switch (view.getId()) {
            case R.id.toInfoRe:
                LogUtils.debug("devlog", "跳转到产品详情里...");
                Bundle bundle = new Bundle();
                bundle.putString("productId", productId);
                bundle.putString("periodNo", periodNo);
                ActivityNavigator.start(this, FundsDetailMoreActivity.class, bundle);
                break;
            case R.id.doCommit:
                //判断是否登录
                if (!App.isLogin()) {
                    ActivityNavigator.toLogin(this);
                    break;
                }
                //判断是否实名认证
                if (!App.isRealNameVerified()) {
                    ToastUtils.show(this, "请先进行实名认证");
                    // Opens identity verification with request code 1001.
                    ActivityNavigator.startForResult(this, ConfigId.class, 1001);
                    break;
                }

                if (fundsItem == null) {
                    getFundsDetail();
                    break;
                }

                BigDecimal investAmount = getInvestAmount();

                //验证 不能超过剩余可投
                if (investAmount.compareTo(fundsItem.getBidResidueValue()) == 1) {
                    sv.invAmountEdi.setText("" + fundsItem.getBidResidueValue());
                    ToastUtils.show(this, "最大可投金额为 " + fundsItem.getBidResidueValue() + "元");
                    sv.invAmountEdi.setSelection(sv.invAmountEdi.getText().toString().trim().length());
                    break;
                }

                //验证起投量
                BigDecimal minBidAmount = fundsItem.getMinBidAmount();
                // Empty input reaches here as -1 from getInvestAmount, which is below any
                // non-negative minimum, so it is replaced by the minimum, for example 100.
                if (investAmount.compareTo(minBidAmount) == -1) {
                    ToastUtils.show(this, "未达到起投量, " + minBidAmount + " 元起投");
                    sv.invAmountEdi.setText("" + minBidAmount);
                    sv.invAmountEdi.setSelection(sv.invAmountEdi.getText().toString().trim().length());
                    break;
                }

                //验证金额
                BigDecimal remainder = BankIconUtils.remainderAfterSubtract(investAmount, fundsItem.getMinBidAmount(), fundsItem.getStepAmount());
                // Any nonzero result rejects the amount; the new value takes away that remainder
                // and adds one step, so an input of 230 with a remainder of 30 and a step of 50
                // becomes 230 - 30 + 50 = 250.
                if (remainder.compareTo(BigDecimal.ZERO) != 0) {
                    ToastUtils.show(this, "起投量为" + minBidAmount + "，每次递增金额为" + fundsItem.getStepAmount());
                    BigDecimal remainder2 = investAmount.subtract(remainder).add(fundsItem.getStepAmount());
                    sv.invAmountEdi.setText("" + remainder2);
                    sv.invAmountEdi.setSelection(sv.invAmountEdi.getText().toString().trim().length());
                    break;
                }

                toFundsInvest(investAmount);
                break;
        }
    }

    /**
     * Returns -1 as a marker for an empty field instead of parsing it; the minimum-amount check
     * then turns that marker into the minimum.
     */
    private BigDecimal getInvestAmount() {
        String amountStr = sv.invAmountEdi.getText().toString().trim();
        BigDecimal investAmount = BigDecimal.valueOf(-1);
        if (TextUtils.isEmpty(amountStr)) {
            return investAmount;
        }
        investAmount = new BigDecimal(amountStr);
        return investAmount;
    }

    private void toFundsInvest(BigDecimal investAmount) {
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("periodNo", periodNo);
        // Passed as the string form of a double, so an amount of 250 arrives as "250.0".
        bundle.putString("invstAmount", "" + investAmount.doubleValue());
        ActivityNavigator.start(this, FundsInvstPaying.class, bundle);
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
        finish();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
