/*
 * Tests of the app update flow. startWithUpdate serves a /app/checkVersion answer with the given
 * isForce, builds MainActivity and waits for a dialog. The tests then tap the dialog's commit view
 * and take the MMKUpdateService intent MainActivity started. Robolectric only records started
 * services, so the test builds and runs the service itself, then watches for the ACTION_VIEW
 * install intent. The static AppConstants flags link the dialog to the service, so they are reset
 * around every test.
 */
package com.obraro.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.utils.AppConstants;
import com.obraro.widgets.custom.MMKUpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** App update: /app/checkVersion's answer, the update dialog, the download and the install. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest extends StubServerTest {

    /**
     * Running both before and after keeps the static flags from leaking in from an earlier test
     * and out to later ones, including tests in other classes.
     */
    @Before
    @After
    public void noUpdateYet() {
        AppConstants.hasNewVersion = false;
        AppConstants.isDownloading = false;
        MainActivity.curRdoIndex = 0;
    }

    private static MainActivity startWithUpdate(int isForce) throws Exception {
        // The download url points back at this server, so the service fetches /apk/mmk.apk from
        // it. The Java escape \\r becomes the JSON escape \r, which puts a carriage return inside
        // the message.
        ok("/app/checkVersion", "{\"update\":true,\"nameCN\":\"mmk\",\"url\":\"" + server.url() + "/apk/mmk.apk\","
                + "\"message\":\"fixes\\rfaster\",\"versionCN\":\"2.0\",\"isForce\":" + isForce + "}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This returns as soon as any dialog has been shown; it does not check which one.
        await(() -> ShadowDialog.getLatestDialog() != null);
        return main;
    }

    @Test
    public void noNewVersionNoDialogAndLoggedOutNoRedDot() throws Exception {
        App.setOnline(false);
        // When logged out the red dot stays INVISIBLE even though an update is on offer (isForce
        // 2).
        assertEquals(View.INVISIBLE, startWithUpdate(2).findViewById(R.id.pointImg).getVisibility());
        // From here only the update:false answer is set up before the second MainActivity starts.
        server.reset();
        ok("/app/checkVersion", "{\"update\":false}");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> request("/app/checkVersion") != null);
        Thread.sleep(300); // the answer reaches the main looper a little after the request
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowDialog counts every dialog shown during the test, so a total of 1 means only the
        // first activity's update dialog appeared and the second start showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void newVersionShowsTheRedDotThenDownloadsAndInstallsTheApk() throws Exception {
        // A four-byte body served for the APK path, enough for the download to write a file.
        server.answer("/apk/mmk.apk", new byte[]{'P', 'K', 3, 4});
        App.setOnline(true);
        MainActivity main = startWithUpdate(0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.pointImg).getVisibility());
        ImageView dot = main.findViewById(R.id.pointImg);
        View me = ((ViewGroup) main.findViewById(R.id.bottomNavigatorView)).getChildAt(3); // 我的
        // The dot must have a drawable and be less than a quarter of the tab's width (under 30 px
        // for a 120 px tab). Its left and right edges must lie inside the tab, and it must overlap
        // the tab vertically.
        int[] d = new int[2], m = new int[2];
        dot.getLocationOnScreen(d);
        me.getLocationOnScreen(m);
        assertTrue(dot.getDrawable() != null && dot.getWidth() > 0 && dot.getWidth() < me.getWidth() / 4);
        assertTrue(d[0] > m[0] && d[0] + dot.getWidth() < m[0] + me.getWidth());
        assertTrue(d[1] + dot.getHeight() > m[1] && d[1] < m[1] + me.getHeight());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For a non-forced update (isForce 0), commit closes the dialog and starts the download
        // service.
        dialog.findViewById(R.id.dialog_commit).performClick();
        assertFalse(dialog.isShowing());
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(MMKUpdateService.class.getName(), download.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1, as if the system had delivered the
        // intent that was recorded.
        Robolectric.buildService(MMKUpdateService.class, download).create().startCommand(0, 1);
        await(() -> {
            // Each pass moves the clock on one second so that delayed main-looper work in the
            // service runs. The loop then drains every started activity, looking for the
            // ACTION_VIEW install intent for mmk.apk.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next;
            while ((next = shadowOf(main).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    assertTrue(next.getData().getPath().endsWith("/mmk.apk"));
                    return true;
                }
            }
            return false;
        });
        // After the install intent the download flag has to be cleared again, so that a later
        // update can start.
        assertFalse(AppConstants.isDownloading);
    }

    @Test
    public void forcedUpdateCannotBeClosedAndASecondTapStartsNoSecondDownload() throws Exception {
        // isForce 1: the close image is GONE, and the dialog stays up after commit while
        // isDownloading is set.
        MainActivity main = startWithUpdate(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.closeImgv).getVisibility());
        dialog.findViewById(R.id.dialog_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertTrue(AppConstants.isDownloading);
        // This takes the first tap's service intent off the queue, so the assertNull below looks
        // only at the second tap.
        shadowOf(main).getNextStartedService();
        dialog.findViewById(R.id.dialog_commit).performClick();
        assertNull(shadowOf(main).getNextStartedService());
    }

    @Test
    public void aFailedDownloadAllowsAnotherTry() throws Exception {
        // The flag is preset as if a download had already started. The loopback URL is one the
        // download is expected to fail on, and the test waits for the failure to clear the flag.
        AppConstants.isDownloading = true;
        Intent download = new Intent().putExtra("down_name", "x").putExtra("down_url", "http://127.0.0.1:1/x.apk");
        Robolectric.buildService(MMKUpdateService.class, download).create().startCommand(0, 1);
        await(() -> !AppConstants.isDownloading);
    }
}
