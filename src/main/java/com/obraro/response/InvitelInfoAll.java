/*
 * Carries one page of invitation results as set by its caller. It holds two int totals, a
 * remaining count, a URL string, the PageItem for paging and the list of InviterInfo rows, all
 * passed through unchanged. The int fields read 0 and the object fields null until their setters
 * run.
 */
package com.obraro.response;

import java.util.List;

public class InvitelInfoAll {
	private int recommNumTotal;
	private int recommNumTotalInvested;
	private String choujiangUrl;
	private int remainCount;
	private PageItem pageInfo;
	private List<InviterInfo> listData;

	public String getChoujiangUrl() {
		return choujiangUrl;
	}

	public void setChoujiangUrl(String choujiangUrl) {
		this.choujiangUrl = choujiangUrl;
	}

	public int getRemainCount() {
		return remainCount;
	}

	public void setRemainCount(int remainCount) {
		this.remainCount = remainCount;
	}

	public PageItem getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageItem pageInfo) {
		this.pageInfo = pageInfo;
	}

	public int getRecommNumTotal() {
		return recommNumTotal;
	}

	public void setRecommNumTotal(int recommNumTotal) {
		this.recommNumTotal = recommNumTotal;
	}

	public int getRecommNumTotalInvested() {
		return recommNumTotalInvested;
	}

	public void setRecommNumTotalInvested(int recommNumTotalInvested) {
		this.recommNumTotalInvested = recommNumTotalInvested;
	}

	/**
	 * Returns the stored list itself, so changes made through it are seen by every holder of this
	 * object; it is null until setListData runs.
	 */
	public List<InviterInfo> getListData() {
		return listData;
	}

	public void setListData(List<InviterInfo> listData) {
		this.listData = listData;
	}
	
}
