/*
 * Checks where P2PPaymentWebActivity goes once the payment page navigates to a URL carrying
 * return_url. payAndReturn opens the activity with order extras, feeds that URL to the WebView's
 * client, and expects the URL to be handled, the activity to finish with RESULT_OK, and a next
 * screen to be started. The next screen depends on orderType: 1 leads to the claims result page
 * and 5 to the other success page.
 */
package com.obraro.activitys.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.products.claims.ClaimsInvstResultOtherSuccessActivity;
import com.obraro.activitys.products.claims.ClaimsInvstResultPageV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// SignUtil's native library is not there on the JVM: instrumented, its loadLibrary and native md5 do nothing.
@Config(instrumentedPackages = "com.obraro.data.net")
@RunWith(RobolectricTestRunner.class)
public class P2PPaymentWebActivityTest extends StubServerTest {

    /** Opens the pay page as the order screens do, and lets the page reach return_url. */
    private Intent payAndReturn(int orderType) {
        // These extras mirror what the order screens pass; orderId "O9" and money "500.0" are read
        // back from the next intent.
        Intent intent = new Intent(App.getAppContext(), P2PPaymentWebActivity.class)
                .putExtra("payResult", 1).putExtra("orderId", "O9").putExtra("orderType", orderType).putExtra("money", "500.0");
        P2PPaymentWebActivity page = Robolectric.buildActivity(P2PPaymentWebActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // A true return means the client took the URL itself instead of letting the WebView load
        // it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://pay.example/x?return_url=1"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Read after the finish checks, this is the screen the activity started on its way out; it
        // is null if none was started.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void paidOrderReturnsToTheClaimsResultPageThatAsksTheServer() {
        Intent next = payAndReturn(1);
        assertEquals(ClaimsInvstResultPageV2.class.getName(), next.getComponent().getClassName());
        assertEquals("O9", next.getStringExtra("orderId"));
        // Both flags are read with a false default, so a missing extra fails the assertion instead
        // of passing.
        assertTrue(next.getBooleanExtra("ifRegetData", false) && next.getBooleanExtra("fromelianlian", false));
    }

    @Test
    public void orderType5ReturnsToTheOtherSuccessPageWithTheAmount() {
        Intent next = payAndReturn(5);
        assertEquals(ClaimsInvstResultOtherSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The "money" extra given to the payment page reappears as "amount" on the other success
        // page.
        assertEquals("500.0", next.getStringExtra("amount"));
    }
}
