/*
 * Holds the result of a reward callback. It has int flags for a first claim ever, a first claim
 * now and whether a reward exists, record and prize ids, fruit and prize names, and a share title,
 * description and link. Fields are declared beside their accessors rather than at the top, and
 * every accessor stores or returns its field as is.
 */
package com.obraro.response;

public class MoneyTreerCallbackResultBean {

	/**
	 * 是否是当前第一个领奖的
	 */
	private int isCurrFirst;

	/**
	 * isCurrFirst, isFirst and isHaveReward are ints, not booleans; this class does not interpret
	 * their values, and each reads 0 until set.
	 */
	public int getIsCurrFirst() {
		return isCurrFirst;
	}
	/**
	 * 记录Id
	 */
	private int recordId;

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public void setIsCurrFirst(int isCurrFirst) {
		this.isCurrFirst = isCurrFirst;
	}

	/**
	 * 是否是第一次领奖
	 */
	private int isFirst;

	public int getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(int isFirst) {
		this.isFirst = isFirst;
	}

	/**
	 * 是否有红包
	 */
	private int isHaveReward;

	public int getIsHaveReward() {
		return isHaveReward;
	}

	public void setIsHaveReward(int isHaveReward) {
		this.isHaveReward = isHaveReward;
	}
	/**
	 * 果实类型
	 */
	private String gruitType;
	public String getGruitType() {
		return gruitType;
	}
	public void setGruitType(String gruitType) {
		this.gruitType = gruitType;
	}

	/**
	 * 果实名称
	 */
	private String gruitName;

	public String getGruitName() {
		return gruitName;
	}
	public void setGruitName(String gruitName) {
		this.gruitName = gruitName;
	}


	/**
	 * 奖品名称
	 */
	private String prizeName;
	public String getPrizeName() {
		return prizeName;
	}
	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}


	/**
	 * 奖品ID
	 */
	private int prizeId;
	/**
	 * 分享标题
	 */
	private String title;
	/**
	 * 分享描述
	 */
	private String descibe;
	/**
	 * 分享链接地址
	 */
	private String shareUrl;


	/**
	 * prizeId and recordId are int ids that read 0 until set.
	 */
	public int getPrizeId() {
		return prizeId;
	}
	public void setPrizeId(int prizeId) {
		this.prizeId = prizeId;
	}
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescibe() {
		return descibe;
	}
	public void setDescibe(String descibe) {
		this.descibe = descibe;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

}
