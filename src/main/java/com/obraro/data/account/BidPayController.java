/*
 * Submits a bid payment to /claim/bidPayCommit. It copies the caller's bid, coupon, ticket, red
 * packet, balance, bank card and trade password strings into the inherited params, then adds fixed
 * order type and version fields.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class BidPayController extends BaseDataController {

    public BidPayController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * @param claimSn                     债权标识
     * @param bidAmount                   投标金额
     * @param couponId                    代金券Id
     * @param incInterestTicketId         加息券Id
     * @param requestGetCashAmountInCents 选择使用的现金红包
     * @param accountValue                使用余额
     * @param bankcardValue               使用银行卡金额
     * @param tradePassword               交易密码
     */
    public void commitBidPay(String claimSn, String bidAmount, String couponId, String incInterestTicketId,
                             String requestGetCashAmountInCents, String accountValue, String bankcardValue, String tradePassword) {
        params.put("claimSn", claimSn);
        params.put("bidAmount", bidAmount);
        params.put("couponId", couponId);
        params.put("incInterestTicketId", incInterestTicketId);
        // The selected cash red packet goes out under the key cashRedId, the same key
        // ClaimBidController uses, not under a key named after the parameter.
        params.put("cashRedId", requestGetCashAmountInCents);
        // orderType is fixed at "1" here; OrderPayTimeController sends the same key from an int
        // its caller supplies.
        params.put("orderType", "1");
        params.put("accountValue", accountValue);
        params.put("bankcardValue", bankcardValue);
        params.put("tradePassword", tradePassword);
        // Both version fields are fixed at "1.1". Other controllers send version4upgrade as "1.2"
        // for their endpoints.
        params.put("version", "1.1");
        params.put("version4upgrade", "1.1");
        request(params, "/claim/bidPayCommit", true);
    }
}
