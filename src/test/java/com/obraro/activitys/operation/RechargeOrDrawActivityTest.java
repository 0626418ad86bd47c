/*
 * Exercises the recharge and withdraw flows of one screen, chosen by the serviceType extra
 * doRecharge or doDraw, against canned card, fee and payment answers. Balance, trade-password and
 * free-trade flags live in static App state, so tests set them before opening and the @After
 * method clears the balance and free-trade ones. Recharge leaves through the web payment page to a
 * result screen. Withdraw goes through a six-key password dialog, the withdraw request and its
 * result screen. The validation tests check each refusal's toast and that nothing is sent or
 * started.
 */
package com.obraro.activitys.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.RechargeResult;
import com.obraro.activitys.personal.WithDrawMoneyResult;
import com.obraro.activitys.personal.account.SettingTradePwdActivity;
import com.obraro.activitys.web.RechargePaymentWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RechargeOrDrawActivityTest extends StubServerTest {

    /**
     * The card's id 7 later appears as siteUserBankId in the withdraw request. Its cardNo 1111 is
     * the text open waits for, and paySingle 5000 is echoed as the single-payment limit.
     */
    private static final String CARD = "{\"id\":\"7\",\"bankName\":\"招商银行\",\"bankCode\":\"03080000\",\"cardNo\":\"1111\","
            + "\"paySingle\":5000,\"payOneDay\":50000,\"withdrawSingle\":-1,\"withdrawOneDay\":-1}";

    /**
     * Clears the static balance and free-trade values several tests set, so a later test does not
     * open with an earlier test's balance.
     */
    @After
    public void forgetBalance() {
        App.setRemaining(null);
        App.setRemainingF(null);
        App.setFreeTrade(false);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waiting for the masked card number ensures the bank answer has been applied before any
     * amount is entered.
     */
    private static RechargeOrDrawActivity open(String serviceType) throws Exception {
        ok("/bank/getBankMessage", CARD);
        Intent intent = new Intent(App.getAppContext(), RechargeOrDrawActivity.class).putExtra("serviceType", serviceType);
        RechargeOrDrawActivity a = Robolectric.buildActivity(RechargeOrDrawActivity.class, intent).setup().get();
        await(() -> "尾号 1111".equals(text(a, R.id.cardNoTv)));
        return a;
    }

    /**
     * Typing and clicking in one step makes each validation case a full commit attempt. Reading
     * the toast right after, without waiting, shows those checks run synchronously on click.
     */
    private static void enter(Activity a, int id, String amount) {
        ((EditText) a.findViewById(id)).setText(amount);
        a.findViewById(R.id.doCommit).performClick();
    }

    @Test
    public void rechargePaysOnTheWebPageThenShowsTheResult() throws Exception {
        // The result screen must later mention 188.00, which is this 88.00 balance plus the 100
        // recharged.
        App.setRemaining("88.00");
        App.setRemainingF("88.00");
        RechargeOrDrawActivity a = open("doRecharge");
        assertEquals("单笔限额：5000元，", text(a, R.id.paySingleTv));
        assertEquals("账户余额：88.00元", text(a, R.id.allMoneyTv));
        enter(a, R.id.rechargeAmountEdi, "100");
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargePaymentWebActivity.class.getName(), pay.getComponent().getClassName());
        // The typed 100 reaches the payment page reformatted to two decimals as 100.00.
        assertEquals("100.00", pay.getStringExtra("money"));
        assertTrue(a.isFinishing());

        RechargePaymentWebActivity web = Robolectric.buildActivity(RechargePaymentWebActivity.class, pay).setup().get();
        WebView view = web.findViewById(R.id.webView);
        // Returning true means the page intercepts the return address instead of loading it. That
        // interception is what starts the result screen and sets RESULT_OK.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://pay.example/return_url"));
        Intent result = shadowOf(web).getNextStartedActivity();
        assertEquals(RechargeResult.class.getName(), result.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        RechargeResult shown = Robolectric.buildActivity(RechargeResult.class, result).setup().get();
        assertTrue(text(shown, R.id.content3).contains("188.00元"));
    }

    @Test
    public void rechargeRefusesEmptyMalformedAndUnderTenAmounts() throws Exception {
        RechargeOrDrawActivity a = open("doRecharge");
        enter(a, R.id.rechargeAmountEdi, "");
        assertEquals("请输入充值金额", toast());
        enter(a, R.id.rechargeAmountEdi, "9.99");
        assertEquals("充值金额不能少于10元", toast());
        enter(a, R.id.rechargeAmountEdi, "1.2.3");
        assertEquals("输入的充值金额格式不正确", toast());
        assertFalse(a.isFinishing());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void rechargeClosesWhenTheCardCannotBeLoaded() throws Exception {
        fail("/bank/getBankMessage", 0, "未绑卡");
        Intent intent = new Intent(App.getAppContext(), RechargeOrDrawActivity.class).putExtra("serviceType", "doRecharge");
        RechargeOrDrawActivity a = Robolectric.buildActivity(RechargeOrDrawActivity.class, intent).setup().get();
        await(a::isFinishing);
        assertEquals("未绑卡", toast());
    }

    /**
     * Sets the balance, marks a trade password as set and turns free trade off, so commit goes
     * through the password dialog. It also stubs a withdraw fee of 2 that is not free.
     */
    private static RechargeOrDrawActivity openWithdraw(String balance) throws Exception {
        App.setRemaining(balance);
        App.setRemainingF(balance);
        App.setTradePasswordSet(true);
        App.setFreeTrade(false);
        ok("/pay/withDraw/getWithDrawBaseInfo", "{\"isFree\":\"0\",\"withDrawFee\":\"2\"}");
        return open("doDraw");
    }

    @Test
    public void withdrawAsksForTheTradePasswordThenShowsTheResult() throws Exception {
        ok("/pay/withdrawToLianLian", "{\"exchangeId\":123}");
        RechargeOrDrawActivity a = openWithdraw("100.00");
        // withDrawFee 2 with isFree 0 is rendered as the single-fee line, and waiting on it
        // ensures the fee answer has arrived.
        await(() -> "手续费单笔 2元".equals(text(a, R.id.withDrawFeeTv)));
        enter(a, R.id.drawAmountEdi, "30.50");
        assertEquals("提现金额：30.50元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.moneyTv)).getText().toString());
        GridView keys = ShadowDialog.getLatestDialog().findViewById(R.id.gv_keyboard);
        // Six taps on key positions 0 to 5 enter the password, and the request later shows them as
        // 123456.
        for (int i = 0; i < 6; i++) {
            shadowOf(keys).performItemClick(i);
        }
        // Advances the main looper 200 ms so work posted after the sixth key can run before
        // waiting for the request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> request("/pay/withdrawToLianLian") != null);
        assertEquals("123456", request("/pay/withdrawToLianLian").params.get("tradePassword"));
        // The typed 30.50 is sent as 30.5, so the amount goes out as a parsed number rather than
        // the typed text.
        assertEquals("30.5", request("/pay/withdrawToLianLian").params.get("amount"));
        assertEquals("7", request("/pay/withdrawToLianLian").params.get("siteUserBankId"));
        // The looper is advanced inside the condition on every poll so that posted work can start
        // the result screen.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(WithDrawMoneyResult.class.getName(), result.getComponent().getClassName());
        assertEquals("123", result.getStringExtra("tradeNo"));
        // The result carries the remaining balance, 100.00 minus 30.50, which is 69.50; the fee of
        // 2 is not subtracted from it.
        assertEquals("69.50", result.getStringExtra("money"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void withdrawRefusesEmptyAndOverBalanceAmounts() throws Exception {
        RechargeOrDrawActivity a = openWithdraw("100.00");
        // In withdraw mode the second menu entry starts highlighted, and clicking the first one
        // later moves the highlight to it.
        assertEquals(a.getResources().getColor(R.color.bg_229EFF), ((TextView) a.findViewById(R.id.menuTv2)).getCurrentTextColor());
        enter(a, R.id.drawAmountEdi, "");
        assertEquals("请输入提现金额", toast());
        ((EditText) a.findViewById(R.id.drawAmountEdi)).setText("100.01");
        assertEquals(View.VISIBLE, a.findViewById(R.id.overMoneyInfo).getVisibility());
        assertFalse(a.findViewById(R.id.doCommit).isEnabled());
        // performClick calls the listener even on a disabled view, so this reaches the commit
        // handler's own balance check, which refuses with a toast and sends nothing.
        a.findViewById(R.id.doCommit).performClick();
        assertEquals("可提现金额不足！", toast());
        assertEquals(null, request("/pay/withdrawToLianLian"));
        a.findViewById(R.id.menuTv1).performClick();
        assertEquals(a.getResources().getColor(R.color.bg_229EFF), ((TextView) a.findViewById(R.id.menuTv1)).getCurrentTextColor());
    }

    @Test
    public void withdrawWithoutATradePasswordOpensItsSetting() throws Exception {
        RechargeOrDrawActivity a = openWithdraw("100.00");
        // The flag is cleared after opening, so it is read at commit time, not when the screen
        // loads.
        App.setTradePasswordSet(false);
        enter(a, R.id.drawAmountEdi, "10");
        assertEquals(SettingTradePwdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawErrorFromTheServerIsShown() throws Exception {
        fail("/pay/withdrawToLianLian", 0, "余额不足");
        RechargeOrDrawActivity a = openWithdraw("100.00");
        // With free trade on, commit sends the withdraw request without the password dialog, which
        // reaches the stubbed failure directly.
        App.setFreeTrade(true);
        enter(a, R.id.drawAmountEdi, "10");
        await(() -> "余额不足".equals(toast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void withdrawWithoutTheCardIsRefusedAndNotSent() throws Exception {
        App.setRemaining("100.00");
        App.setRemainingF("100.00");
        App.setTradePasswordSet(true);
        App.setFreeTrade(true);
        fail("/bank/getBankMessage", 0, "未绑卡");
        Intent intent = new Intent(App.getAppContext(), RechargeOrDrawActivity.class).putExtra("serviceType", "doDraw");
        RechargeOrDrawActivity a = Robolectric.buildActivity(RechargeOrDrawActivity.class, intent).setup().get();
        // Waits until the card request was made and the latest dialog has closed, then lets posted
        // work run. The commit below therefore meets the state left by the failed load.
        await(() -> request("/bank/getBankMessage") != null && !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        enter(a, R.id.drawAmountEdi, "10");
        // Without card data the commit is refused with the generic busy message, and no withdraw
        // request is made.
        assertEquals(a.getString(R.string.net_busy), toast());
        assertNull(request("/pay/withdrawToLianLian"));
        assertFalse(a.isFinishing());
    }
}
