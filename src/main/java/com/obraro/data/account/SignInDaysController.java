/*
 * Fetches how many days the user has signed in for the lottery from
 * /shakeMoneyTree/getUserSignInDays, adding nothing to params.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 签到抽奖天数
 */
public class SignInDaysController extends BaseDataController {

    public SignInDaysController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * 签到抽奖天数
     */
    public void querySignInDays() {
        sendRequest(this.params, "/shakeMoneyTree/getUserSignInDays", true);
    }

}
