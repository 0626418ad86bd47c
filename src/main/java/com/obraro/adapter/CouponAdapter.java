/*
 * Binds each CouponItem from the inherited items list into a recycled row of the pay-coupon
 * layout. The row shows the item's amount as a percentage under a fixed title, and a flag image
 * marks the selected coupon.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.CouponItem;
import com.obraro.utils.StringUtils;

public class CouponAdapter extends ListBaseAdapter<CouponItem> {

	private Context context;

	public CouponAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CouponItem item = items.get(position);
		ViewHolder mHolder;
		// A null convertView means there is no row to recycle. Inflate one, cache its child views
		// in a ViewHolder and store it as the tag, so later binds skip the findViewById lookups.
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
		// The amount gets a percent sign appended, so an amount of 1.5 shows as "1.5%". The
		// separate unit view is hidden for these rows.
		mHolder.numTv.setText(item.getAmount()+"%");
		mHolder.unitTv.setVisibility(View.GONE);
		mHolder.titleTv.setText("加息券");
		mHolder.contentTv.setText(StringUtils.nullToEmpty(item.getDesc()));
		// Both branches set the visibility, so a recycled row never keeps the flag state of the
		// coupon it showed before.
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
