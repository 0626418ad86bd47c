/*
 * Robolectric tests of the password and WeChat sign-in screen, run against endpoints that
 * StubServerTest primes with ok or fail before each screen is built. Each test builds Login and
 * fills in or taps its controls. It then waits with await for the server round trip and checks the
 * request parameters, the session kept in App and the next started activity. The static helpers
 * toast, click and awaitNext, and the USER login answer, are also imported by the registration
 * tests in this package. Sign-ins are spaced by a sleep, and the openid fed to WeChat sign-in is
 * cleared after every test.
 */
package com.obraro.activitys.pre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.account.GestureLock;
import com.obraro.push.PushHelper;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StubServerTest {
    /**
     * Login answer whose userId 7 becomes the push alias and whose token becomes App's token in
     * the tests below.
     */
    public static final String USER = "{\"userId\":\"7\",\"mobilePhone\":\"13800000000\",\"token\":\"user-token\",\"isBindCard\":\"1\"}";

    /**
     * Returns null when no toast has been shown yet, otherwise the text of the R.id.textView
     * inside the latest toast's view, so callers can compare it with equals even before any toast
     * appears.
     */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView)).getText().toString();
    }

    /** Waits for a showing dialog with the given button, and clicks it. */
    public static void click(int button) throws Exception {
        // The dialog may come up only after an asynchronous server answer, so the wait also
        // requires it to be showing and to hold the button.
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(button) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Runs what the click posted to the main looper before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent awaitNext(Activity activity) throws Exception {
        // Peeking leaves the intent in place while polling; the get below then consumes it, so a
        // second call waits for the following start.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void noOpenid() {
        // openid is static, so without this reset a later test's WeChat sign-in would receive this
        // test's value.
        UMShareAPI.openid = null;
    }

    private static Login login(String phone, String pwd) throws Exception {
        Thread.sleep(500); // Login drops taps less than 500 ms apart
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.nameEdi.setText(phone);
        login.pwdEdi.setText(pwd);
        login.doCommit.performClick();
        return login;
    }

    /** Signs in through the WeChat stand-in, which hands back UMShareAPI.openid. */
    public static Login weChat(String openid) throws Exception {
        UMShareAPI.openid = openid;
        Thread.sleep(500);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.loginByWeixin.performClick();
        return login;
    }

    @Test
    public void controlsShowWhatTheyDo() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals("登录", login.doCommit.getText().toString());
        assertTrue(login.forgetPwd.getText().length() > 0 && login.toRegist.getText().length() > 0);
        assertTrue(login.nameEdi.getHint().length() > 0 && login.pwdEdi.getHint().length() > 0);
        // Laying out the content at a fixed 480 by 800 gives the WeChat button a measured size; a
        // width or height of zero would mean it is not shown.
        View content = login.findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        assertTrue(login.loginByWeixin.getWidth() > 0 && login.loginByWeixin.getHeight() > 0);
    }

    @Test
    public void passwordLoginSavesStateAndOffersAGesture() throws Exception {
        ok("/enter/login", USER);
        Login login = login("13800000000", "secret1");
        // Accepting the dialog shown after a successful login is what leads to the gesture screen
        // checked below.
        click(R.id.rightBtn);
        assertEquals("13800000000", request("/enter/login").params.get("account"));
        assertTrue(App.isOnline());
        assertEquals("user-token", App.getToken());
        // After this single login the gesture counter reads 1; noGesturePromptAfterThreeLogins
        // shows that at 3 no prompt follows.
        assertEquals(1, App.getGestureLockInfo());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Intent next = awaitNext(login);
        assertEquals(GestureLock.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginBindsThePushAliasTurningPushOnIfOff() throws Exception {
        PushAgent agent = PushHelper.getPushAgent();
        // Push starts disabled with no alias, so the first login must both set alias 7 from USER
        // and turn push back on.
        agent.disable();
        agent.alias = null;
        ok("/enter/login", USER);
        login("13800000000", "secret1");
        await(() -> "7".equals(agent.alias) && agent.isEnabled());
        // Clearing the alias while push is now enabled checks that a second login binds it again,
        // not only when push was off.
        agent.alias = null;
        login("13800000000", "secret1");
        await(() -> "7".equals(agent.alias));
        assertEquals(PushHelper.ALIAS_MMK, agent.aliasType);
    }

    @Test
    public void blankPasswordSendsNothing() throws Exception {
        login("13800000000", "   ");
        assertEquals("请输入密码", toast());
        assertNull(request("/enter/login"));
    }

    @Test
    public void serverRefusalIsShown() throws Exception {
        fail("/enter/login", 2, "密码错误");
        Login login = login("13800000000", "wrong11");
        await(() -> "密码错误".equals(toast()));
        assertTrue(!login.isFinishing() && !App.isOnline());
    }

    @Test
    public void staleTokenIsRenewedAndTheLoginRetried() throws Exception {
        // Code 3 on login, with a fresh token ready at /token/get, is the stale-token case.
        fail("/enter/login", 3, "token");
        ok("/token/get", "\"fresh\"");
        Login login = login("13800000000", "secret1");
        await(() -> request("/token/get") != null);
        // Login is primed with USER only after the token request is seen, so the first attempt
        // fails and the retry started from the dialog's leftBtn succeeds.
        ok("/enter/login", USER);
        click(R.id.leftBtn);
        await(login::isFinishing);
        assertTrue(App.isOnline());
    }

    @Test
    public void noGesturePromptAfterThreeLogins() throws Exception {
        // With the counter already at 3, the login finishes with RESULT_OK and starts nothing.
        App.setGestureLockInfo(3);
        ok("/enter/login", USER);
        Login login = login("13800000000", "secret1");
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatSignInOfABoundAccountWithAGestureAsksForIt() throws Exception {
        App.setOpenGesture(true);
        // wxBind 1 marks the openid as bound, and with the gesture switched on, the next screen is
        // given type 3.
        ok("/enter/wxLogin", "{\"wxBind\":1,\"token\":\"wx-token\"}");
        Login login = weChat("wx-1");
        Intent next = awaitNext(login);
        assertEquals("wx-1", request("/enter/wxLogin").params.get("openid"));
        assertEquals(3, next.getIntExtra("type", 0));
        assertEquals("wx-token", App.getToken());
    }

    @Test
    public void weChatSignInWithoutWxBindShowsAnError() throws Exception {
        // An answer without wxBind gives the error toast and no next screen.
        ok("/enter/wxLogin", "{}");
        Login login = weChat("wx-1");
        await(() -> "数据异常，请稍后重试".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
