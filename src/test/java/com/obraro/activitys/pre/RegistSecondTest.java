/*
 * Robolectric test that the SMS-code screen sends the phone from its phoneStr extra together with
 * the typed code, and on a refusal shows the server's message and starts no further screen.
 */
package com.obraro.activitys.pre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistSecondTest extends StubServerTest {

    @Test
    public void wrongSmsCodeKeepsTheScreen() throws Exception {
        fail("/checkVerifyCode/android/register", 2, "验证码错误");
        Intent intent = new Intent().putExtra("phoneStr", "13700000000");
        RegistSecond second = Robolectric.buildActivity(RegistSecond.class, intent).setup().get();
        second.edi.setText("0000");
        second.doCommit.performClick();
        await(() -> "验证码错误".equals(LoginTest.toast()));
        // The mobilePhone parameter comes from the phoneStr extra set on the intent above.
        assertEquals("13700000000", request("/checkVerifyCode/android/register").params.get("mobilePhone"));
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
