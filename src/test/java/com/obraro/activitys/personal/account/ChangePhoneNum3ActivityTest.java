/*
 * Checks the new-number step of changing the phone. A malformed new number is refused on the
 * screen before any new-number code request is made. A code that the server refuses keeps the
 * screen open and shows the server's own message.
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
public class ChangePhoneNum3ActivityTest extends ScreenTest {

    @Test
    public void malformedNewNumberSendsNoCode() throws Exception {
        // Answering 0 means no picture code is asked for, so the code button goes straight to
        // checking the number.
        ok("/picCode/android/changeMobile", "{\"isShowPicCode\":0}");
        ChangePhoneNum3Activity a = start(ChangePhoneNum3Activity.class);
        // Seven digits is short of a full mobile number, so the check refuses it.
        type(a, R.id.newPhoneEdi, "1380000");
        click(a, R.id.getVerifyNumBtn);
        assertEquals("请输入正确的手机号码", toast());
        assertNull(request("/user/updMobile/newCode"));
    }

    @Test
    public void wrongCodeKeepsTheStepWithTheServersMessage() throws Exception {
        ok("/picCode/android/changeMobile", "{\"isShowPicCode\":0}");
        fail("/user/updMobile/step2", 0, "验证码错误");
        ChangePhoneNum3Activity a = start(ChangePhoneNum3Activity.class);
        type(a, R.id.newPhoneEdi, "13900000000");
        type(a, R.id.verifyNumEdt, "0000");
        click(a, R.id.commitTv);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
    }
}
