/*
 * Describes one claim entry as five independent strings with plain getters and setters. The
 * percent appears both as claimsPercent and as claimsPercentCN, and color is kept as raw text; the
 * class parses none of these and keeps none of them in step.
 */
package com.obraro.response.user;

public class SmartInvestClaimItem {

	private String claimsNo; // <债权编号 仅P2P产品有>
	private String claimsPercent; // <债权比例 仅P2P产品有>
	private String color;
	private String claimsPercentCN;
	private String titleDisName; // 封装的前台显示的 xxx投资项目占比

	public String getTitleDisName() {
		return titleDisName;
	}

	public void setTitleDisName(String titleDisName) {
		this.titleDisName = titleDisName;
	}

	public String getClaimsNo() {
		return claimsNo;
	}

	public void setClaimsNo(String claimsNo) {
		this.claimsNo = claimsNo;
	}

	public String getClaimsPercent() {
		return claimsPercent;
	}

	public void setClaimsPercent(String claimsPercent) {
		this.claimsPercent = claimsPercent;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getClaimsPercentCN() {
		return claimsPercentCN;
	}

	public void setClaimsPercentCN(String claimsPercentCN) {
		this.claimsPercentCN = claimsPercentCN;
	}

}
