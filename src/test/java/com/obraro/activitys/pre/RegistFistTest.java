/*
 * Robolectric tests of the first registration screen, which checks a phone number locally and with
 * the server before the SMS step. regist primes the picture-code endpoints, types the number and
 * taps commit. The full-flow test then carries each started intent into the next screen,
 * RegistSecond and then RegistThird, until the gesture screen opens. It reuses LoginTest's toast,
 * click and awaitNext helpers and its USER login answer.
 */
package com.obraro.activitys.pre;

import static com.obraro.activitys.pre.LoginTest.awaitNext;
import static com.obraro.activitys.pre.LoginTest.click;
import static com.obraro.activitys.pre.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.account.GestureLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegistFistTest extends StubServerTest {

    private static RegistFist regist(String phone) {
        // isShowPicCode 0 lets the phone go on without a picture code.
        ok("/picCode/android/register", "{\"isShowPicCode\":0}");
        ok("/getPictureVerifyCode", "\"\"");
        RegistFist first = Robolectric.buildActivity(RegistFist.class).setup().get();
        first.edi.setText(phone);
        first.doCommit.performClick();
        return first;
    }

    @Test
    public void registerWithSmsCodeThenLogsIn() throws Exception {
        ok("/register/verfiyMobile", "\"\"");
        ok("/mobileCode/android/register", "\"\"");
        ok("/checkVerifyCode/android/register", "\"\"");
        ok("/enter/register", "{\"eCouponId\":\"5\"}");
        ok("/enter/login", LoginTest.USER);
        RegistFist first = regist("13700000000");
        // The dialog shown after the phone check must be confirmed before the SMS step's screen
        // starts.
        click(R.id.rightBtn);
        Intent intent = awaitNext(first);
        RegistSecond second = Robolectric.buildActivity(RegistSecond.class, intent).setup().get();
        second.edi.setText("6666");
        second.doCommit.performClick();
        intent = awaitNext(second);
        assertEquals(RegistThird.class.getName(), intent.getComponent().getClassName());
        RegistThird third = Robolectric.buildActivity(RegistThird.class, intent).setup().get();
        third.edi.setText("secret1");
        third.doCommit.performClick();
        click(R.id.rightBtn);
        assertEquals(GestureLock.class.getName(), awaitNext(third).getComponent().getClassName());
        // The SMS code typed on the second screen, 6666, reaches the registration request through
        // the intents, and the login that follows uses the registered phone.
        assertEquals("6666", request("/enter/register").params.get("verfiyCode"));
        assertEquals("13700000000", request("/enter/login").params.get("account"));
        assertTrue(App.isOnline());
    }

    @Test
    public void malformedPhoneSendsNothing() throws Exception {
        // Eleven characters ending in a letter fail the local check, so no phone check is sent.
        regist("1370000000x");
        assertEquals("请输入正确的手机号", toast());
        assertNull(request("/register/verfiyMobile"));
    }

    @Test
    public void registeredPhoneIsRefused() throws Exception {
        fail("/register/verfiyMobile", 2, "手机号已注册");
        RegistFist first = regist("13700000000");
        await(() -> "手机号已注册".equals(toast()));
        // A refused phone never reaches the SMS request.
        assertNull(request("/mobileCode/android/register"));
    }

    @Test
    public void failedPictureCodeCheckClosesTheScreen() throws Exception {
        // Failing the picture-code check itself, before any typing, is enough to show the error
        // toast.
        fail("/picCode/android/register", 0, "");
        ok("/getPictureVerifyCode", "\"\"");
        RegistFist first = Robolectric.buildActivity(RegistFist.class).setup().get();
        await(() -> "数据异常，请稍后重试".equals(toast()));
        // The screen closes only after clock time passes, so 300 ms are run on the main looper
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(first.isFinishing());
    }
}
