/*
 * Submits a new-user registration to /prom/register without adding parameters. RegisterController,
 * by contrast, sends mobile, code and password to /enter/register.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 提交新人注册
 */
public class PromRegisterController extends BaseDataController {

    public PromRegisterController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * 提交新人注册
     */
    public void registerProm() {
        sendRequest(this.params, "/prom/register", true);
    }

}
