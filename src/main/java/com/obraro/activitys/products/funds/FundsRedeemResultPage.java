/*
 * Shows the outcome of a fund redemption request, choosing a success or failure layout from the
 * boolean "success" extra in the launching intent. On success it also shows the creation and
 * expected arrival timestamps from the "createTime" and "expectedTime" extras. On failure the
 * detail section is hidden. The return button, the left title icon and the system back key all
 * close the screen.
 */
package com.obraro.activitys.products.funds;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.utils.DateUtils2;

/**
 * 基金 确认赎回结果页
 */

public class FundsRedeemResultPage extends BaseActivity2 {
    @BindView(R.id.tipIcon)
    ImageView tipIcon;
    @BindView(R.id.tipTv)
    TextView tipTv;
    @BindView(R.id.tipLin)
    LinearLayout tipLin;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.redeemDateTv)
    TextView redeemDateTv;
    @BindView(R.id.toAccountDateTv)
    TextView toAccountDateTv;
    @BindView(R.id.detailLin)
    LinearLayout detailLin;
    @BindView(R.id.returnBtn)
    Button returnBtn;

    @Override
    protected int getContentView() {
        return R.layout.layout_funds_redeem_result;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("结果详情");
        setRightIconGone();
        // Callers must supply extras; a missing "success" key reads as false, so the failure
        // layout is shown.
        Bundle bundle = getIntent().getExtras();
        boolean success = bundle.getBoolean("success");
        if (success) {
            detailLin.setVisibility(View.VISIBLE);
            tipIcon.setImageResource(R.drawable.icon_invst_success);
            tipTv.setText("赎回请求提交成功");
            returnBtn.setText("确定");
            // Both timestamps are read with getLong, so a missing key yields 0, which is still
            // passed to the formatter instead of leaving the text blank.
            redeemDateTv.setText(DateUtils2.formatTimestamp(bundle.getLong("createTime"), "yyyy-MM-dd HH:mm:ss"));
            toAccountDateTv.setText(DateUtils2.formatTimestamp(bundle.getLong("expectedTime"), "yyyy-MM-dd HH:mm:ss"));
        } else {
            detailLin.setVisibility(View.GONE);
            tipIcon.setImageResource(R.drawable.icon_funds_invst_failure);
            tipTv.setText("赎回失败");
            returnBtn.setText("返回");
        }
    }

    @OnClick({R.id.returnBtn})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.returnBtn:
                // Calls the base back handling directly, skipping this class's override, and then
                // finishes the activity itself.
                super.onBackPressed();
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
        // Shared by onLeftClick and the system back key.
        super.onBackPressed();
        finish();
    }
}
