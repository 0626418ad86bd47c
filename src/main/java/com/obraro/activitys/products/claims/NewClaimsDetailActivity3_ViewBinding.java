/*
 * Connects NewClaimsDetailActivity3's fields to views found in a source view, and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as the source, so the
 * activity's content must already be set when binding happens. Fields are filled after the base
 * binding has run. unbind clears this class's fields and click listeners before calling the base
 * unbind, the reverse of construction. A binding can be unbound only once; a second call throws
 * because target is already null.
 */
package com.obraro.activitys.products.claims;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.NestedScrollView;
import com.obraro.widgets.custom.HeightEnpendViewPager;

/**
 * Binds the layout views of NewClaimsDetailActivity3 to its fields and routes clicks on the tab
 * labels, moreDetail, doCommit and transferDes to its OnClick method; the base binding handles the
 * inherited fields.
 */
public class NewClaimsDetailActivity3_ViewBinding extends BaseActivity2_ViewBinding {

	/**
	 * Held only between construction and unbind; a null here afterwards marks the binding as
	 * cleared.
	 */
	private NewClaimsDetailActivity3 target;

	/**
	 * The views given a click listener, kept in clickIds order so unbind can remove each listener.
	 */
	private View[] clickViews;

	@UiThread
	public NewClaimsDetailActivity3_ViewBinding(NewClaimsDetailActivity3 target) {
		// Binds against the whole window, so every id below may be anywhere in the activity's view
		// tree.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public NewClaimsDetailActivity3_ViewBinding(final NewClaimsDetailActivity3 target, View source) {
		// The base binding runs first and fills the inherited fields from the same source.
		super(target, source);

		this.target = target;

		// findRequiredViewAsType throws if an id is missing from the source or the view is not of
		// the given class; the quoted field name appears in that error.
		target.leftTag = Utils.findRequiredViewAsType(source, R.id.leftTag, "field 'leftTag'", TextView.class);
		target.middleTag = Utils.findRequiredViewAsType(source, R.id.middleTag, "field 'middleTag'", TextView.class);
		target.rightTag = Utils.findRequiredViewAsType(source, R.id.rightTag, "field 'rightTag'", TextView.class);
		// The divider lines are bound as plain View, so the layout may use any view type for them.
		target.leftLine = Utils.findRequiredView(source, R.id.leftLine, "field 'leftLine'");
		target.middleLine = Utils.findRequiredView(source, R.id.middleLine, "field 'middleLine'");
		target.rightLine = Utils.findRequiredView(source, R.id.rightLine, "field 'rightLine'");
		target.leftTag1 = Utils.findRequiredViewAsType(source, R.id.leftTag1, "field 'leftTag1'", TextView.class);
		target.middleTag1 = Utils.findRequiredViewAsType(source, R.id.middleTag1, "field 'middleTag1'", TextView.class);
		target.rightTag1 = Utils.findRequiredViewAsType(source, R.id.rightTag1, "field 'rightTag1'", TextView.class);
		target.leftLine1 = Utils.findRequiredView(source, R.id.leftLine1, "field 'leftLine1'");
		target.middleLine1 = Utils.findRequiredView(source, R.id.middleLine1, "field 'middleLine1'");
		target.rightLine1 = Utils.findRequiredView(source, R.id.rightLine1, "field 'rightLine1'");
		target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HeightEnpendViewPager.class);
		target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
		// Field names match the layout ids one to one; renaming either side means changing the
		// matching line here.
		target.tv_return_money = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tv_return_money'", TextView.class);
		target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
		target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
		target.tv_return_year = Utils.findRequiredViewAsType(source, R.id.tv_return_year, "field 'tv_return_year'", TextView.class);
		target.tv_return_month = Utils.findRequiredViewAsType(source, R.id.tv_return_month, "field 'tv_return_month'", TextView.class);
		target.browMoneyTv = Utils.findRequiredViewAsType(source, R.id.browMoneyTv, "field 'browMoneyTv'", TextView.class);
		target.startMoneyTv = Utils.findRequiredViewAsType(source, R.id.startMoneyTv, "field 'startMoneyTv'", TextView.class);
		target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.startTimeTv, "field 'startTimeTv'", TextView.class);
		// moreDetail, doCommit and transferDes are also looked up again below as click sources, so
		// these views are both fields and click targets.
		target.moreDetail = Utils.findRequiredViewAsType(source, R.id.moreDetail, "field 'moreDetail'", RelativeLayout.class);
		target.plusTv = Utils.findRequiredViewAsType(source, R.id.plusTv, "field 'plusTv'", TextView.class);
		target.perTv1 = Utils.findRequiredViewAsType(source, R.id.perTv1, "field 'perTv1'", TextView.class);
		target.proTv1 = Utils.findRequiredViewAsType(source, R.id.proTv1, "field 'proTv1'", TextView.class);
		target.tabRe = Utils.findRequiredViewAsType(source, R.id.tabRe, "field 'tabRe'", RelativeLayout.class);
		target.tabRe1 = Utils.findRequiredViewAsType(source, R.id.tabRe1, "field 'tabRe1'", RelativeLayout.class);
		target.doCommit = Utils.findRequiredViewAsType(source, R.id.doCommit, "field 'doCommit'", TextView.class);
		target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
		target.subCommitTv = Utils.findRequiredViewAsType(source, R.id.subCommitTv, "field 'subCommitTv'", TextView.class);
		target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
		target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
		target.lockDayTv = Utils.findRequiredViewAsType(source, R.id.lockDayTv, "field 'lockDayTv'", TextView.class);
		target.transferTv = Utils.findRequiredViewAsType(source, R.id.transferTv, "field 'transferTv'", TextView.class);
		target.nameTitleTv = Utils.findRequiredViewAsType(source, R.id.nameTitleTv, "field 'nameTitleTv'", TextView.class);
		target.scorllView = Utils.findRequiredViewAsType(source, R.id.scorllView, "field 'scorllView'", NestedScrollView.class);
		target.lay_flag = Utils.findRequiredViewAsType(source, R.id.lay_flag, "field 'lay_flag'", LinearLayout.class);
		target.transferDes = Utils.findRequiredViewAsType(source, R.id.transferDes, "field 'transferDes'", LinearLayout.class);
		target.timeUnite = Utils.findRequiredViewAsType(source, R.id.timeUnite, "field 'timeUnite'", TextView.class);
		target.couponFlag = Utils.findRequiredViewAsType(source, R.id.couponFlag, "field 'couponFlag'", TextView.class);
		target.redbagFlag = Utils.findRequiredViewAsType(source, R.id.redbagFlag, "field 'redbagFlag'", TextView.class);
		target.endFlag = Utils.findRequiredViewAsType(source, R.id.endFlag, "field 'endFlag'", TextView.class);
		target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);

		// The six tab labels (two rows of three) and the three action views all go to the one
		// OnClick method, which receives the clicked view.
		int[] clickIds = {R.id.leftTag, R.id.middleTag, R.id.rightTag, R.id.leftTag1, R.id.middleTag1, R.id.rightTag1, R.id.moreDetail, R.id.doCommit, R.id.transferDes};
		clickViews = new View[clickIds.length];
		for (int i = 0; i < clickIds.length; i++) {
			// If an id is missing, the lookup fails with an error naming method 'OnClick'.
			clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'OnClick'");
			// DebouncingOnClickListener ignores further clicks until the main thread has run the
			// reset it posts, so a quick double tap calls OnClick once.
			clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clickedView) {
					// Uses the captured constructor argument rather than the field that unbind
					// nulls; removing the listeners in unbind is what stops later calls.
					target.OnClick(clickedView);
				}
			});
		}
	}

	@Override
	public void unbind() {
		// Copying the field to a local and nulling it first makes a second unbind throw instead of
		// clearing twice.
		NewClaimsDetailActivity3 target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls every bound field, so the activity holds no views after unbind; code that runs
		// later must expect null.
		target.leftTag = null;
		target.middleTag = null;
		target.rightTag = null;
		target.leftLine = null;
		target.middleLine = null;
		target.rightLine = null;
		target.leftTag1 = null;
		target.middleTag1 = null;
		target.rightTag1 = null;
		target.leftLine1 = null;
		target.middleLine1 = null;
		target.rightLine1 = null;
		target.pager = null;
		target.rating = null;
		target.tv_return_money = null;
		target.tv_day = null;
		target.tv_surplus = null;
		target.tv_return_year = null;
		target.tv_return_month = null;
		target.browMoneyTv = null;
		target.startMoneyTv = null;
		target.startTimeTv = null;
		target.moreDetail = null;
		target.plusTv = null;
		target.perTv1 = null;
		target.proTv1 = null;
		target.tabRe = null;
		target.tabRe1 = null;
		target.doCommit = null;
		target.bottomView = null;
		target.subCommitTv = null;
		target.userNameTv = null;
		target.typeTv = null;
		target.lockDayTv = null;
		target.transferTv = null;
		target.nameTitleTv = null;
		target.scorllView = null;
		target.lay_flag = null;
		target.transferDes = null;
		target.timeUnite = null;
		target.couponFlag = null;
		target.redbagFlag = null;
		target.endFlag = null;
		target.arrow = null;

		// Removes the listeners set in the constructor; clickViews is then dropped, which is why
		// this loop can run only once per binding.
		for (View view : clickViews) {
			view.setOnClickListener(null);
		}
		clickViews = null;

		// The base fields are cleared last, the reverse of the constructor's order.
		super.unbind();
	}
}
