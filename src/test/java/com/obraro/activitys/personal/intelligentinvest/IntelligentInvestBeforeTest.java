/*
 * Checks the smart-invest setup screen. start() stubs the plan summary, opens the screen with
 * isOpenInteInv 0, and waits until the summary has rendered or the screen has finished. The
 * summary's list of duration settings feeds the choice that is carried to the confirmation screen,
 * and an empty amount keeps the user on the form. IntelligentInvestIngTest reuses start() and SHOW
 * to reach the confirmation screen.
 */
package com.obraro.activitys.personal.intelligentinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.claims.ReceiptDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntelligentInvestBeforeTest extends StubServerTest {

    static IntelligentInvestBefore start(String show) throws Exception {
        ok("/user/smartinvest/show", show);
        Bundle b = new Bundle();
        // The screen reads isOpenInteInv from the extras. These tests open it with 0, while
        // IntelligentInvestedTest uses 1.
        b.putInt("isOpenInteInv", 0);
        IntelligentInvestBefore a = Robolectric.buildActivity(IntelligentInvestBefore.class, new Intent().putExtras(b)).setup().get();
        // Either outcome ends the wait: the open count shown, or the screen closing. Waiting for
        // the request alone could read the views before they are filled.
        await(() -> request("/user/smartinvest/show") != null && (((TextView) a.findViewById(R.id.openCountTv)).length() > 0 || a.isFinishing()));
        // One more simulated second lets delayed main-thread work finish before the caller touches
        // the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    /**
     * Two duration settings. The test expects the second, s2 spanning 31 to 90, to be carried
     * forward, with its label built from start, a tilde and end plus a suffix.
     */
    static final String SHOW = "{\"autoTotalEarn\":\"12.50\",\"openCount\":\"3\",\"autoBidSuccess\":\"2\",\"suiisList\":["
            + "{\"id\":\"s1\",\"startDuration\":1,\"endDuration\":30},{\"id\":\"s2\",\"startDuration\":31,\"endDuration\":90}]}";

    @Test
    public void setUpShowsThePlanAndCarriesTheChoiceToTheConfirmation() throws Exception {
        IntelligentInvestBefore a = start(SHOW);
        assertEquals("12.50", ((TextView) a.findViewById(R.id.autoTotalEarnTv)).getText().toString());
        ((EditText) a.findViewById(R.id.moneyEdi)).setText("20000");
        a.findViewById(R.id.doCommit).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(IntelligentInvestIng.class.getName(), next.getComponent().getClassName());
        assertEquals("20000", next.getStringExtra("entrustBidAmount"));
        assertEquals("s2", next.getStringExtra("settingId"));
        assertEquals("31~90天", next.getStringExtra("dayName"));
        // No obligate amount is entered on the form, so it travels as the string 0.
        assertEquals("0", next.getStringExtra("obligateAmount"));
    }

    @Test
    public void emptyAmountIsRefusedAndEmptyStatsShowZero() throws Exception {
        IntelligentInvestBefore a = start("{\"suiisList\":[{\"id\":\"s1\",\"startDuration\":1,\"endDuration\":30}]}");
        // With the earnings field missing from the reply, the screen shows 0.00 rather than a
        // blank.
        assertEquals("0.00", ((TextView) a.findViewById(R.id.autoTotalEarnTv)).getText().toString());
        ((EditText) a.findViewById(R.id.moneyEdi)).setText("");
        a.findViewById(R.id.doCommit).performClick();
        // Uses ReceiptDetailActivityTest's toast helper. The check happens during the click, so no
        // wait is needed.
        assertEquals("请输入投资金额", ReceiptDetailActivityTest.toast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
