/*
 * Fills money-fund list rows with the view-holder pattern. A null convertView is inflated once and
 * its four TextViews are cached in its tag; a recycled view reuses that cached holder. Each bind
 * then writes the name, the seven-day rate with a percent sign, the code with the type, and the
 * fee text for the item at the given position.
 */
package com.obraro.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.ProductsMoneyFundItem;

public class MoneyFundAdapter extends ListBaseAdapter<ProductsMoneyFundItem> {

    /**
     * Reassigned on every getView call, so it refers only to the row bound most recently.
     */
    private MoneyFundViewHolder holder;
    private Context context;
    private DisplayMetrics metrics ;

    private int selectedIndex = 0;

    public void setSelectedIndex(int currentIndex) {
        selectedIndex = currentIndex;
    }
    /**
     * Reads the display metrics and keeps the context that getView needs to inflate rows.
     */
    public MoneyFundAdapter(Context context) {
        metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ProductsMoneyFundItem item = items.get(position);

        if (convertView == null) {
            holder = new MoneyFundViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_products_money_fund, null);
            holder.titleTv = (TextView) convertView.findViewById(R.id.tv_title);
            holder.rateTv = (TextView) convertView.findViewById(R.id.tv_rete);
            holder.descTv =(TextView) convertView.findViewById(R.id.tv_desc);
            holder.feeTv = (TextView) convertView.findViewById(R.id.tv_fee);
            convertView.setTag(holder);
        } else {
            holder = (MoneyFundViewHolder) convertView.getTag();
        }

        holder.titleTv.setText(item.getFundName());
        holder.rateTv.setText(item.getDay7IncomeRateF() + "%");
        // For example, fund id 110 and type Bond give "(110) Bond".
        holder.descTv.setText("(" + item.getFundId() + ") " + item.getFundType());
        holder.feeTv.setText(item.getFeeCN());

        return convertView;
    }

    public class MoneyFundViewHolder {
        private TextView rateTv, titleTv, descTv, feeTv;
    }
}
