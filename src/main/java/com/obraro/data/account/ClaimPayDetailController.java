/*
 * Loads the repayment detail of one project from /claim/payDetail. The key here is claimsSn, not
 * the claimSn used by the overview and security requests.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 项目偿还详情
 */
public class ClaimPayDetailController extends BaseDataController {

    public ClaimPayDetailController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * version4upgrade is added with the fixed value 1.1 before sending.
     */
    public void queryClaimPayDetail(String claimsSn) {
        this.params.put("claimsSn", claimsSn);
        this.params.put("version4upgrade", "1.1");

        sendRequest(this.params, "/claim/payDetail", true);
    }
    
}
