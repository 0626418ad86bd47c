/*
 * Pairs a PageItem with the list of ClaimsRecordItem entries for that page; setData keeps the
 * caller's list itself, so later changes to it show through getData.
 */
package com.obraro.response.zq;

import com.obraro.response.PageItem;

import java.util.ArrayList;

public class ClaimsRecordBean {
	private PageItem page;

	public PageItem getPage() {
		return page;
	}

	public void setPage(PageItem page) {
		this.page = page;
	}

	private ArrayList<ClaimsRecordItem> data;



	public ArrayList<ClaimsRecordItem> getData() {
		return data;
	}

	public void setData(ArrayList<ClaimsRecordItem> data) {
		this.data = data;
	}
}
