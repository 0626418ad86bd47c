/*
 * Shows a fixed recharge-success page with three step titles and messages. The final balance comes
 * from the "money" string extra and is shown in blue. The top-right "完成" text closes the screen,
 * and tapping the record row opens the trading-record activity. The left back icon is set and then
 * hidden, while the back text and its handler stay in place.
 */
package com.obraro.activitys.personal;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.utils.IntentUtils;

public class RechargeResult extends BaseActivity2 {


    @BindView(R.id.subTitle1)
    TextView subTitle1;
    @BindView(R.id.subTitle2)
    TextView subTitle2;
    @BindView(R.id.subTitle3)
    TextView subTitle3;
    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.content3)
    TextView content3;
    @BindView(R.id.toRecord)
    RelativeLayout toRecord;
    @BindView(R.id.recordTv)
    TextView recordTv;

    @Override
    protected int getContentView() {
        return R.layout.activity_recharge_result;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        // Hides the icon that was just set, so only the back text stays on the left.
        setLeftIconGone();
        setTitle("充值成功");
        // Tapping this text calls onRightClick, which finishes the screen.
        setRightText("完成");

        subTitle1.setText("支付成功！");
        subTitle2.setText("努力充值中...");
        subTitle3.setText("金额到账");
        content1.setText("示例平台携手太平洋保险保障您的资金安全");
        content2.setText("预计1分钟后到账，请注意关注账户余额变动");
        recordTv.setText("我的充值记录");

        initData();
    }

    private String money;

    private void initData() {
        // If there are no extras, content3 keeps the text from the layout.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            money = extras.getString("money");
            // Html.fromHtml renders the font tag, so a money value of "100" shows "…余额为：" followed
            // by a blue "100元". A missing key yields a null money, which the concatenation prints
            // as "null".
            content3.setText(Html.fromHtml("充值成功后您的账户余额为："+"<font color=\"#229eff\">"+money+"元</font>"));
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        // Finishes directly instead of going through onBackPressed as the left button does.
        finish();
    }

    @OnClick(R.id.toRecord)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toRecord:
                // The switch has only one case because OnClick is bound to this one id alone.
                IntentUtils.startActivity(this, TradingRecordActivity.class);
                break;
        }
    }
}
