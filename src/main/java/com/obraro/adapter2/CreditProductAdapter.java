/*
 * Binds a grid of credit products in which the last position always becomes a "more" entry instead
 * of a product. getDefItemViewType tags that position with MORE_VIEW_TYPE, onCreateViewHolder
 * inflates the separate layout for it, and onBindViewHolder gives it a click that opens the link
 * set through setLink. Every other position goes to the base adapter, which calls convert and then
 * bindCreditProduct. Clicks on both kinds of row need an online session and otherwise start the
 * login screen.
 */
package com.obraro.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.pre.Login;
import com.obraro.response.zq.CreditProducts;
import com.obraro.utils.IntentUtils;

import java.util.List;

public class CreditProductAdapter extends BaseQuickAdapter {
    /**
     * View type id for the more row, matched against the viewType passed to onCreateViewHolder.
     */
    private final int MORE_VIEW_TYPE = 888;
    private Context context;
    /**
     * Starts empty, so the more row opens an empty link until setLink is called.
     */
    private String link = "";

    public CreditProductAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setLink(String Link) {
        this.link = Link;
    }
    public String getLink() {
        return link;
    }

    // The last position shows the "more" entry
    @Override
    protected int getDefItemViewType(int position) {
        // With three items, positions 0 and 1 keep the base type and position 2 gets
        // MORE_VIEW_TYPE.
        if (position == mData.size() - 1)
            return MORE_VIEW_TYPE;
        return super.getDefItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MORE_VIEW_TYPE)
            return new BaseViewHolder(getItemView(R.layout.find_item_recycleview_more, parent));
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List playlod) {
        // This row is checked by position, the same test as in getDefItemViewType, so the last data item is never
        // bound as a product.
        if (position == mData.size() - 1) {
            // The listener is set again on every bind, so a recycled view always opens the current
            // link. When online it also records an analytics event.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.isOnline()) {
                        IntentUtils.openUrl(context, link);
                        com.umeng.analytics.MobclickAgent.onEvent(context, "d_10009  ");
                    } else {
                        IntentUtils.startActivity(context, Login.class);
                    }

                }
            });
        } else {
            super.onBindViewHolder(holder, position, playlod);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter uses a raw type, so each item must be a CreditProducts or this cast throws
        // ClassCastException.
        CreditProducts product = (CreditProducts) item;
        bindCreditProduct(helper, product);
    }

    protected void bindCreditProduct(BaseViewHolder helper, final CreditProducts product) {
        // Shows the cost value followed by a points suffix.
        helper.setText(R.id.text, product.getCostV() + "积分");
        ImageView iconImageView = (ImageView) helper.getConvertView().findViewById(R.id.icon);
        // Glide shows the placeholder until the product image URL has loaded.
        com.bumptech.glide.Glide.with(context)
                .load(product.getImageUrl())
                .fitCenter()
                .placeholder(R.drawable.home_top_bg)
                .crossFade()
                .dontAnimate()
                .into(iconImageView);

        // Each product row opens its own detail URL when online and starts the login screen
        // otherwise.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.isOnline()) {
                    IntentUtils.openUrl(context, product.getProDetailUrl());
                } else {
                    IntentUtils.startActivity(context, Login.class);
                }
            }
        });

    }


}
