/*
 * Carries the same synthesizeYeild string and SmartInvestClaimItem list as
 * SmartInvestClaimsEdPercent, without its date and amount fields; both values are stored and
 * returned as given.
 */
package com.obraro.response.user;

import java.util.ArrayList;

/**
 * 已批复自动投标详细信息返回
 */
public class SmartInvestClaimsPercent {

	private String synthesizeYeild; // <预期收益>
	private ArrayList<SmartInvestClaimItem> scpList; // <债权总表> 债权编号,债权比例

	public String getSynthesizeYeild() {
		return synthesizeYeild;
	}

	public void setSynthesizeYeild(String synthesizeYeild) {
		this.synthesizeYeild = synthesizeYeild;
	}

	public ArrayList<SmartInvestClaimItem> getScpList() {
		return scpList;
	}

	public void setScpList(ArrayList<SmartInvestClaimItem> scpList) {
		this.scpList = scpList;
	}

}
