/*
 * Binds the five nickname screen views onto NicknameActivity and wires the clear icon and save
 * button to its OnClick, each through a debouncing listener. unbind nulls the activity's fields
 * and removes both listeners. The two numbered view fields keep the clickable views so their
 * listeners can still be detached after the activity's fields are nulled.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class NicknameActivity_ViewBinding extends BaseActivity2_ViewBinding {
    private NicknameActivity target;

    /**
     * Clear icon, kept so unbind can remove its listener.
     */
    private View view2131428088;
    /**
     * Save button, kept so unbind can remove its listener.
     */
    private View view2131428089;

    @UiThread
    public NicknameActivity_ViewBinding(NicknameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NicknameActivity_ViewBinding(final NicknameActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.niChen = Utils.findRequiredViewAsType(source, R.id.niChen, "field 'niChen'", TextView.class);
        target.nicknameEdi = Utils.findRequiredViewAsType(source, R.id.nicknameEdi, "field 'nicknameEdi'", EditText.class);
        // The message names both the field and the method, so if the view is missing the exception
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'OnClick'");
        target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
        view2131428088 = view;
        // The anonymous listener captures target. Removing it on unbind stops the view from
        // holding the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.nicknameRel = Utils.findRequiredViewAsType(source, R.id.nicknameRel, "field 'nicknameRel'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.saveTv, "field 'saveTv' and method 'OnClick'");
        target.saveTv = Utils.castView(view, R.id.saveTv, "field 'saveTv'", TextView.class);
        view2131428089 = view;
        // The save and clear listeners both call the same OnClick, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NicknameActivity target = this.target;
        // A second unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.niChen = null;
        target.nicknameEdi = null;
        target.clearImg = null;
        target.nicknameRel = null;
        target.saveTv = null;

        // Listeners are removed before the base binding is released.
        view2131428088.setOnClickListener(null);
        view2131428088 = null;
        view2131428089.setOnClickListener(null);
        view2131428089 = null;

        super.unbind();
    }
}
