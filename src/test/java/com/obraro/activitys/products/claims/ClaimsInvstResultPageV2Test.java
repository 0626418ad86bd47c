/*
 * Robolectric tests of the claim payment result page. start passes the order, pay result, title
 * and expected income as extras, builds the page, and runs 2100 ms of main-looper time with
 * CreateOrderTest.idle. The page asks /pay/return for the order state and, on success,
 * /claim/receive/appSchedule for the repayment schedule. Each test primes those answers and waits
 * on the shown texts.
 */
package com.obraro.activitys.products.claims;

import static com.obraro.activitys.products.claims.CreateOrderTest.idle;
import static com.obraro.activitys.products.claims.CreateOrderTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClaimsInvstResultPageV2Test extends StubServerTest {

    private ClaimsInvstResultPageV2 start(String claimSn) {
        Intent intent = new Intent(App.getAppContext(), ClaimsInvstResultPageV2.class)
                .putExtra("orderId", "O1").putExtra("orderType", 1).putExtra("payResult", 1)
                .putExtra("ifRegetData", true).putExtra("titledes", "Claim-3期").putExtra("preIncome", "12.50")
                .putExtra("claimSn", claimSn);
        ClaimsInvstResultPageV2 page = Robolectric.buildActivity(ClaimsInvstResultPageV2.class, intent).setup().get();
        idle(2100);
        return page;
    }

    @Test
    public void showsTheServersOrderAndRepaymentDate() throws Exception {
        ok("/pay/return", "{\"orderStatus\":\"1\",\"isShowActivity\":\"1\",\"title\":\"Invite\",\"desc\":\"Get more\"}");
        // scheduleFlag 2 with a lastReturnDate puts that date into content3.
        ok("/claim/receive/appSchedule", "{\"lastReturnDate\":\"2027-01-05\",\"scheduleFlag\":2}");
        ClaimsInvstResultPageV2 page = start("C7");
        // isShowActivity 1 is what fills the recommendation block with the answer's title and
        // desc.
        await(() -> text(page, R.id.content3).contains("2027-01-05") && "Invite".equals(text(page, R.id.recoTitleTv)));
        assertEquals("O1", request("/pay/return").params.get("orderId"));
        assertEquals("C7", request("/claim/receive/appSchedule").params.get("claimSn"));
        assertEquals("支付成功！", text(page, R.id.subTitle1));
        assertEquals("Get more", text(page, R.id.recoContentTv));
    }

    @Test
    public void failedOrderStatusShowsTheFailure() throws Exception {
        // orderStatus 2 marks a failed order, which shows the failure subtitle and the refund
        // notice.
        ok("/pay/return", "{\"orderStatus\":\"2\"}");
        ClaimsInvstResultPageV2 page = start("");
        await(() -> "支付失败！".equals(text(page, R.id.subTitle1)));
        assertEquals("您的资金预计会在1分钟后退回到您的账户中", text(page, R.id.content2));
    }

    @Test
    public void withoutAScheduleTheExpectedIncomeIsShown() throws Exception {
        ok("/pay/return", "{\"orderStatus\":\"1\"}");
        // scheduleFlag 0 means there is no schedule, so the page falls back to the preIncome
        // extra, 12.50, with a currency suffix, and names the product from titledes.
        ok("/claim/receive/appSchedule", "{\"scheduleFlag\":0}");
        ClaimsInvstResultPageV2 page = start("C7");
        await(() -> "12.50元".equals(text(page, R.id.moneyTv3)));
        assertEquals("您投资Claim-3期产品将在满额后开始计息", text(page, R.id.content2));
    }
}
