/*
 * Lists city names and forwards row taps to the inherited item click listener as a position index.
 * Views are cached in a holder kept in the row's tag.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.CityItem;

/**
 * 省市的列表
 *
 */
public class CityAdapter extends ListBaseAdapter<CityItem> 
{
	private Context context;
	
	public CityAdapter(Context context)
	{
		this.context = context;
	}
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		final CityItem item = items.get(position);
		
		CityHolder holder = null;
		if (convertView == null)
		{
			holder = new CityHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_account_procity, null);
			convertView.setTag(holder);
			holder.nameView = (TextView) convertView.findViewById(R.id.nameTv);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_container);
			
		}
		else
		{
			holder = (CityHolder) convertView.getTag();
		}
		
		// Concatenating with "" turns a null city into the text "null".
		holder.nameView.setText("" + item.getCity());
		
		holder.rootLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps are ignored until a listener is registered. The listener receives only the
				// position, so it has to look the item up itself.
				if (itemClickListener != null) {
					itemClickListener.setOnItemClick(position);
				}
				
			}
		});
		
		return convertView;
	}
	
	public final class CityHolder 
	{
		private TextView nameView;
		private RelativeLayout rootLayout;

	}

}
