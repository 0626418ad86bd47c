package com.obraro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowToast;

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

    /** Runs the main looper until cond holds, while the HTTP client answers on its own threads. */
    protected static void await(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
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

    /** Text of the last toast (ToastUtils shows its text in layout_toast's textView), or null. */
    protected static String lastToast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.obraro.R.id.textView)).getText().toString();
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
