/*
 * Binds redemption records to list rows. getView inflates listitem_funds_redeem only when no
 * recycled row is passed in, caches its seven text views in a FundsRedeemViewHolder kept as the
 * row's tag, and then refills them from the item at the requested position. The status icons are
 * loaded once in the constructor and shared by every row.
 */
package com.obraro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.funds.FundsRedeemRecordItem;

public class FundsRedeemRecordAdapter extends ListBaseAdapter<FundsRedeemRecordItem>{
	private Context context;
    private Drawable successIcon;
    private Drawable failIcon;

    public FundsRedeemRecordAdapter(Context context){
    	this.context = context;
    	// setCompoundDrawables draws nothing without bounds, so each icon gets bounds equal to its
    	// minimum size once here rather than on every bind.
    	successIcon = context.getResources().getDrawable(R.drawable.icon_personal_funds_sucess);
    	successIcon.setBounds(0, 0, successIcon.getMinimumWidth(), successIcon.getMinimumHeight()); 
    	
    	failIcon = context.getResources().getDrawable(R.drawable.icon_personal_funds_fail);
    	failIcon.setBounds(0, 0, failIcon.getMinimumWidth(), failIcon.getMinimumHeight()); 
    }
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// items comes from ListBaseAdapter, and position must be a valid index into it.
		FundsRedeemRecordItem item = items.get(position);
		FundsRedeemViewHolder holder;  
		if (convertView == null) {  
			holder = new FundsRedeemViewHolder();  
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_funds_redeem, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.dateTv);
			holder.titleText = (TextView) convertView.findViewById(R.id.titleTv);
			holder.noText = (TextView) convertView.findViewById(R.id.noTv);
			holder.periodText = (TextView) convertView.findViewById(R.id.periodTv);
			holder.rateText = (TextView) convertView.findViewById(R.id.rateTv);
			holder.redeemAmountText = (TextView) convertView.findViewById(R.id.redeemAmountTv);
			holder.statusText = (TextView) convertView.findViewById(R.id.statusTv);
			convertView.setTag(holder);

		} else {  
			holder = (FundsRedeemViewHolder) convertView.getTag();  
		}
		
		// A null or empty date hides the date view with GONE, so its space collapses. The else
		// branch makes it visible again because a recycled row may arrive with it hidden.
		if (TextUtils.isEmpty(item.getfDate())) {
			holder.dateText.setVisibility(View.GONE);
		} else {
			holder.dateText.setText(item.getfDate());
			holder.dateText.setVisibility(View.VISIBLE);	
		}
		
		holder.titleText.setText(item.getProductName());
		holder.noText.setText(item.getProductCode());
		// Appending "" makes a String of the period, so setText shows the value itself rather than
		// treating a number as a resource id.
		holder.periodText.setText(item.getPeriod() + "");
		holder.rateText.setText(item.getYieldRate());
		holder.redeemAmountText.setText(item.getRepurchaseAmountCN());
		
		int status = item.getRepurchaseStatus();
		// Status 0 shows the pending text and clears the drawables, because a recycled row may
		// still carry the success icon. Status 1 shows the success text with successIcon on the
		// left.
		if (status ==0) {
			holder.statusText.setText("待回款");
			holder.statusText.setCompoundDrawables(null, null, null, null);
		} else if (status == 1) {
			holder.statusText.setText("成功");
			holder.statusText.setCompoundDrawables(successIcon, null, null, null);
		}
		
		return convertView;
	}
	
	
	public final class FundsRedeemViewHolder {
		private TextView dateText;
		private TextView titleText;
		private TextView noText;
		private TextView periodText;
		private TextView rateText;
		private TextView redeemAmountText;
		private TextView statusText;
	}
}
