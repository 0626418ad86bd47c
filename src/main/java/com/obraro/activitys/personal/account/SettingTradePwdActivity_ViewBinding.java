/*
 * Binds the password widget and commit button onto SettingTradePwdActivity and sends commit
 * clicks, debounced, to its OnClick. unbind nulls both fields and removes the listener, using
 * view2131427495 to reach the commit button after the activity's field is gone.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.custom.TradePwdView;

public class SettingTradePwdActivity_ViewBinding extends BaseActivity2_ViewBinding {
    private SettingTradePwdActivity target;

    /**
     * Commit button, held only so unbind can detach its listener.
     */
    private View view2131427495;

    @UiThread
    public SettingTradePwdActivity_ViewBinding(SettingTradePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingTradePwdActivity_ViewBinding(final SettingTradePwdActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.tradPswView = Utils.findRequiredViewAsType(source, R.id.tradPswView, "field 'tradPswView'", TradePwdView.class);
        // Throws if the layout has no doCommit view, and castView then checks that it is a
        // TextView.
        view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
        target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", TextView.class);
        view2131427495 = view;
        // Debouncing drops a tap that comes right after a handled one, so a quick double tap does
        // not call OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SettingTradePwdActivity target = this.target;
        // A second unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tradPswView = null;
        target.doCommit = null;

        // The listener is removed before the base binding is released.
        view2131427495.setOnClickListener(null);
        view2131427495 = null;

        super.unbind();
    }
}
