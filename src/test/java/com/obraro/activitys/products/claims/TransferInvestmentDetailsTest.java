/*
 * Drives TransferInvestmentDetails through buying a claim. start() resets App's static login, cash
 * and free-trade state, stubs the user-info and predicted-interest answers, and opens the page
 * with CreateOrderTest.CLAIM as the "data" extra. It then waits until the balance has been stored
 * and the interest has been requested. The tests commit with a trade password and check the next
 * screen and the bidPayCommit parameters; with a balance under the remainder, they check that
 * accepting the recharge offer opens RechargeOrDrawActivity. The click, enterPassword, awaitNext
 * and idle helpers are shared with CreateOrderTest.
 */
package com.obraro.activitys.products.claims;

import static com.obraro.activitys.products.claims.CreateOrderTest.awaitNext;
import static com.obraro.activitys.products.claims.CreateOrderTest.click;
import static com.obraro.activitys.products.claims.CreateOrderTest.enterPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.web.P2PPaymentWebActivity;
import com.obraro.activitys.operation.RechargeOrDrawActivity;
import com.obraro.response.ClaimDetailBean;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransferInvestmentDetailsTest extends StubServerTest {

    private TransferInvestmentDetails start(String cash) throws Exception {
        App.setOnline(true);
        App.setCashValue(null); // App keeps these in statics, across tests
        App.setFreeTrade(false);
        // hasTradePwd true and isFreeTrade 0 are the flags under which the tests expect a password
        // prompt after commit.
        ok("/account/userInfo", "{\"bankMsg\":\"ICBC\",\"hasTradePwd\":true,\"isFreeTrade\":0,\"cashValue\":\"" + cash + "\"}");
        ok("/user/calcPredictInterest", "{\"expectIncome\":\"30.00\"}");
        Intent intent = new Intent(App.getAppContext(), TransferInvestmentDetails.class);
        intent.putExtra("data", JsonUtils.fromJson(CreateOrderTest.CLAIM, ClaimDetailBean.class));
        TransferInvestmentDetails page = Robolectric.buildActivity(TransferInvestmentDetails.class, intent).setup().get();
        // Waiting for this test's own cash figure works only because start() cleared it first;
        // otherwise a value left by an earlier test could end the wait before userInfo is applied.
        await(() -> cash.equals(App.getCashValue()) && request("/user/calcPredictInterest") != null);
        CreateOrderTest.idle(300);
        return page;
    }

    @Test
    public void buysTheWholeRemainderWithPasswordAndShowsResult() throws Exception {
        // toLianLian false is the answer that sends the page straight to the result screen;
        // /pay/return is stubbed with orderStatus 1 for that screen.
        ok("/claim/bidPayCommit", "{\"toLianLian\":false,\"orderId\":\"T1\",\"orderType\":1}");
        ok("/pay/return", "{\"orderStatus\":1}");
        TransferInvestmentDetails page = start("6000");
        click(page, R.id.doCommit);
        enterPassword("123456");
        Intent next = awaitNext(page);
        assertEquals(ClaimsInvstResultPageV2.class.getName(), next.getComponent().getClassName());
        // The claim's remainder, 5000, is bid in full, which a 6000 balance covers; accountValue
        // is expected to be the same 5000.0.
        assertEquals("5000.0", request("/claim/bidPayCommit").params.get("bidAmount"));
        assertEquals("5000.0", request("/claim/bidPayCommit").params.get("accountValue"));
        assertEquals("123456", request("/claim/bidPayCommit").params.get("tradePassword"));
        assertEquals("T1", next.getStringExtra("orderId"));
        // "30.00" is the expectIncome from the calcPredictInterest stub, passed on to the result
        // page.
        assertEquals("30.00", next.getStringExtra("preIncome"));
    }

    @Test
    public void webPaymentIsGivenTheTitleAndIncomeForTheResultPage() throws Exception {
        // toLianLian true routes the same commit to P2PPaymentWebActivity instead of the result
        // page.
        ok("/claim/bidPayCommit", "{\"toLianLian\":true,\"orderId\":\"T2\",\"orderType\":1}");
        TransferInvestmentDetails page = start("6000");
        click(page, R.id.doCommit);
        enterPassword("123456");
        Intent next = awaitNext(page);
        assertEquals(P2PPaymentWebActivity.class.getName(), next.getComponent().getClassName());
        // The three extras are joined so that one assertion covers them: the title "Claim-3期" and
        // serial "C7" come from CreateOrderTest.CLAIM, and "30.00" comes from the interest stub.
        assertEquals("Claim-3期 30.00 C7", next.getStringExtra("titledes") + " " + next.getStringExtra("preIncome") + " " + next.getStringExtra("claimSn"));
    }

    @Test
    public void balanceUnderTheRemainderOffersRecharge() throws Exception {
        // 4000 is below the claim's 5000 remainder, so the page must offer a recharge instead of
        // committing the bid.
        TransferInvestmentDetails page = start("4000");
        // Before the agreement icon is touched, the commit button starts out disabled.
        assertFalse(page.findViewById(R.id.doCommit).isEnabled());
        page.findViewById(R.id.isAgreeIv).performClick();
        page.findViewById(R.id.isAgreeIv).performClick();
        click(page, R.id.doCommit);
        // rightBtn on the dialog held by DialogUtils accepts the recharge offer.
        DialogUtils.getDialog().findViewById(R.id.rightBtn).performClick();
        assertEquals(RechargeOrDrawActivity.class.getName(), awaitNext(page).getComponent().getClassName());
    }
}
