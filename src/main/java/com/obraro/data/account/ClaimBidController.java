/*
 * Submits a bid on a claim to /claim/bidCommit. It puts the claim id, amount, coupon, cdd,
 * interest ticket, cash red packet, invitation code and channel strings into the inherited params,
 * each under its own key.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class ClaimBidController extends BaseDataController {

    public ClaimBidController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * @param flagCoupon                  代金券Id
     * @param flagIncIntId                加息券Id
     * @param requestGetCashAmountInCents 选择使用的现金红包
     * @param invitationCode              邀请码
     * @param channel                     渠道标识
     */

    public void commitClaimBid(String claimSn, String amount, String flagCoupon,
                               String flagCddId, String flagIncIntId, String requestGetCashAmountInCents,
                               String invitationCode, String channel) {
        params.put("claimSn", claimSn);
        // The amount goes out under bidAmount, the key BidPayController and ReceivableController
        // also use for a bid's amount.
        params.put("bidAmount", amount);
        params.put("couponId", flagCoupon);
        params.put("cddId", flagCddId);
        params.put("incInterestTicketId", flagIncIntId);
        // The red packet selection uses the cashRedId key, matching BidPayController.
        params.put("cashRedId", requestGetCashAmountInCents);
        params.put("invitationCode", invitationCode);
        params.put("channel", channel);

        // All eight keys are put on every call, whatever their values; nothing here checks for
        // empty arguments.
        request(params, "/claim/bidCommit", true);
    }
}
