/*
 * Robolectric tests for the collective-plan order screen, which uses the `/claims/bundle/...`
 * endpoints. `start(user)` stubs the load-time replies with a chosen user record, resets the
 * static `App` flags, launches the screen and waits for the balance and bank info. The tests then
 * type an amount, press commit, and confirm with a password or with the free-trade dialog. They
 * check the parameters of the commit request and the extras handed to the next screen. `sent` is
 * shared with the other order tests in this package and reads a recorded request's parameters.
 */
package com.obraro.activitys.products.claims;

import static com.obraro.activitys.products.claims.CreateOrderTest.awaitNext;
import static com.obraro.activitys.products.claims.CreateOrderTest.click;
import static com.obraro.activitys.products.claims.CreateOrderTest.enterPassword;
import static com.obraro.activitys.products.claims.CreateOrderTest.text;
import static com.obraro.activitys.products.claims.CreateOrderTest.typeAmount;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.web.P2PPaymentWebActivity;
import com.obraro.response.claims.CollectiveClaimsDetailResponseBean;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderForCollectiveTest extends StubServerTest {

    /**
     * `minBidAmount` 100 and `remainValue` 5000 are the bounds the amount test crosses with 50 and
     * 5001.
     */
    static final String PLAN = "{\"id\":\"B1\",\"name\":\"Plan\",\"bundleNo\":2,\"minBidAmount\":100,\"remainValue\":5000,\"couponType\":\"1\"}";

    /**
     * `user` is the raw user-info reply, so a test can switch fields such as `isFreeTrade` before
     * the screen reads them.
     */
    private CreateOrderForCollective start(String user) throws Exception {
        App.setOnline(true);
        App.setCashValue(null); // App keeps these in statics, across tests
        App.setFreeTrade(false);
        ok("/claims/bundle/detail", PLAN);
        ok("/account/userInfo", user);
        ok("/bank/getBankMessage", "{\"bankCode\":\"ICBC\",\"bankName\":\"ICBC\",\"cardNo\":\"1234\"}");
        ok("/claims/bundle/calcPredictInterest", "\"9.90\"");
        Intent intent = new Intent(App.getAppContext(), CreateOrderForCollective.class);
        intent.putExtra("data", JsonUtils.fromJson(PLAN, CollectiveClaimsDetailResponseBean.class));
        CreateOrderForCollective page = Robolectric.buildActivity(CreateOrderForCollective.class, intent).setup().get();
        await(() -> request("/claims/bundle/detail") != null && "3000".equals(App.getCashValue())
                && request("/bank/getBankMessage") != null);
        CreateOrderTest.idle(300);
        return page;
    }

    @Test
    public void investWithTheOfferedRedPacketAndShowResult() throws Exception {
        ok("/claims/bundle/usableCashred", "{\"cashRedId\":\"R2\",\"cashRedValue\":10}");
        ok("/claims/bundle/bidPayCommit", "{\"toLianLian\":false,\"orderId\":\"B9\",\"orderType\":1}");
        ok("/pay/return", "{\"orderStatus\":\"1\"}");
        CreateOrderForCollective page = start(CreateOrderTest.USER);
        typeAmount(page, "1000");
        // The offered red packet of 10 takes 1000 typed down to 990.00 on the button; the test
        // also waits for the interest request, whose reply "9.90" becomes `preIncome`.
        await(() -> "确认支付 990.00 元".equals(text(page, R.id.doCommit)) && request("/claims/bundle/calcPredictInterest") != null);
        click(page, R.id.doCommit);
        enterPassword("123456");
        Intent next = awaitNext(page);
        assertEquals(ClaimsInvstResultPageV2.class.getName(), next.getComponent().getClassName());
        assertEquals("B1 1000.0 990.0 R2 123456", sent("/claims/bundle/bidPayCommit", "bundleId", "amount", "accountValue", "cashRedId", "tradePassword"));
        assertEquals("Plan-2期", next.getStringExtra("titledes"));
        assertEquals("9.90", next.getStringExtra("preIncome"));
    }

    @Test
    public void webPaymentIsGivenTheTitleAndIncomeForTheResultPage() throws Exception {
        ok("/claims/bundle/usableCashred", "{}");
        ok("/claims/bundle/bidPayCommit", "{\"toLianLian\":true,\"orderId\":\"B8\",\"orderType\":1}");
        CreateOrderForCollective page = start(CreateOrderTest.USER);
        typeAmount(page, "1000");
        await(() -> request("/claims/bundle/usableCashred") != null && request("/claims/bundle/calcPredictInterest") != null);
        click(page, R.id.doCommit);
        enterPassword("123456");
        Intent next = awaitNext(page);
        assertEquals(P2PPaymentWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Plan-2期 9.90", next.getStringExtra("titledes") + " " + next.getStringExtra("preIncome"));
    }

    @Test
    public void freeTradeConfirmsWithoutPasswordAndAPendingOrderShowsAsProcessing() throws Exception {
        ok("/claims/bundle/usableCashred", "{}");
        ok("/claims/bundle/bidPayCommit", "{\"toLianLian\":false,\"orderId\":\"B9\",\"orderType\":1}");
        ok("/pay/return", "{\"orderStatus\":\"0\"}");
        // With `isFreeTrade` set to 1, pressing commit shows a confirm dialog instead of the
        // password pad, and its right button places the order.
        CreateOrderForCollective page = start(CreateOrderTest.USER.replace("\"isFreeTrade\":0", "\"isFreeTrade\":1"));
        typeAmount(page, "1000");
        await(() -> request("/claims/bundle/usableCashred") != null);
        click(page, R.id.doCommit);
        DialogUtils.getDialog().findViewById(R.id.rightBtn).performClick();
        Intent next = awaitNext(page);
        // No red packet is offered here, so amount and account value are both 1000.0, and the
        // trailing empty value is the blank trade password.
        assertEquals("1000.0 1000.0 ", sent("/claims/bundle/bidPayCommit", "amount", "accountValue", "tradePassword"));
        // A pay-return `orderStatus` of "0" is expected to arrive as `payResult` 3 on the result
        // intent.
        assertEquals(3, next.getIntExtra("payResult", 0));
    }

    @Test
    public void amountUnderTheMinimumOrOverTheRemainderIsRefused() throws Exception {
        CreateOrderForCollective page = start(CreateOrderTest.USER);
        // 50 is below the minimum of 100; the second entry, 5001, is over the remaining 5000.
        typeAmount(page, "50");
        assertEquals("输入金额小于起投金额", text(page, R.id.errorTv));
        typeAmount(page, "5001");
        assertEquals("输入金额超过剩余可投金额", text(page, R.id.errorTv));
        assertEquals(false, page.findViewById(R.id.doCommit).isEnabled());
    }

    /**
     * This joins each key's value from the last recorded request to `path`, writing a space before
     * a value only once something has been written. The request must already exist, because
     * `request(path).params` is read without a null check; empty values leave only their separator
     * behind.
     */
    static String sent(String path, String... keys) {
        StringBuilder b = new StringBuilder();
        for (String k : keys) {
            b.append(b.length() == 0 ? "" : " ").append(request(path).params.get(k));
        }
        return b.toString();
    }

    @Test
    public void amountTypedBeforeTheBalanceIsKnownShowsThePayment() throws Exception {
        App.setOnline(true);
        App.setCashValue(null);
        ok("/claims/bundle/detail", PLAN);
        // An empty array as the user reply means the balance never gets set, so this test does not
        // use `start`, which waits for a cash value of 3000.
        ok("/account/userInfo", "[]");
        ok("/bank/getBankMessage", "{\"bankCode\":\"ICBC\",\"bankName\":\"ICBC\",\"cardNo\":\"1234\"}");
        ok("/claims/bundle/calcPredictInterest", "\"9.90\"");
        Intent intent = new Intent(App.getAppContext(), CreateOrderForCollective.class);
        intent.putExtra("data", JsonUtils.fromJson(PLAN, CollectiveClaimsDetailResponseBean.class));
        CreateOrderForCollective page = Robolectric.buildActivity(CreateOrderForCollective.class, intent).setup().get();
        await(() -> request("/account/userInfo") != null && request("/claims/bundle/detail") != null);
        CreateOrderTest.idle(300);
        typeAmount(page, "1000");
        // `usableCashred` is not stubbed here, so there is no red packet and the full 1000.00 is
        // shown.
        assertEquals("确认支付 1000.00 元", text(page, R.id.doCommit));
    }
}
