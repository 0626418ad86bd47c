/*
 * Wraps the list of supported banks in one data field, which stays null until set.
 */
package com.obraro.response;

import java.util.ArrayList;

/**功能：支持的银行列表
 */

public class BankcardListBean {
    private ArrayList<BankMessageItem> data;

    public ArrayList<BankMessageItem> getData() {
        return data;
    }

    public void setData(ArrayList<BankMessageItem> data) {
        this.data = data;
    }
}
