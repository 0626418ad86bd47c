/*
 * Checks the account tab's figures and rows against stubbed /user/baseInfo and /user/account/view
 * answers. Logged in, it shows the totals, the coupon count and the bank line, and recharge opens
 * RechargeOrDrawActivity. Logged out, it shows zeros and never asks for the account view. An error
 * answer with code 6 on baseInfo ends the session.
 */
package com.obraro.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.operation.RechargeOrDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "me" tab inside MainActivity, logged in and out. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentV4Test extends StubServerTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void loggedInShowsTheAssetsAndHidesTheLoginRow() throws Exception {
        App.setOnline(true);
        ok("/user/baseInfo", "{\"isBindCard\":1,\"bankName\":\"招商银行\",\"lastCardNo\":\"1234\"}");
        // totalAmountF is shown as sent, while couponCount 2 is expected as "2张".
        ok("/user/account/view", "{\"totalAmountF\":\"1,234.56\",\"balanceF\":\"100.00\",\"couponCount\":2}");
        MainActivity main = start();
        TextView total = main.findViewById(R.id.totalAssetsTv);
        await(() -> "1,234.56".equals(total.getText().toString()));
        assertEquals("2张", ((TextView) main.findViewById(R.id.numTv2)).getText().toString());
        // the tab's rows have a height on the screen
        assertTrue(main.findViewById(R.id.scorllView).getHeight() > 0 && total.getHeight() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.loginLin).getVisibility());
        // The bank line is built as bankName followed by lastCardNo in brackets, so 招商银行 and 1234
        // give "招商银行(1234)".
        await(() -> "招商银行(1234)".equals(((TextView) main.findViewById(R.id.bankInfo)).getText().toString()));
        main.findViewById(R.id.doRecharge).performClick();
        assertEquals(RechargeOrDrawActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutShowsZerosAndTheLoginRowWithoutAsking() throws Exception {
        // The login state is not set here; the tab is expected to start logged out.
        MainActivity main = start();
        assertEquals("0.00", ((TextView) main.findViewById(R.id.totalAssetsTv)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginLin).getVisibility());
        // A null record means /user/account/view was never requested while logged out.
        assertNull(request("/user/account/view"));
    }

    @Test
    public void anExpiredSessionAnswerLogsOut() throws Exception {
        App.setOnline(true);
        // The baseInfo call fails with code 6, after which both the tab and App's static state are
        // expected to be logged out.
        fail("/user/baseInfo", 6, "请重新登录");
        ok("/user/account/view", "{}");
        MainActivity main = start();
        await(() -> main.findViewById(R.id.loginLin).getVisibility() == View.VISIBLE);
        assertFalse(App.isOnline());
    }
}
