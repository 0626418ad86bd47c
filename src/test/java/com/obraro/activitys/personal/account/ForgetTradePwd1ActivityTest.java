/*
 * Runs the three-screen trade-password reset. Step one sends a code to the typed number and
 * submits it with step2. Step two submits a name and ID number with step3. Step three posts the
 * six-digit password with step4 and finishes with a success toast. Each screen is built from the
 * intent the previous one started, taken with next. The other tests check the empty-phone and
 * empty-password refusals, and that a refused code keeps step one open.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.obraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetTradePwd1ActivityTest extends ScreenTest {

    @Test
    public void resetsTheTradePasswordThroughCodeIdentityAndNewPassword() throws Exception {
        ok("/user/getChangeTpwdPhoneCode", "\"\"");
        ok("/user/forgetTradePwd/step2", "\"\"");
        ok("/user/forgetTradePwd/step3", "\"\"");
        ok("/user/forgetTradePwd/step4", "\"\"");
        ForgetTradePwd1Activity a = start(ForgetTradePwd1Activity.class);
        type(a, R.id.phoneNumberEdi, "13800000000");
        click(a, R.id.getVerifyNumBtn);
        // The wait here is on isClickable rather than isEnabled, so the button's clickable state
        // is what changes after the send-code request.
        await(() -> !a.findViewById(R.id.getVerifyNumBtn).isClickable());
        type(a, R.id.verifyNumEdt, "1234");
        click(a, R.id.commitTv);
        ForgetTradePwd2Activity b = start(ForgetTradePwd2Activity.class, next(a));
        assertEquals("1234", request("/user/forgetTradePwd/step2").params.get("phoneCode"));
        type(b, R.id.nameEdi, "张三");
        // An eighteen-character ID number, which the step3 request must carry unchanged as
        // idNumber.
        type(b, R.id.idNumEdt, "110101199001011234");
        click(b, R.id.commitTv);
        ForgetTradePwd3Activity c = start(ForgetTradePwd3Activity.class, next(b));
        assertEquals("110101199001011234", request("/user/forgetTradePwd/step3").params.get("idNumber"));
        SettingTradePwdActivityTest.enterTradePwd(c);
        click(c, R.id.doCommit);
        await(c::isFinishing);
        // With 1 to 6 typed in the boxes, the password sent as twicePassword is 123456.
        assertEquals("123456", request("/user/forgetTradePwd/step4").params.get("twicePassword"));
        assertEquals("交易密码重置成功", toast());
    }

    @Test
    public void emptyPhoneAsksForItWithoutARequest() {
        ForgetTradePwd1Activity a = start(ForgetTradePwd1Activity.class);
        click(a, R.id.getVerifyNumBtn);
        assertEquals("请输入手机号码", toast());
        assertNull(request("/user/getChangeTpwdPhoneCode"));
    }

    @Test
    public void wrongCodeStaysWithTheServersMessage() throws Exception {
        fail("/user/forgetTradePwd/step2", 0, "验证码错误");
        ForgetTradePwd1Activity a = start(ForgetTradePwd1Activity.class);
        type(a, R.id.phoneNumberEdi, "13800000000");
        type(a, R.id.verifyNumEdt, "0000");
        click(a, R.id.commitTv);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyNewPasswordIsRefused() {
        // Step three is started alone with no intent, so the test only reaches its empty-password
        // check.
        click(start(ForgetTradePwd3Activity.class), R.id.doCommit);
        assertEquals("请输入新的交易密码", toast());
    }
}
