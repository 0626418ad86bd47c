/*
 * Robolectric tests of MainActivity running against the stub server that StubServerTest sets up.
 * Each test builds a fresh MainActivity through start() and then checks one behaviour: the
 * gesture-lock screen requested on launch, the activity pop-up shown or hidden by the stored link
 * and show count, tab switches that arrive as new intents, and the double back-press exit.
 * freshStart resets the static state in MainActivity and App beforehand, because static fields
 * keep whatever an earlier test in the same JVM left in them.
 */
package com.obraro.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.account.GestureLock;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.dialog.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StubServerTest {

    private static final String WINDOW = "[{\"linkUrl\":\"http://act/1\",\"picUrl\":\"\"}]";

    @Before
    public void freshStart() {
        // The tab index is static, so a value left by an earlier test would carry into this one; 0
        // makes setup start on the first tab.
        MainActivity.curRdoIndex = 0;
        // The pop-up tests treat this flag dropping to false as the sign that the /app/activity
        // answer was handled, so it has to start out true.
        App.setOnlineFlag(true);
        App.pending = false;
    }

    /**
     * setup() takes the activity through create, start and resume to a visible window, so the
     * network calls made at startup have already been sent when this returns.
     */
    private static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void loggedInWithAGestureAsksForItFirst() {
        App.setOnline(true);
        App.setOpenGesture(true);
        App.isActive = true; // not back from the background: only MainActivity's own request, not MainbaseActivity's
        // The test expects the gesture screen to be started for a result, with type 3 and
        // MainActivity's own request code, so that onActivityResult can pick out its answer.
        ShadowActivity.IntentForResult next = shadowOf(start().get()).getNextStartedActivityForResult();
        assertEquals(GestureLock.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(3, next.intent.getIntExtra("type", 0));
        assertEquals(MainActivity.REQUEST_CODE_GESTURELOCK, next.requestCode);
    }

    @Test
    public void aNewActivityLinkShowsThePopUpAgain() throws Exception {
        // The tipShowTimes store keeps the last pop-up link and how many times it was shown. A
        // count of 3 for a different link must not keep the new link's pop-up hidden.
        PrefsStore store = new PrefsStore(App.getAppContext(), "tipShowTimes");
        store.putString("linkUrl", "http://act/0");
        store.putInt("showTimes", 3);
        ok("/app/activity", WINDOW);
        View window = start().get().findViewById(R.id.activitywindow);
        // The answer comes back on the HTTP client's threads, so the test polls the main looper
        // until the window turns visible.
        await(() -> window.getVisibility() == View.VISIBLE);
        assertFalse(App.getOnlineFlag());
    }

    @Test
    public void thePopUpStaysHiddenAfterThreeShowsOfTheSameLink() throws Exception {
        // The same link as WINDOW with a count already at 3, so this time the pop-up has to stay
        // hidden.
        PrefsStore store = new PrefsStore(App.getAppContext(), "tipShowTimes");
        store.putString("linkUrl", "http://act/1");
        store.putInt("showTimes", 3);
        ok("/app/activity", WINDOW);
        View window = start().get().findViewById(R.id.activitywindow);
        // Waiting for GONE would pass before the answer even arrives, so the test waits for the
        // flag to drop first and only then checks that the window stayed hidden.
        await(() -> !App.getOnlineFlag());
        assertEquals(View.GONE, window.getVisibility());
    }

    @Test
    public void pageIndexFromAnotherScreenSwitchesTheTab() {
        // PAGE_ID_USERCENTER is expected to move the pager to item 3 and to select the fourth
        // child of the bottom navigator, so both views have to stay in step.
        ActivityController<MainActivity> main = start();
        main.newIntent(new Intent().putExtra(MainActivity.PARAM_NAME_PAGE_ID, MainActivity.PAGE_ID_USERCENTER));
        assertEquals(3, ((ViewPager) main.get().findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(((ViewGroup) main.get().findViewById(R.id.bottomNavigatorView)).getChildAt(3).isSelected());
    }

    @Test
    public void theProductsLinkReachesTheRunningMainActivityAndOpensTheProductsTab() throws Exception {
        ActivityController<MainActivity> main = start();
        // singleTask: the system hands the link's intent to the running MainActivity's onNewIntent
        // (Robolectric does not route it, so the test delivers it as the system would).
        ActivityInfo info = main.get().getPackageManager().getActivityInfo(main.get().getComponentName(), 0);
        // This checks that the manifest really declares singleTask, which is what makes delivering
        // the link by hand through newIntent a fair copy of the real path.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        // The link is expected to start MainActivity itself; that started intent is then fed back
        // in, and it should open tab 1.
        IntentUtils.handleLink(main.get(), "###toAppProjects_personal", "", null);
        Intent link = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());
        main.newIntent(link);
        assertEquals(1, ((ViewPager) main.get().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void secondBackPressLeaves() {
        // The first back press must leave the activity running. The second must finish it and kill
        // the process, which ShadowProcess records for this pid.
        MainActivity main = start().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
