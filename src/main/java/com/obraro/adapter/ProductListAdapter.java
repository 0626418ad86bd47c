/*
 * Builds investment product rows for a BaseQuickAdapter list. convert hides every optional flag,
 * then uses the item's type code to pick a title colour, icon, label and which flags to show, and
 * then fills the shared rate, term, amount, button and pre-sale countdown areas. Each holder it
 * binds is remembered along with the item's own index, so refreshCountdowns can rewrite the
 * countdown views of bound rows without a full rebind. attachContext must be called before any row
 * binds, because convert reads colours through the stored context. Taps on the row body and on the
 * activity bottom strip go to an OnProductClickListener.
 */
package com.obraro.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.R;
import com.obraro.response.ProductsItem;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseQuickAdapter<ProductsItem, ProductListAdapter.ProductViewHolder> {
    private int mode = 0;

    private Context context;
    private DisplayMetrics displayMetrics;

    /**
     * refreshCountdowns looks items up in this list by the index each holder stores.
     */
    private ArrayList<ProductsItem> products = new ArrayList<ProductsItem>();
    /**
     * Label for type 4 and type 5 rows. When it is empty, type 4 falls back to a fixed
     * activity-zone label and type 5 falls back to defaultTypeName.
     */
    private String typeName;
    private String defaultTypeName;
    private OnProductClickListener itemClickListener;

    public Context getContext() {
        return context;
    }

    public void setTypeName(String typeName){
        this.typeName = typeName;
    }

    public void setDefaultTypeName(String defaultTypeName){
        this.defaultTypeName = defaultTypeName;
    }

    public void setOnItemClickListener(OnProductClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public ProductListAdapter(int mode, ArrayList<ProductsItem> products) {
        super(R.layout.listitem_products_new, products);
        this.products = products;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Stores the context that convert needs for getResources. If a row binds before this call, the
     * colour lookups throw NullPointerException. The default display's metrics are read here as
     * well.
     */
    public void attachContext(Context context) {
        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        this.context = context;
    }

    /**
     * Every distinct holder bound by convert, added once thanks to the contains check. Entries are
     * only ever added, so the list holds at most as many entries as the number of holders the list
     * creates.
     */
    private List<ProductViewHolder> holders = new ArrayList<ProductViewHolder>();

    @Override
    protected void convert(final ProductViewHolder holder, final ProductsItem item){
        // The holder stores the item's own index, not the adapter position, and refreshCountdowns
        // uses that index to find the item in products.
        holder.setPosition(item.getIndex_pri());
        if(!holders.contains(holder))holders.add(holder);
        if (item!= null) {
            // A placeholder item hides the whole row and skips all other binding.
            if(item.isEmpty_pri()){
                holder.setGone(R.id.root_container, false);
            }else{
                holder.setGone(R.id.root_container, true);
                if(!StringUtils.isEmpty(item.getAvailalbeAmountCN())){
                    // Shows the remaining amount with a prefix and a currency suffix. An empty
                    // amount shows as zero. Types 3 and 4 later overwrite this with the bare
                    // amount.
                    holder.setText(R.id.tv_money, "剩余" + item.getAvailalbeAmountCN()+"元");
                }else{
                    holder.setText(R.id.tv_money, "剩余0元");
                }

                // Recycled holders keep the flags of their previous item, so every optional view
                // is hidden here and each type branch turns on only what it needs.
                holder.setGone(R.id.couponFlag, false);
                holder.setGone(R.id.redbagFlag, false);
                holder.setGone(R.id.endFlag, false);
                holder.setText(R.id.titleDesTv, StringUtils.nullToEmpty(item.getTitleDes_pri()));
                holder.setGone(R.id.plusTv, false);
                holder.setGone(R.id.proTv1, false);
                holder.setGone(R.id.perTv1, false);
                holder.setGone(R.id.hotFlag, false);
                holder.setGone(R.id.subDev, false);
                holder.setGone(R.id.subBottom, false);
                holder.setGone(R.id.subTitleIcon, false);

                // Taps on the content area report the whole item. itemClickListener may be null,
                // and then taps are ignored.
                holder.getView(R.id.rootContentRe).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemClickListener!=null) itemClickListener.onProductClick(item);
                    }
                });

                // The claims description appears in the red-bag strip only when it is non-empty.
                if (!StringUtils.isEmpty(item.getClaimsDesc())) {
                    holder.setGone(R.id.redbagLin, true);
                    holder.setText(R.id.desTv, item.getClaimsDesc());
                } else {
                    holder.setGone(R.id.redbagLin, false);
                }

                //标签
                if(item.getType_pri()==1){
                    //新手
                    holder.setTextColor(R.id.titleDesTv, context.getResources().getColor(R.color.txt_54C825));
                    // Type 1 shows the section header and its divider only when showTitle is set.
                    // Otherwise both are hidden and the thinner subDev divider is shown instead.
                    if(item.isShowTitle_pri()){
                        holder.setGone(R.id.dev, true);
                        holder.setGone(R.id.subTitleRe, true);
                    }else{
                        holder.setGone(R.id.dev, false);
                        holder.setGone(R.id.subTitleRe, false);
                        holder.setGone(R.id.subDev, true);
                    }
                    holder.setImageResource(R.id.typeIcon, R.drawable.ic_products_fornew);
                    holder.setText(R.id.typeNameTv, "新手标");
                    holder.setGone(R.id.nameRe, true);
                    // Extra interest turns on the plus sign, the value and the percent fields
                    // together. Otherwise they stay hidden from the reset above.
                    if(!StringUtils.isEmpty(item.getIncInterestValueCN())){
                        holder.setGone(R.id.plusTv, true);
                        holder.setGone(R.id.proTv1, true);
                        holder.setGone(R.id.perTv1, true);
                        holder.setText(R.id.proTv1, item.getIncInterestValueCN());
                    }
                }else if(item.getType_pri()==2){
                    // A new-user row that follows the first one: same name area, no sub-title.
                    holder.setTextColor(R.id.titleDesTv, context.getResources().getColor(R.color.txt_54C825));
                    holder.setGone(R.id.dev, false);
                    holder.setGone(R.id.subTitleRe, false);
                    holder.setImageResource(R.id.typeIcon, R.drawable.ic_products_fornew);
                    holder.setText(R.id.typeNameTv, "新手标");
                    holder.setGone(R.id.nameRe, true);
                }else if(item.getType_pri()==3){
                    //体验
                    holder.setTextColor(R.id.titleDesTv, context.getResources().getColor(R.color.bg_229EFF));
                    // Type 3 always shows the section header, hides the name area and replaces the
                    // remaining-amount text with the bare amount.
                    holder.setGone(R.id.dev, true);
                    holder.setGone(R.id.subTitleRe, true);
                    holder.setImageResource(R.id.typeIcon, R.drawable.ic_products_mmb);
                    holder.setText(R.id.typeNameTv,"体验标");
                    holder.setGone(R.id.nameRe, false);
                    holder.setText(R.id.tv_money, StringUtils.nullToEmpty(item.getAvailalbeAmountCN()));
                }else{
                    // Types 4, 5 and every other code share the hot, header, coupon, end and
                    // extra-interest handling that follows this inner branch. Type 4 then sets its
                    // activity styling here.
                    if(item.getType_pri()==4){
                        //活动
                        holder.setTextColor(R.id.titleDesTv, context.getResources().getColor(R.color.txt_ff6363));
                        holder.setImageResource(R.id.typeIcon, R.drawable.ic_products_activity);
                        if(StringUtils.isEmpty(typeName)){
                            holder.setText(R.id.typeNameTv, "活动专区");
                        }else{
                            holder.setText(R.id.typeNameTv, typeName);
                        }
                        holder.setGone(R.id.nameRe, true);
                        holder.setText(R.id.tv_money, StringUtils.nullToEmpty(item.getAvailalbeAmountCN()));
                        // The bottom strip was hidden in the reset, so it appears, and gets its
                        // tap listener, only for items that ask for it.
                        if(item.isShowBottom_pri()){
                            holder.setGone(R.id.subBottom, true);
                            holder.getView(R.id.subBottom).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(itemClickListener!=null) itemClickListener.onSubBottomClick();
                                }
                            });
                        }
                    }else if(item.getType_pri()==5){
                        //预约
                        holder.setGone(R.id.subTitleIcon, true);
                        // Type 5 is the only type that shows the sub-title icon. Its label comes
                        // from typeName or defaultTypeName.
                        holder.setTextColor(R.id.titleDesTv, context.getResources().getColor(R.color.txt_ed4040));
                        holder.setImageResource(R.id.typeIcon, R.drawable.ic_products_book);
                        if(StringUtils.isEmpty(typeName)){
                            holder.setText(R.id.typeNameTv, StringUtils.nullToEmpty(defaultTypeName));
                        }else{
                            holder.setText(R.id.typeNameTv, typeName);
                        }
                        holder.setGone(R.id.nameRe, true);
                    }else{
                        //定期投资
                        holder.setTextColor(R.id.titleDesTv, context.getResources().getColor(R.color.txt_ff751a));
                        holder.setImageResource(R.id.typeIcon, R.drawable.ic_products_regular);
                        holder.setText(R.id.typeNameTv,"定期投资");
                        holder.setGone(R.id.nameRe, true);
                    }

                    // Only an isTop value of 1 shows the hot flag.
                    if(item.getIsTop()==1){
                        holder.setGone(R.id.hotFlag, true);
                    }else{
                        holder.setGone(R.id.hotFlag, false);
                    }

                    // This header and divider rule is the same one type 1 uses.
                    if(item.isShowTitle_pri()){
                        holder.setGone(R.id.dev, true);
                        holder.setGone(R.id.subTitleRe, true);
                    }else{
                        holder.setGone(R.id.dev, false);
                        holder.setGone(R.id.subTitleRe, false);
                        holder.setGone(R.id.subDev, true);
                    }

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

                    // isEnd is a string, and only the exact text 1 shows the end flag. The
                    // emptiness check runs first, so a null value never reaches equals.
                    if(!StringUtils.isEmpty(item.getIsEnd())&&item.getIsEnd().equals("1")){
                        holder.setGone(R.id.endFlag, true);
                    }else{
                        holder.setGone(R.id.endFlag, false);
                    }

                    if(!StringUtils.isEmpty(item.getIncInterestValueCN())){
                        holder.setGone(R.id.plusTv, true);
                        holder.setGone(R.id.proTv1, true);
                        holder.setGone(R.id.perTv1, true);
                        holder.setText(R.id.proTv1, item.getIncInterestValueCN());
                    }
                }

                // Joins the display name with the issue number in brackets. For example, a name X
                // with claimsNo 12 gives X「第12期」.
                holder.setText(R.id.proNameTv, StringUtils.nullToEmpty(item.getTitleDisName())+"「第"+item.getClaimsNo()+"期」");
                holder.setText(R.id.proTv0, StringUtils.nullToEmpty(item.getYearRate_big_pri()));
                holder.setText(R.id.proTv, StringUtils.nullToEmpty(item.getYearRate_small_pri()));
                holder.setText(R.id.expiresTv, item.getExpires()+"");
                holder.setText(R.id.expireUnitTv, DateUtils2.getUnitName(item.getExpireUnit()));
                // The extra-interest range appears only when isValidX is 1 and the range text is
                // non-empty.
                if(item.getIsValidX() == 1 && !StringUtils.isEmpty(item.getIncInterestRange())){
                    holder.setGone(R.id.tv_return_money, true);
                    holder.setText(R.id.tv_return_money, StringUtils.nullToEmpty(item.getIncInterestRange()));
                }else {
                    holder.setGone(R.id.tv_return_money, false);
                }

                // Status 0 means the product is open: the amount shows, the button is blue, and
                // type 5 gets the booking label. Any other status gets a grey sold-out or
                // fully-booked button.
                if(item.getClaimStatus() == 0){
                    holder.setGone(R.id.tv_money, true);
                    holder.setGone(R.id.toNext, true);
                    holder.setBackgroundRes(R.id.toNext, R.drawable.btn_bg_normal_blue_corner_14);
                    if(item.getType_pri()==5){
                        holder.setText(R.id.toNext, "预约有奖");
                    }else{
                        holder.setText(R.id.toNext, "抢投");
                    }
                    holder.setTextColor(R.id.toNext, context.getResources().getColor(R.color.white));
                }else{
                    // INVISIBLE hides the amount but keeps its space in the layout, unlike setGone
                    // with false.
                    holder.getView(R.id.tv_money).setVisibility(View.INVISIBLE);
                    holder.setGone(R.id.toNext, true);
                    holder.setBackgroundRes(R.id.toNext, R.drawable.btn_bg_normal_eeeeee_corner_14);
                    if(item.getType_pri()==5){
                        holder.setText(R.id.toNext, "已约满");
                        holder.getView(R.id.tv_money).setVisibility(View.INVISIBLE);
                    }else{
                        holder.setText(R.id.toNext, "已售罄");
                    }
                    holder.setTextColor(R.id.toNext, context.getResources().getColor(R.color.txt_aaaaaa));
                }

                // A pre-sale time that parses to a positive number hides the right-hand content
                // and the amount and shows the formatted countdown. A value that fails to parse is
                // logged and left at 0, so the row falls through to the open layout.
                String prehotExpireTimeCN = item.getPrehotExpireTimeCN();
                if(!StringUtils.isEmpty(prehotExpireTimeCN)){
                    long prehotExpireTime = 0;
                    try{
                        prehotExpireTime = Long.parseLong(prehotExpireTimeCN);
                    }catch (Exception ee){
                        LogUtils.logError(StringUtils.nullToEmpty(ee.getMessage()));
                    }
                    if(prehotExpireTime>0){
                        holder.getView(R.id.contentRightRe).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.tv_money).setVisibility(View.INVISIBLE);
                        holder.setGone(R.id.coutonDownLin, true);
                        holder.setText(R.id.countdownTv, item.getPrehotExpireTimeCN_pri());
                    }else{
                        holder.getView(R.id.contentRightRe).setVisibility(View.VISIBLE);
                        if(item.getClaimStatus() == 0){
                            holder.setGone(R.id.tv_money, true);
                        }else{
                            holder.getView(R.id.tv_money).setVisibility(View.INVISIBLE);
                        }
                        holder.setGone(R.id.coutonDownLin, false);
                    }

                    // Setting a listener makes the header view clickable, so it takes its own
                    // taps, and the listener does nothing with them.
                    holder.getView(R.id.subTitleRe).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击时不做操作
                        }
                    });
                }else{
                    // With no pre-sale time, the row gets the same layout as a countdown that has
                    // reached zero.
                    holder.getView(R.id.contentRightRe).setVisibility(View.VISIBLE);
                    if(item.getClaimStatus() == 0){
                        holder.setGone(R.id.tv_money, true);
                    }else{
                        holder.getView(R.id.tv_money).setVisibility(View.INVISIBLE);
                    }
                    holder.setGone(R.id.coutonDownLin, false);
                }
            }
        }
    }

    /**
     * Adds the item index that refreshCountdowns needs to find the item behind each bound row.
     */
    public class ProductViewHolder extends BaseViewHolder {

        private int position;

        public void setPosition(int position){
            this.position = position;
        }

        public ProductViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * onProductClick receives the tapped item. onSubBottomClick has no arguments and fires only
     * from the type 4 bottom strip.
     */
    public interface OnProductClickListener{
        void onProductClick(ProductsItem productItem);
        void onSubBottomClick();
    }

    /**
     * Updates the countdown area of every remembered holder from its item's formatted pre-sale
     * time. An empty time leaves the row unchanged. The exact text 0:00:00 restores the right-hand
     * content, shows the amount only when the status is 0, and hides the countdown. Any other text
     * hides the right-hand content and the amount and shows the text. A failure on one row, such
     * as an index outside products, is logged and the loop moves on to the next holder.
     */
    public void refreshCountdowns(){
        if(holders.size()!=0){
            for(int i=0;i<holders.size();i++){
                try{
                    String prehotExpireTimeCN = products.get(holders.get(i).position).getPrehotExpireTimeCN_pri();
                    if(!StringUtils.isEmpty(prehotExpireTimeCN)){
                        if(prehotExpireTimeCN.equals("0:00:00")){
                            holders.get(i).getView(R.id.contentRightRe).setVisibility(View.VISIBLE);
                            if(products.get(holders.get(i).position).getClaimStatus() == 0){
                                holders.get(i).getView(R.id.tv_money).setVisibility(View.VISIBLE);
                            }else{
                                holders.get(i).getView(R.id.tv_money).setVisibility(View.INVISIBLE);
                            }
                            holders.get(i).setGone(R.id.coutonDownLin, false);
                        }else{
                            holders.get(i).getView(R.id.contentRightRe).setVisibility(View.INVISIBLE);
                            holders.get(i).getView(R.id.tv_money).setVisibility(View.INVISIBLE);
                            holders.get(i).setGone(R.id.coutonDownLin, true);
                            holders.get(i).setText(R.id.countdownTv, prehotExpireTimeCN);
                        }
                    }
                }catch (Exception ee){
                    LogUtils.logError("异常："+ee.getMessage());
                }
            }
        }
    }

}
