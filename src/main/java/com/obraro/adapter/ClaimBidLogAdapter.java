/*
 * Lists investment records: the user's mobile, the amount prefixed with "+", and the time. Taps
 * are forwarded by position to the inherited item click listener. The time text prefers the
 * preformatted invest_timeF string and falls back to formatting the raw invest_time value.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.ClaimBidLogItem;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;

/**
 * 投资记录
 *
 */
public class ClaimBidLogAdapter extends ListBaseAdapter<ClaimBidLogItem> 
{
	private Context context;
	
	public ClaimBidLogAdapter(Context context)
	{
		this.context = context;
	}
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		final ClaimBidLogItem item = items.get(position);
		
		ClaimBidLogHolder holder = null;
		if (convertView == null)
		{
			holder = new ClaimBidLogHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_product_claimbitlog, null);
			convertView.setTag(holder);
			holder.userNameView = (TextView) convertView.findViewById(R.id.userNameTv);
			holder.bidDateView = (TextView) convertView.findViewById(R.id.bidDateTv);
			holder.bidAmountView = (TextView) convertView.findViewById(R.id.bidAmountTv);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_container);
			
		}
		else
		{
			holder = (ClaimBidLogHolder) convertView.getTag();
		}
		
		holder.userNameView.setText("" + item.getUserMobile());
		// The amount text is the preformatted CN value with a leading plus, so "1,000.00" becomes
		// "+1,000.00".
		holder.bidAmountView.setText("+" + item.getAmountCN());
		// A non-empty invest_timeF is shown as it is. Otherwise invest_time is turned into a
		// string, parsed as a long and formatted as yyyy-MM-dd HH:mm by DateUtils2. If that string
		// is empty, the time is left blank.
		if (StringUtils.isEmpty(item.getInvest_timeF())){
			if (StringUtils2.isEmpty(""+item.getInvest_time()))
				holder.bidDateView.setText("");
			else
				holder.bidDateView.setText(DateUtils2.formatTimestamp(Long.parseLong(""+item.getInvest_time()), "yyyy-MM-dd HH:mm"));
		}else
			holder.bidDateView.setText(StringUtils.nullToEmpty(item.getInvest_timeF()));

		holder.rootLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Does nothing until a listener is set, and the callback receives only the row
				// position.
				if (itemClickListener != null) {
					itemClickListener.setOnItemClick(position);
				}
				
			}
		});
		
		return convertView;
	}
	
	public final class ClaimBidLogHolder 
	{
		private TextView userNameView;
		private TextView bidDateView;
		private TextView bidAmountView;
		private LinearLayout rootLayout;

	}

}
