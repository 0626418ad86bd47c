/*
 * Binds negotiable bond records into rows of listitem_bondrecord_negotiable and lets the user
 * start a transfer from a row. convert fills the common fields, then reads the item's transferable
 * flag to style statusTv and reasonTv. A flag of "0" shows a disabled label with the reason
 * visible; "1" shows a clickable transfer button with the reason hidden. Tapping that button
 * builds a title and a yield text and passes them, with the order id, to the TransferListener set
 * through setListener. attachContext must run before rows are bound, because the styling reads
 * resources through the stored context.
 */
package com.obraro.adapter2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.R;
import com.obraro.response.zq.BondRecordListItemBean;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;

public class BondNegotiableAdapter extends BaseQuickAdapter<BondRecordListItemBean, BaseViewHolder> {

    private DisplayMetrics metrics;
    private Context context;

    private ArrayList<BondRecordListItemBean> items = new ArrayList<>();
    private int selectedIndex = 0;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public BondNegotiableAdapter(int layoutResId, ArrayList<BondRecordListItemBean> data) {
        super(R.layout.listitem_bondrecord_negotiable, data);
        this.items = data;
    }

    /**
     * Stores the context that convert uses for colours and drawables, and fills metrics from the
     * default display; until this runs, context is null.
     */
    public void attachContext(Context mContext) {
        this.metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(this.metrics);
        this.context = mContext;
    }

    /**
     * Scratch text for the extra-interest suffix; it is rewritten on every transfer click right
     * before it is read.
     */
    private String interestText = "";

    @Override
    protected void convert(final BaseViewHolder helper, final BondRecordListItemBean item) {
        if (item != null) {
            helper.setText(R.id.productNameTv, StringUtils.nullToEmpty(item.getDisName()+"("+item.getClaimsNo()+"期)"));
            helper.setText(R.id.yieldRateTv, StringUtils.nullToEmpty(item.getYieldRateCN()+"%"));
            helper.setText(R.id.durationTv, StringUtils.nullToEmpty(item.getDuration()+item.getDurationUnitCN()));
            // Unlike the in-transit and transferred adapters, this row shows the bid amount and
            // creation time instead of the issue price and bid time.
            helper.setText(R.id.investAmountTv, StringUtils.nullToEmpty(item.getBidAmountCN()));
            helper.setText(R.id.investDateTv, StringUtils.nullToEmpty(item.getCreateTimeCN()));
            if (!StringUtils.nullToEmpty(item.getIncInterestValueCN()).equals("")) {
                helper.setText(R.id.yieldRateTv2, "+" + StringUtils.nullToEmpty(item.getIncInterestValueCN()+"%"));
            } else {
                helper.setText(R.id.yieldRateTv2, "");
            }


            final TextView statusTv = helper.getConvertView().findViewById(R.id.statusTv);
            final TextView reasonTv = helper.getConvertView().findViewById(R.id.reasonTv);
            // A null transferable value is read as empty; values other than "0" and "1" leave the
            // recycled row's status view as it was.
            String status = StringUtils.nullToEmpty(item.getTransferable());
            if (status.equals("0")) {
                statusTv.setText("暂不可转");
                statusTv.setTextColor(context.getResources().getColor(R.color.txt_999999));
                statusTv.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_normal_eeeeee_corner_23));
                reasonTv.setText(StringUtils.nullToEmpty(item.getTransferableTips()));
                reasonTv.setVisibility(View.VISIBLE);
                statusTv.setClickable(false);
            } else if (status.equals("1")) {
                statusTv.setText("转让");
                statusTv.setClickable(true);
                statusTv.setTextColor(context.getResources().getColor(R.color.bg_229EFF));
                statusTv.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_normal_blue_slide));
                reasonTv.setText(StringUtils.nullToEmpty(item.getTransferableTips()));
                reasonTv.setVisibility(View.GONE);
                // The listener is replaced on every bind, so a recycled row reports the item it
                // currently shows.
                statusTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no TransferListener set, the click does nothing.
                        if(listener != null){
                            if (!StringUtils.nullToEmpty(item.getIncInterestValueCN()).equals("")) {
                                interestText = "+" + StringUtils.nullToEmpty(item.getIncInterestValueCN()+"%");
                            } else {
                                interestText = "";
                            }
                            // The yield argument joins the rate and any extra interest, e.g. rate
                            // 8 and extra 0.5 give 8%+0.5%. The title argument uses the same
                            // name(period期) format as the row.
                            listener.onTransfer(
                                    StringUtils.nullToEmpty(item.getOrderId()),
                                    StringUtils.nullToEmpty(item.getDisName()+"("+item.getClaimsNo()+"期)"),
                                    StringUtils.nullToEmpty(item.getYieldRateCN())+"%"+interestText
                            );
                        }
                    }
                });
            }
        }
    }


    /**
     * Callback for a transfer tap; it receives the order id, the formatted title and the combined
     * yield text.
     */
    public interface TransferListener{
        void onTransfer(String orderId, String diaName, String yieldRate);
    }

    TransferListener listener;

    public void setListener(TransferListener listener){
        this.listener = listener;
    }

}
