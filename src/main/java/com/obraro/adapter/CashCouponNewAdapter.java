/*
 * Binds coupons of two kinds, interest-rate boosts (type "1") and cash red packets (type "2"), to
 * list rows. Each bind sets the texts and picks the background, status color and unit marker by
 * coupon type. It then attaches two click handlers: the status area opens MainActivity with a page
 * bundle, and the whole row opens a coupon details dialog whose amount format depends on the type.
 * Type strings go through nullToEmpty, so a null type matches neither kind.
 */
package com.obraro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.response.PayCashCouponNew;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;

/**
 * 优惠券列表
 *
 */
public class CashCouponNewAdapter extends ListBaseAdapter<PayCashCouponNew>
{

	private Context context;
	private boolean showAction;

	public CashCouponNewAdapter(Context context, boolean showAction)
	{
		this.showAction = showAction;
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final PayCashCouponNew item = items.get(position);

		CashCouponNewHolder holder = null;
		if (convertView == null)
		{
			holder = new CashCouponNewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_available_coupon, null);
			convertView.setTag(holder);
			holder.titleView = (TextView) convertView.findViewById(R.id.top_mame);
			holder.amountView = (TextView) convertView.findViewById(R.id.tv_cash_num);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_usecondition);
			holder.ruleAmountView = (TextView) convertView.findViewById(R.id.moneyTv);
			holder.durationView = (TextView) convertView.findViewById(R.id.tv_qixian);
			holder.cardTypeView = (TextView) convertView.findViewById(R.id.textview_Cradtype);
			holder.expireView = (TextView) convertView.findViewById(R.id.tv_cash_expired);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_isuse_know);
			holder.percentView = (TextView) convertView.findViewById(R.id.percent);
			holder.rmbView = (TextView) convertView.findViewById(R.id.renminbi);
			holder.statusLayout=(RelativeLayout) convertView.findViewById(R.id.rl_isuse_know);
		}
		else
		{
			holder = (CashCouponNewHolder) convertView.getTag();
		}

		holder.titleView.setText(StringUtils.nullToEmpty(item.getTitle()));
		holder.amountView.setText(StringUtils.nullToEmpty(item.getAmount()));
		// Type "1" shows the percent sign and hides the currency sign, and type "2" does the
		// reverse, so exactly one unit marker is visible for these two types.
		if(StringUtils.nullToEmpty(items.get(position).getCouponType()).equals("1")) {
			holder.typeView.setText("加息券");
			// The background is set on the whole row, not on a child view.
			convertView.setBackground(context.getResources().getDrawable(R.drawable.bg_jiaxiquan));
			holder.statusView.setTextColor(context.getResources().getColor(R.color.origen));
			holder.percentView.setVisibility(View.VISIBLE);
			holder.rmbView.setVisibility(View.GONE);
		}
		else if(StringUtils.nullToEmpty(items.get(position).getCouponType()).equals("2")){
			holder.typeView.setText("现金红包");
			convertView.setBackground(context.getResources().getDrawable(R.drawable.bg_hongbaoquan));
			holder.statusView.setTextColor(context.getResources().getColor(R.color.red));
			holder.percentView.setVisibility(View.GONE);
			holder.rmbView.setVisibility(View.VISIBLE);
		}

		holder.ruleAmountView.setText(StringUtils.nullToEmpty(item.getRuleAmountDesc()));
		holder.durationView.setText(StringUtils.nullToEmpty(item.getRuleDurationDesc()));
		holder.cardTypeView.setText(StringUtils.nullToEmpty(item.getCouponFlagCN()));
		// The status text comes ready-made from getStatusCN rather than being derived here, unlike
		// the numeric status mapping in CashCouponAdapter.
		holder.expireView.setText(StringUtils.nullToEmpty(item.getExpireTimeDesc()));
		holder.statusView.setText(StringUtils.nullToEmpty(item.getStatusCN()));
		// The status area opens MainActivity with pageIndex 11 and products_page_index 0 for every
		// coupon, whatever its status.
		holder.statusLayout.setOnClickListener(new View.OnClickListener() {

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

		// Tapping the row shows the coupon tips dialog from DialogUtils. The listener is replaced
		// on each bind, so it refers to the position and item bound last.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(StringUtils.nullToEmpty(items.get(position).getCouponType()).equals("1")){

					// For type "1" the dialog amount gets a trailing percent sign, so "1.5"
					// becomes "1.5%". The validity line joins the effective and expiry times with
					// "至".
					DialogUtils.showCouponTipsDialog(context,
							null,
							StringUtils.nullToEmpty(item.getAmount())+"%",
							StringUtils.nullToEmpty(item.getRuleAmountDesc()),
							StringUtils.nullToEmpty(item.getTitle()),
							StringUtils.nullToEmpty(item.getEffectiveTimeCN())+"至"+StringUtils.nullToEmpty(item.getExpireTimeCN()),
							StringUtils.nullToEmpty(item.getRuleDesc()));

				}else if(StringUtils.nullToEmpty(items.get(position).getCouponType()).equals("2")){
					// For type "2" the amount gets a leading ￥ instead, so "20" becomes "￥20";
					// other types open no dialog.
					DialogUtils.showCouponTipsDialog(context,
							null,
							"￥"+StringUtils.nullToEmpty(item.getAmount()),
							StringUtils.nullToEmpty(item.getRuleAmountDesc()),
							StringUtils.nullToEmpty(item.getTitle()),
							StringUtils.nullToEmpty(item.getEffectiveTimeCN())+"至"+StringUtils.nullToEmpty(item.getExpireTimeCN()),
							StringUtils.nullToEmpty(item.getRuleDesc()));

				}
			}
		});

		return convertView;
	}

	private void setBackgroundRes(View view, int resId)
	{
		view.setBackgroundResource(resId);
	}

	/**
	 * Views cached in the row tag when the row is inflated.
	 */
	public final class CashCouponNewHolder
	{
		TextView titleView;
		TextView amountView;
		TextView typeView;
		TextView ruleAmountView;
		TextView durationView;
		TextView cardTypeView;
		TextView expireView;//过期时间
		TextView statusView;
		TextView percentView;
		TextView rmbView;
		RelativeLayout statusLayout;

	}

}
