/*
 * Connects the payment success screen to its layout: the constructor fills the target's four
 * display fields and the history link, and routes clicks on the link to the target's OnClick.
 * unbind clears all of these along with the parent binding, and may be called only once.
 */
package com.obraro.activitys.products.claims;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class ClaimsInvstResultOtherSuccessActivity_ViewBinding extends BaseActivity2_ViewBinding {

	private ClaimsInvstResultOtherSuccessActivity target;

	/**
	 * Kept so unbind can remove the listener installed here.
	 */
	private View goToInvstHistoryClickView;

	@UiThread
	public ClaimsInvstResultOtherSuccessActivity_ViewBinding(ClaimsInvstResultOtherSuccessActivity target) {
		// The decor view is used as the root so lookups cover the whole window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ClaimsInvstResultOtherSuccessActivity_ViewBinding(final ClaimsInvstResultOtherSuccessActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.tipIcon = Utils.findRequiredViewAsType(source, R.id.tipIcon, "field 'tipIcon'", ImageView.class);
		target.tipTv = Utils.findRequiredViewAsType(source, R.id.tipTv, "field 'tipTv'", TextView.class);
		target.refreshOrderTv = Utils.findRequiredViewAsType(source, R.id.refreshOrderTv, "field 'refreshOrderTv'", TextView.class);
		target.tipLin = Utils.findRequiredViewAsType(source, R.id.tipLin, "field 'tipLin'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.goToInvstHistoryTv, "field 'goToInvstHistoryTv' and method 'OnClick'");
		target.goToInvstHistoryTv = Utils.castView(view, R.id.goToInvstHistoryTv, "field 'goToInvstHistoryTv'", TextView.class);
		goToInvstHistoryClickView = view;
		// Debounced so a rapid double tap on the link runs OnClick, and its finish, only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClick(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		ClaimsInvstResultOtherSuccessActivity target = this.target;
		// A null target means unbind already ran; calling it again throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tipIcon = null;
		target.tipTv = null;
		target.refreshOrderTv = null;
		target.tipLin = null;
		target.goToInvstHistoryTv = null;

		// Detaching the listener drops its reference to the target so the finished screen can be
		// released.
		goToInvstHistoryClickView.setOnClickListener(null);
		goToInvstHistoryClickView = null;

		super.unbind();
	}
}
