/*
 * Drives the gesture lock screen with synthetic touches. open starts it with the type extra: 1
 * sets a gesture and 3 unlocks. draw turns a digit string into one down event, moves through the
 * cell centres of a three-by-three grid, and an up event. The tests rely on App state: online,
 * gesture enabled, the stored key and the last active time. They check that setting needs at least
 * four points and two matching drawings, that returning after the timeout starts the lock with
 * type 3, that the right key unlocks, and that five wrong tries or the forget button log out and
 * open Login for a result.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.pre.FogetPwdSecond;
import com.obraro.activitys.pre.Login;
import com.obraro.activitys.pre.LoginTest;
import com.obraro.widgets.custom.GestureLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest extends StubServerTest {

    private static GestureLock open(int type) {
        return Robolectric.buildActivity(GestureLock.class, new Intent().putExtra("type", type)).setup().get();
    }

    /** Draws through the pad's points, digits 1-9 row by row. */
    private static void draw(GestureLock lock, String key) {
        // The pad is treated as a square whose side is min(width, height), with each cell a third
        // of it; a 900 by 1200 view gives 300-pixel cells.
        GestureLockView view = lock.gestureLockView;
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        for (int i = 0; i < key.length(); i++) {
            // Digit d maps to index d-1, which gives column index%3 and row index/3. For '5' the
            // index is 4, so column 1 and row 1, and with 300-pixel cells the touch lands at (450,
            // 450).
            int p = key.charAt(i) - '1';
            touch(view, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cell * (p % 3 + 0.5f), cell * (p / 3 + 0.5f));
        }
        // The up event ends the stroke so the view judges the drawn sequence.
        touch(view, MotionEvent.ACTION_UP, 0, 0);
    }

    private static void touch(GestureLockView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, and the event is recycled once it
        // has been dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void settingAGestureNeedsTwoMatchingDrawings() {
        GestureLock lock = open(1);
        draw(lock, "123");
        // Three points is below the minimum, so this attempt is refused.
        assertEquals("最少连4个点", lock.info.getText().toString());
        draw(lock, "1235");
        draw(lock, "1236");
        assertEquals("与上次绘制不一致，请重新绘制", lock.info.getText().toString());
        assertFalse(App.isOpenGesture());
        // Drawing 1235 again succeeds after the mismatch, so the mismatch kept 1235 as the first
        // drawing to match.
        draw(lock, "1235");
        assertTrue(App.isOpenGesture() && lock.isFinishing());
        assertEquals("1235", App.getGestureKey());
    }

    @Test
    public void returningAfterTheTimeoutAsksForTheGesture() {
        App.setOnline(true);
        App.setOpenGesture(true);
        App.isActive = false;
        // The last active time is set 1 s past the timeout and the app is marked inactive, so
        // starting FogetPwdSecond counts as a return after the timeout and that screen starts the
        // lock.
        App.setLastTime(System.currentTimeMillis() - AppConstants.GESTURE_TIMEOUT - 1000);
        FogetPwdSecond screen = Robolectric.buildActivity(FogetPwdSecond.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GestureLock.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", 0));
    }

    @Test
    public void rightGestureUnlocks() {
        App.setGestureKey("14789");
        GestureLock lock = open(3);
        draw(lock, "14789");
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void fiveWrongGesturesLogOutAndOpenLogin() {
        App.setOnline(true);
        App.setGestureKey("14789");
        GestureLock lock = open(3);
        // Four wrong tries leave one more, as the info text shows, and the fifth logs out.
        for (int i = 0; i < 4; i++) {
            draw(lock, "1235");
        }
        assertEquals("验证失败，还可以尝试1次", lock.info.getText().toString());
        draw(lock, "1235");
        assertFalse(App.isOnline());
        ShadowActivity.IntentForResult next = shadowOf(lock).getNextStartedActivityForResult();
        assertEquals(Login.class.getName(), next.intent.getComponent().getClassName());
        // Login is opened for a result with request code 8888, and the lock finishes only after
        // that result comes back OK.
        assertEquals(8888, next.requestCode);
        shadowOf(lock).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void forgottenGestureLogsOutAndOpensLogin() throws Exception {
        App.setOnline(true);
        App.setOpenGesture(true);
        App.setGestureKey("14789");
        GestureLock lock = open(3);
        lock.forgetGPwd.performClick();
        // The forget button asks for confirmation, and sureBtn is pressed through LoginTest's
        // helper.
        LoginTest.click(R.id.sureBtn);
        assertFalse(App.isOnline() || App.isOpenGesture());
        ShadowActivity.IntentForResult next = shadowOf(lock).getNextStartedActivityForResult();
        assertEquals(8888, next.requestCode);
        assertTrue(lock.isFinishing());
    }
}
