/*
 * Lists experience-fund records, each row showing the amount, title, use time, current income and
 * time to account, with null fields shown as empty text and recycled rows reused through a tagged
 * holder.
 */
package com.obraro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.funds.ExperienceFundRecordItem;
import com.obraro.utils.StringUtils;

public class ExperienceFundRecordAdapter extends
        ListBaseAdapter<ExperienceFundRecordItem> {

    private Context context;

    public ExperienceFundRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Views of one row, looked up once when the row is inflated.
     */
    public final class ExperienceRecordViewHolder {
        LinearLayout container;
        TextView money;
        TextView time;
        TextView type;
        TextView toAccountTime;
        TextView income;
    }

    /**
     * Inflating with a null root, as below, is what the InflateParams lint check flags; the
     * annotation silences it for this method.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ExperienceFundRecordItem item = items.get(position);
        ExperienceRecordViewHolder holder;

        if (convertView == null) {
            holder = new ExperienceRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_experiencefund_record, null);
            holder.money = (TextView) convertView.findViewById(R.id.moneyTv);
            holder.time = (TextView) convertView.findViewById(R.id.timeTv);
            holder.type = (TextView) convertView.findViewById(R.id.typeTv);
            holder.income = (TextView) convertView.findViewById(R.id.incomeTv);
            // The to-account time goes into the view with id timeTv2, while timeTv holds the use
            // time.
            holder.toAccountTime = (TextView) convertView.findViewById(R.id.timeTv2);
            convertView.setTag(holder);
        } else {
            holder = (ExperienceRecordViewHolder) convertView.getTag();
        }

        // Each field is rewritten on every bind, so a recycled row keeps none of its old text, and
        // a missing value shows as empty.
        holder.money.setText(StringUtils.nullToEmpty(item.getAmountStr()));
        holder.type.setText(StringUtils.nullToEmpty(item.getTitle()));
        holder.time.setText(StringUtils.nullToEmpty(item.getUseTimeStr()));
        holder.income.setText(StringUtils.nullToEmpty(item.getCurrentIncomeStr()));
        holder.toAccountTime.setText(StringUtils.nullToEmpty(item.getToAccountTimeStr()));

        return convertView;
    }

}
