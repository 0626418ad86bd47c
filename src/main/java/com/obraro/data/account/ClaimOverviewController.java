/*
 * Loads the detail overview of one project, keyed by claimSn, from /claim/claimOverview.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 项目目标详情
 */
public class ClaimOverviewController extends BaseDataController {

    public ClaimOverviewController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * version4upgrade is sent with the fixed value 1.1 alongside claimSn.
     */
    public void queryClaimOverview(String claimSn) {
        this.params.put("claimSn", claimSn);
        this.params.put("version4upgrade", "1.1");

        sendRequest(this.params, "/claim/claimOverview", true);
    }

}
