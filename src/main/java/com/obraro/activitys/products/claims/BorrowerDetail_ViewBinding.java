/*
 * Connects a BorrowerDetail screen to its layout: each bound field on the target is filled with
 * the view found under its id in the source view, and the two clickable rows are wired to the
 * target's OnClick. Construction binds everything at once and unbind reverses it, so the target's
 * view fields are only usable between the two calls. The parent binding handles the base screen's
 * views, being built first and cleared last.
 */
package com.obraro.activitys.products.claims;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class BorrowerDetail_ViewBinding extends BaseActivity2_ViewBinding {

	/**
	 * Kept so unbind can clear the target's fields; unbind sets it to null, which also marks that
	 * the bindings were already cleared.
	 */
	private BorrowerDetail target;

	/**
	 * Held only so unbind can detach the click listener from the file row.
	 */
	private View fileLinClickView;

	private View toDealClickView;

	@UiThread
	public BorrowerDetail_ViewBinding(BorrowerDetail target) {
		// Uses the window's decor view as the root, so any view in the whole window can be looked
		// up.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BorrowerDetail_ViewBinding(final BorrowerDetail target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// Each required lookup throws if the id is absent from the layout, and the AsType variants
		// also fail if the view is not of the given class, so a layout change shows up here rather
		// than as a null field later.
		target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
		target.personDev = Utils.findRequiredView(source, R.id.personDev, "field 'personDev'");
		target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
		target.jobTv = Utils.findRequiredViewAsType(source, R.id.jobTv, "field 'jobTv'", TextView.class);
		target.ifOwnHouseTv = Utils.findRequiredViewAsType(source, R.id.ifOwnHouseTv, "field 'ifOwnHouseTv'", TextView.class);
		target.educationTv = Utils.findRequiredViewAsType(source, R.id.educationTv, "field 'educationTv'", TextView.class);
		target.ifMarriedTv = Utils.findRequiredViewAsType(source, R.id.ifMarriedTv, "field 'ifMarriedTv'", TextView.class);
		target.ifOwnCarTv = Utils.findRequiredViewAsType(source, R.id.ifOwnCarTv, "field 'ifOwnCarTv'", TextView.class);
		target.incomeMoneyTv = Utils.findRequiredViewAsType(source, R.id.incomeMoneyTv, "field 'incomeMoneyTv'", TextView.class);
		target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
		target.personLin = Utils.findRequiredViewAsType(source, R.id.personLin, "field 'personLin'", LinearLayout.class);
		target.purposeDev = Utils.findRequiredView(source, R.id.purposeDev, "field 'purposeDev'");
		target.purposeTv = Utils.findRequiredViewAsType(source, R.id.purposeTv, "field 'purposeTv'", TextView.class);
		target.purposeLin = Utils.findRequiredViewAsType(source, R.id.purposeLin, "field 'purposeLin'", LinearLayout.class);
		target.riskControlDescriptionDev = Utils.findRequiredView(source, R.id.riskControlDescriptionDev, "field 'riskControlDescriptionDev'");
		target.riskControlDescriptionTv = Utils.findRequiredViewAsType(source, R.id.riskControlDescriptionTv, "field 'riskControlDescriptionTv'", TextView.class);
		target.riskControlDescriptionLin = Utils.findRequiredViewAsType(source, R.id.riskControlDescriptionLin, "field 'riskControlDescriptionLin'", LinearLayout.class);
		target.fileDev = Utils.findRequiredView(source, R.id.fileDev, "field 'fileDev'");
		target.temp = Utils.findRequiredView(source, R.id.temp, "field 'temp'");
		// The same view is both the bound field and the click source, so it is looked up once and
		// then cast.
		view = Utils.findRequiredView(source, R.id.fileLin, "field 'fileLin' and method 'OnClick'");
		target.fileLin = Utils.castView(view, R.id.fileLin, "field 'fileLin'", LinearLayout.class);
		fileLinClickView = view;
		// Debouncing drops a second click that arrives before the previous one has been handled,
		// so a double tap reaches OnClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.toDeal, "field 'toDeal' and method 'OnClick'");
		target.toDeal = Utils.castView(view, R.id.toDeal, "field 'toDeal'", TextView.class);
		toDealClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClick(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		BorrowerDetail target = this.target;
		// A second unbind fails fast instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.numTv = null;
		target.personDev = null;
		target.tvUserName = null;
		target.jobTv = null;
		target.ifOwnHouseTv = null;
		target.educationTv = null;
		target.ifMarriedTv = null;
		target.ifOwnCarTv = null;
		target.incomeMoneyTv = null;
		target.addressTv = null;
		target.personLin = null;
		target.purposeDev = null;
		target.purposeTv = null;
		target.purposeLin = null;
		target.riskControlDescriptionDev = null;
		target.riskControlDescriptionTv = null;
		target.riskControlDescriptionLin = null;
		target.fileDev = null;
		target.temp = null;
		target.fileLin = null;
		target.toDeal = null;

		// Listeners are removed because they capture the target; left in place, they would keep
		// the screen reachable from its views.
		fileLinClickView.setOnClickListener(null);
		fileLinClickView = null;
		toDealClickView.setOnClickListener(null);
		toDealClickView = null;

		// Parent bindings are cleared after this class's own fields.
		super.unbind();
	}
}
