/*
 * Fills the old, new and repeated password fields and checks what commit does. Success sends the
 * new password with the stored phone, finishes with RESULT_OK and toasts the server's text.
 * Mismatched entries disable commit and show a hint. A short password is refused locally, and a
 * server refusal keeps the screen open.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.obraro.App;
import com.obraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeLoginPwdActivityTest extends ScreenTest {

    /**
     * Each case types all three fields before any click, so the mismatch and length checks see
     * complete input.
     */
    private static ChangeLoginPwdActivity fill(String old, String pwd, String again) {
        ChangeLoginPwdActivity a = start(ChangeLoginPwdActivity.class);
        type(a, R.id.oldPwdEdi, old);
        type(a, R.id.pwdEdi, pwd);
        type(a, R.id.rePwdEdi, again);
        return a;
    }

    @Test
    public void changesThePasswordAndCloses() throws Exception {
        // The saved login phone is what the request's mobilePhone carries, since no phone is typed
        // on this screen.
        App.saveTokenLogin("13800000000", 1L);
        // The answer body is a plain JSON string, and that text is what the success toast shows.
        ok("/account/changePwd", "\"修改成功\"");
        ChangeLoginPwdActivity a = fill("old123", "new1234", "new1234");
        click(a, R.id.doCommit);
        await(a::isFinishing);
        assertEquals("new1234", request("/account/changePwd").params.get("renewPwd"));
        assertEquals("13800000000", request("/account/changePwd").params.get("mobilePhone"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("修改成功", toast());
    }

    @Test
    public void differingPasswordsDisableCommitAndShowTheHint() {
        ChangeLoginPwdActivity a = fill("old123", "new1234", "new1235");
        // new1234 and new1235 differ only in the last character, which is enough to disable commit
        // and show the hint as soon as the repeat is typed.
        assertFalse(a.findViewById(R.id.doCommit).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.verifyRel).getVisibility());
    }

    @Test
    public void shortNewPasswordIsRefusedWithoutARequest() {
        // 12345 has 5 characters, one under the 6 minimum, so the refusal comes before any
        // request.
        ChangeLoginPwdActivity a = fill("old123", "12345", "12345");
        click(a, R.id.doCommit);
        assertEquals("登录密码为6~16位数字/字母的组合", toast());
        assertNull(request("/account/changePwd"));
    }

    @Test
    public void wrongOldPasswordStaysWithTheServersMessage() throws Exception {
        fail("/account/changePwd", 0, "原密码错误");
        ChangeLoginPwdActivity a = fill("bad123", "new1234", "new1234");
        click(a, R.id.doCommit);
        await(() -> "原密码错误".equals(toast()));
        assertFalse(a.isFinishing());
    }
}
