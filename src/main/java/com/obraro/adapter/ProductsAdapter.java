/*
 * Builds rows for the main product list with the view-holder pattern: a null convertView is
 * inflated and its views are cached in a ProductViewHolder tag that later binds reuse. Each bind
 * picks the section header from the item's type and, for regular items, from the previous item's
 * type. It then sets the remaining amount, the open or sold-out button, the title with issue
 * number, the rate, the duration, the cashback badge and a click listener that reports the
 * position. getTypeLabel is a separate static lookup from loan-type keys to display labels.
 */
package com.obraro.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.ProductsItem;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.StringUtils;

public class ProductsAdapter extends  ListBaseAdapter<ProductsItem> {

    /**
     * Reassigned on every getView call, so it refers only to the row being bound at that moment.
     */
    private ProductViewHolder holder;
    private Context context;
    private DisplayMetrics metrics ;

    private int selectedIndex = 0;

    public void setSelectedIndex(int currentIndex) {
        selectedIndex = currentIndex;
    }
    /**
     * Reads the display metrics and keeps the context used to inflate rows.
     */
    public ProductsAdapter(Context context) {
        metrics  = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

          // items is the list inherited from ListBaseAdapter, and position must lie within it.
          final ProductsItem item = items.get(position);

        if (convertView == null) {
            holder = new ProductViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_products_new, null);
            holder.titleTv = (TextView) convertView.findViewById(R.id.proNameTv);
            holder.rateTv = (TextView) convertView.findViewById(R.id.proTv);
            holder.durationTv =(TextView) convertView.findViewById(R.id.expiresTv);
            holder.durationUnitTv = (TextView) convertView.findViewById(R.id.expireUnitTv);
            holder.moneyTv = (TextView) convertView.findViewById(R.id.tv_money);
            holder.returnMoneyTv = (TextView) convertView.findViewById(R.id.tv_return_money);
            holder.actionTv = (TextView) convertView.findViewById(R.id.toNext);
            holder.subTitleLayout  =(RelativeLayout) convertView.findViewById(R.id.subTitleRe);
            holder.typeIcon =(ImageView) convertView.findViewById(R.id.typeIcon);
            holder.typeNameTv =(TextView) convertView.findViewById(R.id.typeNameTv);
            holder.divider =convertView.findViewById(R.id.dev);
            holder.rootLayout =(LinearLayout) convertView.findViewById(R.id.root_container);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        if (item.getTitleName() == null) {
        }

        // A blank or missing available amount shows a zero amount instead.
        if(!StringUtils.isEmpty(item.getAvailalbeAmountCN())){
            holder.moneyTv.setText("剩余"+item.getAvailalbeAmountCN()+"元");
        }else{
            holder.moneyTv.setText("剩余0元");
        }

        // Type 1 always shows the header with the new-user icon and label. Type 2 hides the header
        // and leaves the icon and label untouched.
        if(item.getType_pri() == 1){//新手专享
            holder.divider.setVisibility(View.VISIBLE);
            holder.subTitleLayout.setVisibility(View.VISIBLE);
            holder.typeIcon.setImageResource(R.drawable.ic_products_fornew);
            holder.typeNameTv.setText("新手专享");
        }else if(item.getType_pri() == 2){//新手专享之后的循环标的，不需要设置网标题等
            holder.divider.setVisibility(View.GONE);
            holder.subTitleLayout.setVisibility(View.GONE);
        }else{
            // Any other type counts as regular investment; the icon and label are set even when
            // the header ends up hidden below.
            holder.typeIcon.setImageResource(R.drawable.ic_products_regular);
            holder.typeNameTv.setText("定期投资");
            // A regular row shows the header only when it is first in the list or directly follows
            // a new-user row of type 1 or 2, so this relies on the item order.
            if(position == 0){
                holder.divider.setVisibility(View.VISIBLE);
                holder.subTitleLayout.setVisibility(View.VISIBLE);
            }else{
                ProductsItem preItem = items.get(position-1);
                // For example, items typed 1, 0, 0 show headers on rows 0 and 1 but not on row 2,
                // whose predecessor is regular.
                if(preItem.getType_pri()==1 || preItem.getType_pri()==2){
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.subTitleLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.divider.setVisibility(View.GONE);
                    holder.subTitleLayout.setVisibility(View.GONE);
                }
            }

        }

        //抢标状态
        if (item.getClaimStatus() == 0) {//可以抢标
            // Only claimStatus 0 is open. Every other value shows the sold-out button and makes
            // the amount INVISIBLE, so the row keeps its width.
            holder.moneyTv.setVisibility(View.VISIBLE);
            holder.actionTv.setVisibility(View.VISIBLE);
            holder.actionTv.setBackgroundResource(R.drawable.btn_bg_normal_blue_corner_2);
            holder.actionTv.setText("抢投");
        } else {//已结束
            holder.moneyTv.setVisibility(View.INVISIBLE);
            holder.actionTv.setVisibility(View.VISIBLE);
            holder.actionTv.setBackgroundResource(R.drawable.btn_bg_normal_aaaaaa_corner);
            holder.actionTv.setText("已售罄");
        }

        // For example, display name A and claims number 5 give A「第5期」.
        holder.titleTv.setText(StringUtils.nullToEmpty(item.getTitleDisName()) + "「第" + item.getClaimsNo() + "期」");
        holder.rateTv.setText(StringUtils.nullToEmpty(item.getYieldRateCN()) + "%");
        holder.durationTv.setText(item.getExpires() + "");
        // The raw unit code is turned into a label by DateUtils2.getUnitName.
        holder.durationUnitTv.setText(DateUtils2.getUnitName(item.getExpireUnit()));

        // Only isValidX 1 shows the cashback badge with the interest-range text; otherwise the
        // badge is GONE and takes no space.
        if (item.getIsValidX() == 1) {//有返现，显示小返现标识
            holder.returnMoneyTv.setVisibility(View.VISIBLE);
            holder.returnMoneyTv.setText(item.getIncInterestRange());
        } else {//无返现，不显示小返现标识
            holder.returnMoneyTv.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled row reports its current position
        // rather than the one it had when created; clicks do nothing while no listener is set.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.setOnItemClick(position);
                }
            }
        });
        return convertView;
    }

    public class ProductViewHolder {
        private TextView rateTv, titleTv, durationTv, durationUnitTv, moneyTv, actionTv,returnMoneyTv,typeNameTv;
        private ImageView typeIcon;
        private RelativeLayout subTitleLayout;
        private View divider;
        private LinearLayout rootLayout;
    }

    /**
     * Maps a loan-type key to its label by exact, case-sensitive match. Null is treated as empty,
     * and unknown keys, including the empty one, return an empty string; for example, xiaofeidai
     * gives 消费贷.
     */
    public static String getTypeLabel(String type) {
        if (type == null) {
            type = "";
        }
        if (type.equals("jinyindai")) {
            return "经营贷";
        }
        if (type.equals("xiaofeidai")) {
            return "消费贷";
        }
        if (type.equals("dianshangdai")) {
            return "电商贷";
        }
        if (type.equals("zhaocaimiao")) {
            return "招财喵";
        }
        if (type.equals("wangcaimiao")) {
            return "旺财喵";
        }
        if (type.equals("jucaimiao")) {
            return "聚财喵";
        }
        return "";
    }
}
