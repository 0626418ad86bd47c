/*
 * Covers the account settings screen: logout, failed logout, the rows that open other screens, and
 * the gesture-lock rows. Online, gesture and push-alias state are static in App and PushHelper, so
 * each test sets what it needs before starting the screen. The gesture rows stay hidden until the
 * gesture flag is on, and their screens are started for a result.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.personal.Find;
import com.obraro.push.PushHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest extends ScreenTest {

    @Test
    public void logoutEndsTheSessionAndReturnsOk() throws Exception {
        App.setOnline(true);
        App.userId = "u1";
        // An alias is set first, so the later null check shows that logout cleared it.
        PushHelper.getPushAgent().setAlias("u1", PushHelper.ALIAS_MMK);
        // The logout answer is an empty JSON string, so success needs no payload.
        ok("/enter/logout", "\"\"");
        AccountSetting setting = start(AccountSetting.class);
        click(setting, R.id.logoutBtn);
        await(setting::isFinishing);
        assertFalse(App.isOnline());
        assertNull(PushHelper.getPushAgent().alias);
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
    }

    @Test
    public void failedLogoutKeepsTheUserIn() throws Exception {
        App.setOnline(true);
        fail("/enter/logout", 0, "系统繁忙");
        AccountSetting setting = start(AccountSetting.class);
        click(setting, R.id.logoutBtn);
        await(() -> "系统繁忙".equals(toast()));
        assertTrue(App.isOnline());
        assertFalse(setting.isFinishing());
    }

    @Test
    public void rowsOpenTheirScreensAndGestureRowsShowOnlyWithAGesture() throws Exception {
        // One instance is started with the gesture flag off to see the row hidden. A second is
        // started after turning the flag on, since the check reads each new screen.
        assertEquals(View.GONE, start(AccountSetting.class).findViewById(R.id.changeGestureRel).getVisibility());
        App.setOpenGesture(true);
        AccountSetting setting = start(AccountSetting.class);
        click(setting, R.id.changeLoginPwdRel);
        assertEquals(ChangeLoginPwdActivity.class.getName(), next(setting).getComponent().getClassName());
        click(setting, R.id.changeTradePwdRel);
        assertEquals(ChangeTradePwd1Activity.class.getName(), next(setting).getComponent().getClassName());
        click(setting, R.id.aboutUsRel);
        assertEquals(Find.class.getName(), next(setting).getComponent().getClassName());
        click(setting, R.id.changeGestureRel);
        // Changing the gesture starts its screen with type 4; removing it uses type 5, which is
        // also the request code.
        assertEquals(4, shadowOf(setting).getNextStartedActivityForResult().intent.getIntExtra("type", 0));
    }

    @Test
    public void removingTheGestureTurnsTheLockOff() {
        App.setOpenGesture(true);
        AccountSetting setting = start(AccountSetting.class);
        click(setting, R.id.closeGestureRel);
        ShadowActivity.IntentForResult started = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        assertEquals(5, started.intent.getIntExtra("type", 0));
        // Delivering RESULT_OK for request 5 is what turns the lock off, and the flag is read back
        // from App afterwards.
        shadowOf(setting).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertFalse(App.isOpenGesture());
    }
}
