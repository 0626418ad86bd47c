/*
 * Checks the second step of changing the phone number, which is started with a number in the
 * phoneNumber extra. When the picture-code check answers isShowPicCode 1, the code button and the
 * next button refuse empty input on the screen, and no old-number code request is sent. When the
 * check itself fails, the screen shows an error toast and then finishes.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNum2ActivityTest extends ScreenTest {

    /**
     * Both tests start the screen with the same eleven-digit number as the phoneNumber extra.
     */
    private static ChangePhoneNum2Activity open() {
        return start(ChangePhoneNum2Activity.class, new Intent().putExtra("phoneNumber", "13800000000"));
    }

    @Test
    public void pictureCodeIsRequiredWhenTheServerAsksForIt() throws Exception {
        ok("/picCode/android/changeMobile", "{\"isShowPicCode\":1}");
        ChangePhoneNum2Activity a = open();
        // The picture-code row appears only after the stubbed check answers, so the clicks wait
        // for it to become visible.
        await(() -> a.findViewById(R.id.codeRe).getVisibility() == View.VISIBLE);
        click(a, R.id.getVerifyNumBtn);
        assertEquals("请输入图形验证码", toast());
        click(a, R.id.nextTv);
        assertEquals("请输入验证码", toast());
        assertNull(request("/user/updMobile/oldCode"));
    }

    @Test
    public void failedPictureCodeCheckClosesTheStep() throws Exception {
        fail("/picCode/android/changeMobile", 0, "busy");
        ok("/getPictureVerifyCode", "\"\"");
        ChangePhoneNum2Activity a = open();
        await(() -> "数据异常，请稍后重试".equals(toast()));
        // The main looper is advanced 300 ms before isFinishing is checked, so a finish posted
        // with a delay up to that long gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(a.isFinishing());
    }
}
