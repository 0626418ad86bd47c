/*
 * Binds bid-log entries into rows of the listitem_product_claimbitlog layout through
 * BaseQuickAdapter, showing the phone, bid amount and bid time of each entry, with a null phone or
 * amount shown as empty text.
 */
package com.obraro.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.R;
import com.obraro.response.CollectiveClaimBidLogItem;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;

import java.util.ArrayList;

public class CollectiveClaimBidLogAdapter extends BaseQuickAdapter<CollectiveClaimBidLogItem,BaseViewHolder> {
	private int selectedPosition = 0;
	private ArrayList<CollectiveClaimBidLogItem> items = new ArrayList<CollectiveClaimBidLogItem>();
	private Context context;
	private DisplayMetrics displayMetrics;
	
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public CollectiveClaimBidLogAdapter(int layoutResId, ArrayList<CollectiveClaimBidLogItem> items) {
		super(R.layout.listitem_product_claimbitlog, items);
		this.items = items;
	}

	/**
	 * Reads the default display's metrics into displayMetrics and keeps the context; call it
	 * before anything reads either field.
	 */
	public void initContext(Context context) {
		displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		this.context = context;
	}

	@Override
	 protected void convert(BaseViewHolder helper, CollectiveClaimBidLogItem item) {
		if (item != null) {
			// In BaseViewHolder.setGone, true makes the dev view visible.
			helper.setGone(R.id.dev, true);
			helper.setText(R.id.userNameTv, StringUtils.nullToEmpty(item.getMobilePhone()));
			helper.setText(R.id.bidAmountTv, StringUtils.nullToEmpty(item.getBidAmountCN()));
			// The preformatted createTimeCN wins; otherwise the raw createTime is turned into
			// text, parsed as a long timestamp for DateUtils2 and shown as yyyy-MM-dd HH:mm, and
			// Long.parseLong throws on text that is not a whole number.
			if (StringUtils.isEmpty(item.getCreateTimeCN())) {
				if(!StringUtils2.isEmpty(item.getCreateTime()+"")){
					helper.setText(R.id.bidDateTv, DateUtils2.formatTimestamp(Long.parseLong(item.getCreateTime()+""), "yyyy-MM-dd HH:mm"));
				}else{
					helper.setText(R.id.bidDateTv, "");
				}
			} else {
				helper.setText(R.id.bidDateTv, StringUtils.nullToEmpty(item.getCreateTimeCN()));
			}		
		}
	}

}
