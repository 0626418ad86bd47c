/*
 * Shows up to four redeemable credit products in a grid, giving each of the first four positions
 * its own background and icon. The score line gains a points suffix unless the cost text contains
 * the marker phrase, and a tap opens the product detail URL when App.isOnline() is true, or the
 * Login screen otherwise.
 */
package com.obraro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.pre.Login;
import com.obraro.response.zq.CreditProducts;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;

public class ConvertProductAdapter extends ListBaseAdapter<CreditProducts> {
    private Context context;
    LinearLayout.LayoutParams layoutParams;
    private Bitmap bitmap;

    public ConvertProductAdapter(Context context) {
        this.context = context;
    }

    // at most four products are shown
    @Override
    public int getCount(){
        // Lists of 0 to 4 items keep their own size and a list of 7 returns 4, so positions beyond
        // 3 are never requested.
        return items.size()<5?super.getCount():4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CreditProducts product=items.get(position);
        ConvertProductAdapter.ProductViewHolder holder;
        if(convertView==null){
            holder=new ConvertProductAdapter.ProductViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_grid_find_convert, null);
            holder.name=(TextView)convertView.findViewById(R.id.nameTv);
            holder.score=(TextView)convertView.findViewById(R.id.scoreTv);
            holder.content=(RelativeLayout)convertView.findViewById(R.id.contentRe);
            holder.icon=(ImageView)convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        }else{
            holder=(ConvertProductAdapter.ProductViewHolder)convertView.getTag();
        }

        holder.name.setText(StringUtils.nullToEmpty(product.getName()));
        // The cost text is shown as is when it contains the marker phrase, otherwise followed by a
        // points suffix; a null cost becomes empty first.
        if(StringUtils.nullToEmpty(product.getCostV()).contains("敬请期待")){
            holder.score.setText(StringUtils.nullToEmpty(product.getCostV()));
        }else{
            holder.score.setText(StringUtils.nullToEmpty(product.getCostV())+"积分");
        }

        // Background and icon are chosen by position and set on every bind, which also resets a
        // recycled cell; getCount keeps positions within 0 to 3.
        if(position == 0){
            holder.content.setBackground(context.getResources().getDrawable(R.drawable.bg_find_convert_1));
            holder.icon.setImageResource(R.drawable.ic_find_convert_1);
        }else if(position == 1){
            holder.content.setBackground(context.getResources().getDrawable(R.drawable.bg_find_convert_2));
            holder.icon.setImageResource(R.drawable.ic_find_convert_2);
        }else if(position == 2){
            holder.content.setBackground(context.getResources().getDrawable(R.drawable.bg_find_convert_3));
            holder.icon.setImageResource(R.drawable.ic_find_convert_3);
        }else if(position == 3){
            holder.content.setBackground(context.getResources().getDrawable(R.drawable.bg_find_convert_4));
            holder.icon.setImageResource(R.drawable.ic_find_convert_4);
        }

        // The listener captures the product for this position and is replaced on each bind.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(App.isOnline()){
                    IntentUtils.openUrl(context,StringUtils.nullToEmpty(product.getProDetailUrl()));
                }else{
                    IntentUtils.startActivity(context,Login.class);
                }
            }
        });

        return convertView;
    }

    /**
     * Views of one grid cell, kept in the cell's tag.
     */
    class ProductViewHolder {
        protected TextView name;
        protected TextView score;
        protected ImageView icon;
        private RelativeLayout content;
    }
}
