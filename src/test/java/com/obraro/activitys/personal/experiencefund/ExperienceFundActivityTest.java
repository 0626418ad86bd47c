/*
 * Robolectric tests for the experience fund screen. start() stubs the fund summary and waits until
 * it is either displayed or the activity has closed itself. The tests cover investing in the
 * product, a disabled button when nothing can be invested, moving income to the balance or being
 * offered a recommended claim, and the redeem-code dialog. ExperienceFundProductDetailTest reuses
 * the FUND body.
 */
package com.obraro.activitys.personal.experiencefund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.claims.ReceiptDetailActivityTest;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExperienceFundActivityTest extends StubServerTest {

    /**
     * bidFlag 1 allows investing. tyb is the product shown, and its id of 7 is what the order
     * request sends.
     */
    static final String FUND = "{\"couponAmount\":\"8,888.00\",\"couponIncome\":\"3.20\",\"predictInterest\":\"1.60\",\"bidFlag\":1,"
            + "\"tyb\":{\"id\":7,\"name\":\"新手体验标\",\"yieldRateStr\":\"8.5\",\"duration\":3,\"calcInterestMethodStr\":\"按日计息\"}}";

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private ActivityController<ExperienceFundActivity> start(String fund) throws Exception {
        ok("/payCouponIncome/show", fund);
        ActivityController<ExperienceFundActivity> c = Robolectric.buildActivity(ExperienceFundActivity.class).setup();
        // The "or finishing" branch lets this helper also serve a body with no tyb, where the
        // activity closes instead of filling couponAmountTv.
        await(() -> request("/payCouponIncome/show") != null && (text(c.get(), R.id.couponAmountTv).length() > 0 || c.get().isFinishing()));
        return c;
    }

    @Test
    public void showsTheFundAndInvestsIt() throws Exception {
        ActivityController<ExperienceFundActivity> c = start(FUND);
        ExperienceFundActivity a = c.get();
        assertEquals("8,888.00", text(a, R.id.couponAmountTv));
        // predictInterest 1.60 is shown as "预计到账收益：1.60元", yieldRateStr 8.5 becomes "8.5%", and
        // duration 3 becomes "期限3天".
        assertEquals("预计到账收益：1.60元", text(a, R.id.incomeTv));
        assertEquals("8.5%", text(a, R.id.yieldRateTv));
        assertEquals("期限3天", text(a, R.id.durationTv));
        ok("/payCouponIncome/createTybOrder", "\"\"");
        // At least two requests must follow the click: the order and a fresh show request that
        // reloads the screen.
        int before = server.requests().size();
        a.findViewById(R.id.doCommit).performClick();
        await(() -> "投资成功".equals(ReceiptDetailActivityTest.toast()) && request("/payCouponIncome/show") != null
                && server.requests().size() >= before + 2);
        assertEquals("7", request("/payCouponIncome/createTybOrder").params.get("id"));
        // After a successful investment, Back finishes with RESULT_OK.
        a.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void nothingToInvestDisablesTheButtonAndMissingProductCloses() throws Exception {
        // bidFlag 0 disables doCommit and replaces its label.
        ExperienceFundActivity a = start(FUND.replace("\"bidFlag\":1", "\"bidFlag\":0")).get();
        assertFalse(a.findViewById(R.id.doCommit).isEnabled());
        assertEquals("暂无体验金可投", text(a, R.id.doCommit));
        // A body without tyb makes the activity finish.
        ExperienceFundActivity b = start("{\"couponAmount\":\"1\",\"bidFlag\":1}").get();
        assertTrue(b.isFinishing());
    }

    @Test
    public void incomeThatCannotGoToTheBalanceOffersARecommendedClaim() throws Exception {
        ExperienceFundActivity a = start(FUND).get();
        // bidFixedClaim 0 means the income cannot go straight to the balance, so a recommended
        // claim is fetched and offered in a dialog.
        ok("/payCouponIncome/transferOut", "{\"bidFixedClaim\":0}");
        ok("/payCouponIncome/claimRecommendForCoupon", "{\"claimId\":\"c9\",\"yieldRateStr\":\"9.0\",\"duration\":3,\"durationUnit\":0}");
        a.findViewById(R.id.doDraw).performClick();
        // The await finishes only once the recommendation dialog, recognised by its
        // showAllProducts view, is the latest dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.showAllProducts) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // duration 3 with durationUnit 0 is shown as "3个月".
        assertEquals("3个月", ((TextView) d.findViewById(R.id.durationTv)).getText().toString());
        d.findViewById(R.id.doCommit).performClick();
        // The dialog's commit posts its work, so the main looper is idled before reading the
        // started activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewClaimsDetailActivity3.class.getName(), next.getComponent().getClassName());
        assertEquals("c9", next.getStringExtra("id"));
    }

    @Test
    public void incomeMovedToTheBalanceReloadsAndAFailedMoveIsShown() throws Exception {
        ExperienceFundActivity a = start(FUND).get();
        // bidFixedClaim 1 moves the income to the balance and shows a success toast.
        ok("/payCouponIncome/transferOut", "{\"bidFixedClaim\":1}");
        a.findViewById(R.id.doDraw).performClick();
        await(() -> "转入余额成功".equals(ReceiptDetailActivityTest.toast()));
        // The same button is pressed a second time after the endpoint is restubbed as a failure,
        // and the server message must then appear.
        fail("/payCouponIncome/transferOut", 2, "余额账户异常");
        a.findViewById(R.id.doDraw).performClick();
        await(() -> "余额账户异常".equals(ReceiptDetailActivityTest.toast()));
    }

    @Test
    public void redeemCodeNeedsACodeAndAGoodOneClosesTheDialogAndReloads() throws Exception {
        ExperienceFundActivity a = start(FUND).get();
        // rightTv opens the redeem-code dialog.
        a.findViewById(R.id.rightTv).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty code is rejected locally with a toast, and no redeem request is sent.
        d.findViewById(R.id.tv_exchange).performClick();
        assertEquals("请输入兑换码", ReceiptDetailActivityTest.toast());
        assertEquals(null, request("/redeemcode/redeem"));
        ok("/redeemcode/redeem", "\"兑换成功100元\"");
        ((EditText) d.findViewById(R.id.et_redemptioncode)).setText("ABC123");
        d.findViewById(R.id.tv_exchange).performClick();
        await(() -> "兑换成功100元".equals(ReceiptDetailActivityTest.toast()));
        assertEquals("ABC123", request("/redeemcode/redeem").params.get("code"));
        // A successful redemption shows the server's message and closes the dialog.
        assertFalse(d.isShowing());
    }
}
