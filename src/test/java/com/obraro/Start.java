/*
 * Drives the app from its Welcome screen under Robolectric against an ApiStubServer reading answer
 * files from a folder. Each started activity is followed, clicking its guideStartBtn, until
 * MainActivity appears; then each of the four bottom tabs is clicked, the test waits until no new
 * requests arrive, and the visible texts of the fragments expected on that tab are printed and
 * must not be empty. After the first tab the screen is saved as a PNG, and at the end every
 * request path with no matching answer file is printed.
 */
package com.obraro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.activitys.MainActivity;
import com.obraro.activitys.pre.Welcome;
import com.obraro.fragments.home.FindRecyclerFragmentNew;
import com.obraro.fragments.home.HomeFragment;
import com.obraro.fragments.home.UserCenterFragmentV4;
import com.obraro.fragments.products.CollectiveRecyclerviewFragment;
import com.obraro.fragments.products.InvestmentRecyclerviewFragment;
import com.obraro.fragments.products.ProductsRegularFragment;
import com.obraro.fragments.products.TransferRecyclerviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.api.ApiStubServer;

/**
 * The program's start: the API stand-in answers from a folder (system property obraro.answers, default
 * stubs/answers), Welcome runs and is followed to MainActivity, and what each tab shows is printed.
 * Run: mvn -B -q test -Dtest=Start [-Dobraro.answers=FOLDER] [-Dobraro.png=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends StubServerTest {

    @Test
    public void startShowsTheFourTabs() throws Exception {
        File folder = new File(System.getProperty("obraro.answers", "stubs/answers"));
        ApiStubServer answers = new ApiStubServer(0, folder);
        App.setBaseUrl(answers.url());
        Activity screen = Robolectric.buildActivity(Welcome.class).setup().get();
        // Each pass advances one screen: idle the main looper, wait for the current activity to
        // start another, then build that one from its intent.
        while (!(screen instanceof MainActivity)) {
            Activity from = screen;
            // Advances the main looper's clock by five seconds so posts delayed up to then run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            await(() -> shadowOf(from).peekNextStartedActivity() != null);
            Intent next = shadowOf(from).getNextStartedActivity();
            System.out.println("== " + next.getComponent().getShortClassName());
            // The next activity is created from the started intent itself, so its extras reach it.
            screen = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            if (!(screen instanceof MainActivity)) {
                // Every screen before MainActivity must have a guideStartBtn whose click starts
                // the next one.
                screen.findViewById(R.id.guideStartBtn).performClick();
            }
        }
        MainActivity main = (MainActivity) screen;
        ViewGroup tabs = main.findViewById(R.id.bottomNavigatorView);
        // Row i lists the fragment classes looked for after clicking tab i.
        Class<?>[][] shows = {{HomeFragment.class}, {ProductsRegularFragment.class, InvestmentRecyclerviewFragment.class,
                CollectiveRecyclerviewFragment.class, TransferRecyclerviewFragment.class}, {FindRecyclerFragmentNew.class},
                {UserCenterFragmentV4.class}};
        for (int i = 0; i < 4; i++) {
            tabs.getChildAt(i).performClick();
            // Waits until the tab's requests have stopped coming before reading its views.
            settle(answers);
            for (Class<?> c : shows[i]) {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    // Matches the exact class and skips fragments without a view; a class with no
                    // match is passed over without failing.
                    if (f.getClass() == c && f.getView() != null) {
                        StringBuilder out = new StringBuilder();
                        texts(f.getView(), out);
                        // Tab children are cast to TextView to read their label.
                        System.out.println("== tab " + ((TextView) tabs.getChildAt(i)).getText() + ", " + c.getSimpleName() + ":" + out);
                        assertTrue(c.getSimpleName() + " shows nothing", out.length() > 0);
                    }
                }
            }
            if (i == 0) {
                // Saved only after the first tab, to the obraro.png property or target/start.png.
                png(main, System.getProperty("obraro.png", "target/start.png"));
            }
        }
        for (ApiStubServer.Request r : answers.requests()) {
            // A request path maps to that path plus .json in the answers folder; paths without a
            // file are only reported, never failed.
            if (!new File(folder, r.path + ".json").isFile()) {
                System.out.println("== no answer file for " + r.path);
            }
        }
        answers.stop();
    }

    /** Saves the screen as a PNG (needs Robolectric's native graphics). */
    private static void png(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so this must run after the activity is
        // set up and laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved to " + file);
    }

    private static void settle(ApiStubServer server) throws Exception {
        // Starting at -1 forces at least one round; rounds repeat until one adds no new requests.
        int seen = -1;
        while (seen != server.requests().size()) {
            seen = server.requests().size();
            // Each round runs looper tasks due within 500ms of virtual time, gives background
            // threads 500ms of real time, then runs whatever they posted back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void texts(View v, StringBuilder out) {
        // Hidden views and their whole subtrees contribute nothing.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Each non-empty text is appended after a bar, so an empty result means no visible
            // text at all.
            out.append(" | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
