/*
 * Lists quick questions with a running number, a title and the answer text, caching row views in a
 * holder kept in the row's tag. A null title or content is shown as empty text.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.FastQuestionItem;
import com.obraro.utils.StringUtils;

/**
 * 快速回答的列表
 *
 */
public class FastQuestionAdapter extends ListBaseAdapter<FastQuestionItem> 
{
	private Context context;

	public FastQuestionAdapter(Context context) 
	{
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		final FastQuestionItem item = items.get(position);
		
		FastQuestionHolder holder = null;
	
		
		if (convertView == null)
		{
			holder = new FastQuestionHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_product_fastquestion, null);
			convertView.setTag(holder);
			holder.numView = (TextView) convertView.findViewById(R.id.numTv);
			holder.titleView = (TextView) convertView.findViewById(R.id.titleTv);
			holder.contentView = (TextView) convertView.findViewById(R.id.contentTv);
			
		}
		else
		{
			holder = (FastQuestionHolder) convertView.getTag();
		}
		
		// Numbering starts at one, so position 0 shows "Q1" and position 4 shows "Q5". It follows
		// list order, not any id on the item.
		holder.numView.setText("Q" + (position+1));
		holder.titleView.setText(StringUtils.nullToEmpty(item.getTitle()));
		holder.contentView.setText(StringUtils.nullToEmpty(item.getContent()));
		

		return convertView;
	}

	

	/**
	 * Holds the three text views found when the row is inflated.
	 */
	public final class FastQuestionHolder 
	{
		private TextView numView;
		private TextView titleView;
		private TextView contentView;

	}

}
