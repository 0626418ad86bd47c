/*
 * Lists the installments of one receipt schedule, with one row per period and alternating row
 * backgrounds. The status code chooses between the expected amount and date or the received amount
 * and date, and then sets the status text color. Rows reuse one inflated layout through a holder
 * kept in the view tag.
 */
package com.obraro.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.response.zq.ReceiptDetailItem;
import com.obraro.utils.StringUtils2;

public class ReceiptDetailAdapter extends ListBaseAdapter<ReceiptDetailItem> {
    private Context context;

    public ReceiptDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceiptDetailItem item = items.get(position);
        ReceiptDetailViewHolder holder = null;
        // A new row inflates once and caches its views, and a recycled row reads the holder back
        // from its tag.
        if (convertView == null) {
            holder = new ReceiptDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_zq_recipt_detail, null);
            holder.rootContainer = (LinearLayout) convertView.findViewById(R.id.root_container);
            holder.period = (TextView) convertView.findViewById(R.id.periodTv);
            holder.expectDate = (TextView) convertView.findViewById(R.id.expectDateTv);
            holder.amount = (TextView) convertView.findViewById(R.id.amountTv);
            holder.status = (TextView) convertView.findViewById(R.id.statusTv);
            holder.statusSecondary = (TextView) convertView.findViewById(R.id.statusTv2);
            holder.comment = (TextView) convertView.findViewById(R.id.commentTv);
            convertView.setTag(holder);
        } else {
            holder = (ReceiptDetailViewHolder) convertView.getTag();
        }

        //白灰交叉
        if (position % 2 == 0) {
            holder.rootContainer.setBackgroundResource(R.color.bg_F3F5F6);
        } else {
            holder.rootContainer.setBackgroundResource(R.color.white);
        }

        // The period number sits between the period prefix and suffix, so 3 becomes the label for
        // the third period.
        holder.period.setText("第" + item.getPeriodNo() + "期");

        int status = item.getStatus();
        // Statuses 1 and 3 show the expected amount and expiry date. Every other status shows the
        // received amount and the income date.
        if (status == 1 || status == 3) {
            holder.amount.setText(item.getAmountF());
            holder.expectDate.setText("预收" + item.getExpireDate());
            holder.statusSecondary.setText("预收");
        } else {
            holder.amount.setText(item.getAmountReceivedF());
            holder.expectDate.setText("实收" + item.getIncomeDate());
            // This color lasts only for statuses outside 1 to 4, because the block below overrides
            // it for those. Status 2 first gets dark purple here and then orange below, while
            // status 5 keeps dark purple.
            holder.status.setTextColor(context.getResources().getColor(R.color.dark_purple));
            holder.statusSecondary.setText("实收");
        }

        String comment = item.getDescription();
        // A blank description hides the comment view. The other branch makes it visible again,
        // since a recycled row may have hidden it.
        if (StringUtils2.isBlank(comment)) {
            holder.comment.setVisibility(View.GONE);
        } else {
            holder.comment.setVisibility(View.VISIBLE);
            holder.comment.setText(comment);
        }

        holder.status.setText(item.getStatusF());
        // For statuses 1 and 3 this is the only color set, so it replaces any color left on a
        // recycled row.
        if (item.getStatus() == 1 || item.getStatus() == 3 || item.getStatus() == 4) {
            holder.status.setTextColor(context.getResources().getColor(R.color.txt_4EAACC));
        } else if (item.getStatus() == 2) {
            holder.status.setTextColor(context.getResources().getColor(R.color.bg_FF7F2B));
        }
        return convertView;
    }

    public final class ReceiptDetailViewHolder {
        LinearLayout rootContainer;
        TextView period;
        TextView expectDate;
        TextView amount;
        TextView status;
        TextView statusSecondary;
        TextView comment;
    }
}
