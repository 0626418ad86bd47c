/*
 * Binds community posts into listitem_community_floor rows through BaseQuickAdapter, showing a
 * trimmed title, a Glide-loaded title picture, the creation time string and the praise count.
 */
package com.obraro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.obraro.R;
import com.obraro.response.CommunityItem;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;

public class CommunityFloorAdapter extends
		BaseQuickAdapter<CommunityItem, BaseViewHolder> {
	private int selectedPosition = 0;
	private ArrayList<CommunityItem> items = new ArrayList<CommunityItem>();
	private DisplayMetrics displayMetrics;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public CommunityFloorAdapter(int layoutResId,
			ArrayList<CommunityItem> items) {
		super(R.layout.listitem_community_floor, items);
		this.items = items;
		
		// UIL display options that show the default community image while loading, for an empty
		// URI and on failure, with RGB_565 bitmaps cached in memory and on disk.
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(
				R.drawable.ic_community_default).showImageForEmptyUri(R.drawable.ic_community_default).showImageOnFail(R.drawable.ic_community_default)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).cacheOnDisk(true).build();
		
	}

	/**
	 * Fills displayMetrics from the default display; the context itself is not kept.
	 */
	public void initContext(Context context) {
		displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
	}

	@Override
	protected void convert(BaseViewHolder helper,
			CommunityItem item) {
		if (item != null) {
			// getTitle() passes through nullToEmpty before trimming, so a null title shows
			// empty.
			helper.setText(R.id.tv_item_content, StringUtils.nullToEmpty(item.getTitle()).trim());
			// mContext is the context held by BaseQuickAdapter, not one passed to initContext.
			Glide.with(mContext)
			.load(item.getTitlePicUrl())
			.placeholder(R.drawable.ic_community_default).crossFade().into((ImageView) helper.getView(R.id.floorImg));
			
			// Concatenating with an empty string hands setText a CharSequence whatever the value's
			// type, so a number is never read as a resource id, and a null time string shows as
			// the text null.
			helper.setText(R.id.tv_update_time, ""+item.getCreateTimeStr());
			helper.setText(R.id.tv_push_praise, ""+item.getPraiseCount());
		}
	}
}
