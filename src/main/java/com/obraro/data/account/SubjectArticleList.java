/*
 * Loads one page of articles under a second level subject, sending paging, an order flag and the
 * subject id to the subject article query path.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 二级标签文章列表接口.
 */
public class SubjectArticleList extends BaseDataController {

	/**
	 * Constructor of SubjectArticleList.
	 */
	public SubjectArticleList(Context paramContext, DataCallback paramDataCallback) {
		super(paramContext, paramDataCallback);
	}

	/**
	 * 加载二级标签文章列表.
	 */
	public void loadArticleListBySubject(int pageNum, int pageSize, int orderFlag, int subjectId) {

		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);
		// orderFlag and subjectId are sent as decimal text, so subject 12 becomes "12".
		params.put("orderFlag", "" + orderFlag);
		params.put("subjectId", "" + subjectId);

		sendRequest(params, "/appCommunity/queryArticleListBySubjectId", true);
	}
}
