/*
 * Robolectric tests of where the start screen routes. start primes the version check and a guest
 * token, then builds Welcome. Each test first primes /app/appStart/show and sets App state, since
 * the screen asks for these during setup. Whether the guide or MainActivity opens depends on the
 * stored date key and the online flag. The first start of the day also records today's key and
 * stores the guest token as the normal token.
 */
package com.obraro.activitys.pre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obraro.App;
import com.obraro.StubServerTest;
import com.obraro.activitys.MainActivity;
import com.obraro.utils.DateUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest extends StubServerTest {

    private Welcome start() throws Exception {
        ok("/app/checkVersion", "{}");
        ok("/token/get", "\"guest-token\"");
        return Robolectric.buildActivity(Welcome.class).setup().get();
    }

    /**
     * Same peek-then-consume wait as LoginTest.awaitNext, typed for Welcome.
     */
    private static Intent awaitNext(Welcome welcome) throws Exception {
        await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstStartOfTheDayLoggedOutShowsTheGuideAndFetchesAGuestToken() throws Exception {
        ok("/app/appStart/show", "\"\"");
        Welcome welcome = start();
        // With no date key for today and the user logged out, the guide opens.
        assertEquals(GuideViewActivity.class.getName(), awaitNext(welcome).getComponent().getClassName());
        await(() -> "guest-token".equals(App.getNormalToken()));
        assertNotNull(request("/app/checkVersion"));
        // The key written is today's date as yyyy-MM-dd, the same value the next test presets to
        // mark a later start.
        assertEquals(DateUtils2.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd"), App.getCurrentDateKey());
    }

    @Test
    public void laterStartSameDayGoesToMainAfterAFailedPictureAnswer() throws Exception {
        // Presetting today's key marks this as a later start of the same day.
        App.setCurrentDateKey(DateUtils2.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd"));
        fail("/app/appStart/show", 0, "busy");
        Welcome welcome = start();
        // the failure reaches the app on the client's thread, after the server has the request: the clock runs on
        // until the second the app then waits has passed
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        assertNotNull(request("/app/appStart/show"));
        assertEquals(MainActivity.class.getName(), awaitNext(welcome).getComponent().getClassName());
    }

    @Test
    public void loggedInGoesToMain() throws Exception {
        // An online user is sent to MainActivity.
        App.setOnline(true);
        ok("/app/appStart/show", "\"\"");
        assertEquals(MainActivity.class.getName(), awaitNext(start()).getComponent().getClassName());
    }
}
