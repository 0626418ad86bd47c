/*
 * Robolectric test of the payment success page, which needs no server: it shows the amount extra
 * as given, and its history link opens the trading records.
 */
package com.obraro.activitys.products.claims;

import static com.obraro.activitys.products.claims.CreateOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.personal.TradingRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClaimsInvstResultOtherSuccessActivityTest {

    @Test
    public void showsThePaidAmountAndLeadsToTheRecords() {
        Intent intent = new Intent(App.getAppContext(), ClaimsInvstResultOtherSuccessActivity.class).putExtra("amount", "1000.0");
        ClaimsInvstResultOtherSuccessActivity page = Robolectric.buildActivity(ClaimsInvstResultOtherSuccessActivity.class, intent).setup().get();
        // The amount string 1000.0 is shown as passed in, without being reformatted to two
        // decimals.
        assertEquals("恭喜您，成功付款1000.0元", text(page, R.id.tipTv));
        page.findViewById(R.id.goToInvstHistoryTv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife re-enables clicks through the looper
        assertEquals(TradingRecordActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
