/*
 * Binds each experience coupon row with its value, type, description, expiry and a status label
 * looked up in STATUS, and rewrites all fields on every bind. The background of the left block
 * shows whether the coupon can still be used.
 */
package com.obraro.adapter.coupons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.response.coupons.TYJCouponItem;
import com.obraro.utils.StringUtils;

import java.util.List;

/**
 * 体验券列表：面值、券种、说明、有效期和状态；可用（状态 2）的券左侧为红色，其余为灰色。
 */
public class TYJCouponAdapter extends ListBaseAdapter<TYJCouponItem> {

	/** 状态 1 未领用、2 未使用、3 已使用、4 已过期、5 已回收 */
	private static final String[] STATUS = {"", "未领用", "未使用", "已使用", "已过期", "已回收"};
	/** 与 items 同一个列表 */
	public final List<TYJCouponItem> list = items;
	private Context context;

	public TYJCouponAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_jiaxi_packets_new, null);
		}
		TYJCouponItem item = items.get(position);
		int status = item.getStatus();
		// A null value shows only the currency suffix.
		setText(convertView, R.id.tv_cash_num, StringUtils.nullToEmpty(item.getValue()) + "元");
		setText(convertView, R.id.textview_Cradtype, StringUtils.nullToEmpty(item.getCouponTypeName()));
		setText(convertView, R.id.tv_usecondition, StringUtils.nullToEmpty(item.getDescription()));
		setText(convertView, R.id.tv_cash_expired, "有效期至：" + StringUtils.nullToEmpty(item.getExpireTimeF()));
		// Statuses outside 1 to 5, such as 0 or 7, fall back to index 4, the expired label.
		setText(convertView, R.id.tv_isuse_know, status > 0 && status < STATUS.length ? STATUS[status] : STATUS[4]);
		// Only status 2 gets the red background; every other code, unknown ones included, is gray.
		convertView.findViewById(R.id.rl_left).setBackgroundResource(status == 2 ? R.drawable.bg_red : R.drawable.bg_gray);
		return convertView;
	}

	/**
	 * Finds the child by id and sets its text, searching the row again on each call.
	 */
	private static void setText(View row, int id, String text) {
		((TextView) row.findViewById(id)).setText(text);
	}
}
