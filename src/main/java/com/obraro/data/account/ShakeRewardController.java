/*
 * Pages through the user's rewards at /shakeMoneyTree/myReward.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 我的奖励
 */
public class ShakeRewardController extends BaseDataController {

    public ShakeRewardController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * pageNum and pageSize go out as decimal strings. No version4upgrade key is sent, unlike
     * TradeLogsController.
     */
    public void queryShakeReward(int pageNum, int pageSize) {
        this.params.put("pageNum", "" + pageNum);
        this.params.put("pageSize", "" + pageSize);

        sendRequest(this.params, "/shakeMoneyTree/myReward", true);
    }

}
