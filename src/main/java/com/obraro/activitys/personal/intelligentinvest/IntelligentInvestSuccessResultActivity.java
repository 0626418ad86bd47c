/*
 * Final screen after a plan is saved, with three exits: recharge, view the plan's details, or
 * return to the main screen. The recharge and detail buttons both post the
 * "create_intelligentinvest_success" event so the confirmation screen beneath finishes. Back and
 * the right-hand 完成 button both go through onBackPressed to MainActivity.
 */
package com.obraro.activitys.personal.intelligentinvest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.operation.RechargeOrDrawActivity;
import com.obraro.utils.IntentUtils;

import org.greenrobot.eventbus.EventBus;

public class IntelligentInvestSuccessResultActivity extends BaseActivity2 {
    @BindView(R.id.toRecharge)
    Button toRecharge;
    @BindView(R.id.toDetail)
    Button toDetail;

    @Override
    protected int getContentView() {
        return R.layout.activity_intelligentintevest_successresult;
    }

    @Override
    public void initView() {
        super.initView();

        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        // The back icon is set and then hidden, leaving the text label as the only left control.
        setLeftIconGone();
        setTitle("智能投资");
        setRightText("完成");

    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        // The right-hand button ends the same way as back: it goes to MainActivity.
        super.onRightClick();
        onBackPressed();
    }

    @OnClick({R.id.toRecharge,R.id.toDetail})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toRecharge:
                Bundle bundle = new Bundle();
                bundle.putString("serviceType", "doRecharge");
                // Opens RechargeOrDrawActivity with serviceType set to doRecharge, then finishes
                // both this screen and, through the event, the confirmation screen.
                IntentUtils.openActivityWithBundle(this, RechargeOrDrawActivity.class, bundle);

                EventBus.getDefault().post("create_intelligentinvest_success");
                finish();
                break;

            case R.id.toDetail:

                EventBus.getDefault().post("create_intelligentinvest_success");

                Intent intent = new Intent();
                // CLEAR_TOP with SINGLE_TOP reuses an existing IntelligentInvested instance in the
                // task and closes the activities above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClass(this, IntelligentInvested.class);
                startActivity(intent);
                finish();
                break;

            default:
                break;
        }
    }


    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {

        // Back goes to MainActivity with pageIndex 13 rather than to the previous screen. The
        // flags bring an existing MainActivity to the front and clear everything above it.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", 13);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();

        super.onBackPressed();
    }
}
