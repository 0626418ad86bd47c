/*
 * Robolectric tests for the experience fund product detail screen. open() stubs the fund summary
 * and the detail endpoint, opens ExperienceFundActivity, clicks moreDetail and builds the detail
 * screen from the intent that was started. The tests check the displayed product and a successful
 * order. They also check that, without setOnline in that test, an activity is started for a result
 * and no order is sent, and that bidFlag 0 disables the button.
 */
package com.obraro.activitys.personal.experiencefund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.claims.ReceiptDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExperienceFundProductDetailTest extends StubServerTest {

    private ExperienceFundProductDetail open(String detail) throws Exception {
        ok("/payCouponIncome/show", ExperienceFundActivityTest.FUND);
        // The detail endpoint is served the same FUND-shaped body, so the detail screen shows the
        // same product.
        ok("/payCouponIncome/showClaimDetail", detail);
        ExperienceFundActivity fund = Robolectric.buildActivity(ExperienceFundActivity.class).setup().get();
        fund.findViewById(R.id.moreDetail).performClick();
        Intent next = shadowOf(fund).getNextStartedActivity();
        ExperienceFundProductDetail a = Robolectric.buildActivity(ExperienceFundProductDetail.class, next).setup().get();
        // Waits for the detail request and for durationTv to be filled before the test reads any
        // view.
        await(() -> request("/payCouponIncome/showClaimDetail") != null && ((TextView) a.findViewById(R.id.durationTv)).length() > 0);
        return a;
    }

    @Test
    public void showsTheProductAndInvestsInIt() throws Exception {
        // This test marks the app online so that doCommit goes straight to the order request.
        App.setOnline(true);
        ExperienceFundProductDetail a = open(ExperienceFundActivityTest.FUND);
        assertEquals("8.5%", ((TextView) a.findViewById(R.id.yearRateTv)).getText().toString());
        assertEquals("期限3天", ((TextView) a.findViewById(R.id.durationTv)).getText().toString());
        ok("/payCouponIncome/createTybOrder", "\"\"");
        a.findViewById(R.id.doCommit).performClick();
        await(() -> "投资成功".equals(ReceiptDetailActivityTest.toast()));
        assertEquals("7", request("/payCouponIncome/createTybOrder").params.get("id"));
    }

    @Test
    public void loggedOutInvestGoesToLoginAndNothingToInvestDisablesTheButton() throws Exception {
        ExperienceFundProductDetail a = open(ExperienceFundActivityTest.FUND);
        a.findViewById(R.id.doCommit).performClick();
        // App.setOnline is not called in this test, and the commit starts an activity for a result
        // instead of sending an order.
        assertNotNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(null, request("/payCouponIncome/createTybOrder"));
        ExperienceFundProductDetail b = open(ExperienceFundActivityTest.FUND.replace("\"bidFlag\":1", "\"bidFlag\":0"));
        assertFalse(b.findViewById(R.id.doCommit).isEnabled());
    }
}
