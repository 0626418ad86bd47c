/*
 * Shows the guide screen without a title bar. Its start button opens MainActivity and finishes
 * this activity, so Back does not return to the guide.
 */
package com.obraro.activitys.pre;

import android.view.View;

import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.utils.IntentUtils;

/**
 * 引导页：Welcome 在未登录用户当天首次打开时进入，点按钮进入 MainActivity。
 */
public class GuideViewActivity extends BaseActivity2 {

    @Override
    protected int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        super.initView();
        hideTitle();
        findViewById(R.id.guideStartBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(GuideViewActivity.this, MainActivity.class);
                finish();
            }
        });
    }
}
