/*
 * Binds home-page product items to list rows and keeps the countdown on presale rows current.
 * getView reuses one HomeFinancialViewHolder per row view and fills the name, rate, term,
 * remaining amount, buy button, rebate and badges. It then chooses between the countdown block and
 * the normal right-side content. Every holder it sees is recorded in holders with an index into
 * items. refreshCountdowns later walks that list to rewrite each countdown, or to restore the
 * normal layout once the text reads "0:00:00", without a full rebind.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.zq.HomeProductsItem;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFinancialAdapter extends ListBaseAdapter<HomeProductsItem> {
	private Context context;
	/**
	 * Holds every holder bound so far, with no duplicates. A holder belongs to one row view for
	 * its whole life, so the list grows only as far as the number of row views created.
	 */
	private List<HomeFinancialViewHolder> holders = new ArrayList<HomeFinancialViewHolder>();

	public HomeFinancialAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeProductsItem item = (HomeProductsItem) items.get(position);
		HomeFinancialViewHolder holder;  
		if (convertView == null) {  
			holder = new HomeFinancialViewHolder();  
			convertView = LayoutInflater.from(context).inflate(R.layout.home_financial_listitem, null);
			holder.proNameText = (TextView) convertView.findViewById(R.id.proNameTv);
			holder.rateIntegerText = (TextView) convertView.findViewById(R.id.proTv0);
			holder.rateDecimalText = (TextView) convertView.findViewById(R.id.proTv);
			holder.expiresText =(TextView) convertView.findViewById(R.id.expiresTv);
			holder.expireUnitText =(TextView) convertView.findViewById(R.id.expireUnitTv);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
			holder.actionText = (TextView) convertView.findViewById(R.id.toNext);
			holder.returnMoneyText = (TextView) convertView.findViewById(R.id.tv_return_money);
			holder.couponFlagText = (TextView) convertView.findViewById(R.id.couponFlag);
			holder.redbagFlagText = (TextView) convertView.findViewById(R.id.redbagFlag);
			holder.plusText = (TextView) convertView.findViewById(R.id.plusTv);
			holder.incomeText =  (TextView) convertView.findViewById(R.id.proTv1);
			holder.perText =  (TextView) convertView.findViewById(R.id.perTv1);
			holder.hotImage =  (ImageView) convertView.findViewById(R.id.hotFlag);
			holder.redbagLayout = (LinearLayout) convertView.findViewById(R.id.redbagLin);
			holder.descText = (TextView) convertView.findViewById(R.id.desTv);
			holder.dividerView = (View) convertView.findViewById(R.id.subDev);
			holder.contentRightLayout = (RelativeLayout) convertView.findViewById(R.id.contentRightRe);
			holder.countdownLayout = (LinearLayout) convertView.findViewById(R.id.coutonDownLin);
			holder.countdownText = (TextView) convertView.findViewById(R.id.countdownTv);
			convertView.setTag(holder);

		} else {  
			holder = (HomeFinancialViewHolder) convertView.getTag();  
		}
		// refreshCountdowns finds the item with items.get(position), so getIndex_pri must return
		// this item's index in items. It is set again on every bind because a recycled holder now
		// shows a different item.
		holder.setPosition(item.getIndex_pri());
		if(!holders.contains(holder))
			holders.add(holder);
		
		// For example, title "Q" with claims number 12 gives "Q「第12期」". A null title becomes
		// empty, but the period part is still appended.
		holder.proNameText.setText(StringUtils.nullToEmpty(item.getTitleDisName())+"「第"+item.getClaimsNo()+"期」");
		holder.rateIntegerText.setText(StringUtils.nullToEmpty(item.getYearRate_big_pri()));
		holder.rateDecimalText.setText(StringUtils.nullToEmpty(item.getYearRate_small_pri()));
		
		holder.expiresText.setText(StringUtils.nullToEmpty(item.getExpires()+""));
		holder.expireUnitText.setText(DateUtils2.getUnitName(item.getExpireUnit()));
		
		// An amount of "5000" shows "剩余5000元", and a null or empty amount shows "剩余0元".
		if(!StringUtils.isEmpty(item.getAvailalbeAmountCN())){
		  holder.moneyText.setText("剩余"+StringUtils.nullToEmpty(item.getAvailalbeAmountCN()+"元"));
		}else{
		  holder.moneyText.setText("剩余0元");  
		}

		
		// Only the first row hides subDev. Both branches are needed because rows are recycled.
		if(position==0){
		 holder.dividerView.setVisibility(View.GONE);	
		}else{
		 holder.dividerView.setVisibility(View.VISIBLE);	
		}
		
		/**
		 * 抢投灰色与否
		 */
		if(StringUtils.nullToEmpty(item.getClaimStatus()).equals("0")){
			
			// Claim status "0" gives the blue 抢投 button and a visible amount. Any other value,
			// null included, greys the button as 已售罄 and makes the amount INVISIBLE so it keeps
			// its space. The countdown block below sets moneyText visibility again.
			holder.moneyText.setVisibility(View.VISIBLE);
			holder.actionText.setBackgroundResource(R.drawable.btn_bg_normal_blue_corner_14);
			holder.actionText.setText("抢投");
			holder.actionText.setTextColor(context.getResources().getColor(R.color.white));
		}else{
			holder.moneyText.setVisibility(View.INVISIBLE);
			holder.actionText.setBackgroundResource(R.drawable.btn_bg_normal_eeeeee_corner_14);
			holder.actionText.setText("已售罄");
			holder.actionText.setTextColor(context.getResources().getColor(R.color.txt_aaaaaa));
		}
		
		/**
		 * 是否有返利
		 */
		if (StringUtils.nullToEmpty(item.getIsValidX()).equals("1")) {
			// Only an IsValidX of "1" shows the rebate range. Any other value, null included,
			// hides the range.
			holder.returnMoneyText.setVisibility(View.VISIBLE);
			holder.returnMoneyText.setText(item.getIncInterestRange());
		} else {
			holder.returnMoneyText.setVisibility(View.GONE);
		}

		// All optional badges are reset to GONE first so a recycled row keeps no flags from its
		// previous item. The checks below turn back on only what this item needs.
		holder.couponFlagText.setVisibility(View.GONE);
		holder.redbagFlagText.setVisibility(View.GONE);
		holder.plusText.setVisibility(View.GONE);
		holder.incomeText.setVisibility(View.GONE);
		holder.perText.setVisibility(View.GONE);
		holder.hotImage.setVisibility(View.GONE);
		holder.redbagLayout.setVisibility(View.GONE);

		if (!StringUtils.isEmpty(item.getClaimsDesc())) {
			holder.redbagLayout.setVisibility(View.VISIBLE);
			holder.descText.setText(StringUtils.nullToEmpty(item
					.getClaimsDesc()));
		}


		
		if (item.getIsTop() == 1) {
			holder.hotImage.setVisibility(View.VISIBLE);
		}

		// Coupon type 1 shows couponFlag, 2 shows redbagFlag, and any other value shows neither.
		if (item.getCouponType() == 1) {
			holder.couponFlagText.setVisibility(View.VISIBLE);
			holder.redbagFlagText.setVisibility(View.GONE);
		} else if (item.getCouponType() == 2) {
			holder.couponFlagText.setVisibility(View.GONE);
			holder.redbagFlagText.setVisibility(View.VISIBLE);
		} else {
			holder.couponFlagText.setVisibility(View.GONE);
			holder.redbagFlagText.setVisibility(View.GONE);
		}
		
		// A non-empty extra interest value shows the plus sign, the value and its unit label
		// together.
		if (!StringUtils.isEmpty(item.getIncInterestValueCN())) {
			holder.plusText.setVisibility(View.VISIBLE);
			holder.incomeText.setVisibility(View.VISIBLE);
			holder.perText.setVisibility(View.VISIBLE);

			holder.incomeText.setText(item.getIncInterestValueCN());
		}
		/*********************************************************************倒计时************************************************************************/
		String prehotExpireTimeCN = item.getPrehotExpireTimeCN();

		// This block runs last, so its visibility settings override those above. For example,
		// "3600" parses to 3600, and the countdown layout then replaces the right-side content and
		// the amount. "0", a negative number, or text that fails to parse (the failure is logged
		// and ms stays 0) shows the normal layout.
		if (!StringUtils.isEmpty(prehotExpireTimeCN)) {

			long ms = 0;
			try {
				ms = Long.parseLong(prehotExpireTimeCN);
			} catch (Exception e1) {
				LogUtils.logError(StringUtils.nullToEmpty(e1.getMessage()));
			}

			if (ms > 0) {
				holder.contentRightLayout.setVisibility(View.INVISIBLE);
				holder.moneyText.setVisibility(View.INVISIBLE);
				holder.countdownLayout.setVisibility(View.VISIBLE);
				// The shown text comes from getPrehotExpireTimeCN_pri, not from the raw value
				// parsed above.
				holder.countdownText.setText(item.getPrehotExpireTimeCN_pri());
			} else {
				holder.contentRightLayout.setVisibility(View.VISIBLE);
				holder.moneyText.setVisibility(View.VISIBLE);
				holder.countdownLayout.setVisibility(View.GONE);
			}

		} else {
			holder.contentRightLayout.setVisibility(View.VISIBLE);
			holder.moneyText.setVisibility(View.VISIBLE);
			holder.countdownLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * 刷新已绑定条目的倒计时显示
	 */
	public void refreshCountdowns(){
		
		
		if(holders.size()==0)
			return;
	   
		for (int i = 0; i < holders.size(); i++) {
			
			try{
			// Each holder has its own try, so a failure on one row is logged and the loop goes on
			// to the next. Such a failure could be a position outside items or a null countdown
			// text.
			String countdownTime = items.get(holders.get(i).position).getPrehotExpireTimeCN_pri();

			// Exactly "0:00:00" ends the countdown: the right-side content and the amount come
			// back and the countdown layout is removed. Any other text is written into
			// countdownText.
			if (countdownTime.equals("0:00:00")) {
				holders.get(i).contentRightLayout
						.setVisibility(View.VISIBLE);
				holders.get(i).moneyText
						.setVisibility(View.VISIBLE);
				holders.get(i).countdownLayout
						.setVisibility(View.GONE);
			} else {
			 holders.get(i).countdownText.setText(countdownTime);
			}
		   }catch(Exception e){
		    LogUtils.logError("异常："+e.getMessage());
		   }			
		}

	}
	
	/**
	 * Caches a row's views so findViewById runs once per inflated row. position is the index into
	 * items that refreshCountdowns uses.
	 */
	public final class HomeFinancialViewHolder {
		private TextView proNameText;
		private TextView rateIntegerText;
		private TextView rateDecimalText;
		private TextView expiresText;
		private TextView expireUnitText;
		private TextView moneyText;
		private TextView actionText;
		private TextView returnMoneyText;
		private TextView couponFlagText;
		private TextView redbagFlagText;
		private TextView plusText;
		private TextView incomeText;
		private TextView perText;
		private ImageView hotImage;
		private LinearLayout redbagLayout;
		private TextView descText;
		private View dividerView;
		private RelativeLayout contentRightLayout;
		private LinearLayout countdownLayout;
		private TextView countdownText;
		private int position;
	
		public void setPosition(int position) {
			this.position = position;
		}
		
		
	}

}
