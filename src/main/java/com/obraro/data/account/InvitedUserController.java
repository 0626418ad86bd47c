/*
 * Requests a page of invited-user data for a mobile number. pageNum and pageSize go out as text,
 * so page 2 of 20 sends "2" and "20", along with a fixed version4upgrade of "1.1".
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 *   我的邀请
 */
public class InvitedUserController extends BaseDataController {

    public InvitedUserController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void getInvitedUserInfo(String mobilePhone,int pageNum, int pageSize){
        params.put("mobilePhone", mobilePhone);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("version4upgrade", "1.1");
        request(params, "/invited/userInfo", true);
    }
}
