/*
 * Fills investment repayment rows with the claim serial, the next receipt date and the next
 * receipt amount, and highlights the row of the current investment. Rows reuse a holder kept in
 * the view's tag, and no tap handling is attached.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.RepaymentItem;

public class RepaymentAdapter extends ListBaseAdapter<RepaymentItem> {

    private Context context;

    public RepaymentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RepaymentItem item = items.get(position);
        RepaymentViewHolder holder = null;
        if (convertView == null) {
            holder = new RepaymentViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_account_touzihuikuan, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.titleTv);
            holder.nextReceiptDateText = (TextView) convertView.findViewById(R.id.nextReceiptDateTv);
            holder.nextReceiptAmountText = (TextView) convertView.findViewById(R.id.nextReceiptAmountTv);
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_container);
            convertView.setTag(holder);
        } else {
            holder = (RepaymentViewHolder) convertView.getTag();
        }
        // Both branches set a colour, so a recycled row never keeps the highlight of the item it
        // showed before.
        if(item.isCurrentInvest()){
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.item_highlight));
        }else{
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The serial is passed straight to setText, while the date and amount below go through
        // string concatenation, which turns any value type into text.
        holder.titleText.setText(item.getClaimSn());
        holder.nextReceiptAmountText.setText(""+item.getNextReceiptAmountF());
        holder.nextReceiptDateText.setText(""+item.getNextReceiptDate());
        return convertView;
    }

    public final class RepaymentViewHolder {

        private TextView titleText;
        private TextView nextReceiptDateText;
        private TextView nextReceiptAmountText;
        private LinearLayout rootLayout;

    }

}
