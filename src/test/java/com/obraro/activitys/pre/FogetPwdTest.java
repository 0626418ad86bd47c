/*
 * Covers the two-step password reset. forgot() stubs whether a picture code is needed, opens
 * FogetPwd, waits for that check, enters a phone number and asks for the SMS code. The first step
 * verifies the number, sends and checks the code, then starts FogetPwdSecond for a result. The
 * second step posts the new password and finishes, and RESULT_OK fed back closes the first step.
 * Other tests cover an unknown number getting no SMS, a missing picture code stopping before any
 * request, and a short password refused on the device.
 */
package com.obraro.activitys.pre;

import static com.obraro.activitys.pre.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FogetPwdTest extends StubServerTest {

    private static FogetPwd forgot(int showPicCode, String phone) throws Exception {
        ok("/picCode/android/forgot", "{\"isShowPicCode\":" + showPicCode + "}");
        ok("/getPictureVerifyCode", "\"\"");
        FogetPwd forgot = Robolectric.buildActivity(FogetPwd.class).setup().get();
        // Waits for the picture-code check so the get-code press below runs after its answer has
        // arrived.
        await(() -> request("/picCode/android/forgot") != null);
        forgot.phoneEdi.setText(phone);
        forgot.getVerifyNum.performClick();
        return forgot;
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() throws Exception {
        ok("/enter/verfiyMobile", "\"\"");
        ok("/mobileCode/android/forgot", "\"\"");
        ok("/checkVerifyCode/android/forgot", "\"\"");
        ok("/enter/resetPwd", "\"密码重置成功\"");
        FogetPwd forgot = forgot(0, "13600000000");
        await(() -> request("/mobileCode/android/forgot") != null);
        forgot.vericodeEdi.setText("8888");
        forgot.doCommit.performClick();
        // The second step is started for a result with request code 1001, and the first step
        // receives that result later.
        await(() -> shadowOf(forgot).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(forgot).getNextStartedActivityForResult();
        assertEquals(1001, next.requestCode);
        FogetPwdSecond second = Robolectric.buildActivity(FogetPwdSecond.class, next.intent).setup().get();
        second.pwdEdi.setText("newpass1");
        second.doCommit.performClick();
        // The method reference is the condition: the wait ends when the second step finishes.
        await(second::isFinishing);
        assertEquals("8888", request("/enter/resetPwd").params.get("verfiyCode"));
        assertEquals("newpass1", request("/enter/resetPwd").params.get("renewPwd"));
        assertEquals("密码重置成功", toast());
        // Feeding RESULT_OK back to the first step makes it close too.
        shadowOf(forgot).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void unknownPhoneGetsNoSms() throws Exception {
        fail("/enter/verfiyMobile", 2, "该手机号未注册");
        forgot(0, "13600000000");
        await(() -> "该手机号未注册".equals(toast()));
        assertNull(request("/mobileCode/android/forgot"));
    }

    @Test
    public void emptyPictureCodeIsAskedFor() throws Exception {
        FogetPwd forgot = forgot(1, "13600000000");
        // A picture code is required and none is entered, so the press stops before the mobile
        // check.
        assertEquals("请输入图形验证码", toast());
        assertNull(request("/enter/verfiyMobile"));
    }

    @Test
    public void shortNewPasswordSendsNothing() throws Exception {
        Intent intent = new Intent().putExtra("phoneStr", "13600000000").putExtra("verifyNum", "8888");
        FogetPwdSecond second = Robolectric.buildActivity(FogetPwdSecond.class, intent).setup().get();
        second.pwdEdi.setText("abc");
        second.doCommit.performClick();
        // Three characters is below the 6-18 range the message states, so nothing is posted.
        assertEquals("密码长度限制在6-18位", toast());
        assertNull(request("/enter/resetPwd"));
    }
}
