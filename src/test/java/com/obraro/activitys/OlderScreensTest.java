package com.obraro.activitys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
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

/** Each older screen (BaseActivity's frame with an @h child layout) opens against the API stand-in. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class OlderScreensTest extends StubServerTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {"CashBalanceActivity", com.obraro.activitys.operation.CashBalanceActivity.class, new Object[]{}},
                {"TiXianRecord", com.obraro.activitys.operation.TiXianRecord.class, new Object[]{"tradeNo", "T1"}},
                {"MyInviting", com.obraro.activitys.personal.MyInviting.class, new Object[]{}},
                {"SelectCity", com.obraro.activitys.personal.SelectCity.class, new Object[]{}},
                {"AccountCenter", com.obraro.activitys.personal.account.AccountCenter.class, new Object[]{}},
                {"BankcardListFromLocal", com.obraro.activitys.personal.account.BankcardListFromLocal.class, new Object[]{}},
                {"BankcardListFromServer", com.obraro.activitys.personal.account.BankcardListFromServer.class, new Object[]{}},
                {"ChangeLoginPwd", com.obraro.activitys.personal.account.ChangeLoginPwd.class, new Object[]{}},
                {"ChangePhone", com.obraro.activitys.personal.account.ChangePhone.class, new Object[]{}},
                {"ChangeTradePwd", com.obraro.activitys.personal.account.ChangeTradePwd.class, new Object[]{}},
                {"ConfigId", com.obraro.activitys.personal.account.ConfigId.class, new Object[]{}},
                {"GestureLockFirst", com.obraro.activitys.personal.account.GestureLockFirst.class, new Object[]{}},
                {"TotalAssetsActivity", com.obraro.activitys.personal.account.TotalAssetsActivity.class, new Object[]{}},
                {"ECouponActivity", com.obraro.activitys.personal.coupons.ECouponActivity.class, new Object[]{}},
                {"JXCouponsActivity", com.obraro.activitys.personal.coupons.JXCouponsActivity.class, new Object[]{}},
                {"MMCoupons", com.obraro.activitys.personal.coupons.MMCoupons.class, new Object[]{}},
                {"TYJCouponsActivity", com.obraro.activitys.personal.coupons.TYJCouponsActivity.class, new Object[]{}},
                {"MessageCenter", com.obraro.activitys.personal.findmore.MessageCenter.class, new Object[]{}},
                {"MessageCenterNew", com.obraro.activitys.personal.findmore.MessageCenterNew.class, new Object[]{}},
                {"PersonalFundsAccountActivity", com.obraro.activitys.personal.funds.PersonalFundsAccountActivity.class, new Object[]{}},
                {"HuikuanXieyi", com.obraro.activitys.personal.huikuan.HuikuanXieyi.class, new Object[]{}},
                {"RepaymentListActivity", com.obraro.activitys.personal.huikuan.RepaymentListActivity.class, new Object[]{}},
                {"TouziJilu", com.obraro.activitys.personal.huikuan.TouziJilu.class, new Object[]{}},
                {"MMBAccountActivity", com.obraro.activitys.personal.mmb.MMBAccountActivity.class, new Object[]{}},
                {"MMBDetailActivity", com.obraro.activitys.personal.mmb.MMBDetailActivity.class, new Object[]{}},
                {"MMBTransactionInActivity", com.obraro.activitys.personal.mmb.MMBTransactionInActivity.class, new Object[]{}},
                {"MMBTransactionOutActivity", com.obraro.activitys.personal.mmb.MMBTransactionOutActivity.class, new Object[]{}},
                {"MmbAssetsActivity", com.obraro.activitys.personal.mmb.MmbAssetsActivity.class, new Object[]{}},
                {"DoShuhui", com.obraro.activitys.personal.shuhui.DoShuhui.class, new Object[]{}},
                {"ShuhuiJilu", com.obraro.activitys.personal.shuhui.ShuhuiJilu.class, new Object[]{}},
                {"ShuhuiList", com.obraro.activitys.personal.shuhui.ShuhuiList.class, new Object[]{}},
                {"ObligationActivity", com.obraro.activitys.personal.zq.ObligationActivity.class, new Object[]{}},
                {"ReceiptDetailActivity", com.obraro.activitys.personal.zq.ReceiptDetailActivity.class, new Object[]{}},
                {"Regist", com.obraro.activitys.pre.Regist.class, new Object[]{}},
                {"ActivitysList", com.obraro.activitys.products.ActivitysList.class, new Object[]{}},
                {"ClaimsInvstResultPage", com.obraro.activitys.products.ClaimsInvstResultPage.class, new Object[]{}},
                {"ClaimsInvstResultPageV2", com.obraro.activitys.products.ClaimsInvstResultPageV2.class, new Object[]{}},
                {"MmbInResultActivity", com.obraro.activitys.products.MmbInResultActivity.class, new Object[]{}},
                {"MmbOutResultActivity", com.obraro.activitys.products.MmbOutResultActivity.class, new Object[]{}},
                {"PhoneVerfiyActivity", com.obraro.activitys.products.PhoneVerfiyActivity.class, new Object[]{}},
                {"SetNewPSWActivity", com.obraro.activitys.products.SetNewPSWActivity.class, new Object[]{}},
                {"ShimingVerfiyActivity", com.obraro.activitys.products.ShimingVerfiyActivity.class, new Object[]{}},
                {"FundsDetailActivity", com.obraro.activitys.products.funds.FundsDetailActivity.class, new Object[]{"productId", "P1", "periodNo", "1"}},
                {"FundsDetailMoreActivity", com.obraro.activitys.products.funds.FundsDetailMoreActivity.class, new Object[]{"productId", "P1", "periodNo", "1"}},
                {"FundsInvstPaying", com.obraro.activitys.products.funds.FundsInvstPaying.class, new Object[]{}},
                {"FundsInvstResultPage", com.obraro.activitys.products.funds.FundsInvstResultPage.class, new Object[]{"orderId", "O1"}},
        });
    }

    private final Class<? extends Activity> screen;
    private final Object[] extras;

    public OlderScreensTest(String name, Class<? extends Activity> screen, Object[] extras) {
        this.screen = screen;
        this.extras = extras;
    }

    @Before
    public void bindCountdownService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CountdownService.class),
                new CountdownService().onBind(null));
        App.setRemainingF("100.00");
    }

    @After
    public void forgetBalance() {
        App.setRemainingF(null);
    }

    @Test
    public void opensWithItsLayoutInTheBody() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Double) {
                intent.putExtra((String) extras[i], (double) v);
            } else if (v instanceof Integer) {
                intent.putExtra((String) extras[i], (int) v);
            } else {
                intent.putExtra((String) extras[i], (String) v);
            }
        }
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        assertFalse(a.isFinishing());
        assertTrue(((ViewGroup) a.findViewById(R.id.rl_body_main)).getChildCount() > 0);
    }
}
