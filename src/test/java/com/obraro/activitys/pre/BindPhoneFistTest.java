/*
 * Follows phone binding after a social sign-in. LoginTest.weChat signs in with an openid, and an
 * unbound reply sends the user to BindPhoneFist, where the number is checked and an SMS code is
 * sent. BindPhoneSecond then binds with that code and logs in. bindPhone() opens the first step
 * with an openid and submits a number, and each click(R.id.rightBtn) presses the button the flow
 * needs before it moves on. UMShareAPI.openid is a static field, reset after every test so one
 * test's value cannot carry into the next.
 */
package com.obraro.activitys.pre;

import static com.obraro.activitys.pre.LoginTest.awaitNext;
import static com.obraro.activitys.pre.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.account.GestureLock;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneFistTest extends StubServerTest {

    @After
    public void noOpenid() {
        UMShareAPI.openid = null;
    }

    private static BindPhoneFist bindPhone(String openid, String phone) {
        Intent intent = new Intent().putExtra("openid", openid);
        BindPhoneFist first = Robolectric.buildActivity(BindPhoneFist.class, intent).setup().get();
        first.edi.setText(phone);
        first.doCommit.performClick();
        return first;
    }

    @Test
    public void weChatSignInBindsThePhoneAndLogsIn() throws Exception {
        // wxBind 0 is the reply that routes the login to the binding screen, as the next assertion
        // checks.
        ok("/enter/wxLogin", "{\"wxBind\":0}");
        ok("/picCode/android/appLogin", "{\"isShowPicCode\":0}");
        ok("/getPictureVerifyCode", "\"\"");
        ok("/enter/verfiyMobile", "\"\"");
        ok("/mobileCode/android/appLogin", "\"\"");
        // The bind reply is LoginTest's user body, which leaves the app online afterwards.
        ok("/enter/wxLoginBind", LoginTest.USER);
        Login login = LoginTest.weChat("wx-9");
        Intent intent = awaitNext(login);
        assertEquals(BindPhoneFist.class.getName(), intent.getComponent().getClassName());
        // The openid comes from the intent Login fired, so the bind request checked below proves
        // it passed through both steps.
        BindPhoneFist first = bindPhone(intent.getStringExtra("openid"), "13900000000");
        click(R.id.rightBtn);
        intent = awaitNext(first);
        assertEquals(BindPhoneSecond.class.getName(), intent.getComponent().getClassName());
        BindPhoneSecond second = Robolectric.buildActivity(BindPhoneSecond.class, intent).setup().get();
        second.edi.setText("1234");
        second.doCommit.performClick();
        click(R.id.rightBtn);
        // Once binding succeeds, the gesture-lock screen is the next one started.
        assertEquals(GestureLock.class.getName(), awaitNext(second).getComponent().getClassName());
        assertEquals("wx-9", request("/enter/wxLoginBind").params.get("openid"));
        assertEquals("1234", request("/enter/wxLoginBind").params.get("verfiyCode"));
        assertTrue(App.isOnline() && second.isFinishing());
        assertTrue(login.isFinishing()); // told by BindPhoneSecond's "regist_success"
        // Login reports RESULT_OK as it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void unregisteredPhoneIsOfferedRegistration() throws Exception {
        ok("/picCode/android/appLogin", "{\"isShowPicCode\":0}");
        ok("/getPictureVerifyCode", "\"\"");
        // Status 2 on the mobile check sends the user to registration, and the openid travels with
        // them.
        fail("/enter/verfiyMobile", 2, "未注册");
        BindPhoneFist first = bindPhone("wx-9", "13900000000");
        click(R.id.rightBtn);
        Intent next = awaitNext(first);
        assertEquals(RegistFist.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-9", next.getStringExtra("openid"));
    }

    @Test
    public void withoutPictureCodeTheWholeCodeRowHides() throws Exception {
        ok("/picCode/android/appLogin", "{\"isShowPicCode\":0}");
        ok("/getPictureVerifyCode", "\"\"");
        BindPhoneFist first = Robolectric.buildActivity(BindPhoneFist.class).setup().get();
        // The whole row is hidden, so isShown() is false for both children, the code input and the
        // image.
        await(() -> first.codeRe.getVisibility() == View.GONE);
        assertFalse(first.codeEdi.isShown());
        assertFalse(first.imgCode.isShown());
    }
}
