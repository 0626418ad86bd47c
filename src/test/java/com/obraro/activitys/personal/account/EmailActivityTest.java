/*
 * Checks the email screen. A saved email is sent as the email parameter, and the server's text
 * becomes the toast as the screen closes. A rejected email keeps the screen open and shows the
 * server's message.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmailActivityTest extends ScreenTest {

    @Test
    public void savesTheEmail() throws Exception {
        ok("/user/acctInfo/updEmail", "\"设置成功\"");
        EmailActivity a = start(EmailActivity.class);
        type(a, R.id.emailEdi, "a@b.cn");
        click(a, R.id.saveTv);
        await(a::isFinishing);
        assertEquals("a@b.cn", request("/user/acctInfo/updEmail").params.get("email"));
        assertEquals("设置成功", toast());
    }

    @Test
    public void rejectedEmailStaysWithTheServersMessage() throws Exception {
        fail("/user/acctInfo/updEmail", 0, "邮箱格式错误");
        EmailActivity a = start(EmailActivity.class);
        // A two-letter value is typed, and the refusal the test expects is the stubbed server
        // answer.
        type(a, R.id.emailEdi, "ab");
        click(a, R.id.saveTv);
        await(() -> "邮箱格式错误".equals(toast()));
        assertFalse(a.isFinishing());
    }
}
