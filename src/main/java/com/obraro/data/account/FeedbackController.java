/*
 * Sends user feedback to /utils/feedback. It carries the text content, four picture fields, a
 * fixed version4upgrade of "1.1" and an optional contact.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.StringUtils;

public class FeedbackController extends BaseDataController {

	public FeedbackController(Context context, DataCallback callback) {
		super(context, callback);
	}

	public void submitFeedback(String content, String phoneOrQQ, String pic1, String pic2, String pic3, String pic4){
        params.put("content", content);
        params.put("version4upgrade", "1.1");
        params.put("pic1", pic1);
        params.put("pic2", pic2);
        params.put("pic3", pic3);
        params.put("pic4", pic4);

        // The contact is put under the qq key only when StringUtils.isEmpty reports it as
        // non-empty. The four picture fields are put every time, whatever their value.
        if (!StringUtils.isEmpty(phoneOrQQ)) {
            params.put("qq", phoneOrQQ);
        }

		request(params, "/utils/feedback", true);
	}
}
