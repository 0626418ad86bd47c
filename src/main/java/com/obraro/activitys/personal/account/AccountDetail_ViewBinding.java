/*
 * Connects AccountDetail's annotated fields to the views in its layout and routes taps on its
 * seven clickable rows to the activity's OnClick method. The constructor finds every view under
 * the given root, throwing if a required one is absent or of the wrong type. It also keeps each
 * clickable view in a field of its own so unbind can detach that listener. unbind must run only
 * once: it clears the activity's view fields, removes every listener and then releases the base
 * binding, and a second call throws.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.custom.CircleImageView;

public class AccountDetail_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private AccountDetail target;

  /**
   * Each of these seven fields holds one clickable row so that unbind can remove its listener.
   */
  private View view2131428055;

  private View view2131428057;

  private View view2131428059;

  private View view2131428062;

  private View view2131428065;

  private View view2131428068;

  private View view2131428071;

  @UiThread
  public AccountDetail_ViewBinding(AccountDetail target) {
    // Uses the activity's decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetail_ViewBinding(final AccountDetail target, View source) {
    // The base class binding runs first, with the same target and root.
    super(target, source);

    this.target = target;

    View view;
    // The string names the field in the exception message when the view is missing or has the
    // wrong type.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", CircleImageView.class);
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrow1'", ImageView.class);
    // For a clickable row the plain view is found first and then cast, so one reference serves the
    // field, the listener and the stored handle.
    view = Utils.findRequiredView(source, R.id.headImgRel, "field 'headImgRel' and method 'OnClick'");
    target.headImgRel = Utils.castView(view, R.id.headImgRel, "field 'headImgRel'", RelativeLayout.class);
    view2131428055 = view;
    // DebouncingOnClickListener drops a click that follows too closely on one it has just passed
    // on, which keeps a double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'nicknameTv'", TextView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nicknameRel, "field 'nicknameRel' and method 'OnClick'");
    target.nicknameRel = Utils.castView(view, R.id.nicknameRel, "field 'nicknameRel'", RelativeLayout.class);
    view2131428057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phoneNumberTv, "field 'phoneNumberTv'", TextView.class);
    target.arrow3 = Utils.findRequiredViewAsType(source, R.id.arrow3, "field 'arrow3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.phoneNumberRel, "field 'phoneNumberRel' and method 'OnClick'");
    target.phoneNumberRel = Utils.castView(view, R.id.phoneNumberRel, "field 'phoneNumberRel'", RelativeLayout.class);
    view2131428059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mailTv = Utils.findRequiredViewAsType(source, R.id.mailTv, "field 'mailTv'", TextView.class);
    target.arrow4 = Utils.findRequiredViewAsType(source, R.id.arrow4, "field 'arrow4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mailRel, "field 'mailRel' and method 'OnClick'");
    target.mailRel = Utils.castView(view, R.id.mailRel, "field 'mailRel'", RelativeLayout.class);
    view2131428062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.riskAssessmentTv = Utils.findRequiredViewAsType(source, R.id.riskAssessmentTv, "field 'riskAssessmentTv'", TextView.class);
    target.arrow8 = Utils.findRequiredViewAsType(source, R.id.arrow8, "field 'arrow8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.riskAssessment, "field 'riskAssessment' and method 'OnClick'");
    target.riskAssessment = Utils.castView(view, R.id.riskAssessment, "field 'riskAssessment'", RelativeLayout.class);
    view2131428065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.shiMingArrowIcon = Utils.findRequiredViewAsType(source, R.id.shiMingArrowIcon, "field 'shiMingArrowIcon'", ImageView.class);
    target.renzhengStatusTv = Utils.findRequiredViewAsType(source, R.id.renzhengStatusTv, "field 'renzhengStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toConfigId, "field 'toConfigId' and method 'OnClick'");
    target.toConfigId = Utils.castView(view, R.id.toConfigId, "field 'toConfigId'", LinearLayout.class);
    view2131428068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // a5 is bound as a field but gets no listener.
    target.a5 = Utils.findRequiredViewAsType(source, R.id.a5, "field 'a5'", ImageView.class);
    target.bankCardTv = Utils.findRequiredViewAsType(source, R.id.bankCardTv, "field 'bankCardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toBindCard, "field 'toBindCard' and method 'OnClick'");
    target.toBindCard = Utils.castView(view, R.id.toBindCard, "field 'toBindCard'", LinearLayout.class);
    view2131428071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountDetail target = this.target;
    // Guards against a second unbind, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the views, so any later use of
    // them in the activity throws NullPointerException.
    target.headImg = null;
    target.arrow1 = null;
    target.headImgRel = null;
    target.nicknameTv = null;
    target.arrow2 = null;
    target.nicknameRel = null;
    target.phoneNumberTv = null;
    target.arrow3 = null;
    target.phoneNumberRel = null;
    target.mailTv = null;
    target.arrow4 = null;
    target.mailRel = null;
    target.riskAssessmentTv = null;
    target.arrow8 = null;
    target.riskAssessment = null;
    target.shiMingArrowIcon = null;
    target.renzhengStatusTv = null;
    target.toConfigId = null;
    target.a5 = null;
    target.bankCardTv = null;
    target.toBindCard = null;

    // Removing the listeners stops the rows from calling back into the activity after unbinding.
    view2131428055.setOnClickListener(null);
    view2131428055 = null;
    view2131428057.setOnClickListener(null);
    view2131428057 = null;
    view2131428059.setOnClickListener(null);
    view2131428059 = null;
    view2131428062.setOnClickListener(null);
    view2131428062 = null;
    view2131428065.setOnClickListener(null);
    view2131428065 = null;
    view2131428068.setOnClickListener(null);
    view2131428068 = null;
    view2131428071.setOnClickListener(null);
    view2131428071 = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
