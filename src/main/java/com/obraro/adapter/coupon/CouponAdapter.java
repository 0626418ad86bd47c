/*
 * Binds interest-rate coupon items (JXCouponItem) from the inherited items list to list rows.
 * getItemViewType sorts rows into two recycling pools by status. getView inflates or reuses a row
 * through CouponViewHolder, then fills in the rate, rule texts and expiry date. The status then
 * picks the label, colours, backgrounds and click behaviour, and only status 2 gets a handler,
 * which opens MainActivity with a fixed bundle.
 */
package com.obraro.adapter.coupon;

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
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.activitys.MainActivity;
import com.obraro.response.coupons.JXCouponItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.DateUtils2;

public class CouponAdapter extends ListBaseAdapter<JXCouponItem> {

	private Context context;
	
	/**
	 * View type ids returned by getItemViewType; they must stay between 0 and TYPE_COUNT - 1,
	 * which is the range getViewTypeCount tells the list to expect.
	 */
	public static final int TYPE_INACTIVE = 0;
	public static final int TYPE_ACTIVE = 1;
	public static final int TYPE_COUNT = TYPE_ACTIVE + 1;
	
	public CouponAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getItemViewType(int position) {
		JXCouponItem item = items.get(position);
		// used (3), expired (4) and recycled (5) coupons are inactive
		switch (item.getStatus()) {
			case 3:
			case 4:
			case 5:
				return TYPE_INACTIVE;
			default:
				return TYPE_ACTIVE;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Reporting 2 makes the list keep separate recycled views for inactive and active rows,
		// and hand getView only a convertView from the matching pool.
		return TYPE_COUNT;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		JXCouponItem item = (JXCouponItem) items.get(position);
		CouponViewHolder holder;
		// A new row is inflated and its child views are looked up once; the holder is stored as
		// the view's tag so that reuse skips findViewById.
		if (convertView == null) {
			holder = new CouponViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_jiaxi_packets_new, null);
			holder.cashNumTv = (TextView) convertView.findViewById(R.id.tv_cash_num);
			holder.useConditionTv = (TextView) convertView.findViewById(R.id.tv_usecondition);
			holder.moneyTv = (TextView) convertView.findViewById(R.id.moneyTv);
			holder.cardTypeTv = (TextView) convertView.findViewById(R.id.textview_Cradtype);
			holder.expiredTv = (TextView) convertView.findViewById(R.id.tv_cash_expired);
			holder.actionTv = (TextView) convertView.findViewById(R.id.tv_isuse_know);
			holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.rl_left);
			holder.rectangleView = convertView.findViewById(R.id.view_rectangle);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		// The coupon value is shown as a percentage, e.g. a value of 5 becomes 5%.
		holder.cashNumTv.setText(item.getValue() + "%");

		holder.moneyTv.setText(StringUtils.nullToEmpty(item.getRuleDurationDesc()));

		holder.moneyTv.setText(StringUtils.nullToEmpty(item.getRuleDurationDesc()));
		holder.useConditionTv.setText(StringUtils.nullToEmpty(item.getRuleAmountDesc()));
		// The expiry time is formatted as yyyy-MM-dd after a fixed prefix label.
		holder.expiredTv.setText("有效期至："+DateUtils2.format(item.getExpireTime(), "yyyy-MM-dd"));

		int status = item.getStatus();
		// Every branch sets the label, its colour, both backgrounds and the click listener,
		// because a reused row would otherwise keep the previous coupon's styling or navigation
		// handler.
		switch (status) {
			case 3:
				holder.actionTv.setText("已使用");
				holder.actionTv.setTextColor(context.getResources().getColor(R.color.text_888888));
				holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_gray));
				holder.rectangleView.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_normal_f5f5f5_corner));
				holder.actionTv.setOnClickListener(null);
				break;
			case 4:
			case 5:
			case 1:
				// Statuses 4, 5 and 1 share one grey style and differ only in the label text.
				if (status == 4) holder.actionTv.setText("已过期");
				else if (status == 5) holder.actionTv.setText("已回收");
				else if (status == 1) holder.actionTv.setText("未领用");
				holder.actionTv.setTextColor(context.getResources().getColor(R.color.text_888888));
				holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_gray));
				holder.rectangleView.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_normal_f5f5f5_corner));
				holder.actionTv.setOnClickListener(null);
				break;
			case 2:
				holder.actionTv.setText("立即使用");
				holder.actionTv.setTextColor(context.getResources().getColor(R.color.text_555555));
				holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_red));
				holder.rectangleView.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_normal_f6ce81_corner));
				// Tapping the action text of a status-2 coupon starts MainActivity with pageIndex
				// 11 and products_page_index 0 in the bundle.
				holder.actionTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("pageIndex", 11);
						bundle.putInt("products_page_index", 0);
						IntentUtils.startActivity(context,
								MainActivity.class, bundle);
					}
				});
				break;
			// Any status not listed above, such as 0 or 6, falls back to the grey style with the
			// same label as status 4.
			default:
				holder.actionTv.setText("已过期");
				holder.actionTv.setTextColor(context.getResources().getColor(R.color.text_888888));
				holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_gray));
				holder.rectangleView.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_normal_f5f5f5_corner));
				holder.actionTv.setOnClickListener(null);
				break;
		}

		return convertView;
	}

	/**
	 * Holds a row's child views; it is filled once per inflated row and reused through the view
	 * tag.
	 */
	public final class CouponViewHolder {
		TextView cashNumTv;
		TextView useConditionTv;
		TextView expiredTv;
		TextView cardTypeTv;
		TextView actionTv;
		TextView moneyTv;
		LinearLayout containerLayout;
		ImageView iconImage;
		RelativeLayout leftLayout;
		View rectangleView;
	}
}
