/*
 * Checks the trade-password setup screen. The six typed digits are sent to setTPwd as tradePwd.
 * Success marks the password as set in App and returns RESULT_OK, while a server error leaves it
 * unset and keeps the screen open. The change and reset tests reuse enterTradePwd.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obraro.App;
import com.obraro.R;
import com.obraro.widgets.custom.TradePwdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTradePwdActivityTest extends ScreenTest {

    /** Types 1 to 6 into the screen's six trade password boxes. */
    static void enterTradePwd(Activity a) {
        TradePwdView view = a.findViewById(R.id.tradPswView);
        for (int i = 0; i < 6; i++) {
            // Box i gets the digit i+1, so the joined password is 123456.
            view.getWhich(i).setText("" + (i + 1));
        }
    }

    @Test
    public void setsTheTradePasswordAndReturnsOk() throws Exception {
        ok("/user/setTPwd", "\"\"");
        SettingTradePwdActivity a = start(SettingTradePwdActivity.class);
        enterTradePwd(a);
        click(a, R.id.doCommit);
        await(a::isFinishing);
        assertEquals("123456", request("/user/setTPwd").params.get("tradePwd"));
        assertTrue(App.isTradePasswordSet());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void serverErrorLeavesThePasswordUnset() throws Exception {
        fail("/user/setTPwd", 0, "交易密码过于简单");
        SettingTradePwdActivity a = start(SettingTradePwdActivity.class);
        enterTradePwd(a);
        click(a, R.id.doCommit);
        await(() -> "交易密码过于简单".equals(toast()));
        assertFalse(App.isTradePasswordSet());
        assertFalse(a.isFinishing());
    }
}
