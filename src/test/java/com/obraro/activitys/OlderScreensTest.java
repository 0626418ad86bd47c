/*
 * A parameterized smoke test that opens each older screen against the stub server. Each row gives
 * a display name, the screen class, intent extras as flat key/value pairs, and server answers as
 * flat path/JSON pairs. Before each run a CountdownService binder is registered and App's balance
 * strings are set; after it the balances are cleared. The test serves the answers, builds the
 * intent, and then either hosts a Fragment row inside TemplateActivity or launches the activity.
 * It passes if the screen does not finish and, for BaseActivity screens, the body container holds
 * the child layout.
 */
package com.obraro.activitys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.utils.service.CountdownService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collection;

/** Each older screen (BaseActivity's frame with an @InjectLayer child layout) opens against the API stand-in. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class OlderScreensTest extends StubServerTest {

    /**
     * The name pattern {0} labels each run with the row's first column. An empty extras or answers
     * array means no extras, or no answers served. Each answer JSON is wrapped in the success
     * envelope by ok(); for example, the DetailInfo row serves both /claim/info and /claim/detail.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {"CashBalanceActivity", com.obraro.activitys.operation.CashBalanceActivity.class, new Object[]{}, new String[]{}},
                {"TiXianRecord", com.obraro.activitys.operation.TiXianRecord.class, new Object[]{"tradeNo", "T1"}, new String[]{}},
                {"MyInviting", com.obraro.activitys.personal.MyInviting.class, new Object[]{}, new String[]{}},
                {"SelectCity", com.obraro.activitys.personal.SelectCity.class, new Object[]{}, new String[]{}},
                {"AccountCenter", com.obraro.activitys.personal.account.AccountCenter.class, new Object[]{}, new String[]{}},
                {"BankcardListFromLocal", com.obraro.activitys.personal.account.BankcardListFromLocal.class, new Object[]{}, new String[]{}},
                {"BankcardListFromServer", com.obraro.activitys.personal.account.BankcardListFromServer.class, new Object[]{}, new String[]{}},
                {"ChangeLoginPwd", com.obraro.activitys.personal.account.ChangeLoginPwd.class, new Object[]{}, new String[]{}},
                {"ChangePhone", com.obraro.activitys.personal.account.ChangePhone.class, new Object[]{}, new String[]{}},
                {"ChangeTradePwd", com.obraro.activitys.personal.account.ChangeTradePwd.class, new Object[]{}, new String[]{}},
                {"ConfigId", com.obraro.activitys.personal.account.ConfigId.class, new Object[]{}, new String[]{}},
                {"GestureLockFirst", com.obraro.activitys.personal.account.GestureLockFirst.class, new Object[]{}, new String[]{}},
                {"TotalAssetsActivity", com.obraro.activitys.personal.account.TotalAssetsActivity.class, new Object[]{}, new String[]{}},
                {"ECouponActivity", com.obraro.activitys.personal.coupons.ECouponActivity.class, new Object[]{}, new String[]{}},
                {"JXCouponsActivity", com.obraro.activitys.personal.coupons.JXCouponsActivity.class, new Object[]{}, new String[]{}},
                {"MMCoupons", com.obraro.activitys.personal.coupons.MMCoupons.class, new Object[]{}, new String[]{}},
                {"TYJCouponsActivity", com.obraro.activitys.personal.coupons.TYJCouponsActivity.class, new Object[]{}, new String[]{}},
                {"MessageCenter", com.obraro.activitys.personal.findmore.MessageCenter.class, new Object[]{}, new String[]{}},
                {"MessageCenterNew", com.obraro.activitys.personal.findmore.MessageCenterNew.class, new Object[]{}, new String[]{}},
                {"PersonalFundsAccountActivity", com.obraro.activitys.personal.funds.PersonalFundsAccountActivity.class, new Object[]{}, new String[]{}},
                {"HuikuanXieyi", com.obraro.activitys.personal.huikuan.HuikuanXieyi.class, new Object[]{}, new String[]{}},
                {"RepaymentListActivity", com.obraro.activitys.personal.huikuan.RepaymentListActivity.class, new Object[]{}, new String[]{}},
                {"TouziJilu", com.obraro.activitys.personal.huikuan.TouziJilu.class, new Object[]{}, new String[]{}},
                {"MMBAccountActivity", com.obraro.activitys.personal.mmb.MMBAccountActivity.class, new Object[]{}, new String[]{}},
                {"MMBDetailActivity", com.obraro.activitys.personal.mmb.MMBDetailActivity.class, new Object[]{}, new String[]{}},
                {"MMBTransactionInActivity", com.obraro.activitys.personal.mmb.MMBTransactionInActivity.class, new Object[]{}, new String[]{}},
                {"MMBTransactionOutActivity", com.obraro.activitys.personal.mmb.MMBTransactionOutActivity.class, new Object[]{}, new String[]{}},
                {"MmbAssetsActivity", com.obraro.activitys.personal.mmb.MmbAssetsActivity.class, new Object[]{}, new String[]{}},
                {"DoShuhui", com.obraro.activitys.personal.shuhui.DoShuhui.class, new Object[]{}, new String[]{}},
                {"ShuhuiJilu", com.obraro.activitys.personal.shuhui.ShuhuiJilu.class, new Object[]{}, new String[]{}},
                {"ShuhuiList", com.obraro.activitys.personal.shuhui.ShuhuiList.class, new Object[]{}, new String[]{}},
                {"ObligationActivity", com.obraro.activitys.personal.zq.ObligationActivity.class, new Object[]{}, new String[]{}},
                {"ReceiptDetailActivity", com.obraro.activitys.personal.zq.ReceiptDetailActivity.class, new Object[]{}, new String[]{}},
                {"Regist", com.obraro.activitys.pre.Regist.class, new Object[]{}, new String[]{}},
                {"ActivitysList", com.obraro.activitys.products.ActivitysList.class, new Object[]{}, new String[]{}},
                {"ClaimsInvstResultPage", com.obraro.activitys.products.ClaimsInvstResultPage.class, new Object[]{}, new String[]{}},
                {"ClaimsInvstResultPageV2", com.obraro.activitys.products.ClaimsInvstResultPageV2.class, new Object[]{}, new String[]{}},
                {"MmbInResultActivity", com.obraro.activitys.products.MmbInResultActivity.class, new Object[]{}, new String[]{}},
                {"MmbOutResultActivity", com.obraro.activitys.products.MmbOutResultActivity.class, new Object[]{}, new String[]{}},
                {"PhoneVerfiyActivity", com.obraro.activitys.products.PhoneVerfiyActivity.class, new Object[]{}, new String[]{}},
                {"SetNewPSWActivity", com.obraro.activitys.products.SetNewPSWActivity.class, new Object[]{}, new String[]{}},
                {"ShimingVerfiyActivity", com.obraro.activitys.products.ShimingVerfiyActivity.class, new Object[]{}, new String[]{}},
                {"FundsDetailActivity", com.obraro.activitys.products.funds.FundsDetailActivity.class, new Object[]{"productId", "P1", "periodNo", "1"}, new String[]{}},
                {"FundsDetailMoreActivity", com.obraro.activitys.products.funds.FundsDetailMoreActivity.class, new Object[]{"productId", "P1", "periodNo", "1"}, new String[]{}},
                {"FundsInvstPaying", com.obraro.activitys.products.funds.FundsInvstPaying.class, new Object[]{}, new String[]{}},
                {"FundsInvstResultPage", com.obraro.activitys.products.funds.FundsInvstResultPage.class, new Object[]{"orderId", "O1"}, new String[]{}},
                {"WithdrawActivity", com.obraro.activitys.operation.WithdrawActivity.class, new Object[]{}, new String[]{}},
                {"RechargeActivity", com.obraro.activitys.personal.account.RechargeActivity.class, new Object[]{}, new String[]{"/bank/getBankMessage", "{}"}},
                {"ShoukuanDetail", com.obraro.activitys.personal.huikuan.ShoukuanDetail.class, new Object[]{"id", "1", "title", "t"}, new String[]{"/inverstment/receiveInfo", "{}"}},
                {"ClaimsDetailActivity", com.obraro.activitys.products.ClaimsDetailActivity.class, new Object[]{"id", "1", "claimSn", "C0001"}, new String[]{"/claim/detail", "{\"claimSn\":\"C0001\"}"}},
                {"DetailInfo", com.obraro.activitys.products.DetailInfo.class, new Object[]{"id", "1", "claimSn", "C0001", "risk_or_desc", "风控保障"}, new String[]{"/claim/info", "{\"guaranteeInfo\":{},\"riskCtrlItems\":[]}", "/claim/detail", "{\"claimSn\":\"C0001\"}"}},
                {"InvestmentPayingV2", com.obraro.activitys.products.InvestmentPayingV2.class, new Object[]{"claimSn", "C0001", "money", 1000.0}, new String[]{"/claim/payDetail", "{\"realResidueValue\":5000,\"cashBalance\":0,\"mmbBalance\":0,\"stepAmount\":100}"}},
                {"MMBInvestmentPayingV2", com.obraro.activitys.products.MMBInvestmentPayingV2.class, new Object[]{"invAmount", "1000"}, new String[]{"/mmb/pay", "{}"}},
                {"NewClaimsDetailActivity", com.obraro.activitys.products.NewClaimsDetailActivity.class, new Object[]{"id", "1", "claimSn", "C0001"}, new String[]{"/claim/detail", "{\"claimSn\":\"C0001\"}"}},
                {"ProductIntroductionActivity", com.obraro.activitys.products.ProductIntroductionActivity.class, new Object[]{"id", "1", "claimSn", "C0001", "title", "t"}, new String[]{"/claim/detail", "{\"claimSn\":\"C0001\"}"}},
                {"WaitingPaymentPage", com.obraro.activitys.products.WaitingPaymentPage.class, new Object[]{"orderId", "O1", "orderType", 1, "bankcardPayment", "1000.00"}, new String[]{"/claim/orderRemainPayTime", "{\"remainSeconds\":200}"}},
                {"MMBPaymentWebActivity", com.obraro.activitys.web.MMBPaymentWebActivity.class, new Object[]{"orderId", "O1", "orderType", 1, "money", "100"}, new String[]{}},
                {"PersonalFundsDetail", com.obraro.activitys.personal.funds.PersonalFundsDetail.class, new Object[]{"from", "FundsHolderRecordFragment", "funds.purchase", new com.obraro.response.funds.FundsPurchaseRecordItem()}, new String[]{}},
                {"RedeemOperation", com.obraro.activitys.personal.funds.RedeemOperation.class, new Object[]{"canRepurchaseAmount", "100"}, new String[]{}},
                {"FundsRedeemResultPage", com.obraro.activitys.products.funds.FundsRedeemResultPage.class, new Object[]{"orderId", "O1"}, new String[]{}},
                {"ProductsFundFragment", com.obraro.fragments.products.ProductsFundFragment.class, new Object[]{}, new String[]{}},
                {"HomeFragmentV2", com.obraro.fragments.home.HomeFragmentV2.class, new Object[]{}, new String[]{}},
                {"UserCenterFragmentV2", com.obraro.fragments.home.UserCenterFragmentV2.class, new Object[]{}, new String[]{}},
                {"InvestmentCashRedPacketsActivity", com.obraro.activitys.personal.coupons.InvestmentCashRedPacketsActivity.class, new Object[]{"claimSn", "C0001", "bidAmount", "1000.0"}, new String[]{}},
                {"ActivityDirectionDetail", com.obraro.activitys.products.claims.ActivityDirectionDetail.class, new Object[]{}, new String[]{}},
        });
    }

    /**
     * The screen class to open: either an Activity subclass or a support Fragment.
     */
    private final Class<?> screen;
    /**
     * Flat key/value pairs; every key at an even index must be a String.
     */
    private final Object[] extras;
    /**
     * Flat path/JSON pairs; an odd length would make the loop below read past the end of the
     * array.
     */
    private final String[] answers;

    public OlderScreensTest(String name, Class<?> screen, Object[] extras, String[] answers) {
        this.screen = screen;
        this.extras = extras;
        this.answers = answers;
    }

    /**
     * Registering the binder makes any bindService call to CountdownService from a screen connect
     * to this instance.
     */
    @Before
    public void bindCountdownService() {
        Application app = RuntimeEnvironment.getApplication();
        CountdownService countdown = new CountdownService();
        countdown.setRemainSeconds(300); // the cashier desk started the countdown
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CountdownService.class),
                countdown.onBind(null));
        // The balance strings are set so that screens showing a remaining amount have a value to
        // show.
        App.setRemaining("100.00");
        App.setRemainingF("100.00");
    }

    @After
    public void forgetBalance() {
        // Reset to null so that the balances set for these screens do not carry into other test
        // classes.
        App.setRemaining(null);
        App.setRemainingF(null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void opensWithItsLayoutInTheBody() throws Exception {
        // Each answer is queued before the screen starts, because screens send their requests
        // while setup() runs.
        for (int i = 0; i < answers.length; i += 2) {
            ok(answers[i], answers[i + 1]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            // Unboxing picks the primitive putExtra overload. For example, InvestmentPayingV2's
            // money 1000.0 is stored as a double and WaitingPaymentPage's orderType 1 as an int.
            if (v instanceof Double) {
                intent.putExtra((String) extras[i], (double) v);
            } else if (v instanceof Integer) {
                intent.putExtra((String) extras[i], (int) v);
            } else {
                // Everything else, such as Strings and PersonalFundsDetail's
                // FundsPurchaseRecordItem, goes through the Serializable overload. A value that
                // isn't Serializable would throw ClassCastException here.
                intent.putExtra((String) extras[i], (java.io.Serializable) v);
            }
        }
        // Fragment rows cannot be launched on their own, so they are added to TemplateActivity's
        // rl_body_main container. newInstance needs a public no-argument constructor, and
        // commitNow attaches the fragment at once so that its view can be checked right away. The
        // intent built above is not used for these rows.
        if (Fragment.class.isAssignableFrom(screen)) {
            TemplateActivity host = Robolectric.buildActivity(TemplateActivity.class).setup().get();
            Fragment f = (Fragment) screen.newInstance();
            host.getSupportFragmentManager().beginTransaction().add(R.id.rl_body_main, f).commitNow();
            assertTrue(f.getView() != null && !host.isFinishing());
            return;
        }
        // Every row that is not a Fragment is taken to be an Activity subclass, which is why the
        // unchecked cast is suppressed on this method.
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
        assertFalse(a.isFinishing());
        // Only BaseActivity screens fill rl_body_main with their injected child layout; for the
        // other activities, not finishing is the whole check.
        if (a instanceof BaseActivity) {
            assertTrue(((ViewGroup) a.findViewById(R.id.rl_body_main)).getChildCount() > 0);
        }
    }
}
