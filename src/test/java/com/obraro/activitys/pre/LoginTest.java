package com.obraro.activitys.pre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.account.GestureLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StubServerTest {
    static final String USER = "{\"userId\":\"7\",\"mobilePhone\":\"13800000000\",\"token\":\"user-token\",\"isBindCard\":\"1\"}";

    private Login start() {
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView)).getText().toString();
    }

    private static void login(Login login, String phone, String pwd) {
        login.nameEdi.setText(phone);
        login.pwdEdi.setText(pwd);
        login.doCommit.performClick();
    }

    @Test
    public void passwordLoginSavesStateAndOffersAGesture() throws Exception {
        ok("/enter/login", USER);
        Login login = start();
        login(login, "13800000000", "secret1");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("13800000000", request("/enter/login").params.get("account"));
        assertTrue(App.isOnline());
        assertEquals("user-token", App.getToken());
        assertEquals(1, App.getGestureLockInfo());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rightBtn).performClick();
        await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(GestureLock.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
