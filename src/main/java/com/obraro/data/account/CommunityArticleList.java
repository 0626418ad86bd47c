/*
 * Loads one page of community articles, sending page number and page size to the community article
 * query path.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 喵喵半径列表.
 */
public class CommunityArticleList extends BaseDataController {

	/**
	 * Constructor of CommunityArticleList.
	 */
	public CommunityArticleList(Context paramContext, DataCallback paramDataCallback) {
		super(paramContext, paramDataCallback);
	}

	/**
	 * 加载喵喵半径列表.
	 */
	public void loadArticleList(int pageNum, int pageSize) {

		// Both ints are sent as text, so page 3 of size 10 goes out as "3" and "10".
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);

		sendRequest(params, "/appCommunity/queryCommunityArticleList", true);

	}

}
