/*
 * Loads subject articles with fixed paging, always page "0" of size "3", and passes false as the
 * last sendRequest argument.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 专题文章列表.
 */
public class ArticleList extends BaseDataController {

	public ArticleList(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadArticles() {

		params.put("pageNum", "0");
		params.put("pageSize", "3");

		sendRequest(params, "/find/article/list", false);
	}

}
