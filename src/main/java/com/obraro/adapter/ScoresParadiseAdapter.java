/*
 * Pages through points-task cards in a ClipPagerAdapter. Each card has a front face with an image
 * and a status button, and a back face with title, introduction and prize; the card flips on tap.
 * getView binds an item and records its ViewHolder in holders. refreshButtonStates later
 * re-applies status text, background and click action to every recorded card from the current
 * items without rebinding.
 */
package com.obraro.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.zq.MyScoresYingqujifenlistBean;
import com.obraro.utils.FlipAnimation;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.widgets.clipviewpager.ClipPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScoresParadiseAdapter extends ClipPagerAdapter {

	/**
	 * Front images are picked by page position and there are six entries, so getView throws
	 * ArrayIndexOutOfBoundsException for any position past 5.
	 */
	private final int[] cardBgRes = new int[] { R.drawable.bg_scores_touzishouyi,
			R.drawable.bg_scores_shimingbangka,
			R.drawable.bg_scores_meiriqiandao, R.drawable.bg_scores_shequhudong,
			R.drawable.bg_scores_fankuiyijian, R.drawable.bg_scores_fengxianceping};


	private final List<MyScoresYingqujifenlistBean> items = new ArrayList<MyScoresYingqujifenlistBean>();

	private final Context context;
	/**
	 * A holder is added only the first time it is bound and is never removed. contains compares by
	 * identity, because ViewHolder does not override equals.
	 */
	private ArrayList<ViewHolder> holders=new ArrayList<ScoresParadiseAdapter.ViewHolder>();

	public ScoresParadiseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Only changes the list; no change notification is sent here.
	 */
	public void addItems(List<MyScoresYingqujifenlistBean> dyItems) {
		items.addAll(dyItems);
	}

	/**
	 * After clearing, refreshButtonStates skips every holder, since each recorded position is now
	 * out of range.
	 */
	public void clearItems() {
		items.clear();
	}

	public List<MyScoresYingqujifenlistBean> getItems() {
		return items;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_scoresparadise_topvp, null);
			mHolder.cardRoot = (RelativeLayout) convertView.findViewById(R.id.rl_card_root);
			mHolder.frontLayout = (RelativeLayout) convertView.findViewById(R.id.rl_front);
			mHolder.frontImg = (ImageView) convertView.findViewById(R.id.frontImg);
			mHolder.frontBtn = (TextView) convertView.findViewById(R.id.btn_front);
			mHolder.backLayout = (RelativeLayout) convertView.findViewById(R.id.rl_back);
			mHolder.backImg = (ImageView) convertView.findViewById(R.id.backImg);
			mHolder.backTitleTv = (TextView) convertView.findViewById(R.id.backtvtitle);
			mHolder.backIntroTv = (TextView) convertView.findViewById(R.id.backtv_jianjie);
			mHolder.backPrizeTv = (TextView) convertView.findViewById(R.id.backtv_jiangli);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Holders are collected in the order they are first bound. Each holder records the
		// position it is currently bound to.
		if(!holders.contains(mHolder)){
			holders.add(mHolder);
		}
		mHolder.position = position;
		MyScoresYingqujifenlistBean scoresItem = items.get(position);
		mHolder.backTitleTv.setText(StringUtils.nullToEmpty(scoresItem.getNameCn()));
		mHolder.backPrizeTv.setText(StringUtils.nullToEmpty(scoresItem.getPrizeName()));
		mHolder.frontBtn.setText(StringUtils.nullToEmpty(scoresItem.getStatusCN()));
		//设置按钮相关内容
		if("0".equals(StringUtils.nullToEmpty(scoresItem.getStatus()))){//未完成
			//跳转H5页面，关闭时回到首页
			mHolder.frontBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle b=new Bundle();
					b.putBoolean("justFinishWhen2Home", true);//关闭时回到首页
					// The link is read from items by position when the button is clicked, not
					// captured from scoresItem at bind time.
					IntentUtils.openWebPage(context, StringUtils.nullToEmpty(items.get(position).getLink()), "", b);
				}
			});
			mHolder.frontBtn.setBackgroundResource(R.drawable.bg_scores_quqiandao);
		}else if("1".equals(StringUtils.nullToEmpty(scoresItem.getStatus()))){//已领奖
			mHolder.frontBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			mHolder.frontBtn.setBackgroundResource(R.drawable.bg_scores_quqiandao_gray);
		}
		mHolder.backIntroTv.setText(StringUtils.nullToEmpty(items.get(position).getIntroduction()));
		mHolder.frontImg.setImageResource(cardBgRes[position]);
		// Both faces call flipCard with this same holder, so a tap on either side turns the card
		// the other way.
		mHolder.frontLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//防止快速点击
				if(!StringUtils2.isFastDoubleClick())
					flipCard(mHolder);
			}
		});
		mHolder.backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//防止快速点击
				if(!StringUtils2.isFastDoubleClick())
					flipCard(mHolder);
			}
		});

		// 修改RelativeLayout的相机距离，以使其在翻转到背面时不失真
		setCameraDistance(mHolder.cardRoot);
		return convertView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public final class ViewHolder {
		private RelativeLayout cardRoot;
		private RelativeLayout frontLayout;
		private ImageView frontImg;
		private TextView frontBtn;
		private RelativeLayout backLayout;
		private ImageView backImg;
		private TextView backTitleTv;
		private TextView backIntroTv;
		private TextView backPrizeTv;
		private int position;
	}

    /**
     * The visible face picks the direction. From the front, the back is first rotated 180 degrees
     * on Y so it is not mirrored once turned, and then the card flips to -180. From the back, it
     * flips to 0. Touch handling on the animation itself is turned off in both cases.
     */
    public void flipCard(ViewHolder mHolder) {
        if (mHolder.frontLayout.getVisibility() == View.VISIBLE) {
        	com.nineoldandroids.view.ViewHelper.setRotationY(mHolder.backLayout, 180);
            FlipAnimation flip = new FlipAnimation.Builder(mHolder.cardRoot).setViews(R.id.rl_front, R.id.rl_back).setFlipAxis(2).setScale(1.0f).build();
            flip.setTouchEnabled(false);
			flip.flip(2, -180, 1500);
        } else if (mHolder.backLayout.getVisibility() == View.VISIBLE) {
            FlipAnimation flip = new FlipAnimation.Builder(mHolder.cardRoot).setViews(R.id.rl_front, R.id.rl_back).setFlipAxis(2).setScale(1.0f).build();
            flip.setTouchEnabled(false);
            flip.flip(2, 0, 1500);
        }
    }

	/**
	 * Scales the fixed zoom by screen density, so a density of 2.0 gives a camera distance of
	 * 20000.
	 */
	private void setCameraDistance(RelativeLayout rl) {
		int zoom = 10000;
		float scale = context.getResources().getDisplayMetrics().density * zoom;
		rl.setCameraDistance(scale);
	}
	
	/**
	 * 刷新按钮效果
	 */
	public void refreshButtonStates(){
		// Only holders that have been bound are refreshed, each with the item at its position.
		for(ViewHolder holder : holders){
			// Uses the position each holder was last bound to. The size check skips holders whose
			// position no longer exists after the list shrank.
			int i = holder.position;
			if(i >= items.size()) continue;
			MyScoresYingqujifenlistBean scoresItem = items.get(i);
			holder.frontBtn.setText(StringUtils.nullToEmpty(scoresItem.getStatusCN()));
			//设置按钮相关内容
			if("0".equals(StringUtils.nullToEmpty(scoresItem.getStatus()))){//未完成
				//跳转H5页面，关闭时回到首页
				holder.frontBtn.setBackgroundResource(R.drawable.bg_scores_quqiandao);
				// The loop index is copied into a final local so the listener can capture it; the
				// link is looked up when the button is clicked.
				final int position=i;
				holder.frontBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle b=new Bundle();
						b.putBoolean("justFinishWhen2Home", true);//关闭时回到首页
						IntentUtils.openWebPage(context, StringUtils.nullToEmpty(items.get(position).getLink()), "", b);
					}
				});
			}else if("1".equals(StringUtils.nullToEmpty(scoresItem.getStatus()))){//已领奖
				holder.frontBtn.setBackgroundResource(R.drawable.bg_scores_quqiandao_gray);
				holder.frontBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}
		}
	}
}
