/*
 * Builds coupon list rows from the PayCashCouponNew items in the inherited items list. Text fields
 * are filled through StringUtils.nullToEmpty, and the amount is shown percent-style or
 * currency-style depending on the coupon type. Tapping a row opens a tips dialog built from the
 * same item's amount, rule texts, title and validity range. The context passed in is used both to
 * inflate rows and to show that dialog.
 */
package com.obraro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.PayCashCouponNew;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.StringUtils;

/**
 * 优惠券列表
 */

public class CouponListAdapter extends ListBaseAdapter<PayCashCouponNew>{

	private Context context;
	private String percentText;
	private boolean expiredMode;
	
	public CouponListAdapter(Context context, boolean expiedMode) {
		super();
		this.expiredMode = expiedMode;
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PayCashCouponNew item = this.items.get(position);
		ViewHolder mHolder;
		// The ten child views are looked up once per new row and cached in the holder; recycled
		// rows reach them through the tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_expried_coupon, null);
			mHolder.titleTv = (TextView) convertView.findViewById(R.id.top_mame);
			mHolder.cashNumTv = (TextView) convertView.findViewById(R.id.tv_cash_num);
			mHolder.useConditionTv = (TextView) convertView.findViewById(R.id.tv_usecondition);
			mHolder.amountTv = (TextView) convertView.findViewById(R.id.moneyTv);
			mHolder.validityTv=(TextView) convertView.findViewById(R.id.tv_qixian);
			mHolder.couponTypeTv=(TextView) convertView.findViewById(R.id.textview_Cradtype);
			mHolder.expiredTv=(TextView) convertView.findViewById(R.id.tv_cash_expired);
			mHolder.useKnowTv=(TextView) convertView.findViewById(R.id.tv_isuse_know);
			mHolder.percentTv=(TextView) convertView.findViewById(R.id.percent);
			mHolder.renminbiTv=(TextView) convertView.findViewById(R.id.renminbi);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Each of these seven fields is rewritten on every bind, with null shown as empty text. A
		// recycled row therefore carries none of these texts over from its previous item.
		mHolder.titleTv.setText(StringUtils.nullToEmpty(item.getTitle()));
		mHolder.cashNumTv.setText(StringUtils.nullToEmpty(item.getAmount()));
		mHolder.amountTv.setText(StringUtils.nullToEmpty(item.getRuleAmountDesc()));
		mHolder.validityTv.setText(StringUtils.nullToEmpty(item.getRuleDurationDesc()));
		mHolder.couponTypeTv.setText(StringUtils.nullToEmpty(item.getCouponFlagCN()));
		mHolder.expiredTv.setText(StringUtils.nullToEmpty(item.getExpireTimeDesc()));
		mHolder.useKnowTv.setText(StringUtils.nullToEmpty(item.getStatusCN()));
		// Type "1" shows the percent view and hides the yuan-sign view; type "2" does the reverse.
		// For any other type neither branch runs, so the label and both symbol views keep whatever
		// a recycled row last had.
		if (StringUtils.nullToEmpty(items.get(position).getCouponType()).equals("1")) {
            mHolder.useConditionTv.setText("加息券");
            mHolder.percentTv.setVisibility(View.VISIBLE);
            mHolder.renminbiTv.setVisibility(View.GONE);
            percentText= StringUtils.nullToEmpty(item.getAmount())+"%";
        }else if (StringUtils.nullToEmpty(items.get(position).getCouponType()).equals("2")){
            mHolder.useConditionTv.setText("现金红包");
            mHolder.percentTv.setVisibility(View.GONE);
            mHolder.renminbiTv.setVisibility(View.VISIBLE);
            percentText= "￥"+StringUtils.nullToEmpty(item.getAmount());
        }
		// A new listener replaces the old one on every bind, so a recycled row opens the dialog
		// for the item it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtils.nullToEmpty(items.get(position).getCouponType()).equals("1")) {
					// The dialog gets the amount with a percent sign, so "2" becomes "2%". The
					// validity text is the effective time and the expiry time joined by "至". The
					// type "2" branch below uses a leading "￥" instead, giving "￥50".
					DialogUtils.showCouponTipsDialog(context, null, StringUtils.nullToEmpty(item.getAmount())+"%", StringUtils.nullToEmpty(item.getRuleAmountDesc()), StringUtils.nullToEmpty(item.getTitle()), StringUtils.nullToEmpty(item.getEffectiveTimeCN())+"至"+StringUtils.nullToEmpty(item.getExpireTimeCN()), StringUtils.nullToEmpty(item.getRuleDesc()));
				}else if (StringUtils.nullToEmpty(items.get(position).getCouponType()).equals("2")){
					DialogUtils.showCouponTipsDialog(context, null, "￥"+StringUtils.nullToEmpty(item.getAmount()), StringUtils.nullToEmpty(item.getRuleAmountDesc()),StringUtils.nullToEmpty(item.getTitle()), StringUtils.nullToEmpty(item.getEffectiveTimeCN())+"至"+StringUtils.nullToEmpty(item.getExpireTimeCN()), StringUtils.nullToEmpty(item.getRuleDesc()));
				}
			}
		});
		return convertView;
	}
	
	private void setBackgroundRes(View view , int position) {
		view.setBackgroundResource(position);
	}

	public final class ViewHolder {
		TextView titleTv;
		TextView cashNumTv;
		TextView useConditionTv;
		TextView amountTv;
		TextView validityTv;
		TextView couponTypeTv;
		TextView expiredTv;
		TextView useKnowTv;
		TextView percentTv;
		TextView renminbiTv;
	}
}
