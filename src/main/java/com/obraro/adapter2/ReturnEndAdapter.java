/*
 * Lists finished returns, with one row per payment item and alternating backgrounds, showing
 * product name, period count, invest date, invested amount and total earnings. The check button
 * opens a detail screen chosen by the item's transfer type. The transfer icon posts the item on
 * the default EventBus for whichever subscriber handles it. Rows reuse one inflated layout through
 * a holder in the view tag, and both listeners are set again on every call so they act on the
 * current item.
 */
package com.obraro.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.activitys.personal.claims.ReceiptDetailActivity;
import com.obraro.activitys.personal.claims.ReceiptDetailTransferActivity;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.response.zq.PaymentReturnItem;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.IntentUtils;

public class ReturnEndAdapter extends ListBaseAdapter<PaymentReturnItem> {
    private Context context;

    public ReturnEndAdapter(Context context) {
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PaymentReturnItem item = items.get(position);

        ReturnEndViewHolder holder = null;
        // A new row inflates once and caches its views, and a recycled row reads the holder back
        // from its tag.
        if (convertView == null) {
            holder = new ReturnEndViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_zq_payment_return_end, null);
            holder.rootContainer = (LinearLayout) convertView.findViewById(R.id.root_container);
            holder.productName = (TextView) convertView.findViewById(R.id.productNameTv);
            holder.period = (TextView) convertView.findViewById(R.id.periodTv);
            holder.investedDate = (TextView) convertView.findViewById(R.id.investedDateTv);
            holder.investAmount = (TextView) convertView.findViewById(R.id.investAmountTv);
            holder.totalEarnings = (TextView) convertView.findViewById(R.id.totalEarningsTv);
            holder.checkButton = (TextView) convertView.findViewById(R.id.checkTv);
            holder.transferIcon = (ImageView) convertView.findViewById(R.id.showTransfer);
            convertView.setTag(holder);
        } else {
            holder = (ReturnEndViewHolder) convertView.getTag();
        }

        //白灰交叉
        if (position % 2 == 0) {
            holder.rootContainer.setBackgroundResource(R.color.bg_F7F8F9);
        } else {
            holder.rootContainer.setBackgroundResource(R.color.white);
        }

        // Set on every bind, so a recycled row's button opens the item now shown in that row and
        // not the one bound earlier.
        holder.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Transfer type 4 sends the whole item under claimDetail to the transfer detail
                // screen. putSerializable only accepts this because PaymentReturnItem is
                // Serializable. Other types send only detailId to the plain detail screen.
                if (item.getTransferType() == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("claimDetail", item);
                    IntentUtils.startActivity(context, ReceiptDetailTransferActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("detailId", item.getDetailId());
                    IntentUtils.startActivity(context, ReceiptDetailActivity.class, bundle);
                }

            }
        });

        holder.productName.setText(item.getTitleDisName());
        // The claims count is wrapped in parentheses with the period suffix, so 12 becomes
        // "(12期)".
        holder.period.setText("(" + item.getClaimsNo() + "期)");
        // createTime is shown as year-month-day without the time of day.
        holder.investedDate.setText(DateUtils2.formatTimestamp(item.getCreateTime(), "yyyy-MM-dd"));
        holder.investAmount.setText(item.getFormattedAmount());
        holder.totalEarnings.setText(item.getFormattedSumInterest());
        holder.transferIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item itself is the event, so subscribers receive it through its
                // PaymentReturnItem type.
                org.greenrobot.eventbus.EventBus.getDefault().post(item);
            }
        });
        return convertView;
    }

    final class ReturnEndViewHolder {
        private LinearLayout rootContainer;
        TextView productName;
        TextView period;
        TextView investedDate;
        TextView investAmount;
        TextView totalEarnings;
        TextView checkButton;
        private ImageView transferIcon;
    }

}
