/*
 * Binds collective-claim items into rows for a BaseQuickAdapter, which calls convert once per
 * visible item with a recycled holder. Placeholder items collapse the whole row. Other items get
 * their remaining amount, coupon and end flags, invest button, name with issue number, two yield
 * parts and duration. Because holders are reused, each branch sets a view both ways rather than
 * trusting layout defaults. initContext must run before rows bind, because convert reads text
 * colours through the stored context.
 */
package com.obraro.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.R;
import com.obraro.response.CollectiveClaimItem;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;

/**
 * 集合产品适配器
 */

public class CollectiveProductsAdapter extends BaseQuickAdapter<CollectiveClaimItem, BaseViewHolder> {

    /**
     * Set only by initContext and used by convert to resolve the button text colours, so it is
     * null until initContext runs.
     */
    private Context context;
    private DisplayMetrics metrics;
    private int selectedIndex = 0;
    private ArrayList<CollectiveClaimItem> items = new ArrayList<CollectiveClaimItem>();

    public void setSelectedIndex(int currentIndex) {
        selectedIndex = currentIndex;
    }

    public CollectiveProductsAdapter(int layoutResId, ArrayList<CollectiveClaimItem> data) {
        super(R.layout.listitem_products_collective, data);
        this.items = data;
    }

    /**
     * Reads the default display's metrics into a new DisplayMetrics and stores the context; call
     * it once after construction and before the list is shown.
     */
    public void initContext(Context context) {
        metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectiveClaimItem item) {
        if(item!=null) {
            // In this library setGone(id, true) makes a view VISIBLE and setGone(id, false) makes
            // it GONE, so a placeholder item hides its whole root container while a real item
            // shows it again.
            if (item.isEmpty_pri()) {//空布局
                holder.setGone(R.id.root_container, false);

            } else {
                holder.setGone(R.id.root_container, true);

                // A missing remaining value falls back to a fixed zero amount, so the label never
                // shows an empty figure.
                if (!StringUtils.isEmpty(item.getRemainValueCN())) {
                    holder.setText(R.id.tv_money, "剩余" + item.getRemainValueCN() + "元");
                } else {
                    holder.setText(R.id.tv_money, "剩余0元");
                }

                // Hides the optional decorations first so a recycled holder keeps no flags from
                // its previous item; couponType sets the coupon flags again below.
                holder.setGone(R.id.couponFlag, false);
                holder.setGone(R.id.redbagFlag, false);
                holder.setText(R.id.titleDesTv, "");
                holder.setGone(R.id.plusTv, false);
                holder.setGone(R.id.proTv1, false);
                holder.setGone(R.id.perTv1, false);
                holder.setGone(R.id.hotFlag, false);
                holder.setGone(R.id.subDev, false);
                // When an end yield exists, the suffix reads as a "from" rate, which marks the
                // figure as a lower bound; otherwise it is a plain percent.
                if (StringUtils.isEmpty(item.getYieldRateEnd())) {
                    holder.setText(R.id.perTv, " %");
                } else {
                    holder.setText(R.id.perTv, " %起");
                }
                holder.setGone(R.id.typeIcon, false);
                holder.setGone(R.id.nameRe, false);
                holder.setGone(R.id.dev, true);
                holder.setGone(R.id.subTitleRe, true);
                // couponType 1 shows only the coupon flag and 2 only the red-packet flag; any
                // other value, for example 3, hides both.
                if (item.getCouponType() == 1) {
                    holder.setGone(R.id.couponFlag, true);
                    holder.setGone(R.id.redbagFlag, false);
                } else if (item.getCouponType() == 2) {
                    holder.setGone(R.id.couponFlag, false);
                    holder.setGone(R.id.redbagFlag, true);
                } else {
                    holder.setGone(R.id.couponFlag, false);
                    holder.setGone(R.id.redbagFlag, false);
                }

                // The end flag shows only when isEnd is exactly the string "1"; null, empty or any
                // other value hides it.
                if (!StringUtils.isEmpty(item.getIsEnd()) && item.getIsEnd().equals("1")) {
                    holder.setGone(R.id.endFlag, true);
                } else {
                    holder.setGone(R.id.endFlag, false);
                }


                //抢标状态
                if (item.getIsAbleInvest() == 1) {//可以抢标
                    // Only isAbleInvest 1 counts as open, which shows the amount and the grab
                    // button; every other value takes the sold-out branch.
                    holder.setGone(R.id.tv_money, true);
                    holder.setGone(R.id.toNext, true);
                    holder.setBackgroundRes(R.id.toNext, R.drawable.btn_bg_normal_blue_corner_14);
                    holder.setText(R.id.toNext, "抢投");
                    holder.setTextColor(R.id.toNext, context.getResources().getColor(R.color.white));
                } else {//已结束
                    // INVISIBLE rather than GONE keeps the amount's space, so the row does not
                    // shift between open and sold-out items.
                    holder.getView(R.id.tv_money).setVisibility(View.INVISIBLE);
                    holder.setGone(R.id.toNext, true);
                    holder.setBackgroundRes(R.id.toNext, R.drawable.btn_bg_normal_eeeeee_corner_14);
                    holder.setText(R.id.toNext, "已售罄");
                    holder.setTextColor(R.id.toNext, context.getResources().getColor(R.color.txt_aaaaaa));
                }

                //标题：集合标的名称+期数
                holder.setText(R.id.typeNameTv, StringUtils.nullToEmpty(item.getName()) + "「第" + item.getBundleNo() + "期」");

                //一级收益率
                holder.setText(R.id.proTv0, StringUtils.nullToEmpty(item.getYearRate_big_pri()));
                //二级收益率
                holder.setText(R.id.proTv, StringUtils.nullToEmpty(item.getYearRate_small_pri()));

                //投标期限
                holder.setText(R.id.expiresTv, item.getDuration() + "");
                //投标期限单位
                holder.setText(R.id.expireUnitTv, StringUtils.nullToEmpty(item.getDurationUnitCN()));

            }
        }
    }
}
