/*
 * Fills the annotated view fields of CommunityActivityStorage by looking up each id in a source
 * view and casting it to the field's type, then clears them again on unbind. The one-argument
 * constructor uses the window's decor view as the source. The superclass binds and unbinds the
 * base class's own fields. Each lookup passes a description naming the field, which the library
 * uses when it reports a missing or mistyped view.
 */
package com.obraro.activitys.community;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.pulltorefresh.PullToRefreshScrollView;

public class CommunityActivityStorage_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Holds the bound activity until unbind; null means the bindings have already been cleared.
   */
  private CommunityActivityStorage target;

  @UiThread
  public CommunityActivityStorage_ViewBinding(CommunityActivityStorage target) {
    // The decor view is the root of the activity's window, so every id in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityActivityStorage_ViewBinding(CommunityActivityStorage target, View source) {
    // The base class's fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    target.netTipLin = Utils.findRequiredViewAsType(source, R.id.netTipLin, "field 'netTipLin'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.relAll = Utils.findRequiredViewAsType(source, R.id.rel_all, "field 'relAll'", RelativeLayout.class);
    target.tvBbs = Utils.findRequiredViewAsType(source, R.id.tv_bbs, "field 'tvBbs'", TextView.class);
    target.relBbs = Utils.findRequiredViewAsType(source, R.id.rel_bbs, "field 'relBbs'", RelativeLayout.class);
    target.tvEyes = Utils.findRequiredViewAsType(source, R.id.tv_eyes, "field 'tvEyes'", TextView.class);
    target.relEyes = Utils.findRequiredViewAsType(source, R.id.rel_eyes, "field 'relEyes'", RelativeLayout.class);
    target.tvFinancing = Utils.findRequiredViewAsType(source, R.id.tv_financing, "field 'tvFinancing'", TextView.class);
    target.relFinancing = Utils.findRequiredViewAsType(source, R.id.rel_financing, "field 'relFinancing'", RelativeLayout.class);
    target.imgTopIcon = Utils.findRequiredViewAsType(source, R.id.img_top_icon, "field 'imgTopIcon'", ImageView.class);
    // The same floorLin field is also reassigned with findViewById in initView; both lookups use
    // the same id.
    target.floorLin = Utils.findRequiredViewAsType(source, R.id.floorLin, "field 'floorLin'", LinearLayout.class);
    target.platformDesLin = Utils.findRequiredViewAsType(source, R.id.platformDesLin, "field 'platformDesLin'", LinearLayout.class);
    target.refreshScrollViewS = Utils.findRequiredViewAsType(source, R.id.refreshScrollView_s, "field 'refreshScrollViewS'", PullToRefreshScrollView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommunityActivityStorage target = this.target;
    // unbind may run only once; a second call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so even if a later step fails the binding counts as cleared.
    this.target = null;

    target.netTipLin = null;
    target.tvAll = null;
    target.relAll = null;
    target.tvBbs = null;
    target.relBbs = null;
    target.tvEyes = null;
    target.relEyes = null;
    target.tvFinancing = null;
    target.relFinancing = null;
    target.imgTopIcon = null;
    target.floorLin = null;
    target.platformDesLin = null;
    target.refreshScrollViewS = null;
    target.rootView = null;

    // The superclass clears its own fields last, after this class's fields.
    super.unbind();
  }
}
