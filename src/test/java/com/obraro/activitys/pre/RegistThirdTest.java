/*
 * Robolectric tests of the password screen that ends registration and then signs in. third builds
 * the screen with the phone, SMS code and an empty invite code as extras, then types the password
 * and taps commit.
 */
package com.obraro.activitys.pre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obraro.App;
import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistThirdTest extends StubServerTest {

    private static RegistThird third(String pwd) {
        Intent intent = new Intent().putExtra("phoneStr", "13700000000").putExtra("verifyNum", "6666")
                .putExtra("inviteCode", "");
        RegistThird third = Robolectric.buildActivity(RegistThird.class, intent).setup().get();
        third.edi.setText(pwd);
        third.doCommit.performClick();
        return third;
    }

    @Test
    public void shortPasswordSendsNothing() throws Exception {
        // Five characters fall below the 6 to 18 range named in the toast, so nothing is sent.
        third("12345");
        assertEquals("密码长度限制在6-18位", LoginTest.toast());
        assertNull(request("/enter/register"));
    }

    @Test
    public void refusedRegistrationDoesNotLogIn() throws Exception {
        fail("/enter/register", 2, "验证码已过期");
        third("secret1");
        await(() -> "验证码已过期".equals(LoginTest.toast()));
        // A refused registration must not be followed by a login request.
        assertNull(request("/enter/login"));
    }

    @Test
    public void failedLoginAfterRegistrationClosesTheScreen() throws Exception {
        ok("/enter/register", "\"\"");
        fail("/enter/login", 2, "登录失败");
        RegistThird third = third("secret1");
        // When registration succeeds but login is refused, the screen still closes and the user
        // stays offline.
        await(third::isFinishing);
        assertTrue(!App.isOnline());
    }
}
