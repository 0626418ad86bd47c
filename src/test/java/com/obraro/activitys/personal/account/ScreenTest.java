package com.obraro.activitys.personal.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.obraro.R;
import com.obraro.StubServerTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the settings and profile screens' tests: start, type, click, next screen, last toast. */
public abstract class ScreenTest extends StubServerTest {

    /**
     * setup() runs create, start and resume, so views are bound and the first requests are sent
     * before this returns. Use this form for screens that read extras.
     */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks, then idles so ButterKnife's one-click-at-a-time guard lets the next click through. */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until some screen has been started, then takes it off the queue, so a second call sees
     * the screen started after it.
     */
    protected static Intent next(Activity a) throws Exception {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Text of the last toast, whether the app's own toast view (CustomToast) or a plain one. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A toast with no view, or a view without R.id.textView, falls back to the plain toast
        // text.
        TextView tv = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.textView);
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
