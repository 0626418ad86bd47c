/*
 * Checks the screen for a plan that is already on. start() stubs the plan details using the claims
 * from IntelligentInvestIngTest.PERCENT, opens the screen with isOpenInteInv 1, waits for the
 * details, then presses commit to raise a settings dialog. From that dialog the tests either
 * switch the plan off, confirmed in a second dialog, or change the plan. Switching off posts
 * isOpen 0: the screen closes when that succeeds and stays open with the server's message when it
 * fails.
 */
package com.obraro.activitys.personal.intelligentinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.claims.ReceiptDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntelligentInvestedTest extends StubServerTest {

    private IntelligentInvested start() throws Exception {
        // Taking the substring from the first '[' reuses PERCENT's claim array and its closing
        // brace, so this body ends as one well-formed object.
        ok("/user/smartinvest/update", "{\"autoBidSuccess\":\"2026-01-05\",\"entrustBidAmount\":\"20000\",\"obligateAmount\":\"500\","
                + "\"synthesizeYeild\":\"8.2\",\"startDuration\":\"31\",\"endDuration\":\"90\",\"scpList\":"
                + IntelligentInvestIngTest.PERCENT.substring(IntelligentInvestIngTest.PERCENT.indexOf('[')));
        Bundle b = new Bundle();
        b.putInt("isOpenInteInv", 1);
        IntelligentInvested a = Robolectric.buildActivity(IntelligentInvested.class, new Intent().putExtras(b)).setup().get();
        await(() -> ((TextView) a.findViewById(R.id.tv02)).length() > 0);
        // Clears the static click guard so the commit press below is not dropped.
        IntelligentInvestIngTest.forgetLastClick();
        // Opens the settings dialog, which the tests read through ShadowDialog.getLatestDialog().
        a.findViewById(R.id.doCommit).performClick();
        return a;
    }

    @Test
    public void showsThePlanAndSwitchingItOffClosesTheScreen() throws Exception {
        IntelligentInvested a = start();
        assertEquals("31~90天", ((TextView) a.findViewById(R.id.tv_dayName)).getText().toString());
        assertEquals("500元", ((TextView) a.findViewById(R.id.tv_obligateAmount)).getText().toString());
        assertEquals(2, ((android.widget.LinearLayout) a.findViewById(R.id.portfolioLin)).getChildCount());
        ok("/user/saveInteInv", "\"\"");
        // The close option raises a confirmation dialog, which becomes the latest dialog once the
        // looper idles.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        await(() -> a.isFinishing());
        // The screen finishing is what the wait keys on; the request and toast are checked after
        // it.
        assertEquals("0", request("/user/saveInteInv").params.get("isOpen"));
        assertEquals("已关闭智能投资", ReceiptDetailActivityTest.toast());
    }

    @Test
    public void changingThePlanGoesBackToTheSetUpAndAFailedSwitchOffStays() throws Exception {
        IntelligentInvested a = start();
        // Changing the plan leads back to the setup screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.reset_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IntelligentInvestBefore.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Registered after the change-plan path, so only the switch-off request fails.
        fail("/user/saveInteInv", 3, "稍后再试");
        // Another commit click follows soon after the first, so the guard is cleared again.
        IntelligentInvestIngTest.forgetLastClick();
        a.findViewById(R.id.doCommit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        await(() -> "稍后再试".equals(ReceiptDetailActivityTest.toast()));
        // A refused switch-off leaves the screen open.
        assertTrue(!a.isFinishing());
    }

    @Test
    public void aClaimWithoutAPercentShowsZero() throws Exception {
        // This test skips start(), so no dialog is raised. Its single claim has no
        // claimsPercentCN.
        ok("/user/smartinvest/update", "{\"autoBidSuccess\":\"2026-01-05\",\"entrustBidAmount\":\"20000\",\"obligateAmount\":\"500\","
                + "\"synthesizeYeild\":\"8.2\",\"startDuration\":\"31\",\"endDuration\":\"90\","
                + "\"scpList\":[{\"titleDisName\":\"Claim C\",\"color\":\"#229EFF\"}]}");
        Bundle b = new Bundle();
        b.putInt("isOpenInteInv", 1);
        IntelligentInvested a = Robolectric.buildActivity(IntelligentInvested.class, new Intent().putExtras(b)).setup().get();
        LinearLayout rows = a.findViewById(R.id.portfolioLin);
        await(() -> rows.getChildCount() == 1);
        // A missing percent is shown as 0.0% rather than left blank.
        assertEquals("0.0%", ((TextView) rows.getChildAt(0).findViewById(R.id.assetsTv)).getText().toString());
    }
}
