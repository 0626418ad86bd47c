/*
 * Renders community articles in a list: each row shows the title, HTML-free content, creation time
 * and a title picture loaded by Glide, and a tap opens the article detail web page with the
 * article id in the bundle. Rows reuse recycled views through a holder stored in the view tag.
 */
package com.obraro.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.response.CommunityItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends ListBaseAdapter<CommunityItem>{
	private List<CommunityViewHolder> viewHolders=new ArrayList<CommunityViewHolder>();
	private Context context;
	
	public CommunityAdapter(Context context){
		this.context = context;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CommunityItem item=items.get(position);
		CommunityViewHolder holder;
		// A recycled row already carries its holder as its tag, so views are looked up only when a
		// row is first inflated.
		if(convertView==null){
			holder=new CommunityViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_list_find_class, null);	
			holder.image=(ImageView) convertView.findViewById(R.id.img);
			holder.title=(TextView) convertView.findViewById(R.id.titleTv);
			holder.content=(TextView) convertView.findViewById(R.id.contentTv);
			holder.createTime=(TextView) convertView.findViewById(R.id.createTimeTv);
			convertView.setTag(holder);
		}else{
			holder=(CommunityViewHolder) convertView.getTag();
		}
		
		holder.title.setText(StringUtils.nullToEmpty(item.getTitle()));
		holder.content.setText(StringUtils.nullToEmpty(item.getContentNoHtml()));
		holder.createTime.setText(StringUtils.nullToEmpty(item.getCreateTimeStr()));
		
		// The placeholder shows until the picture loads, including on a recycled row.
		Glide.with(context)
				.load(item.getTitlePicUrl())
				.placeholder(R.drawable.ic_community_default).crossFade().into(holder.image);
		
		// The listener is set again on every bind, so a recycled row opens the article now at this
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			    @Override
			    public void onClick(View v) {
			    	final Intent intent = new Intent();
					Bundle bundle = new Bundle();
					
					bundle.putString("title", "详情");
					
					bundle.putString("url", AppConstants.ARTICLE_DETAIL_URL);
					bundle.putInt("articleId", item.getId());
					
					IntentUtils.openWebPage(context,AppConstants.ARTICLE_DETAIL_URL,"详情", bundle);
			    }
		  });
		
		return convertView;
	}

	/**
	 * Holds the four views of one row so getView avoids repeated findViewById calls.
	 */
	public final class CommunityViewHolder{
		private ImageView image;
		private TextView title;
		private TextView content;
		private TextView createTime;
	}
	
}
