/*
 * Loads one page of the user's own submitted articles, optionally narrowed by subject, from the
 * user article query path.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 个人投稿文章接口.
 */
public class UserArticleList extends BaseDataController {

	/**
	 * Constructor of UserArticleList.
	 */
	public UserArticleList(Context paramContext, DataCallback paramDataCallback) {
		super(paramContext, paramDataCallback);
	}

	/**
	 * 加载个人投稿文章接口.
	 */
	public void loadArticleListByUser(int pageNum, int pageSize, int subjectId) {

		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);
		// A subjectId of 0 is sent as an empty string and any other value as its text, so 7
		// becomes "7".
		if (subjectId == 0) {
			params.put("subjectId", "");
		} else {
			params.put("subjectId", "" + subjectId);
		}
		sendRequest(params, "/appCommunity/queryArticleListByUserId", true);
	}
}
