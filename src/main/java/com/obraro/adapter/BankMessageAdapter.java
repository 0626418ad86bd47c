/*
 * Renders bank entries as list rows, reusing each row's views through a holder stored in the view
 * tag. getView reads the item at the given position from the inherited items list. It inflates and
 * caches views only when no recycled row is passed in, then fills the icon and bank name. The icon
 * is a bundled resource when BankIconUtils knows the bank code; otherwise it is fetched from the
 * item's logo URL through the shared ImageLoader.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.BankMessageItem;
import com.obraro.utils.BankIconUtils;
import com.obraro.utils.layout.LogoLayoutParams;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 银行卡列表
 *
 */
public class BankMessageAdapter extends ListBaseAdapter<BankMessageItem>
{

	private Context context;

	public BankMessageAdapter(Context context)
	{
		this.context = context;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final BankMessageItem item = items.get(position);

		BankMessageHolder holder = null;
		if (convertView == null)
		{
			holder = new BankMessageHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_account_bankcard, null);
			convertView.setTag(holder);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			// Layout params are applied once, at inflation, and recycled rows keep them.
			holder.iconView.setLayoutParams(LogoLayoutParams.getRelativeParams());
			holder.bankNameView = (TextView) convertView.findViewById(R.id.bankNameTv);
			holder.desView = (TextView) convertView.findViewById(R.id.desTv);

		}
		else
		{
			holder = (BankMessageHolder) convertView.getTag();
		}

		// 有本地图标时使用本地图标，否则加载网络logo
		int localIcon = BankIconUtils.getIconRes(item.getBankCode());
		if (localIcon != -1){
			holder.iconView.setImageResource(localIcon);
		}else {
			ImageLoader.getInstance().displayImage(item.getLogoUrl(), holder.iconView);
		}


		holder.bankNameView.setText(item.getBankName());

		return convertView;
	}

	/**
	 * Holds the views found at inflation so that later binds skip findViewById.
	 */
	public final class BankMessageHolder
	{
		private ImageView iconView;
		private TextView bankNameView;
		private TextView desView;
	}

}
