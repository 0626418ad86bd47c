/*
 * Binds home-page product items through a BaseQuickAdapter, building the same row as the list
 * adapter but setting views by id through the holder's helpers. convert fills each row and records
 * its holder with an index into items. refreshCountdowns later walks those holders to update the
 * countdown or end it. initDisplay must run before any row is bound, because convert reads colours
 * through context and only initDisplay sets it.
 */
package com.obraro.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.R;
import com.obraro.response.zq.HomeProductsItem;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeProductsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<HomeProductsItem, HomeProductsAdapter.HomeProductsViewHolder>{
	
	private int selectedPosition = 0;
	private DisplayMetrics metrics;
	private Context context;
	/**
	 * Keeps the reference to the list given to the constructor. refreshCountdowns indexes it with
	 * each holder's position.
	 */
	private ArrayList<HomeProductsItem> items = new ArrayList<HomeProductsItem>();
	/**
	 * Holds each distinct holder passed to convert, each of which refreshCountdowns updates in
	 * place.
	 */
	private List<HomeProductsViewHolder> holders = new ArrayList<HomeProductsViewHolder>();
	
	public HomeProductsAdapter(int layoutResId,
			ArrayList<HomeProductsItem> data) {
		super(R.layout.home_financial_listitem, data);
		this.items = data;
	}
	
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	
	/**
	 * Stores the context that convert uses for colours and fills metrics from the default display.
	 */
	public void initDisplay(Context context){
		metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		this.context = context;
	}

	/**
	 * Adds to BaseViewHolder the index into items that refreshCountdowns uses to find this row's
	 * item.
	 */
	public class HomeProductsViewHolder extends BaseViewHolder {
		private int position;
		
		public HomeProductsViewHolder(View view) {
			super(view);
		}
		
		public void setPosition(int position) {
			this.position = position;
		}
	}

	@Override
	protected void convert(HomeProductsViewHolder helper,
			final HomeProductsItem item) {
		
		// The index must match the item's place in items. It is set again on each bind because
		// holders are recycled.
		helper.setPosition(item.getIndex_pri());
		if(!holders.contains(helper))
			holders.add(helper);
		
		if(item != null)
	    {
		  helper.setText(R.id.proNameTv,
				StringUtils.nullToEmpty(item.getTitleDisName())+"「第"+item.getClaimsNo()+"期」");
				helper.setText(R.id.proTv0,
						StringUtils.nullToEmpty(item.getYearRate_big_pri()));
				helper.setText(R.id.proTv,
						StringUtils.nullToEmpty(item.getYearRate_small_pri()));

				helper.setText(R.id.expiresTv,
						StringUtils.nullToEmpty(item.getExpires()));
				helper.setText(R.id.expireUnitTv,
						DateUtils2.getUnitName(item.getExpireUnit()));
				if (!StringUtils.isEmpty(item.getAvailalbeAmountCN())) {
				   helper.setText(R.id.tv_money,
						"剩余"+item.getAvailalbeAmountCN()+"元");
				} else {
				  helper.setText(R.id.tv_money,
						"剩余0元");
				}

				// setGone(id, true) makes a view VISIBLE and setGone(id, false) makes it GONE.
				// Only layout position 0 hides the divider here.
				if (helper.getLayoutPosition() == 0) {
					helper.setGone(R.id.subDev, false);
				} else {
					helper.setGone(R.id.subDev, true);
				}

				/**
				 * 抢投灰色与否
				 */
				if (!StringUtils.isEmpty(item.getClaimStatus())
						&& item.getClaimStatus().equals("0")) {
					//显示剩余金额
					helper.setGone(R.id.tv_money, true);
					
					// The button is always shown. Only its background, label and text colour
					// depend on whether claim status is "0".
					helper.setGone(R.id.toNext, true);
					helper.setBackgroundRes(R.id.toNext,
							R.drawable.btn_bg_normal_blue_corner_14);
					helper.setText(R.id.toNext,					
							"抢投");
					helper.setTextColor(R.id.toNext, context.getResources().getColor(R.color.white));
				} else {
					//隐藏剩余金额
					helper.getView(R.id.tv_money).setVisibility(View.INVISIBLE);
					
					// A closed product greys the button as 已售罄. The amount above is made INVISIBLE
					// through getView because setGone can only produce GONE, and the amount must
					// keep its space.
					helper.setGone(R.id.toNext, true);
					helper.setBackgroundRes(R.id.toNext,
							R.drawable.btn_bg_normal_eeeeee_corner_14);
					helper.setText(R.id.toNext,					
							"已售罄");
					helper.setTextColor(R.id.toNext, context.getResources().getColor(R.color.txt_aaaaaa));
				}

				/**
				 * 是否有返利
				 */
				if (!StringUtils.isEmpty(item.getIsValidX())
						&& item.getIsValidX().equals("1")
						&& !StringUtils.isEmpty(item.getIncInterestRange())) {
					// The rebate shows only when IsValidX is "1" and a range is present. Otherwise
					// the view is removed.
					helper.setGone(R.id.tv_return_money, true);
					helper.setText(R.id.tv_return_money,
							StringUtils.nullToEmpty(item.getIncInterestRange()));
				} else {
					helper.setGone(R.id.tv_return_money, false);
				}

				// Every optional badge, endFlag included, is reset to GONE before the checks
				// below, so a recycled row keeps nothing from its previous item.
				helper.setGone(R.id.couponFlag, false);
				helper.setGone(R.id.redbagFlag, false);
				helper.setGone(R.id.plusTv, false);
				helper.setGone(R.id.proTv1, false);
				helper.setGone(R.id.perTv1, false);
				helper.setGone(R.id.hotFlag, false);
				helper.setGone(R.id.redbagLin, false);
				helper.setGone(R.id.endFlag, false);

				if (!StringUtils.isEmpty(item.getClaimsDesc())) {
					helper.setGone(R.id.redbagLin, true);
					helper.setText(R.id.desTv,
							StringUtils.nullToEmpty(item
									.getClaimsDesc()));
				}
				
				if (item.getIsTop() == 1) {
					helper.setGone(R.id.hotFlag, true);
				}

				// Coupon type 1 shows couponFlag, 2 shows redbagFlag, and any other value shows
				// neither.
				if (item.getCouponType() == 1) {
					helper.setGone(R.id.couponFlag, true);
					helper.setGone(R.id.redbagFlag, false);
				} else if (item.getCouponType() == 2) {
					helper.setGone(R.id.couponFlag, false);
					helper.setGone(R.id.redbagFlag, true);
				} else {
					helper.setGone(R.id.couponFlag, false);
					helper.setGone(R.id.redbagFlag, false);
				}
				
				// Only an IsEnd of "1" shows endFlag.
				if(!StringUtils.isEmpty(item.getIsEnd())&&item.getIsEnd().equals("1")){
					helper.setGone(R.id.endFlag, true);
				}else{
					helper.setGone(R.id.endFlag, false);
				}
				
				// A non-empty extra interest value shows the plus sign, the value and its unit
				// label together.
				if (!StringUtils.isEmpty(item.getIncInterestValueCN())) {
					helper.setGone(R.id.plusTv, true);
					helper.setGone(R.id.proTv1, true);
					helper.setGone(R.id.perTv1, true);

					helper.setText(R.id.proTv1, item.getIncInterestValueCN());
				}
				/*********************************************************************倒计时************************************************************************/
				String prehotExpireTimeCN = item.getPrehotExpireTimeCN();

				// For example, "3600" parses to a positive number, and the countdown layout
				// replaces the right-side content and the amount. "0", a negative value or
				// unparsable text (the failure is logged) restores the normal layout. In that case
				// the amount's visibility is worked out again from claim status, so it agrees with
				// the button state.
				if (!StringUtils.isEmpty(prehotExpireTimeCN)) {

					long ms = 0;
					try {
						ms = Long.parseLong(prehotExpireTimeCN);
					} catch (Exception e1) {
						LogUtils.logError(StringUtils.nullToEmpty(e1.getMessage()));
					}

					if (ms > 0) {
						helper.getView(R.id.contentRightRe).setVisibility(View.INVISIBLE);
						helper.getView(R.id.tv_money).setVisibility(View.INVISIBLE);
						helper.setGone(R.id.coutonDownLin, true);
						// The shown text comes from getPrehotExpireTimeCN_pri, not from the raw
						// value parsed above.
						helper.setText(R.id.countdownTv, item.getPrehotExpireTimeCN_pri());
					} else {
						helper.getView(R.id.contentRightRe).setVisibility(View.VISIBLE);
						if (!StringUtils.isEmpty(item.getClaimStatus())
								&& item.getClaimStatus().equals("0")) {
							//显示剩余金额
							helper.setGone(R.id.tv_money, true);
						} else {
							//隐藏剩余金额
							helper.getView(R.id.tv_money).setVisibility(View.INVISIBLE);
						}
						
						helper.setGone(R.id.coutonDownLin, false);
					}

				} else {
					helper.getView(R.id.contentRightRe).setVisibility(View.VISIBLE);
					if (!StringUtils.isEmpty(item.getClaimStatus())
							&& item.getClaimStatus().equals("0")) {
						//显示剩余金额
						helper.setGone(R.id.tv_money, true);
					} else {
						//隐藏剩余金额
						helper.getView(R.id.tv_money).setVisibility(View.INVISIBLE);
					}
					
					helper.setGone(R.id.coutonDownLin, false);
				}
	    }
	}
	
	/**
	 * 刷新已绑定条目的倒计时显示
	 */
	public void refreshCountdowns(){
		
		
		if(holders.size()==0)
			return;
	   
		for (int i = 0; i < holders.size(); i++) {
			
			try{
			// Each holder has its own try, so a failure on one row, such as a position outside
			// items, is logged and the loop continues.
			String countdownTime = items.get(holders.get(i).position).getPrehotExpireTimeCN_pri();

			// An empty countdown text leaves the row untouched. "0:00:00" ends the countdown: it
			// restores the right-side content and shows the amount only for claim status "0". Any
			// other text keeps the countdown layout visible with the new text.
			if(!StringUtils.isEmpty(countdownTime)){
			  if (countdownTime.equals("0:00:00")) {
				holders.get(i).getView(R.id.contentRightRe)
						.setVisibility(View.VISIBLE);
					if (!StringUtils.isEmpty(items.get(holders.get(i).position)
							.getClaimStatus())
							&& items.get(holders.get(i).position)
									.getClaimStatus().equals("0")) {
						// 显示剩余金额
						holders.get(i).getView(R.id.tv_money).setVisibility(View.VISIBLE);
					} else {
						//隐藏剩余金额
						holders.get(i).getView(R.id.tv_money).setVisibility(View.INVISIBLE);
					}
				holders.get(i).setGone(R.id.coutonDownLin, false);
			  } else {
				holders.get(i).getView(R.id.contentRightRe).setVisibility(View.INVISIBLE);
				holders.get(i).getView(R.id.tv_money).setVisibility(View.INVISIBLE);
				holders.get(i).setGone(R.id.coutonDownLin, true);
				holders.get(i).setText(R.id.countdownTv, countdownTime);
			  }
			}
		   }catch(Exception e){
		    LogUtils.logError("异常："+e.getMessage());
		   }			
		}

	}

}
