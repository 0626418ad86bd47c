/*
 * Shows the confirmation after a successful payment, with the paid amount from the launching
 * intent highlighted in the message, and offers a link to the trading record screen. Leaving by
 * the back icon, the back key or the link finishes the screen.
 */
package com.obraro.activitys.products.claims;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.TradingRecordActivity;
import com.obraro.utils.IntentUtils;
import com.umeng.analytics.MobclickAgent;

public class ClaimsInvstResultOtherSuccessActivity extends BaseActivity2 {

    private String amount = "";
    /**
     * Length of the amount text, used as the width of the highlighted span; stays 0 when the
     * intent has no extras.
     */
    private int result_size = 0;

    @BindView(R.id.tipIcon)
    ImageView tipIcon;
    @BindView(R.id.tipTv)
    TextView tipTv;
    @BindView(R.id.refreshOrderTv)
    TextView refreshOrderTv;
    @BindView(R.id.tipLin)
    LinearLayout tipLin;
    @BindView(R.id.goToInvstHistoryTv)
    TextView goToInvstHistoryTv;

    @Override
    protected int getContentView() {
        return R.layout.layout_claims_invst_result_other_success;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("结果详情");
        setRightIconGone();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            amount = bundle.getString("amount");
            result_size = amount.length();
        }
        // The prefix is eight characters, so for amount "100" result_size is 3 and the span runs
        // from 8 to 11, covering exactly the digits; with no extras the span is empty.
        String tip = "恭喜您，成功付款" + amount + "元";
        SpannableStringBuilder style = new SpannableStringBuilder(tip);
        // highlight the amount that follows the 8-character prefix
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#60AA00")), 8, result_size + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTv.setText(style);
    }

    @OnClick({R.id.goToInvstHistoryTv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.goToInvstHistoryTv:
                // An analytics event is recorded before navigating, and the screen is then
                // finished so back does not return to this result.
                MobclickAgent.onEvent(ClaimsInvstResultOtherSuccessActivity.this, "btnClick_bid_toInvestHistory");
                IntentUtils.startActivity(ClaimsInvstResultOtherSuccessActivity.this, TradingRecordActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records an analytics event each time the screen comes to the foreground.
        MobclickAgent.onEvent(this, "c_10023");
    }
}
