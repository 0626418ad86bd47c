/*
 * Builds transfer listing rows for a BaseQuickAdapter list. Each non-empty item gets fixed
 * captions for the original annual rate, the days left and the transferred amount, then coupon and
 * extra-interest flags, the name with its issue number, the rate and the sold value each split
 * across two text views, and the remaining duration. Unlike ProductListAdapter, it has no
 * type-specific branches, click listeners or countdown. attachContext stores the context and the
 * display metrics.
 */
package com.obraro.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.R;
import com.obraro.response.ProductsItem;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;

public class TransferProductAdapter extends BaseQuickAdapter<ProductsItem, BaseViewHolder> {

    private int mode = 0;

    private Context context;
    private DisplayMetrics displayMetrics;

    private ArrayList<ProductsItem> products = new ArrayList<ProductsItem>();

    public TransferProductAdapter(int mode, ArrayList<ProductsItem> products) {
        super(R.layout.listitem_products_transfer, products);
        this.products = products;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void attachContext(Context context) {
        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductsItem item){
        if (item != null) {
            // A placeholder item hides the whole row and skips the rest of the binding.
            if(item.isEmpty_pri()){
                holder.setGone(R.id.root_container, false);
            }else{
                holder.setGone(R.id.root_container, true);

                // Flags are reset because holders are recycled. The type icon, the title text and
                // the action button stay hidden or empty for every transfer row.
                holder.setGone(R.id.couponFlag, false);
                holder.setGone(R.id.redbagFlag, false);
                holder.setText(R.id.titleDesTv, "");
                holder.setGone(R.id.plusTv, false);
                holder.setGone(R.id.proTv1, false);
                holder.setGone(R.id.perTv1, false);
                holder.setGone(R.id.hotFlag, false);
                holder.setGone(R.id.subDev, false);
                holder.setGone(R.id.typeIcon, false);
                holder.setText(R.id.subTv1, "原标年化");
                holder.setText(R.id.subTv2, "剩余天数");
                holder.setText(R.id.tv_money, "转让债权(元)");
                holder.setGone(R.id.toNext, false);

                if (!StringUtils.isEmpty(item.getClaimsDesc())) {
                    holder.setGone(R.id.redbagLin, true);
                    holder.setText(R.id.desTv, item.getClaimsDesc());
                } else {
                    holder.setGone(R.id.redbagLin, false);

                }

                // The name area is always hidden and the section header always shown, so the name
                // and issue text goes into the type label instead.
                holder.setGone(R.id.nameRe, false);
                holder.setGone(R.id.dev, true);
                holder.setGone(R.id.subTitleRe, true);
                // Coupon type 1 shows the coupon flag, 2 shows the red-bag flag, and any other
                // value shows neither.
                if(item.getCouponType()==1){
                    holder.setGone(R.id.couponFlag, true);
                    holder.setGone(R.id.redbagFlag, false);
                }else if(item.getCouponType()==2){
                    holder.setGone(R.id.couponFlag, false);
                    holder.setGone(R.id.redbagFlag, true);
                }else{
                    holder.setGone(R.id.couponFlag, false);
                    holder.setGone(R.id.redbagFlag, false);
                }
                // The plus sign, the value and the percent fields appear together only when extra
                // interest text exists.
                if(!StringUtils.isEmpty(item.getIncInterestValueCN())){
                    holder.setGone(R.id.plusTv, true);
                    holder.setGone(R.id.proTv1, true);
                    holder.setGone(R.id.perTv1, true);
                    holder.setText(R.id.proTv1, item.getIncInterestValueCN());
                }
                // For example, a name X with claimsNo 12 gives X「第12期」 here.
                holder.setText(R.id.typeNameTv, StringUtils.nullToEmpty(item.getDisName())+"「第"+item.getClaimsNo()+"期」");
                holder.setText(R.id.proTv0, StringUtils.nullToEmpty(item.getYearRate_big_pri()));
                holder.setText(R.id.proTv, StringUtils.nullToEmpty(item.getYearRate_small_pri()));
                holder.setText(R.id.expiresTv, item.getDuration()+"");
                holder.setText(R.id.expireUnitTv, StringUtils.nullToEmpty(item.getDurationUnitCN()));
                holder.setGone(R.id.transferRe, true);
                // The sold value is shown as two separately styled parts, the same way the rate is
                // split above.
                holder.setText(R.id.moneyTv, StringUtils.nullToEmpty(item.getSoldValue_big_pri()));
                holder.setText(R.id.moneyTv2, StringUtils.nullToEmpty(item.getSoldValue_small_pri()));
                // The extra-interest text appears only when isValidX is 1 and the text is
                // non-empty. Otherwise the view is hidden, which clears the state left by a
                // recycled row.
                if(item.getIsValidX() == 1 && !StringUtils.isEmpty(item.getIncInterestStr())){
                    holder.setGone(R.id.tv_return_money, true);
                    holder.setText(R.id.tv_return_money, StringUtils.nullToEmpty(item.getIncInterestStr()));
                }else {
                    holder.setGone(R.id.tv_return_money, false);
                }


            }
        }
    }

}
