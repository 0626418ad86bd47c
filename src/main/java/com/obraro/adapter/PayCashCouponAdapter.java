/*
 * Binds PayCashCoupon items into the same pay-coupon row layout as the percentage coupon list.
 * Each row shows the plain amount under a fixed cash title, and a flag image marks the selected
 * coupon.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.PayCashCoupon;
import com.obraro.utils.StringUtils;

public class PayCashCouponAdapter extends ListBaseAdapter<PayCashCoupon> {

	private Context context;

	public PayCashCouponAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PayCashCoupon item = items.get(position);
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_pay_coupon, null);
			mHolder.numTv = (TextView) convertView.findViewById(R.id.numTv);
			mHolder.unitTv = (TextView) convertView.findViewById(R.id.unitTv);
			mHolder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
			mHolder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);
			mHolder.flagImg = (ImageView) convertView.findViewById(R.id.flagImg);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// The empty-string prefix turns the amount into text with no unit sign added. unitTv is
		// never changed by this adapter, so it stays as the layout inflates it.
		mHolder.numTv.setText(""+item.getAmount());
		mHolder.titleTv.setText("现金红包");
		mHolder.contentTv.setText(StringUtils.nullToEmpty(item.getDesc()));
		// Both branches set the visibility, so a recycled row drops the previous coupon's flag
		// state.
		if(item.isSelected_pri()){
			mHolder.flagImg.setVisibility(View.VISIBLE);
		}else {
			mHolder.flagImg.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	public final class ViewHolder {
		private TextView numTv;
		private TextView unitTv;
		private TextView titleTv;
		private TextView contentTv;
		private ImageView flagImg;
	}
	
}
