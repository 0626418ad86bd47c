/*
 * Robolectric tests for the booking order screen, which fills in the plan passed in the Intent and
 * talks to the `/claims/qunmei/...` endpoints. `start` stubs what the screen loads on open, resets
 * the shared `App` flags, launches the screen and waits for its loading to finish. Each test stubs
 * the red-packet, commit and pay-return replies before calling `start`, then drives the page
 * through the static helpers borrowed from `CreateOrderTest`. The checks cover the parameters sent
 * to the commit call and the extras passed to the screen that opens next.
 */
package com.obraro.activitys.products.claims;

import static com.obraro.activitys.products.claims.CreateOrderTest.awaitNext;
import static com.obraro.activitys.products.claims.CreateOrderTest.click;
import static com.obraro.activitys.products.claims.CreateOrderTest.enterPassword;
import static com.obraro.activitys.products.claims.CreateOrderTest.text;
import static com.obraro.activitys.products.claims.CreateOrderTest.typeAmount;
import static com.obraro.activitys.products.claims.CreateOrderForCollectiveTest.sent;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.web.P2PPaymentWebActivity;
import com.obraro.response.claims.CollectiveClaimsDetailResponseBean;
import com.obraro.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderForBookTest extends StubServerTest {

    /**
     * `name` and `bundleNo` become the title `Plan-2期`; `id` B1 is what the commit sends as
     * `bundleId`.
     */
    static final String PLAN = "{\"id\":\"B1\",\"name\":\"Plan\",\"bundleNo\":2,\"minBidAmount\":100,\"remainValue\":5000,\"couponType\":\"1\"}";

    /**
     * Tests must stub any further endpoints before calling this, because the screen starts
     * requesting as soon as `setup()` runs.
     */
    private CreateOrderForBook start() throws Exception {
        App.setOnline(true);
        App.setCashValue(null); // App keeps these in statics, across tests
        App.setFreeTrade(false);
        ok("/claims/qunmei/detail", PLAN);
        ok("/account/userInfo", CreateOrderTest.USER);
        ok("/bank/getBankMessage", "{\"bankCode\":\"ICBC\",\"bankName\":\"ICBC\",\"cardNo\":\"1234\"}");
        ok("/claims/qunmei/calcPredictInterest", "\"9.90\"");
        Intent intent = new Intent(App.getAppContext(), CreateOrderForBook.class);
        intent.putExtra("data", JsonUtils.fromJson(PLAN, CollectiveClaimsDetailResponseBean.class));
        CreateOrderForBook page = Robolectric.buildActivity(CreateOrderForBook.class, intent).setup().get();
        // "3000" is the `cashValue` in `CreateOrderTest.USER`, so this waits until the user-info
        // reply has been stored in `App`.
        await(() -> request("/claims/qunmei/detail") != null && "3000".equals(App.getCashValue())
                && request("/bank/getBankMessage") != null);
        CreateOrderTest.idle(300);
        return page;
    }

    @Test
    public void bookWithTheOfferedRedPacketAndShowResult() throws Exception {
        ok("/claims/qunmei/usableCashred", "{\"cashRedId\":\"R2\",\"cashRedValue\":10}");
        ok("/claims/qunmei/bidPayCommit", "{\"toLianLian\":false,\"orderId\":\"B9\",\"orderType\":1}");
        ok("/pay/return", "{\"orderStatus\":\"1\"}");
        CreateOrderForBook page = start();
        typeAmount(page, "1000");
        // With the red packet of 10 offered, 1000 typed becomes a payment of 1000 − 10 = 990.00 on
        // the button.
        await(() -> "确认支付 990.00 元".equals(text(page, R.id.doCommit)) && request("/claims/qunmei/calcPredictInterest") != null);
        click(page, R.id.doCommit);
        enterPassword("123456");
        Intent next = awaitNext(page);
        assertEquals(ClaimsInvstResultPageV2.class.getName(), next.getComponent().getClassName());
        // The expected string is the amount 1000, the account value 990 after the red packet, the
        // packet id R2 and the typed password, joined by spaces.
        assertEquals("B1 1000.0 990.0 R2 123456", sent("/claims/qunmei/bidPayCommit", "bundleId", "amount", "accountValue", "cashRedId", "tradePassword"));
        assertEquals("Plan-2期", next.getStringExtra("titledes"));
        // The booking screen sets `from` to 1 on the result intent, and the test expects it; the
        // collective test does not check this extra.
        assertEquals(1, next.getIntExtra("from", 0));
    }

    @Test
    public void webPaymentIsGivenTheTitleIncomeAndBookingMarkForTheResultPage() throws Exception {
        ok("/claims/qunmei/usableCashred", "{}");
        ok("/claims/qunmei/bidPayCommit", "{\"toLianLian\":true,\"orderId\":\"B8\",\"orderType\":1}");
        CreateOrderForBook page = start();
        typeAmount(page, "1000");
        await(() -> request("/claims/qunmei/usableCashred") != null && request("/claims/qunmei/calcPredictInterest") != null);
        click(page, R.id.doCommit);
        enterPassword("123456");
        Intent next = awaitNext(page);
        assertEquals(P2PPaymentWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Plan-2期 9.90", next.getStringExtra("titledes") + " " + next.getStringExtra("preIncome"));
        assertEquals(1, next.getIntExtra("from", 0)); // the result page then speaks of a booking
    }

}
