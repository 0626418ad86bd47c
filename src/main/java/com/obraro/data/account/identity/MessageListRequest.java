/*
 * Requests one page of user messages of a given type from /user/msg/list.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MessageListRequest extends BaseDataController{

    public MessageListRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadMessageList(int pageNum, int pageSize, int type) {
        // The three ints go out as decimal strings, so pageNum 1, pageSize 10 and type 0 become
        // "1", "10" and "0", sent alongside version4upgrade "1.1".
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("version4upgrade", "1.1");
        params.put("type", "" + type);
        sendRequest(params,"/user/msg/list", true);
    }

}
