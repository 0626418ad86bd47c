/*
 * Covers the smart-invest confirmation screen and the result screen after it. start() goes through
 * the real setup screen with the SHOW plan and a 20000 amount, then builds IntelligentInvestIng
 * from the intent that screen fired. It then waits for the claims-percent reply to fill in the
 * yield. Saving posts to saveInteInv and, on success, opens the result screen, while a refused
 * save stays put. StringUtils2 keeps the time of the last click in a static field, so
 * forgetLastClick() runs before commit clicks that an earlier click could otherwise swallow.
 */
package com.obraro.activitys.personal.intelligentinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.personal.claims.ReceiptDetailActivityTest;
import com.obraro.utils.StringUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntelligentInvestIngTest extends StubServerTest {

    /**
     * Two claims, of which only the first has claimsNo. Both carry a percent and a colour.
     * IntelligentInvestedTest reuses this list from its opening bracket onward.
     */
    static final String PERCENT = "{\"synthesizeYeild\":\"8.2\",\"scpList\":["
            + "{\"titleDisName\":\"Claim A\",\"claimsNo\":\"3\",\"claimsPercentCN\":\"60\",\"color\":\"#FF751A\"},"
            + "{\"titleDisName\":\"Claim B\",\"claimsPercentCN\":\"40\",\"color\":\"#229EFF\"}]}";

    /** The click guard is static and keyed to the clock, so a click in an earlier test must not count. */
    static void forgetLastClick() throws Exception {
        java.lang.reflect.Field f = StringUtils2.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        // Half of Long.MIN_VALUE puts the last click far in the past without overflow. A current
        // time near 1.7e12 minus about -4.6e18 stays below Long.MAX_VALUE, which MIN_VALUE itself
        // would exceed.
        f.set(null, Long.MIN_VALUE / 2);
    }

    private IntelligentInvestIng start(String percent) throws Exception {
        // Both endpoints are stubbed before the setup screen opens. The setup helper stubs show
        // again with the same body.
        ok("/user/smartinvest/show", IntelligentInvestBeforeTest.SHOW);
        ok("/user/smartinvest/claimsPercent", percent);
        IntelligentInvestBefore before = IntelligentInvestBeforeTest.start(IntelligentInvestBeforeTest.SHOW);
        ((android.widget.EditText) before.findViewById(R.id.moneyEdi)).setText("20000");
        before.findViewById(R.id.doCommit).performClick();
        Intent next = shadowOf(before).getNextStartedActivity();
        IntelligentInvestIng a = Robolectric.buildActivity(IntelligentInvestIng.class, next).setup().get();
        // The screen counts as ready only once the percent request is recorded and the yield text
        // is non-empty.
        await(() -> request("/user/smartinvest/claimsPercent") != null && ((TextView) a.findViewById(R.id.tv_yeatrate)).length() > 0);
        return a;
    }

    @Test
    public void confirmationShowsThePortfolioAndSavingOpensTheResult() throws Exception {
        IntelligentInvestIng a = start(PERCENT);
        assertEquals("20000元", ((TextView) a.findViewById(R.id.tv_entrustBidAmount)).getText().toString());
        assertEquals("31~90天", ((TextView) a.findViewById(R.id.tv_dayName)).getText().toString());
        assertEquals("8.2%", ((TextView) a.findViewById(R.id.tv_yeatrate)).getText().toString());
        LinearLayout rows = a.findViewById(R.id.portfolioLin);
        assertEquals(2, rows.getChildCount());
        // The name row is a leading space, the claim title, then claimsNo and a suffix.
        assertEquals(" Claim A3期", ((TextView) rows.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
        // The setting chosen on the setup screen, s2, keys the percent lookup.
        assertEquals("s2", request("/user/smartinvest/claimsPercent").params.get("settingId"));
        // Stubbed after start() because only the commit click calls saveInteInv.
        ok("/user/saveInteInv", "\"\"");
        forgetLastClick();
        a.findViewById(R.id.doCommit).performClick();
        // Peeking waits without consuming the intent, and the next line takes it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(IntelligentInvestSuccessResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", request("/user/saveInteInv").params.get("isOpen"));
        assertEquals("20000", request("/user/saveInteInv").params.get("entrustBidAmount"));
        // The save posts isOpen 1, the amount entered on the setup screen, and couponType 0.
        assertEquals("0", request("/user/saveInteInv").params.get("couponType"));
    }

    @Test
    public void noClaimsShowsTheEmptyStateAndDisagreeingTurnsTheButtonOff() throws Exception {
        IntelligentInvestIng a = start("{\"synthesizeYeild\":\"8.2\",\"scpList\":[]}");
        // An empty scpList shows the no-data layout in place of the chart.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_nodata).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_picchart).getVisibility());
        // One tap on the agreement toggle turns agreement off, and commit is disabled right away.
        a.findViewById(R.id.isAgreeIv).performClick();
        assertFalse(a.findViewById(R.id.doCommit).isEnabled());
    }

    @Test
    public void aRefusedSaveIsShownAndStaysOnTheScreen() throws Exception {
        IntelligentInvestIng a = start(PERCENT);
        // Registered after start(), so only the save fails, with status 3.
        fail("/user/saveInteInv", 3, "余额不足");
        forgetLastClick();
        a.findViewById(R.id.doCommit).performClick();
        await(() -> "余额不足".equals(ReceiptDetailActivityTest.toast()));
        // No result screen is started after the refusal.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void resultScreenLeadsToTheManagementScreenAndClosesTheSetUp() throws Exception {
        IntelligentInvestIng ing = start(PERCENT);
        // The result screen is built while the confirmation screen is still open, so the test can
        // see the result screen close it.
        IntelligentInvestSuccessResultActivity r = Robolectric.buildActivity(IntelligentInvestSuccessResultActivity.class).setup().get();
        r.findViewById(R.id.toDetail).performClick();
        assertEquals(IntelligentInvested.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        // The result screen's detail button closes the confirmation screen as well as starting the
        // management screen.
        assertTrue(ing.isFinishing());
        // A fresh result screen is built because the first one has already navigated away.
        IntelligentInvestSuccessResultActivity done = Robolectric.buildActivity(IntelligentInvestSuccessResultActivity.class).setup().get();
        done.findViewById(R.id.rightTv).performClick();
        Intent main = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is told which page to show through the pageIndex extra.
        assertEquals(MainActivity.PAGE_ID_USERCENTER, main.getIntExtra("pageIndex", 0));
    }
}
