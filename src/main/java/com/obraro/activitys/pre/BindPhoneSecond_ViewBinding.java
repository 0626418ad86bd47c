/*
 * Connects BindPhoneSecond to its layout: the constructor finds each bound view under a root view,
 * stores it in the activity's field and routes clicks on the clear icon, the resend link and the
 * commit button to the activity's OnClick. unbind reverses all of it. The constructor must run
 * before the activity uses those fields, and unbind may run only once.
 */
package com.obraro.activitys.pre;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class BindPhoneSecond_ViewBinding extends BaseActivity2_ViewBinding {
    private BindPhoneSecond target;

    /**
     * These keep the three clickable views so unbind can still remove their listeners after the
     * activity's fields are cleared.
     */
    private View view2131428044;
    private View view2131428092;
    private View view2131427495;

    @UiThread
    public BindPhoneSecond_ViewBinding(BindPhoneSecond target) {
        // With no root given, the activity window's decor view is used, so the whole window is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneSecond_ViewBinding(final BindPhoneSecond target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The required lookups throw if the id is missing or the view has the wrong type, naming
        // the field in the message.
        target.desTv = Utils.findRequiredViewAsType(source, R.id.desTv, "field 'desTv'", TextView.class);
        target.edi = Utils.findRequiredViewAsType(source, R.id.edi, "field 'edi'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'OnClick'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        view2131428044 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click
        // has been released on the next main-loop pass, so a quick double tap does not fire
        // OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.getVerifyNum, "field 'getVerifyNum' and method 'OnClick'");
        target.getVerifyNum = Utils.castView(view, R.id.getVerifyNum, "field 'getVerifyNum'", TextView.class);
        view2131428092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
        target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
        view2131427495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneSecond target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.desTv = null;
        target.edi = null;
        target.iv_clear = null;
        target.getVerifyNum = null;
        target.doCommit = null;

        view2131428044.setOnClickListener(null);
        view2131428044 = null;
        view2131428092.setOnClickListener(null);
        view2131428092 = null;
        view2131427495.setOnClickListener(null);
        view2131427495 = null;

        super.unbind();
    }
}
