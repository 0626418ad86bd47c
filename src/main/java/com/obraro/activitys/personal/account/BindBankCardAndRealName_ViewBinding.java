/*
 * Connects BindBankCardAndRealName to its layout. The constructor looks up each required view by
 * id under the source view, stores it in the activity's fields, and routes clicks on bankInfoRe,
 * numEdi and doCommit to the activity's OnClick. The one-argument constructor binds against the
 * activity window's decor view. unbind undoes this once, nulling the fields and detaching the
 * listeners before the parent binding is released; a second call throws.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.NumKeyboard;
import com.obraro.widgets.custom.ContentWithSpaceEditText;

public class BindBankCardAndRealName_ViewBinding extends BaseActivity2_ViewBinding {
    /**
     * Cleared in unbind; null marks the binding as already released.
     */
    private BindBankCardAndRealName target;

    /**
     * These three views are kept only so that unbind can detach the click listeners set on them.
     */
    private View bankInfoReView;
    private View numEdiView;
    private View doCommitView;

    @UiThread
    public BindBankCardAndRealName_ViewBinding(BindBankCardAndRealName target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindBankCardAndRealName_ViewBinding(final BindBankCardAndRealName target, View source) {
        // The parent binding runs first and binds the base activity's views from the same source.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has a different view type; the text
        // names the field in that error.
        target.nameEdi = Utils.findRequiredViewAsType(source, R.id.nameEdi, "field 'nameEdi'", EditText.class);
        target.linlayt_real_name = Utils.findRequiredViewAsType(source, R.id.linlayt_real_name, "field 'linlayt_real_name'", LinearLayout.class);
        target.idEdi = Utils.findRequiredViewAsType(source, R.id.idEdi, "field 'idEdi'", ContentWithSpaceEditText.class);
        target.linlayt_real_personal_id = Utils.findRequiredViewAsType(source, R.id.linlayt_real_personal_id, "field 'linlayt_real_personal_id'", LinearLayout.class);
        target.bankcardLimitTipTv = Utils.findRequiredViewAsType(source, R.id.bankcardLimitTipTv, "field 'bankcardLimitTipTv'", TextView.class);
        target.image01 = Utils.findRequiredViewAsType(source, R.id.image01, "field 'image01'", ImageView.class);
        target.bank_name_value = Utils.findRequiredViewAsType(source, R.id.bank_name_value, "field 'bank_name_value'", TextView.class);
        // Looked up as a plain View first because it is both stored in a field and given a
        // listener; the error text names both uses.
        View bankInfoReView =
                Utils.findRequiredView(source, R.id.bankInfoRe, "field 'bankInfoRe' and method 'OnClick'");
        target.bankInfoRe = Utils.castView(bankInfoReView, R.id.bankInfoRe, "field 'bankInfoRe'", LinearLayout.class);
        this.bankInfoReView = bankInfoReView;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // posted reset, so a rapid double tap reaches OnClick once.
        bankInfoReView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View numEdiView =
                Utils.findRequiredView(source, R.id.numEdi, "field 'numEdi' and method 'OnClick'");
        target.numEdi = Utils.castView(numEdiView, R.id.numEdi, "field 'numEdi'", ContentWithSpaceEditText.class);
        this.numEdiView = numEdiView;
        // Clicks on the card field reach OnClick's numEdi case, which makes the field focusable
        // again after the keyboard closed it.
        numEdiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.bankEdiLin = Utils.findRequiredViewAsType(source, R.id.bankEdiLin, "field 'bankEdiLin'", LinearLayout.class);
        View doCommitView =
                Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
        target.doCommit = Utils.castView(doCommitView, R.id.doCommit, "field 'doCommit'", Button.class);
        this.doCommitView = doCommitView;
        doCommitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.keyBoard_bind_card = Utils.findRequiredViewAsType(source, R.id.keyBoard_bind_card, "field 'keyBoard_bind_card'", NumKeyboard.class);
    }

    @Override
    public void unbind() {
        BindBankCardAndRealName target = this.target;
        // Nulling target right after this check makes any second call to unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameEdi = null;
        target.linlayt_real_name = null;
        target.idEdi = null;
        target.linlayt_real_personal_id = null;
        target.bankcardLimitTipTv = null;
        target.image01 = null;
        target.bank_name_value = null;
        target.bankInfoRe = null;
        target.numEdi = null;
        target.bankEdiLin = null;
        target.doCommit = null;
        target.rootView = null;
        target.keyBoard_bind_card = null;

        // Detaching the listeners stops the views from calling into the released activity.
        bankInfoReView.setOnClickListener(null);
        bankInfoReView = null;
        numEdiView.setOnClickListener(null);
        numEdiView = null;
        doCommitView.setOnClickListener(null);
        doCommitView = null;

        super.unbind();
    }
}
