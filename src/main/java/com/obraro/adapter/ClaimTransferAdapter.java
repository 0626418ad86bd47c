/*
 * Lists claims with their serial number, issue price and either the remaining amount or a sold-out
 * label. The base quick adapter calls convert for each row. Because convert reads colors through
 * the stored Context, attachContext must be called before any row is bound.
 */
package com.obraro.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.R;
import com.obraro.response.CollectiveClaimsSubListItem;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;

public class ClaimTransferAdapter extends BaseQuickAdapter<CollectiveClaimsSubListItem,BaseViewHolder> {

        private Context context;
        private DisplayMetrics metrics;
        private int selectedIndex = 0;
		/**
		 * Points at the same list passed to the constructor, not a copy.
		 */
		private ArrayList<CollectiveClaimsSubListItem> items = new ArrayList<CollectiveClaimsSubListItem>();

        /**
         * 构造函数
         *
         * @param data        数据源
         */
        public ClaimTransferAdapter(ArrayList<CollectiveClaimsSubListItem> data) {
            super(R.layout.listitem_claim_transfer, data);
			items=data;
        }

		public void attachContext(Context context)
		{
			this.context = context;
			// 获取屏幕信息
			metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
			Display display = wm.getDefaultDisplay();
			display.getMetrics(metrics);
			this.context = context;
		}

        @Override
		protected void convert(BaseViewHolder helper, CollectiveClaimsSubListItem item)
		{

			if(item != null){
				helper.setText(R.id.numTv, StringUtils.nullToEmpty(item.getClaimSn()));
				helper.setText(R.id.allMoneyTv, StringUtils.nullToEmpty(item.getIssuePriceCN()));
				// isAbleInvest 1 shows the remaining value in the txt_fc8038 color; any other
				// value shows 已售罄 (sold out) in txt_aaaaaa.
				if (item.getIsAbleInvest() == 1){
					helper.setText(R.id.moneyTv, ""+item.getRemainValueCN());
					helper.setTextColor(R.id.moneyTv, context.getResources().getColor(R.color.txt_fc8038));
				}else{
					helper.setText(R.id.moneyTv, "已售罄");
					helper.setTextColor(R.id.moneyTv, context.getResources().getColor(R.color.txt_aaaaaa));
				}
			}

		}


    }
