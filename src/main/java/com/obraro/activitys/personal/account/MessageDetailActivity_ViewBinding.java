/*
 * Binds the title, time and content text views of a message detail screen onto
 * MessageDetailActivity, on top of what the web view base binding sets up, and clears them on
 * unbind. The one-argument constructor searches the activity's whole decor view.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.web.BaseWebview_ViewBinding;

public class MessageDetailActivity_ViewBinding extends BaseWebview_ViewBinding {
    private MessageDetailActivity target;

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
        // The activity's content must already be set, because each required lookup below throws
        // when its view is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.conTitleTv = Utils.findRequiredViewAsType(source, R.id.conTitleTv, "field 'conTitleTv'", TextView.class);
        target.conTimeTv = Utils.findRequiredViewAsType(source, R.id.conTimeTv, "field 'conTimeTv'", TextView.class);
        target.conContentTv = Utils.findRequiredViewAsType(source, R.id.conContentTv, "field 'conContentTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageDetailActivity target = this.target;
        // A second unbind throws here, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.conTitleTv = null;
        target.conTimeTv = null;
        target.conContentTv = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
