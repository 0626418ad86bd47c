/*
 * Switches between a recharge page and a withdraw page inside one container. FragmentNavigator
 * builds them from TabFragmentFactory at positions 0 and 1. Two header texts act as tabs; a click
 * on the unselected one updates the title, text colours and underlines, shows its fragment and
 * posts a string event on the default EventBus. The "serviceType" extra chooses the starting tab.
 * The right header button opens TradingRecordActivity. The views are filled in by the matching
 * ButterKnife binding class.
 */
package com.obraro.activitys.operation;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.TradingRecordActivity;
import com.obraro.adapter.TabFragmentFactory;
import com.obraro.utils.IntentUtils;
import com.obraro.widgets.fragment.FragmentNavigator;

import org.greenrobot.eventbus.EventBus;

public class RechargeOrDrawActivity extends BaseActivity2 {
    private static final String TAG = "RechargeOrDrawActivity";

    /**
     * Tab the header shows as selected: 0 recharge, 1 withdraw.
     */
    private int type = 0;

    @BindView(R.id.menuTv1)
    TextView menuTv1;
    @BindView(R.id.menuTv2)
    TextView menuTv2;
    @BindView(R.id.leftLine)
    View leftLine;
    @BindView(R.id.rightLine)
    View rightLine;
    @BindView(R.id.container)
    FrameLayout container;

    private FragmentNavigator mNavigator;

    @Override
    protected int getContentView() {
        return R.layout.layout_recharge_or_draw;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("充值");
        setRightText("账单");
        initContent();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        IntentUtils.startActivity(this, TradingRecordActivity.class);
    }

    private void initContent() {
        mNavigator = new FragmentNavigator(getSupportFragmentManager(), new TabFragmentFactory(), R.id.container);
        // Position 0, the recharge page, is the default when the extras give no known choice.
        mNavigator.setDefaultPosition(0);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // This local String shadows the int field type; it holds the extra, not the selected
            // tab index.
            String type = bundle.getString("serviceType");
            // A bundle without "serviceType", or with values other than the two known ones,
            // keeps the default tab and title.
            if ("doRecharge".equals(type)) {
                // The recharge choice leaves the header colours and the int field as they are,
                // since field type already starts at 0.
                setTitle("充值");
                mNavigator.selectItem(0);
            } else if ("doDraw".equals(type)){
                // Opening on withdraw uses the same helper as a tab click but posts no EventBus
                // event.
                selectDrawTab();
            }
        }
    }

    @OnClick({R.id.menuTv1, R.id.menuTv2})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.menuTv1:
                // The guard skips a tap on the tab already shown, so no fragment switch or event
                // is repeated.
                if (type != 0) {
                    setTitle("充值");
                    type = 0;
                    menuTv1.setTextColor(getResources().getColor(R.color.bg_229EFF));
                    menuTv2.setTextColor(getResources().getColor(R.color.txt_062740));
                    mNavigator.selectItem(0);
                    leftLine.setBackgroundColor(getResources().getColor(R.color.bg_229EFF));
                    rightLine.setBackgroundColor(getResources().getColor(R.color.white));
                    // Subscribers receive the plain string "click_recharge"; withdraw posts
                    // "click_withdraw".
                    EventBus.getDefault().post("click_recharge");
                }
                break;
            case R.id.menuTv2:
                if (type != 1) {
                    selectDrawTab();
                    EventBus.getDefault().post("click_withdraw");
                }
                break;
            default:
                break;
        }
    }

    /** Shows the withdraw tab and marks it in the header. */
    private void selectDrawTab() {
        setTitle("提现");
        // Setting type to 1 keeps later taps on menuTv2 from running again until menuTv1 is
        // chosen.
        type = 1;
        menuTv1.setTextColor(getResources().getColor(R.color.txt_062740));
        menuTv2.setTextColor(getResources().getColor(R.color.bg_229EFF));
        mNavigator.selectItem(1);
        rightLine.setBackgroundColor(getResources().getColor(R.color.bg_229EFF));
        leftLine.setBackgroundColor(getResources().getColor(R.color.white));
    }

    //是否已绑卡
    private boolean isBindcard() {
        return App.isBindBankCard();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }
}
