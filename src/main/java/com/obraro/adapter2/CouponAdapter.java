/*
 * Renders a list of payment discounts whose items hold the cash entries first and the percentage
 * coupons after them, with cashCount and couponCount telling getView where each group starts. The
 * first row of each group shows a section header with its own icon, and the other rows hide it.
 * Cash rows show the amount with a unit label, while coupon rows show the amount followed by a
 * percent sign and hide the unit. Rows reuse one inflated layout through a holder kept in the view
 * tag.
 */
package com.obraro.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.response.PayCashCoupon;
import com.obraro.utils.StringUtils;

public class CouponAdapter extends ListBaseAdapter<PayCashCoupon> {
    private Context context;
    /**
     * Number of leading cash entries in the items, so position cashCount is where the coupon group
     * begins.
     */
    private int cashCount;
    private int couponCount;

    public CouponAdapter(Context context, int cashCount, int couponCount) {
        this.context = context;
        this.cashCount = cashCount;
        this.couponCount = couponCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PayCashCoupon coupon = items.get(position);
        CouponViewHolder holder = null;
        // A new row inflates the layout once and caches its views in a holder, and a recycled row
        // reads the holder back from its tag, so each branch below must reset the visibility that
        // an earlier row may have changed.
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_pay_youhuiquan, null);
            holder.amountText = (TextView) convertView.findViewById(R.id.numTv);
            holder.unitText = (TextView) convertView.findViewById(R.id.unitTv);
            holder.topLabel = (TextView) convertView.findViewById(R.id.tv_topshow);
            holder.titleText = (TextView) convertView.findViewById(R.id.titleTv);
            holder.contentText = (TextView) convertView.findViewById(R.id.contentTv);
            holder.topContainer = (RelativeLayout) convertView.findViewById(R.id.rl_topshow);
            holder.flagIcon = (ImageView) convertView.findViewById(R.id.flagImg);
            holder.couponIcon = (ImageView) convertView.findViewById(R.id.iv_youhuiquan);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        holder.contentText.setText(StringUtils.nullToEmpty(coupon.getDesc()));
        // With cashCount 2 and couponCount 3, position 0 is the cash header, 1 is a plain cash
        // row, 2 is the coupon header, and 3 and 4 are plain coupon rows.
        if (cashCount > 0) {
            if (position == 0) {
                holder.topContainer.setVisibility(View.VISIBLE);
                holder.titleText.setText("现金红包");
                holder.topLabel.setText("现金红包");
                holder.amountText.setText(coupon.getAmount() + "");
                holder.unitText.setVisibility(View.VISIBLE);
                holder.couponIcon.setImageResource(R.drawable.ic_me_experience);
            } else if (position > 0 && position < cashCount) {
                holder.titleText.setText("现金红包");
                holder.amountText.setText(coupon.getAmount() + "");
                holder.unitText.setVisibility(View.VISIBLE);
                holder.topContainer.setVisibility(View.GONE);
            } else if (position == cashCount) {
                holder.topContainer.setVisibility(View.VISIBLE);
                holder.unitText.setVisibility(View.GONE);
                holder.couponIcon.setImageResource(R.drawable.ic_me_coupon);
                holder.titleText.setText("加息券");
                holder.amountText.setText(coupon.getAmount() + "%");
                holder.topLabel.setText("加息券");
            } else if (position > cashCount && position <= cashCount + couponCount) {
                holder.topContainer.setVisibility(View.GONE);
                holder.unitText.setVisibility(View.GONE);
                holder.titleText.setText("加息券");
                holder.amountText.setText(coupon.getAmount() + "%");
            }
        } else {
            // Without cash entries the coupons start at position 0, so only that row gets the
            // header. When both counts are 0, only the description and the flag are set.
            if (couponCount > 0) {
                if (position == 0) {
                    holder.topContainer.setVisibility(View.VISIBLE);
                    holder.titleText.setText("加息券");
                    holder.topLabel.setText("加息券");
                    holder.amountText.setText(coupon.getAmount() + "%");
                    holder.unitText.setVisibility(View.GONE);
                    holder.couponIcon.setImageResource(R.drawable.ic_me_coupon);
                } else {
                    holder.titleText.setText("加息券");
                    holder.amountText.setText(coupon.getAmount() + "%");
                    holder.unitText.setVisibility(View.GONE);
                    holder.topContainer.setVisibility(View.GONE);
                }

            }
        }


        // INVISIBLE rather than GONE keeps the flag's space, so selected and unselected rows keep
        // the same width.
        if (coupon.isSelected_pri()) {
            holder.flagIcon.setVisibility(View.VISIBLE);
        } else {
            holder.flagIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public final class CouponViewHolder {
        private TextView amountText;
        private TextView unitText;
        private TextView titleText;
        private TextView contentText;
        private TextView topLabel;
        private RelativeLayout topContainer;

        private ImageView flagIcon;
        private ImageView couponIcon;
    }

}
