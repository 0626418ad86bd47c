package com.obraro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.api.ApiStubServer;

/** Base of the tests that talk to the API stand-in: one server, emptied before each test; the app points at it. */
public abstract class StubServerTest {
    protected static ApiStubServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = new ApiStubServer(0, null);
        }
        server.reset();
        App.setBaseUrl(server.url());
    }

    @After
    public void idleAfter() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers path with the success envelope around data (JSON text). */
    protected static void ok(String path, String data) {
        server.answer(path, ApiStubServer.ok(data));
    }

    protected static void fail(String path, int code, String msg) {
        server.answer(path, ApiStubServer.fail(code, msg));
    }

    /**
     * Runs the main looper until cond holds, while the HTTP client answers on its own threads. The time runs while the
     * main looper does the screens' own work too, which on a loaded 2-core machine took more than 20 s.
     */
    protected static void await(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Text of the last toast, plain or CustomToast (R.id.textView in its view), or null. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView tv = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.textView);
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Lays list out at 480x800 px now (no frame comes while the clock stands still), then returns it. */
    protected static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Taps row i of list (child index once laid out), as the item-touch listeners of the lists expect. */
    protected static void tapRow(RecyclerView list, int i) {
        View row = layOut(list).getChildAt(i);
        float x = row.getLeft() + 1, y = row.getTop() + 1;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lays the list out at 480x800 px, then drags it up by 400 px and lets go, as a user asking for the next page does. */
    protected static void pullUp(PullToRefreshListView pull) {
        pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 500, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 100, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 100, 0));
    }

    /** The last request the server got for path, or null. */
    protected static ApiStubServer.Request request(String path) {
        ApiStubServer.Request last = null;
        for (ApiStubServer.Request r : server.requests()) {
            if (r.path.equals(path)) {
                last = r;
            }
        }
        return last;
    }
}
