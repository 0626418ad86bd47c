package com.obraro.response;

import java.util.ArrayList;

/**
 * One page of usable coupons. It holds PayCashCoupon rather than PayCashCouponNew, and uses
 * PageItem for paging.
 */
public class PayCouponBean {

	/**
	 * 可用的红包
	 */
	private ArrayList<PayCashCoupon> data;

	/**
	 * 列表分页数据
	 */
	private PageItem page;

	public PageItem getPage() {
		return page;
	}

	public void setPage(PageItem page) {
		this.page = page;
	}

	public ArrayList<PayCashCoupon> getData() {
		return data;
	}

	public void setData(ArrayList<PayCashCoupon> data) {
		this.data = data;
	}

}
