/*
 * Loads one recommended article by sending its articleId to the recommended article detail path.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 喵喵推荐详情接口.
 */
public class RecommendArticleDetail extends BaseDataController {

	/**
	 * Constructor of RecommendArticleDetail.
	 */
	public RecommendArticleDetail(Context paramContext, DataCallback paramDataCallback) {
		super(paramContext, paramDataCallback);
	}

	/**
	 * 加载推荐文章详情.
	 */
	public void loadRecommendArticle(String articleId) {
		// Concatenating with "" makes a null articleId go out as the text "null".
		params.put("articleId", "" + articleId);
		sendRequest(params, "/appCommunity/recommendArticleDetail", true);
	}

}
