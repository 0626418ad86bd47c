/*
 * Queries /find/memberRights for one member level and type. Both integers are sent as decimal
 * strings, so level 2 becomes "2".
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MemberRightsController extends BaseDataController {

    public MemberRightsController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void queryMemberRights(int level, int type) {
        this.params.put("level", "" + level);
        this.params.put("type", "" + type);

        sendRequest(this.params, "/find/memberRights", true);
    }

}
