/*
 * Fills non-money-fund rows with the same row layout and view-holder reuse as the money-fund list.
 * A null convertView is inflated and its four TextViews are cached; otherwise the holder comes
 * from the tag. Binding adds two rules: a missing day rate shows a dash in #999999, and the fee
 * discount is coloured #FD8739 inside its label by a span.
 */
package com.obraro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.ProductsNotMoneyFundItem;

public class NotMoneyFundAdapter extends ListBaseAdapter<ProductsNotMoneyFundItem> {

    private NotMoneyFundViewHolder holder;
    private Context context;
    private DisplayMetrics metrics ;

    private int selectedIndex = 0;

    public void setSelectedIndex(int currentIndex) {
        selectedIndex = currentIndex;
    }
    public NotMoneyFundAdapter(Context context) {
        metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ProductsNotMoneyFundItem item = items.get(position);

        if (convertView == null) {
            holder = new NotMoneyFundViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_products_money_fund, null);
            holder.titleTv = (TextView) convertView.findViewById(R.id.tv_title);
            holder.rateTv = (TextView) convertView.findViewById(R.id.tv_rete);
            holder.descTv =(TextView) convertView.findViewById(R.id.tv_desc);
            holder.feeTv = (TextView) convertView.findViewById(R.id.tv_fee);
            convertView.setTag(holder);
        } else {
            holder = (NotMoneyFundViewHolder) convertView.getTag();
        }

        holder.titleTv.setText(item.getFundName());
        // Both branches set the text colour, because a recycled TextView keeps the colour of the
        // item it showed last.
        if(item.getDayRate() == null){
            holder.rateTv.setText(" —— ");
            holder.rateTv.setTextColor(Color.parseColor("#999999"));
        }else {
            holder.rateTv.setText(item.getDayRate() + "%");
            holder.rateTv.setTextColor(Color.parseColor("#FD8739"));
        }
        holder.descTv.setText("(" + item.getFundId() + ") " + item.getFundType());

        //利用SpannableString 为不同的字符串配置颜色
        int length = (item.getFeeDiscountCN()+"").length();
        // Only an empty discount string gives length 0; a null discount concatenates to the
        // four-letter text null and takes the span branch.
        if(length == 0){
            holder.feeTv.setText("申请费0折");
        }else {
            String text = "申请费"+item.getFeeDiscountCN()+"折";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FD8739"));
            // The span starts at 3, right after the three-character fee prefix, and covers only
            // the discount. For 8.5 (length 3), the text 申请费8.5折 is coloured at indices 3 to 5,
            // and the trailing 折 keeps the default colour.
            builder.setSpan(redSpan, 3, 3 + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.feeTv.setText(builder);
        }
        return convertView;
    }

    public class NotMoneyFundViewHolder {
        private TextView rateTv, titleTv, descTv, feeTv;
    }
}
