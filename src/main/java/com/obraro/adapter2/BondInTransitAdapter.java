/*
 * Binds in-transit bond records (BondRecordListItemBean2) into rows of the fixed layout
 * listitem_bondrecord_intransit through BaseQuickAdapter, which calls convert for each visible
 * row. attachContext stores a Context and fills metrics from the default display. convert itself
 * reads only the item.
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

public class BondInTransitAdapter extends BaseQuickAdapter<BondRecordListItemBean2, BaseViewHolder> {

    private DisplayMetrics metrics;
    private Context context;

    private ArrayList<BondRecordListItemBean2> items = new ArrayList<>();
    private int selectedIndex = 0;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public BondInTransitAdapter(int layoutResId, ArrayList<BondRecordListItemBean2> data) {
        super(R.layout.listitem_bondrecord_intransit, data);
        this.items = data;
    }

    /**
     * Reads the default display's metrics into a new DisplayMetrics object and keeps the context;
     * calling it again replaces both.
     */
    public void attachContext(Context mContext) {
        this.metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(this.metrics);
        this.context = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BondRecordListItemBean2 item) {
        // A null item leaves the row's views as they were.
        if (item != null) {
            // Name and period are joined as name(period期), e.g. name A with claimsNo 3 gives
            // A(3期).
            helper.setText(R.id.productNameTv, StringUtils.nullToEmpty(item.getDisName()+"("+item.getClaimsNo()+"期)"));
            helper.setText(R.id.yieldRateTv, StringUtils.nullToEmpty(item.getYieldRateCN()+"%"));
            helper.setText(R.id.durationTv, StringUtils.nullToEmpty(item.getDuration()+item.getDurationUnitCN()));
            helper.setText(R.id.investAmountTv, StringUtils.nullToEmpty(item.getIssuePriceCN()));
            helper.setText(R.id.investDateTv, StringUtils.nullToEmpty(item.getBidTimeCN()));
            // Extra interest is shown only when present, e.g. 0.5 becomes +0.5%. Otherwise the
            // field is cleared so that a recycled row does not keep the previous item's bonus.
            if (!StringUtils.nullToEmpty(item.getIncInterestValueCN()).equals("")) {
                helper.setText(R.id.yieldRateTv2, "+" + StringUtils.nullToEmpty(item.getIncInterestValueCN()+"%"));
            } else {
                helper.setText(R.id.yieldRateTv2, "");
            }
            helper.setText(R.id.statusTv, StringUtils.nullToEmpty(item.getStatusCN()));
        }
    }
}
