/*
 * Shows investment packages as a grid of square cells with at most one cell highlighted. getView
 * reuses one IntelligentInvestViewHolder per cell view and sizes the cell to itemSize. It then
 * colours the cell by whether its position equals selectedIndex and fills in the rate and term
 * ranges. setSelectedIndex moves the highlight and redraws the grid.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.IntelligentInvestPackageItem;

public class IntelligentInvestGridAdapter extends ListBaseAdapter<IntelligentInvestPackageItem> {

    private Context context;
    /**
     * -1 matches no position, so no cell is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex=-1;
    /**
     * Side length in pixels, applied to both the width and the height of each cell's
     * root_container.
     */
    private int itemSize;

    public IntelligentInvestGridAdapter(Context context,int itemSize){
    	this.context = context;
    	this.itemSize=itemSize;
    }

    public void setSelectedIndex(int selectIndex) {
        this.selectedIndex = selectIndex;
        // notifyDataSetChanged rebinds the visible cells, which clears the old highlight and draws
        // the new one.
        notifyDataSetChanged();
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IntelligentInvestPackageItem data = items.get(position);
		IntelligentInvestViewHolder holder;  
		if (convertView == null) {  
			holder = new IntelligentInvestViewHolder();  
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_intelligentinvest, null);
			holder.rightImage = (ImageView) convertView.findViewById(R.id.rightImg);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv);
			holder.rateText = (TextView) convertView.findViewById(R.id.rateTv);
			holder.timeText = (TextView) convertView.findViewById(R.id.timeTv);
			holder.contentText = (TextView) convertView.findViewById(R.id.content);
			holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.root_container);
			
			convertView.setTag(holder);

		} else {  
			holder = (IntelligentInvestViewHolder) convertView.getTag();  
		}
		
    	// The size is applied on every bind, not only on inflation, so recycled cells also get
    	// itemSize. The cast requires root_container's layout params to be
    	// LinearLayout.LayoutParams.
    	LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) holder.containerLayout.getLayoutParams();    
		linearParams.width=itemSize;
		linearParams.height=itemSize;
		holder.containerLayout.setLayoutParams(linearParams); 
		
		// Both branches set the same six properties, so a recycled cell never mixes selected and
		// normal styling.
		if (position == selectedIndex) {
			holder.rightImage.setImageResource(R.drawable.ic_intelligent_invest_right_big_select);
			holder.titleText.setTextColor(context.getResources().getColor(R.color.txt_FF6500));
			holder.rateText.setTextColor(context.getResources().getColor(R.color.txt_FF6500));
			holder.timeText.setBackgroundResource(R.drawable.bg_item_intelligentinvest_limittime_select);
			holder.contentText.setTextColor(context.getResources().getColor(R.color.txt_FF6500));
			holder.containerLayout.setBackgroundResource(R.drawable.bg_item_intelligentinvest_select);
		}else{
			holder.rightImage.setImageResource(R.drawable.ic_intelligent_invest_right_big_normal);
			holder.titleText.setTextColor(context.getResources().getColor(R.color.txt_999999));
			holder.rateText.setTextColor(context.getResources().getColor(R.color.txt_999999));
			holder.timeText.setBackgroundResource(R.drawable.bg_item_intelligentinvest_limittime_normal);
			holder.contentText.setTextColor(context.getResources().getColor(R.color.txt_999999));
			holder.containerLayout.setBackgroundResource(R.drawable.bg_item_intelligentinvest_normal);
		}
		
		// Position 3 shows only contentText and hides the title, rate and term. Every other
		// position shows those three and hides contentText.
		if(position == 3){
			holder.contentText.setVisibility(View.VISIBLE);
			holder.titleText.setVisibility(View.GONE);
			holder.rateText.setVisibility(View.GONE);
			holder.timeText.setVisibility(View.GONE);
		}else{
			holder.contentText.setVisibility(View.GONE);
			holder.titleText.setVisibility(View.VISIBLE);
			holder.rateText.setVisibility(View.VISIBLE);
			holder.timeText.setVisibility(View.VISIBLE);
		}
		// For example, yield rates 5 and 8 give "5~8%", and durations 30 and 90 give "期限30~90天".
		// Both are set for every position, including 3, where these views are hidden.
		holder.rateText.setText(data.getStartYieldRate()+"~"+data.getEndYieldRate()+"%");
		holder.timeText.setText("期限"+data.getStartDuration()+"~"+data.getEndDuration()+"天");
		return convertView; 
	}

    class IntelligentInvestViewHolder {
        protected ImageView  rightImage;
        protected TextView titleText;
        protected TextView rateText;
        private TextView timeText;
        private TextView contentText;
        private LinearLayout containerLayout;
    }
}
