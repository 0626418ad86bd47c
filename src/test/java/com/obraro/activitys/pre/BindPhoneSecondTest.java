/*
 * Checks that a bind refused with status 2 shows the server's message as a toast and leaves the
 * second step open and the app offline. The intent carries the phone and openid extras that the
 * first step passes.
 */
package com.obraro.activitys.pre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obraro.App;
import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneSecondTest extends StubServerTest {

    @Test
    public void wrongSmsCodeIsShownAndNothingIsSaved() throws Exception {
        fail("/enter/wxLoginBind", 2, "验证码错误");
        Intent intent = new Intent().putExtra("phoneStr", "13900000000").putExtra("openid", "wx-9");
        BindPhoneSecond second = Robolectric.buildActivity(BindPhoneSecond.class, intent).setup().get();
        second.edi.setText("0000");
        second.doCommit.performClick();
        await(() -> "验证码错误".equals(LoginTest.toast()));
        // The screen is neither closed nor logged in after the failure.
        assertTrue(!second.isFinishing() && !App.isOnline());
    }
}
