/*
 * Shows a payment-limit notice built from the single_quota and single_day_limit intent extras.
 * Both the header back icon and btn_back run onBackPressed and then finish.
 */
package com.obraro.activitys.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;

public class WithBankCardDrawOutofResult extends BaseActivity2 {


    @BindView(R.id.resultIcon)
    ImageView resultIcon;
    @BindView(R.id.resultTitle)
    TextView resultTitle;
    @BindView(R.id.tv_content_desc)
    TextView tvContentDesc;
    @BindView(R.id.btn_back)
    Button btnBack;

    private String single_quota;
    private String single_day_limit;

    @Override
    protected int getContentView() {
        return R.layout.activity_with_bankcard_draw_outof_result;
    }

    @Override
    public void initView() {
        super.initView();

        setTitle("限额说明");
        setLeftIcon(R.drawable.icon_back);

        //初始化
        single_quota = getIntent().getExtras().getString("single_quota");
        // The launching intent must carry extras, because getExtras() is dereferenced directly. A
        // missing key gives null, which the concatenation below prints as "null".
        single_day_limit = getIntent().getExtras().getString("single_day_limit");

        tvContentDesc.setText("支付限额：单笔" + single_quota + "元,当日" + single_day_limit + "元");
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
        finish();
    }

    @OnClick({R.id.btn_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                finish();
        }
    }
}
