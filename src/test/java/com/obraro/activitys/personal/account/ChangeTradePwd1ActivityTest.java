/*
 * Exercises the two-screen trade-password change. Step one checks the phone number, verifies it
 * and sends a code, and then submits the typed code with step1. It hands its intent to step two,
 * which posts the six digits as newPwd with step2 and finishes with a success toast. The other
 * tests check that a malformed number or an empty code is refused without requests, that a refused
 * code leaves step one open, and that an empty new password is refused.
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
public class ChangeTradePwd1ActivityTest extends ScreenTest {

    /**
     * Stubs the picture-code check to 0 so no picture code is needed, since that check answers as
     * the screen starts. Stubs for requests made by later clicks can be set after this call.
     */
    private static ChangeTradePwd1Activity open(String phone) {
        ok("/picCode/android/changeTPwd", "{\"isShowPicCode\":0}");
        ChangeTradePwd1Activity a = start(ChangeTradePwd1Activity.class);
        type(a, R.id.phoneNumberEdi, phone);
        return a;
    }

    @Test
    public void verifiedPhoneCodeLeadsToTheNewPassword() throws Exception {
        ok("/enter/verfiyMobile", "\"\"");
        ok("/user/getChangeTpwdPhoneCode", "\"\"");
        ok("/user/changeTPwd/step1", "\"\"");
        ok("/user/changeTPwd/step2", "\"\"");
        ChangeTradePwd1Activity a = open("13800000000");
        click(a, R.id.getVerifyNumBtn);
        // Waiting until the code button is disabled lets the verify and send-code requests finish
        // before the code is typed.
        await(() -> !a.findViewById(R.id.getVerifyNumBtn).isEnabled());
        type(a, R.id.verifyNumEdt, "1234");
        click(a, R.id.commitTv);
        // next waits until step one starts another screen, and step two is built from that intent
        // so it gets whatever step one passed on.
        ChangeTradePwd2Activity b = start(ChangeTradePwd2Activity.class, next(a));
        assertEquals("1234", request("/user/changeTPwd/step1").params.get("phoneCode"));
        // The helper fills the six boxes with 1 to 6, which is why newPwd is expected to be
        // 123456.
        SettingTradePwdActivityTest.enterTradePwd(b);
        click(b, R.id.doCommit);
        await(b::isFinishing);
        assertEquals("123456", request("/user/changeTPwd/step2").params.get("newPwd"));
        assertEquals("交易密码修改成功！", toast());
    }

    @Test
    public void malformedPhoneAndEmptyCodeSendNothing() {
        // Three digits, so the number check refuses it on the screen.
        ChangeTradePwd1Activity a = open("138");
        click(a, R.id.getVerifyNumBtn);
        assertEquals("请输入正确的手机号码", toast());
        click(a, R.id.commitTv);
        assertEquals("请输入验证码", toast());
        assertNull(request("/enter/verfiyMobile"));
        assertNull(request("/user/changeTPwd/step1"));
    }

    @Test
    public void wrongCodeStaysWithTheServersMessage() throws Exception {
        fail("/user/changeTPwd/step1", 0, "验证码错误");
        ChangeTradePwd1Activity a = open("13800000000");
        type(a, R.id.verifyNumEdt, "0000");
        click(a, R.id.commitTv);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyNewPasswordIsRefused() {
        // Step two is started without step one's intent, so only its empty-password check is
        // reached.
        ChangeTradePwd2Activity b = start(ChangeTradePwd2Activity.class);
        click(b, R.id.doCommit);
        assertEquals("请输入新的交易密码", toast());
        assertNull(request("/user/changeTPwd/step2"));
    }
}
