/*
 * Requests a page of usable interest tickets for a claim and bid amount. It converts the int
 * arguments to text and sends version4upgrade as "1.2".
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 可用的收益券列表
 */
public class UsableIncInterestController extends BaseDataController {

    public UsableIncInterestController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * @param status   可用的状态
     * @param pageNum  页数
     * @param pageSize 一页的多少个
     */
    public void getUsableIncInterest(int status, int pageNum, int pageSize, String claimSn, String bidAmount) {
        params.put("status", status + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // Joining with "" turns a null claimSn or bidAmount into the text "null" rather than
        // leaving the key out. For example, status 1, page 2 and size 10 become "1", "2" and "10".
        params.put("claimSn", claimSn + "");
        params.put("bidAmount", bidAmount + "");
        params.put("version4upgrade", "1.2");
        request(params, "/pay/coupon/usableIncInterest", true);
    }

}
