/*
 * Binds each risk-control entry of a claim to a list row that shows the review item and its review
 * date, and reports row taps by position through the click listener inherited from
 * ListBaseAdapter. Each inflated row keeps its child views in a holder stored as the view's tag,
 * so a recycled row skips the view lookups.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.ClaimDetailBean.RiskCtrlItem;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.StringUtils2;

public class ClaimsRiskAdapter extends ListBaseAdapter<RiskCtrlItem> {

    private Context context;

    public ClaimsRiskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // items is the data list inherited from ListBaseAdapter, and position must be a valid
        // index into it.
        final RiskCtrlItem item = items.get(position);
        ClaimsRiskViewHolder holder = null;
        if (convertView == null) {
            holder = new ClaimsRiskViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_product_riskitems, null);
            holder.reviewItemText = (TextView) convertView.findViewById(R.id.reviewItemTv);
            holder.reviewTimeText = (TextView) convertView.findViewById(R.id.reviewTimeTv);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_container);
            // A reused convertView carries this holder, so the else branch only casts the tag back
            // and does no findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ClaimsRiskViewHolder) convertView.getTag();
        }

        // The empty-string prefix turns any value type into text, and a null reference would show
        // as the word null.
        holder.reviewItemText.setText(""+item.getReviewItem());
        // The time is set only when present and cleared otherwise, so a recycled view shows no stale date. A
        // non-numeric value makes Long.parseLong throw.
        if(!StringUtils2.isEmpty(item.getReviewTime())){
            holder.reviewTimeText.setText(DateUtils2.formatTimestamp(Long.parseLong(""+item.getReviewTime()), "yyyy-MM-dd"));
        } else {
            holder.reviewTimeText.setText("");
        }

        // A new listener is set on every bind because the captured position changes when a
        // recycled row shows a different item.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null) itemClickListener.setOnItemClick(position);
            }
        });

        return convertView;
    }

    public final class ClaimsRiskViewHolder {

        private TextView reviewItemText;
        private TextView reviewTimeText;
        private RelativeLayout rootLayout;

    }

}
