package com.obraro.activitys.products.claims;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.response.ClaimDetailBean;
import com.obraro.utils.JsonUtils;
import com.obraro.widgets.custom.TradePwdView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest extends StubServerTest {

    static final String CLAIM = "{\"id\":\"7\",\"claimSn\":\"C7\",\"titleName\":\"t\",\"titleDisName\":\"Claim\",\"claimsNo\":3,"
            + "\"minBidAmount\":100,\"stepAmount\":100,\"residueValue\":5000,\"maxBidAmount\":0,\"couponType\":\"1\"}";

    private CreateOrder start() throws Exception {
        App.setOnline(true);
        App.setBindBankCard(true);
        ok("/claim/info", CLAIM);
        ok("/account/userInfo", "{\"bankMsg\":\"ICBC\",\"hasTradePwd\":true,\"isFreeTrade\":0}");
        ok("/bank/getBankMessage", "{\"bankCode\":\"ICBC\",\"bankName\":\"ICBC\",\"cardNo\":\"1234\"}");
        ok("/user/paymentinfo", "{\"cashBalance\":3000,\"cashBalanceF\":\"3,000.00\"}");
        ok("/user/calcPredictInterest", "{\"expectIncome\":\"12.50\"}");
        Intent intent = new Intent(App.getAppContext(), CreateOrder.class);
        intent.putExtra("data", JsonUtils.fromJson(CLAIM, ClaimDetailBean.class));
        CreateOrder page = Robolectric.buildActivity(CreateOrder.class, intent).setup().get();
        await(() -> request("/user/paymentinfo") != null && request("/bank/getBankMessage") != null);
        return page;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void typeAmount(CreateOrder page, String amount) throws Exception {
        ((EditText) page.findViewById(R.id.moneyEdi)).setText(amount);
        idle(900);
        await(() -> request("/user/calcPredictInterest") != null);
    }

    /** Lets the clock run (delayed posts fire) until page starts another screen. */
    static Intent awaitNext(android.app.Activity page) throws Exception {
        await(() -> {
            idle(100);
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        return shadowOf(page).getNextStartedActivity();
    }

    private static void enterPassword(String pwd) {
        TradePwdView2 view = ShadowDialog.getLatestDialog().findViewById(R.id.tradPswView);
        for (char c : pwd.toCharArray()) {
            view.addData(String.valueOf(c));
        }
        idle(200);
    }

    @Test
    public void investWithoutCouponPaysWithPasswordAndShowsResult() throws Exception {
        ok("/claim/bidPayCommit", "{\"toLianLian\":false,\"orderId\":\"O1\",\"orderType\":1}");
        ok("/pay/return", "{\"orderStatus\":\"1\",\"credit\":\"5\",\"grothValue\":\"6\"}");
        CreateOrder page = start();
        typeAmount(page, "1000");
        page.findViewById(R.id.doCommit).performClick();
        enterPassword("123456");
        await(() -> request("/claim/bidPayCommit") != null);
        Intent next = awaitNext(page);
        assertEquals(ClaimsInvstResultPageV2.class.getName(), next.getComponent().getClassName());
        assertEquals("1000.0", request("/claim/bidPayCommit").params.get("bidAmount"));
        assertEquals("123456", request("/claim/bidPayCommit").params.get("tradePassword"));
        assertEquals("O1", next.getStringExtra("orderId"));
        assertEquals("12.50", next.getStringExtra("preIncome"));
        assertEquals(1, next.getIntExtra("payResult", 0));
    }
}
