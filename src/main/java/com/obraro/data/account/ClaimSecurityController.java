/*
 * Loads the security-guarantee information of one project from /claim/claimSecurity, keyed by
 * claimSn.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 项目安全保障
 */
public class ClaimSecurityController extends BaseDataController {

    public ClaimSecurityController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * Adds version4upgrade set to 1.1 before sending, like the other claim queries.
     */
    public void querySecurityClaim(String claimSn) {
        this.params.put("claimSn", claimSn);
        this.params.put("version4upgrade", "1.1");

        sendRequest(this.params, "/claim/claimSecurity", true);
    }

}
