/*
 * Supplies member level cards to a ClipPagerAdapter-based pager. Each page shows a member's name
 * and an avatar loaded through Universal Image Loader. It also shows a background, avatar frame
 * and star icon chosen by the member's level, plus a label from a separate list of texts. Items
 * and texts are parallel lists: page i uses levelItems.get(i) and levelTexts.get(i), so the texts
 * list needs at least as many entries as there are items.
 */
package com.obraro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.membercenter.MemberCenterLevelItem;
import com.obraro.utils.StringUtils;
import com.obraro.widgets.custom.CircleImageView;
import com.obraro.widgets.clipviewpager.ClipPagerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterTopAdapter extends ClipPagerAdapter {

	private final Context context;
	// 等级名称
	public static final String[] levelNamesCurrentNext = { "当前等级", "下一等级" };
	public static final String[] levelNamesPrevCurrentNext = { "上一等级", "当前等级", "下一等级" };
	public static final String[] levelNamesPrevCurrent = { "上一等级", "当前等级" };
	// 等级背景
	private final int[] levelBgRes = { R.drawable.img_membercenter_bg_baiyin,
			R.drawable.img_membercenter_bg_baiyin, R.drawable.img_membercenter_bg_huangjin,
			R.drawable.img_membercenter_bg_bojin, R.drawable.img_membercenter_bg_zuanshi };
	// 等级的星星图标
	private final int[] levelIconRes = { R.drawable.ic_level_putong, R.drawable.ic_level_baiyin,
			R.drawable.ic_level_huangjin, R.drawable.ic_level_bojin, R.drawable.ic_level_zuanshi };
	// 等级的头像外框，灰暗色颜色不一样
	private final int[] levelEdgeRes = { R.drawable.bg_circle_edge_a2a7b4,
			R.drawable.bg_circle_edge_a2a7b4, R.drawable.bg_circle_edge_caa52c,
			R.drawable.bg_circle_edge_9fa4b2, R.drawable.bg_circle_edge_a0a5b3 };
	// 等级文字，其他，当前等级，下一等级
	private ArrayList<String> levelTexts = new ArrayList<String>();
	/**
	 * This list is only appended to here, with nothing that removes entries, so repeated
	 * addLevelItems calls add more pages.
	 */
	private final List<MemberCenterLevelItem> levelItems = new ArrayList<MemberCenterLevelItem>();

	private DisplayImageOptions imageOptions;
	
	public MemberCenterTopAdapter(Context ctx) {

		context = ctx;
		
		// One placeholder drawable covers loading, an empty URI and a failed load. Images are
		// stretched to the view size and decoded as RGB_565, which uses half the memory per pixel
		// of ARGB_8888. Loaded images are cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_miaoxiaoxin)
		.showImageForEmptyUri(R.drawable.ic_miaoxiaoxin)
		.showImageOnFail(R.drawable.ic_miaoxiaoxin)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		 .bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
		
		
	}

	/**
	 * Replaces the list reference without notifying the pager. The texts should be in place before
	 * addLevelItems triggers a rebind, because getView reads them by position.
	 */
	public void setLevelTexts(ArrayList<String> texts){
		this.levelTexts = texts;
	}
	
	/**
	 * Appends the items and calls notifyDataSetChanged, so the pager redraws with the new count.
	 */
	public void addLevelItems(List<MemberCenterLevelItem> items){
		levelItems.addAll(items);
		notifyDataSetChanged();
	}

	public List<MemberCenterLevelItem> getLevelItems() {
		return levelItems;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_membercenter_topvp, null);
			mHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
			mHolder.headIcon = (CircleImageView) convertView.findViewById(R.id.headIcon);
			mHolder.rootContentLayout = (RelativeLayout) convertView.findViewById(R.id.rootContentRe);
			mHolder.headLayout= (RelativeLayout) convertView.findViewById(R.id.headRe);
			mHolder.starImg = (ImageView) convertView.findViewById(R.id.starImg);
			mHolder.levelTv = (TextView) convertView.findViewById(R.id.levelTv);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		MemberCenterLevelItem item = levelItems.get(position);
		mHolder.nameTv.setText(StringUtils.nullToEmpty(item.getName()));
		// An empty URL skips the loader and sets the placeholder directly, which is the same image
		// the loader shows for an empty URI.
		if(!StringUtils.isEmpty(item.getHeadUrl())){
			ImageLoader.getInstance().displayImage(item
					.getHeadUrl(), mHolder.headIcon, imageOptions);
		}else{
			mHolder.headIcon.setImageResource(R.drawable.ic_miaoxiaoxin);
		}
		//等级 0 1 2 3 4
		int level = item.getLevel();
		mHolder.rootContentLayout.setBackgroundResource(levelBgRes[level]);
		mHolder.headLayout.setBackgroundResource(levelEdgeRes[level]);
		mHolder.starImg.setImageResource(levelIconRes[level]);
		mHolder.levelTv.setText(levelTexts.get(position));
		return convertView;
	}

	public final class ViewHolder {
		private TextView nameTv;
		private CircleImageView headIcon;
		private RelativeLayout rootContentLayout;
		private RelativeLayout headLayout;
		private ImageView starImg;
		private TextView levelTv;
	}

	@Override
	public int getCount() {
		return levelItems.size();
	}

}
