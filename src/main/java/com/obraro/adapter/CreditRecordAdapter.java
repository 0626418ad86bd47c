/*
 * Lists credit ledger records, each row showing the business text, the record's date, the credit
 * change and the remaining balance, with recycled rows reused through a tagged holder.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.credit.CreditRecordItem;
import com.obraro.utils.DateUtils2;

public class CreditRecordAdapter extends ListBaseAdapter<CreditRecordItem> {

    private Context context;

    public CreditRecordAdapter(Context context){
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreditRecordItem item=items.get(position);
        RecordViewHolder holder;
        if(convertView==null){
            holder=new RecordViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.listitem_credit_record, null);
            holder.business = (TextView) convertView.findViewById(R.id.businessTv);
            holder.createTime = (TextView) convertView.findViewById(R.id.createTimeTv);
            holder.credit = (TextView) convertView.findViewById(R.id.creditTv);
            holder.remain = (TextView) convertView.findViewById(R.id.remainTv);
            convertView.setTag(holder);
        }else{
            holder= (RecordViewHolder) convertView.getTag();
        }

        holder.business.setText(item.getBusiness());
        // DateUtils2 formats createTime as a date only, without the time of day.
        holder.createTime.setText(DateUtils2.formatTimestamp(item.getCreateTime(), "yyyy-MM-dd"));
        holder.credit.setText(item.getCreditCN());
        // The remaining balance follows a fixed prefix character, and the concatenation also turns
        // a numeric remain into text.
        holder.remain.setText("\u4f59" + item.getRemain());

        return convertView;
    }

    /**
     * Row views cached in the tag of each inflated row.
     */
    public final class RecordViewHolder {
        TextView business;
        TextView createTime;
        TextView credit;
        TextView remain;
    }

}
