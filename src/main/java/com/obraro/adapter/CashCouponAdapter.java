/*
 * Binds cash red-packet coupons to list rows, styling each row by its numeric status. getView
 * fills the amount, the rule texts and the expiry date, then picks one of four looks: used,
 * expired/recycled/unclaimed, usable, or a fallback labelled expired. Only the usable state gets a
 * click handler, which opens MainActivity with a page bundle. Every other state clears the
 * listener, so a recycled row cannot carry over the previous coupon's action.
 */
package com.obraro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.response.PayCashCoupon;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;

/**
 * 现金红包列表
 *
 */
public class CashCouponAdapter extends ListBaseAdapter<PayCashCoupon> 
{

	private Context context;
	private boolean showAction;
	
	public CashCouponAdapter(Context context, boolean showAction)
	{
		this.showAction = showAction;
		this.context = context;
	}
	
	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		final PayCashCoupon item = items.get(position);
		
		CashCouponHolder holder = null;
		// A new row is inflated with a null parent, which is why the InflateParams lint warning is
		// suppressed above.
		if (convertView == null)
		{
			holder = new CashCouponHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_cash_red_packets_new, null);
			convertView.setTag(holder);
			holder.amountView = (TextView) convertView.findViewById(R.id.tv_cash_num);
			holder.conditionView = (TextView) convertView.findViewById(R.id.tv_usecondition);
			holder.moneyView = (TextView) convertView.findViewById(R.id.moneyTv);
			holder.cardTypeView = (TextView) convertView.findViewById(R.id.textview_Cradtype);
			holder.expireView = (TextView) convertView.findViewById(R.id.tv_cash_expired);
			holder.actionView = (TextView) convertView.findViewById(R.id.tv_isuse_know);
			holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.rl_left);
			holder.rectangleView = convertView.findViewById(R.id.view_rectangle);
		}
		else
		{
			holder = (CashCouponHolder) convertView.getTag();
		}
		
		// The (int) cast keeps only the whole part of the amount before it is turned into text.
		holder.amountView.setText("" + (int)item.getAmount());
		holder.moneyView.setText(StringUtils.nullToEmpty(item.getRuleDurationDesc()));
		holder.conditionView.setText(StringUtils.nullToEmpty(item.getRuleAmountDesc()));
		// The expiry time is passed to DateUtils2 with a yyyy-MM-dd pattern, so only the date part
		// appears.
		holder.expireView.setText("有效期至："+DateUtils2.formatTimestamp(item.getExpireTime(), "yyyy-MM-dd"));
		
		int status = item.getStatus();
		// Status 3 is the used state. Every branch below resets the text, text color, left
		// background and rectangle background, so no styling leaks between recycled rows.
		if (status == 3)
		{//已使用
			holder.actionView.setText("已使用");
			holder.actionView.setTextColor(context.getResources().getColor(R.color.text_888888));
			holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_gray));
			holder.rectangleView.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_normal_f5f5f5_corner));
			holder.actionView.setOnClickListener(null);
		}
		else if (status == 4 || status == 5 || status == 1){
			// Statuses 4, 5 and 1 share the grey look and differ only in their label: 4 is
			// expired, 5 is recycled and 1 is unclaimed.
			if (status == 4)
				holder.actionView.setText("已过期");
			else if (status == 5)
				holder.actionView.setText("已回收");
			else if (status == 1)
				holder.actionView.setText("未领用");
			holder.actionView.setTextColor(context.getResources().getColor(R.color.text_888888));
			holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_gray));
			holder.rectangleView.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_normal_f5f5f5_corner));
			holder.actionView.setOnClickListener(null);
		}
		else if (status == 2) {//status=2 立即使用
			holder.actionView.setText("立即使用");
			holder.actionView.setTextColor(context.getResources().getColor(R.color.text_555555));
			holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_red));
			holder.rectangleView.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_normal_f6ce81_corner));
			holder.actionView.setOnClickListener(new View.OnClickListener() {//立即使用
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt("pageIndex",
							11);
					bundle.putInt("products_page_index", 0);
					IntentUtils
							.startActivity(context,
									MainActivity.class,
									bundle);
				}
			});
		}
		else {//已过期
			holder.actionView.setText("已过期");
			holder.actionView.setTextColor(context.getResources().getColor(R.color.text_888888));
			holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_gray));
			holder.rectangleView.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_normal_f5f5f5_corner));
			holder.actionView.setOnClickListener(null);
		}

		return convertView;
	}
	
	private void setBackgroundRes(View view, int resId)
	{
		view.setBackgroundResource(resId);
	}
	
	/**
	 * Views cached in the row tag at inflation, so rebinding skips findViewById.
	 */
	public final class CashCouponHolder 
	{
		LinearLayout rootLayout;
		ImageView iconView;
		TextView amountView;
		TextView conditionView;
		TextView moneyView;
		TextView cardTypeView;
		TextView expireView;
		TextView actionView;
		RelativeLayout leftLayout;
		View rectangleView;
	}

}
