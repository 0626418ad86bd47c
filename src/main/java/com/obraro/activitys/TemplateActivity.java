/*
 * Blank template screen: its layout is injected into the base screen's body container, the title
 * bar gets a back icon, a back label and a fixed title, and tapping the left side of the title bar
 * goes back.
 */
package com.obraro.activitys;

import android.view.View;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;

@InjectLayer(value = R.layout.layout_template,parent = R.id.rl_body_main)
public class TemplateActivity extends BaseActivity {
    class ClickViews {

    }

    @InjectAll
    SubViews subViews2;

    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews clickViews;
    class SubViews {
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("模板xxxxx");
    }

    /**
     * Receives clicks from views declared in ClickViews through the binder annotation; no view ids
     * are handled yet.
     */
    private void onmyclick(android.view.View v) {
        switch (v.getId()) {

        }
    }

    public void onLeftClick() {
        onBackPressed();
    }

}
