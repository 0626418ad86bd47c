/*
 * Robolectric tests for the single-claim order screen and a set of static helpers that the other
 * order tests in this package import. `start` stubs the claim, user, bank, payment-info and
 * interest replies, resets the shared `App` flags, opens the screen with the claim as its `data`
 * extra, and waits until the balance label and the bank info have loaded. The helpers advance the
 * paused main looper: `typeAmount` sets the amount, `click` waits past the tap guard,
 * `enterPassword` feeds the password pad digit by digit, and `awaitNext` polls for the next
 * started activity. The tests cover paying from the balance and through the web page, invitation
 * codes, server failures, red packets, rate coupons and cash coupons, amount limits, a wrong
 * password, recharge, card binding, and paying by bank card.
 */
package com.obraro.activitys.products.claims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.operation.RechargeOrDrawActivity;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.web.P2PPaymentWebActivity;
import com.obraro.response.ClaimDetailBean;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.widgets.custom.TradePwdView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest extends StubServerTest {

    /**
     * `minBidAmount` 100 and `residueValue` 5000 bound the amount, and `titleDisName` with
     * `claimsNo` make the title `Claim-3期` on the result page.
     */
    static final String CLAIM = "{\"id\":\"7\",\"claimSn\":\"C7\",\"titleName\":\"t\",\"titleDisName\":\"Claim\",\"claimsNo\":3,"
            + "\"minBidAmount\":100,\"stepAmount\":100,\"residueValue\":5000,\"maxBidAmount\":0,\"couponType\":\"1\"}";
    /**
     * The `cashValue` of 3000 is what the collective and booking tests wait for in `App`;
     * `bankMsg` is the field the card-binding test leaves out.
     */
    static final String USER = "{\"bankMsg\":\"ICBC\",\"hasTradePwd\":true,\"isFreeTrade\":0,\"cashValue\":\"3000\",\"cashValueCN\":\"3,000.00\"}";

    /**
     * `balance` is put into the payment-info reply both as a number and as the display string.
     * That string is what the balance label must show before this returns, which lets a test set a
     * short balance such as 500.
     */
    private CreateOrder start(String claim, String user, String balance) throws Exception {
        App.setOnline(true);
        App.setCashValue(null); // App keeps these in statics, across tests
        App.setFreeTrade(false);
        App.setBindBankCard(true);
        ok("/claim/info", claim);
        ok("/account/userInfo", user);
        ok("/bank/getBankMessage", "{\"bankCode\":\"ICBC\",\"bankName\":\"ICBC\",\"cardNo\":\"1234\"}");
        ok("/user/paymentinfo", "{\"cashBalance\":" + balance + ",\"cashBalanceF\":\"" + balance + "\"}");
        ok("/user/calcPredictInterest", "{\"expectIncome\":\"12.50\"}");
        Intent intent = new Intent(App.getAppContext(), CreateOrder.class);
        intent.putExtra("data", JsonUtils.fromJson(claim, ClaimDetailBean.class));
        CreateOrder page = Robolectric.buildActivity(CreateOrder.class, intent).setup().get();
        // Matching the label against `balance` proves the payment-info reply has been applied, not
        // just requested.
        await(() -> balance.equals(text(page, R.id.accountBalanceTv)) && request("/account/userInfo") != null
                && request("/bank/getBankMessage") != null);
        idle(300);
        return page;
    }

    static void idle(long ms) {
        // This moves Robolectric's main-looper clock forward by `ms`, running every post that
        // falls due in that time, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void typeAmount(Activity page, String amount) {
        ((EditText) page.findViewById(R.id.moneyEdi)).setText(amount);
        // 900 ms of looper time lets any delayed reaction to the text change finish before the
        // caller checks it, such as the error text, the button label or the interest request.
        idle(900);
    }

    /** Taps id after the screens' 500 ms double-tap guard (on the real clock). */
    static void click(Activity page, int id) throws InterruptedException {
        // The guard is timed on the real clock, so looper time alone cannot pass it; the short
        // idle afterwards runs anything that became due meanwhile.
        Thread.sleep(510);
        idle(100);
        page.findViewById(id).performClick();
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Lets the clock run (delayed posts fire) until page starts another screen. */
    static Intent awaitNext(Activity page) throws Exception {
        // `peekNextStartedActivity` leaves the intent in the queue, so polling does not consume
        // it. Each poll also advances the looper by 100 ms so delayed navigation can fire.
        await(() -> {
            idle(100);
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        // `getNextStartedActivity` takes the intent off the queue, so a later call waits for a new
        // screen.
        return shadowOf(page).getNextStartedActivity();
    }

    static void enterPassword(String pwd) {
        TradePwdView2 view = DialogUtils.getDialog().findViewById(R.id.tradPswView);
        // Digits go in one at a time with looper time in between. The tests never press a confirm
        // key, so they rely on the last of the six digits to submit.
        for (char c : pwd.toCharArray()) {
            view.addData(String.valueOf(c));
            idle(150);
        }
    }

    static void awaitCouponDialog(String path) throws Exception {
        // The coupon list is ready only once the coupon request was made and the current dialog
        // contains the list view.
        await(() -> request(path) != null && DialogUtils.getDialog() != null
                && DialogUtils.getDialog().findViewById(R.id.listview) != null);
    }

    static void pickCoupon(int position) {
        ListView list = DialogUtils.getDialog().findViewById(R.id.listview);
        // The position is passed as the row id as well, and no view is supplied.
        list.performItemClick(null, position, position);
        idle(100);
    }

    @Test
    public void investWithoutCouponPaysWithPasswordAndShowsResult() throws Exception {
        ok("/claim/bidPayCommit", "{\"toLianLian\":false,\"orderId\":\"O1\",\"orderType\":1}");
        ok("/pay/return", "{\"orderStatus\":\"1\",\"credit\":\"5\",\"grothValue\":\"6\"}");
        CreateOrder page = start(CLAIM, USER, "3000");
        typeAmount(page, "1000");
        await(() -> request("/user/calcPredictInterest") != null);
        click(page, R.id.doCommit);
        enterPassword("123456");
        Intent next = awaitNext(page);
        assertEquals(ClaimsInvstResultPageV2.class.getName(), next.getComponent().getClassName());
        // The two trailing spaces are the empty `cashRedId` and `couponId`. Account value equals
        // the bid amount because no coupon was picked.
        assertEquals("C7 1000.0 123456 1000.0  ", CreateOrderForCollectiveTest.sent("/claim/bidPayCommit",
                "claimSn", "bidAmount", "tradePassword", "accountValue", "cashRedId", "couponId"));
        assertEquals("O1", next.getStringExtra("orderId"));
        assertEquals("12.50", next.getStringExtra("preIncome"));
        assertEquals("5", next.getStringExtra("credit"));
        // A pay-return `orderStatus` of "1" is expected as `payResult` 1, with `credit` copied
        // from the reply.
        assertEquals(1, next.getIntExtra("payResult", 0));
    }

    @Test
    public void webPaidOrderReachesTheResultPageWithTitleAndIncome() throws Exception {
        ok("/claim/bidPayCommit", "{\"toLianLian\":true,\"orderId\":\"O3\",\"orderType\":1}");
        CreateOrder page = start(CLAIM, USER, "3000");
        typeAmount(page, "1000");
        await(() -> request("/user/calcPredictInterest") != null);
        click(page, R.id.doCommit);
        enterPassword("123456");
        Intent pay = awaitNext(page);
        assertEquals(P2PPaymentWebActivity.class.getName(), pay.getComponent().getClassName());
        P2PPaymentWebActivity web = Robolectric.buildActivity(P2PPaymentWebActivity.class, pay).setup().get();
        WebView view = web.findViewById(R.id.webView);
        // Loading a URL that carries `return_url` is what makes the payment page hand over to the
        // result page, whose intent is then built here.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://pay.example/x?return_url=1");
        Intent next = shadowOf(web).getNextStartedActivity();
        ClaimsInvstResultPageV2 result = Robolectric.buildActivity(ClaimsInvstResultPageV2.class, next).setup().get();
        assertEquals("您投资Claim-3期产品的预计收益为：", text(result, R.id.content2));
        assertEquals("12.50元", text(result, R.id.moneyTv2));
    }

    @Test
    public void invitationCodeClaimAsksForTheCodeAndChecksItBeforeThePassword() throws Exception {
        ok("/claim/checkInvitationCode", "{}");
        // This inserts `hasInvitationCode` into the claim JSON, so pressing commit opens the code
        // dialog before the password pad.
        CreateOrder page = start(CLAIM.replace("\"couponType\"", "\"hasInvitationCode\":1,\"couponType\""), USER, "3000");
        typeAmount(page, "1000");
        click(page, R.id.doCommit);
        idle(100);
        DialogFragment code = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("inviting_code_fragment");
        ((EditText) code.getView().findViewById(R.id.edi)).setText("INV8");
        code.getView().findViewById(R.id.rightBtn).performClick();
        // The code dialog must be gone and the password dialog showing, which proves the check
        // reply came back before the pad appeared.
        await(() -> !code.isAdded() && DialogUtils.getDialog().isShowing() && DialogUtils.getDialog().findViewById(R.id.tradPswView) != null);
        assertEquals("C7 INV8", CreateOrderForCollectiveTest.sent("/claim/checkInvitationCode", "claimSn", "invitationCode"));
    }

    @Test
    public void orderTheServerFailedShowsTheFailedResult() throws Exception {
        ok("/claim/bidPayCommit", "{\"toLianLian\":false,\"orderId\":\"O2\",\"orderType\":1}");
        ok("/pay/return", "{\"orderStatus\":\"3\"}");
        CreateOrder page = start(CLAIM, USER, "3000");
        typeAmount(page, "1000");
        click(page, R.id.doCommit);
        enterPassword("123456");
        // `orderStatus` "3" is expected to map to `payResult` 2.
        assertEquals(2, awaitNext(page).getIntExtra("payResult", 0));
    }

    @Test
    public void pickedRedPacketLowersThePaymentAndGoesWithTheOrder() throws Exception {
        ok("/pay/coupon/enabledIncAndRed", "{\"redList\":[{\"id\":\"R1\",\"type\":3,\"amount\":20}],"
                + "\"incList\":[{\"id\":\"I1\",\"type\":101,\"amount\":1.5}]}");
        CreateOrder page = start(CLAIM, USER, "3000");
        typeAmount(page, "1000");
        click(page, R.id.youhuiquanIn);
        awaitCouponDialog("/pay/coupon/enabledIncAndRed");
        assertEquals("C7", request("/pay/coupon/enabledIncAndRed").params.get("claimSn"));
        pickCoupon(0);
        // Red packet R1 is worth 20, so 1000 − 20 = 980.00.
        assertEquals("确认支付 980.00 元", text(page, R.id.doCommit));
        click(page, R.id.doCommit);
        enterPassword("123456");
        await(() -> request("/claim/bidPayCommit") != null);
        assertEquals("R1", request("/claim/bidPayCommit").params.get("cashRedId"));
        assertEquals("980.0", request("/claim/bidPayCommit").params.get("accountValue"));
    }

    @Test
    public void rateCouponAddsInterestWithoutLoweringThePayment() throws Exception {
        ok("/pay/coupon/enabledIncAndRed", "{\"redList\":[{\"id\":\"R1\",\"type\":3,\"amount\":20}],"
                + "\"incList\":[{\"id\":\"I1\",\"type\":101,\"amount\":1.5}]}");
        CreateOrder page = start(CLAIM, USER, "3000");
        typeAmount(page, "1000");
        click(page, R.id.youhuiquanIn);
        awaitCouponDialog("/pay/coupon/enabledIncAndRed");
        // Row 1 is the rate coupon I1 (1.5); the interest is recalculated with its id, while the
        // payment stays at 1000.00.
        pickCoupon(1);
        await(() -> "I1".equals(request("/user/calcPredictInterest").params.get("incInterestId")));
        assertEquals("确认支付 1000.00 元", text(page, R.id.doCommit));
        click(page, R.id.doCommit);
        enterPassword("654321");
        await(() -> request("/claim/bidPayCommit") != null);
        assertEquals("I1", request("/claim/bidPayCommit").params.get("incInterestTicketId"));
        // With only a rate coupon chosen, `cashRedId` is still sent, as an empty string.
        assertEquals("", request("/claim/bidPayCommit").params.get("cashRedId"));
    }

    @Test
    public void regularClaimOffersNoNewUserCouponAndACashCouponLowersThePayment() throws Exception {
        ok("/pay/coupon/usableIncInterest", "{\"data\":[{\"id\":\"N1\",\"type\":1,\"amount\":8},{\"id\":\"K2\",\"type\":2,\"amount\":5}]}");
        CreateOrder page = start(CLAIM, USER, "3000");
        typeAmount(page, "1000");
        click(page, R.id.mmQuanLin);
        awaitCouponDialog("/pay/coupon/usableIncInterest");
        // The reply has two coupons but only one row appears: type 1 (N1) is dropped for this
        // claim. The remaining K2 is worth 5, so 1000 becomes 995.00.
        assertEquals(1, ((ListView) DialogUtils.getDialog().findViewById(R.id.listview)).getAdapter().getCount());
        pickCoupon(0);
        assertEquals("确认支付 995.00 元", text(page, R.id.doCommit));
        click(page, R.id.doCommit);
        enterPassword("123456");
        await(() -> request("/claim/bidPayCommit") != null);
        assertEquals("K2 995.0", request("/claim/bidPayCommit").params.get("couponId") + " " + request("/claim/bidPayCommit").params.get("accountValue"));
    }

    @Test
    public void amountChecksShowTheirError() throws Exception {
        CreateOrder page = start(CLAIM, USER, "3000");
        typeAmount(page, "50");
        assertEquals("输入金额小于起投金额", text(page, R.id.errorTv));
        typeAmount(page, "6000");
        assertEquals("输入金额超过剩余可投金额", text(page, R.id.errorTv));
        // 150 lies inside both bounds (100 ≤ 150 ≤ 5000), yet the screen still shows the `100.00
        // 元起投` text and keeps commit disabled.
        typeAmount(page, "150");
        assertEquals("100.00 元起投", text(page, R.id.errorTv));
        assertEquals(false, page.findViewById(R.id.doCommit).isEnabled());
        // An empty amount also leaves commit disabled.
        typeAmount(page, "");
        assertEquals(false, page.findViewById(R.id.doCommit).isEnabled());
    }

    @Test
    public void wrongTradePasswordShowsServerMessageInTheDialog() throws Exception {
        // The commit is stubbed as a failure with code 3, and its message must show inside the
        // password dialog.
        fail("/claim/bidPayCommit", 3, "交易密码错误");
        CreateOrder page = start(CLAIM, USER, "3000");
        typeAmount(page, "1000");
        click(page, R.id.doCommit);
        Dialog dialog = DialogUtils.getDialog();
        enterPassword("111111");
        await(() -> "交易密码错误".equals(((TextView) dialog.findViewById(R.id.errorTv)).getText().toString()));
        // After the error the pad is cleared and the dialog stays open, with no navigation.
        assertEquals("", ((TradePwdView2) dialog.findViewById(R.id.tradPswView)).getTradePwd());
        assertEquals(true, dialog.isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void tooLittleBalanceOffersRecharge() throws Exception {
        // A balance of 500 against 1000 typed makes commit offer a recharge dialog instead of the
        // password pad.
        CreateOrder page = start(CLAIM, USER, "500");
        typeAmount(page, "1000");
        click(page, R.id.doCommit);
        DialogUtils.getDialog().findViewById(R.id.rightBtn).performClick();
        Intent next = awaitNext(page);
        assertEquals(RechargeOrDrawActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("doRecharge", next.getStringExtra("serviceType"));
        // The recharge path never places the order.
        assertNull(request("/claim/bidPayCommit"));
    }

    @Test
    public void noCardLeadsToBindingTheCard() throws Exception {
        // This user record has no `bankMsg` or cash fields, so the pay-type control leads to card
        // binding.
        CreateOrder page = start(CLAIM, "{\"hasTradePwd\":true,\"isFreeTrade\":0}", "3000");
        click(page, R.id.selectPayType);
        assertEquals(BindBankCardAndRealName.class.getName(), awaitNext(page).getComponent().getClassName());
    }

    @Test
    public void claimWithoutResidueValueClosesThePage() throws Exception {
        App.setOnline(true);
        // Removing `residueValue` makes the screen finish during `setup()`; no other endpoints are
        // stubbed because none are needed.
        String claim = CLAIM.replace("\"residueValue\":5000,", "");
        ok("/claim/info", claim);
        Intent intent = new Intent(App.getAppContext(), CreateOrder.class);
        intent.putExtra("data", JsonUtils.fromJson(claim, ClaimDetailBean.class));
        CreateOrder page = Robolectric.buildActivity(CreateOrder.class, intent).setup().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void cardPaymentCoversAShortBalanceWithoutTheRechargePrompt() throws Exception {
        CreateOrder page = start(CLAIM, USER, "500");
        typeAmount(page, "1000");
        click(page, R.id.selectPayType);
        // `type2` in the pay-type dialog selects the bank card, so the short balance of 500 does
        // not block the commit.
        DialogUtils.getDialog().findViewById(R.id.type2).performClick();
        idle(100);
        click(page, R.id.doCommit);
        enterPassword("123456");
        await(() -> request("/claim/bidPayCommit") != null);
        // All 1000 is charged to the card: `accountValue` is 0.0 and `bankcardValue` is 1000.
        assertEquals("1000.0 0.0 1000", CreateOrderForCollectiveTest.sent("/claim/bidPayCommit", "bidAmount", "accountValue", "bankcardValue"));
    }
}
