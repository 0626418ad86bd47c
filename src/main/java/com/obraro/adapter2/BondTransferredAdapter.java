/*
 * Binds transferred bond records (BondRecordListItemBean2) into rows of the fixed layout
 * listitem_bondrecord_transferred via BaseQuickAdapter's convert callback. Each row shows title,
 * rate, duration, issue price, bid time, optional extra interest and the item's status text.
 * attachContext only stores the context and the screen metrics.
 */
package com.obraro.adapter2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.R;
import com.obraro.response.zq.BondRecordListItemBean2;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;

public class BondTransferredAdapter extends BaseQuickAdapter<BondRecordListItemBean2, BaseViewHolder> {

    private DisplayMetrics metrics;
    private Context context;

    private ArrayList<BondRecordListItemBean2> items = new ArrayList<>();
    private int selectedIndex = 0;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public BondTransferredAdapter(int layoutResId, ArrayList<BondRecordListItemBean2> data) {
        super(R.layout.listitem_bondrecord_transferred, data);
        this.items = data;
    }

    public void attachContext(Context mContext) {
        this.metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(this.metrics);
        this.context = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BondRecordListItemBean2 item) {
        // Null items are skipped, leaving whatever the reused row last showed.
        if (item != null) {
            helper.setText(R.id.productNameTv, StringUtils.nullToEmpty(item.getDisName()+"("+item.getClaimsNo()+"期)"));
            helper.setText(R.id.yieldRateTv, StringUtils.nullToEmpty(item.getYieldRateCN()+"%"));
            // Duration and its unit text are joined with no separator.
            helper.setText(R.id.durationTv, StringUtils.nullToEmpty(item.getDuration()+item.getDurationUnitCN()));
            helper.setText(R.id.investAmountTv, StringUtils.nullToEmpty(item.getIssuePriceCN()));
            helper.setText(R.id.investDateTv, StringUtils.nullToEmpty(item.getBidTimeCN()));
            // The bonus field is cleared when there is no extra interest, so a reused row never
            // shows another record's +x%.
            if (!StringUtils.nullToEmpty(item.getIncInterestValueCN()).equals("")) {
                helper.setText(R.id.yieldRateTv2, "+" + StringUtils.nullToEmpty(item.getIncInterestValueCN()+"%"));
            } else {
                helper.setText(R.id.yieldRateTv2, "");
            }
            helper.setText(R.id.statusTv, StringUtils.nullToEmpty(item.getStatusCN()));
        }
    }

}
