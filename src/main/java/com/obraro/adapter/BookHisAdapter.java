/*
 * Shows booking history entries as rows whose status area visibility is driven by one list-wide
 * mode, set through setStatus, rather than by each item.
 */
package com.obraro.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.R;
import com.obraro.response.BookHisEntity;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;

/**
 * Binding is done by the inherited base class; convert(helper, item) fills one row of the
 * listitem_bookhis layout.
 */
public class BookHisAdapter extends BaseQuickAdapter<BookHisEntity, BaseViewHolder>{


    /*****
     * 列表状态：1 和 2 决定 statusLin 的显示
     */
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public BookHisAdapter(ArrayList<BookHisEntity> data) {
        super(R.layout.listitem_bookhis, data);
    }

    @Override protected void convert(BaseViewHolder helper, BookHisEntity item) {
            if (item != null) {
                // The title reads as the name followed by the issue number in 「…期」 brackets; for
                // example, issue 12 gives 「12期」.
                helper.setText(R.id.nameTv, StringUtils.nullToEmpty(item.getName())+"「"+item.getQunmeiNo()+"期」");
                // Mode 1 shows statusLin and mode 2 hides it, while any other value leaves the row
                // as it last was. A change of mode reaches rows only as they are bound again.
                if(status==1) {
                    helper.setGone(R.id.statusLin, false);
                }else if(status==2){
                    helper.setGone(R.id.statusLin, true);
                }
                helper.setText(R.id.rateTv1, StringUtils.nullToEmpty(item.getYieldRate())+"%");
                helper.setText(R.id.daysTv, item.getDuration()+StringUtils.nullToEmpty(item.getDurationUnitCN()));
                helper.setText(R.id.moneyTv, StringUtils.nullToEmpty(item.getBidAmountCN()));
                helper.setText(R.id.timeTv, StringUtils.nullToEmpty(item.getCreateTimeCN()));
            }


    }

}
