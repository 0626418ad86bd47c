/*
 * Connects a RegistFist screen to its layout: each view is looked up by id in the source view and
 * assigned to the screen's field, and the clickable ones get listeners that forward to
 * RegistFist.OnClick. Every lookup is required, so a layout missing one of these ids, or holding a
 * view of another type, fails while the constructor runs. The view2131… fields keep the clickable
 * views so unbind can detach their listeners; unbind may run once, and after it the screen's view
 * fields are null.
 */
package com.obraro.activitys.pre;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class RegistFist_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Cleared by unbind, so a second unbind finds null and throws.
   */
  private RegistFist target;

  /**
   * Each of these six fields keeps one clickable view (this one iv_clear2, as assigned in the
   * constructor) so unbind can detach its listener.
   */
  private View view2131428051;

  private View view2131428047;

  private View view2131428048;

  private View view2131428044;

  private View view2131427495;

  private View view2131428124;

  @UiThread
  public RegistFist_ViewBinding(RegistFist target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistFist_ViewBinding(final RegistFist target, View source) {
    // The base binding runs first, then this class's own views are looked up.
    super(target, source);

    this.target = target;

    View view;
    target.codeEdi = Utils.findRequiredViewAsType(source, R.id.codeEdi, "field 'codeEdi'", EditText.class);
    target.edi = Utils.findRequiredViewAsType(source, R.id.edi, "field 'edi'", EditText.class);
    target.inviteCodeEdi = Utils.findRequiredViewAsType(source, R.id.inviteCodeEdi, "field 'inviteCodeEdi'", EditText.class);
    // Each clickable view is found once, cast to its field type, stored for unbind and given a
    // listener that passes the view to OnClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'OnClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131428044 = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap calls
    // OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'iv_clear1' and method 'OnClick'");
    target.iv_clear1 = Utils.castView(view, R.id.iv_clear1, "field 'iv_clear1'", ImageView.class);
    view2131428047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear2, "field 'iv_clear2' and method 'OnClick'");
    target.iv_clear2 = Utils.castView(view, R.id.iv_clear2, "field 'iv_clear2'", ImageView.class);
    view2131428051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
    view2131427495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCode, "field 'imgCode' and method 'OnClick'");
    target.imgCode = Utils.castView(view, R.id.imgCode, "field 'imgCode'", ImageView.class);
    view2131428048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.codeRe = Utils.findRequiredViewAsType(source, R.id.codeRe, "field 'codeRe'", RelativeLayout.class);
    // codeDev is kept as a plain View, so no cast is needed.
    target.codeDev = Utils.findRequiredView(source, R.id.codeDev, "field 'codeDev'");
    view = Utils.findRequiredView(source, R.id.toRegistDeal, "field 'toRegistDeal' and method 'OnClick'");
    target.toRegistDeal = Utils.castView(view, R.id.toRegistDeal, "field 'toRegistDeal'", TextView.class);
    view2131428124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.toRiskDisclosure = Utils.findRequiredViewAsType(source, R.id.toRiskDisclosure, "field 'toRiskDisclosure'", TextView.class);
  }

  @Override
  public void unbind() {
    RegistFist target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    // Nulling the fields drops the screen's references to its views.
    target.codeEdi = null;
    target.edi = null;
    target.inviteCodeEdi = null;
    target.iv_clear = null;
    target.iv_clear1 = null;
    target.iv_clear2 = null;
    target.doCommit = null;
    target.imgCode = null;
    target.codeRe = null;
    target.codeDev = null;
    target.toRegistDeal = null;
    target.toRiskDisclosure = null;

    // Removing each listener means the stored view no longer references the screen; the view is
    // then dropped.
    view2131428044.setOnClickListener(null);
    view2131428044 = null;
    view2131428047.setOnClickListener(null);
    view2131428047 = null;
    view2131428051.setOnClickListener(null);
    view2131428051 = null;
    view2131427495.setOnClickListener(null);
    view2131427495 = null;
    view2131428048.setOnClickListener(null);
    view2131428048 = null;
    view2131428124.setOnClickListener(null);
    view2131428124 = null;

    // The base class's bindings are cleared last.
    super.unbind();
  }
}
