/*
 * Checks that a logged-in user without a trade password who commits an investment is sent to
 * SettingTradePwdActivity. The App flags are set and /fp/bid/orderInfo is answered before the
 * activity starts. The intent carries the product, period and amount extras.
 */
package com.obraro.activitys.products.funds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.account.SettingTradePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FundsInvstPayingTest extends StubServerTest {

    @Test
    public void loggedInUserWithoutTradePasswordIsSentToSetOne() throws Exception {
        App.setOnline(true);
        // Having no trade password is what sends the commit to the password screen.
        App.setTradePasswordSet(false);
        ok("/fp/bid/orderInfo", "{\"cashBalance\":5000,\"cashBalanceF\":\"5,000.00\",\"stepAount\":100,\"stepAountF\":\"100.00\","
                + "\"minBidAmount\":100,\"bidResidueValue\":10000,\"isBankCardBind\":false}");
        // as FundsDetailActivity opens it
        Intent intent = new Intent(App.getAppContext(), FundsInvstPaying.class)
                .putExtra("productId", "P1").putExtra("periodNo", "1").putExtra("invstAmount", "1000.0");
        FundsInvstPaying a = Robolectric.buildActivity(FundsInvstPaying.class, intent).setup().get();
        View commit = a.findViewById(R.id.doCommit);
        // The step amount text shows that the order info answer has been applied.
        await(() -> "100.00".equals(((TextView) a.findViewById(R.id.stepAmountTv)).getText().toString()));
        assertTrue(commit.isEnabled()); // the balance covers the amount
        commit.performClick();
        assertEquals(SettingTradePwdActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
