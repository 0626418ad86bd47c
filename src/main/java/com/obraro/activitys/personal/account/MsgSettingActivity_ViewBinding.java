/*
 * Finds the switch, assigns it to the activity's switchBtn and sends its clicks, debounced, to the
 * activity's OnClick. unbind releases both the field and the listener.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class MsgSettingActivity_ViewBinding extends BaseActivity2_ViewBinding {
    private MsgSettingActivity target;

    /**
     * Holds the switch view only so unbind can detach its click listener after the activity's
     * field is nulled.
     */
    private View view2131428486;

    @UiThread
    public MsgSettingActivity_ViewBinding(MsgSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgSettingActivity_ViewBinding(final MsgSettingActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks switchBtn, and castView then checks that the
        // view is a SwitchButton.
        view = Utils.findRequiredView(source, R.id.switchBtn, "field 'switchBtn' and method 'OnClick'");
        target.switchBtn = Utils.castView(view, R.id.switchBtn, "field 'switchBtn'", SwitchButton.class);
        view2131428486 = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MsgSettingActivity target = this.target;
        // A second unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchBtn = null;

        view2131428486.setOnClickListener(null);
        view2131428486 = null;

        super.unbind();
    }
}
