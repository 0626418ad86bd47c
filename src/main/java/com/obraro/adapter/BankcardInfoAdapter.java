/*
 * Binds card info items to list rows: the icon from the item's drawable resource id, plus the bank
 * name and description text. A holder kept in the row's tag caches the three views, so
 * findViewById runs only when a row is first inflated and recycled rows are just refilled.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.BankcardInfoItem;

/**
 * 账户-银行卡信息
 *
 */
public class BankcardInfoAdapter extends ListBaseAdapter<BankcardInfoItem> 
{
	private Context context;
	
	public BankcardInfoAdapter(Context context)
	{
		this.context = context;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		final BankcardInfoItem item = items.get(position);
		
		BankcardInfoHolder holder = null;
		if (convertView == null)
		{
			holder = new BankcardInfoHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_account_cardinfolist, null);
			convertView.setTag(holder);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.bankNameView = (TextView) convertView.findViewById(R.id.bankNameTv);
			holder.desView = (TextView) convertView.findViewById(R.id.desTv);
			
		}
		else
		{
			holder = (BankcardInfoHolder) convertView.getTag();
		}

		// getIconId has to return a valid drawable resource id, since setImageResource resolves it
		// on every bind.
		holder.iconView.setImageResource(item.getIconId());
		holder.bankNameView.setText(item.getBankName());
		holder.desView.setText(item.getDes());
		
		return convertView;
	}
	
	public final class BankcardInfoHolder 
	{
		private ImageView iconView;
		private TextView bankNameView;
		private TextView desView;
	}

}
