package com.obraro.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * RecyclerView item-click listener (BRVAH's OnItemClickListener) whose callback takes the adapter
 * under its BaseQuickAdapter type.
 */
public abstract class OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {

	/**
	 * Subclasses give the click handling here; position is the item's index in the adapter.
	 */
	public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
