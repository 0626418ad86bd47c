/*
 * Binds FAQ entries into listitem_product_fastquestion rows through BaseQuickAdapter, numbering
 * each row by its position and showing its title and content.
 */
package com.obraro.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.R;
import com.obraro.response.FastQuestionItem;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;

public class FastQuestionAdapter2 extends BaseQuickAdapter<FastQuestionItem,BaseViewHolder> {
	private int selectedPosition = 0;
	private ArrayList<FastQuestionItem> items = new ArrayList<FastQuestionItem>();
	private Context context;
	private DisplayMetrics displayMetrics;
	
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public FastQuestionAdapter2(int layoutResId, ArrayList<FastQuestionItem> items) {
		super(R.layout.listitem_product_fastquestion, items);
		this.items = items;
	}

	/**
	 * Fills displayMetrics from the default display and keeps the context.
	 */
	public void initContext(Context context) {
		displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		this.context = context;
	}

	@Override
	 protected void convert(BaseViewHolder helper, FastQuestionItem item) {
		if (item != null) {
			// setGone with true keeps the dev view visible.
			helper.setGone(R.id.dev, true);
			// Numbers come from the layout position, so the first row reads Q1 and the fifth Q5; a
			// header added to the adapter would shift them.
			helper.setText(R.id.numTv, "Q"+(helper.getLayoutPosition()+1));
			helper.setText(R.id.titleTv, StringUtils.nullToEmpty(item.getTitle()));
			helper.setText(R.id.contentTv, StringUtils.nullToEmpty(item.getContent()));
		}
	}

}
