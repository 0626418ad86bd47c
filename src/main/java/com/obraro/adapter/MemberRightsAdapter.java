/*
 * Lays out member-rights items as a grid, three to a row, binding each item's title, content and
 * icon. It chooses divider and lock visibility from the item's position and the total count.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.membercenter.MemberCenterRightsItem;
import com.obraro.utils.StringUtils;

public class MemberRightsAdapter extends ListBaseAdapter<MemberCenterRightsItem>{

	private Context context;
	
	public MemberRightsAdapter(Context ctx) {
		this.context = ctx;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MemberCenterRightsItem item = items.get(position);
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_membercenter_rights, null);
			mHolder.iconImg = (ImageView) convertView.findViewById(R.id.img);
			mHolder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
			mHolder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);
			mHolder.verDivider=convertView.findViewById(R.id.verDev);
			mHolder.horiDivider=convertView.findViewById(R.id.horiDev);
			mHolder.lockImg=(ImageView) convertView.findViewById(R.id.lockFlag);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.titleTv.setText(StringUtils.nullToEmpty(item.getTitle()));
		mHolder.contentTv.setText(StringUtils.nullToEmpty(item.getContent()));
		// iconRes is a drawable resource id carried on the item itself.
		mHolder.iconImg.setImageResource(item.getIconRes());
		// Positions 2, 5, 8 and so on end a row, so (position+1)%3 is zero for them and their
		// vertical divider is hidden.
		if((position+1)%3==0){//如果是每行最后一个，不需要垂直的分割线
			mHolder.verDivider.setVisibility(View.GONE);
		}else{
			mHolder.verDivider.setVisibility(View.VISIBLE);
		}
		//如果是最后一行 不需要水平的分割线
		if((position/3)==((getCount()-1)/3)){
			mHolder.horiDivider.setVisibility(View.GONE);
		}else if(getCount()<4){//总数不足4个时，没有水平分割线
			mHolder.horiDivider.setVisibility(View.GONE);
		}else{
			mHolder.horiDivider.setVisibility(View.VISIBLE);
		}

		// With 7 items, positions 4, 5 and 6 get the lock.
		if(position>3){//从第5项起显示锁定标记
			mHolder.lockImg.setVisibility(View.VISIBLE);
		}else{
			mHolder.lockImg.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	public final class ViewHolder {
		private ImageView iconImg;
		private TextView titleTv;
		private TextView contentTv;
		private View verDivider;
		private View horiDivider;
		private ImageView lockImg;
	}
}
