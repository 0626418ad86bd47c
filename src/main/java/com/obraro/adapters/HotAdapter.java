/*
 * Binds a mixed list of hot products to one shared row layout. Items wrapped as
 * ProductsItemWithBitmap show their product's title, yield and claims description, and every other
 * item shows a fixed title with a blank rate and description. The row height from setItemHeight is
 * applied when a row is inflated.
 */
package com.obraro.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.response.BaseItem;
import com.obraro.response.ProductsItem;
import com.obraro.response.ProductsItemWithBitmap;
import com.obraro.utils.StringUtils;

import java.util.List;

/**
 * 热门理财：itemType 0 是喵喵宝一行（MMBBean），1 是债权产品（ProductsItemWithBitmap）。
 */
public class HotAdapter extends ListBaseAdapter<BaseItem> {

	/** 与 items 同一个列表 */
	public final List<BaseItem> dataList = items;
	private Context context;
	/**
	 * Zero or less keeps the layout's own height. A change only affects rows inflated afterwards.
	 */
	private int itemHeight;

	/** handler 归宿主使用，这里不发消息 */
	public HotAdapter(Context context, Handler handler) {
		this.context = context;
	}

	/** 行高（像素） */
	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_products_money_fund, null);
			if (itemHeight > 0) {
				// AbsListView.LayoutParams is the type that list-style parents expect for their
				// children. The height is the set pixel value.
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
			}
		}
		BaseItem item = items.get(position);
		// These are the defaults for any item that is not a ProductsItemWithBitmap.
		String title = "喵喵宝", rate = "", desc = "";
		if (item instanceof ProductsItemWithBitmap) {
			ProductsItem product = ((ProductsItemWithBitmap) item).getProductsItem();
			title = StringUtils.nullToEmpty(product.getTitle());
			rate = StringUtils.nullToEmpty(product.getYieldRateCN()) + "%";
			desc = StringUtils.nullToEmpty(product.getClaimsDesc());
		}
		((TextView) convertView.findViewById(R.id.tv_title)).setText(title);
		((TextView) convertView.findViewById(R.id.tv_rete)).setText(rate);
		((TextView) convertView.findViewById(R.id.tv_desc)).setText(desc);
		return convertView;
	}
}
