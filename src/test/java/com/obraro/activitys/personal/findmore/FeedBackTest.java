/*
 * Exercises the feedback screen's submit flow against stubbed endpoints. open() resets the static
 * upload URL, stubs its lookup, builds the activity with the thumbnail grid hidden, and waits
 * until the URL has been fetched again. Each test then fills the text field and presses commit,
 * checking the toast, the posted content and pic1 parameters, and whether the screen finishes.
 * FeedBack keeps uploadUrl and pic1 in static fields, which outlive a single test, so this class
 * sets them by reflection.
 */
package com.obraro.activitys.personal.findmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest extends StubServerTest {

    private static FeedBack open(Intent intent) throws Exception {
        // Cleared first so the wait below can only pass once this screen has fetched the URL
        // itself. A value left by an earlier test would end the wait at once.
        ReflectionHelpers.setStaticField(FeedBack.class, "uploadUrl", "");
        // The lookup answers with the stub server's own /upload path, which the picture test
        // answers with a stored file path.
        ok("/user/uploadUrl", "{\"uploadUrl\":\"" + server.url() + "/upload\"}");
        // Built step by step instead of with setup(), so the grid can be hidden after create() and
        // before the screen is first shown.
        ActivityController<FeedBack> c = Robolectric.buildActivity(FeedBack.class, intent).create();
        // Robolectric can't decode a file: picture into the thumbnail grid, so the grid is never drawn.
        c.get().findViewById(R.id.gd_view).setVisibility(View.GONE);
        FeedBack a = c.start().postCreate(null).resume().visible().get();
        await(() -> !"".equals(ReflectionHelpers.getStaticField(FeedBack.class, "uploadUrl")));
        return a;
    }

    @Test
    public void feedbackWithAScreenshotUploadsItThenSendsItsPath() throws Exception {
        // A real 4x4 JPEG on disk, passed as the imgUrl extra, gives the screen a picture to
        // upload.
        File pic = File.createTempFile("shot", ".jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The path in this upload reply is what must appear as pic1 in the feedback request.
        server.answer("/upload", "{\"status\":0,\"uploadFiles\":[{\"path\":\"/f/1.jpg\"}]}");
        ok("/utils/feedback", "{\"credit\":\"5\"}");
        FeedBack a = open(new Intent().putExtra("imgUrl", pic.getPath()));
        ((TextView) a.findViewById(R.id.contentEdi)).setText("很好用");
        a.findViewById(R.id.doCommit).performClick();
        // The success toast carries the credit value from the stubbed reply, 5.
        await(() -> "反馈成功,积分+5".equals(toast()));
        assertEquals("/f/1.jpg", request("/utils/feedback").params.get("pic1"));
        assertEquals("很好用", request("/utils/feedback").params.get("content"));
        // The screen finishes after a short delay, so the main looper is advanced 200 ms before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aTextOnlyFeedbackAfterOneWithAPictureSendsNoPicture() throws Exception {
        // Puts a path in the static field the way an earlier submission would, to show it is not
        // sent again.
        ReflectionHelpers.setStaticField(FeedBack.class, "pic1", "/f/1.jpg"); // left by an earlier feedback
        ok("/utils/feedback", "{\"credit\":\"5\"}");
        FeedBack a = open(new Intent());
        ((TextView) a.findViewById(R.id.contentEdi)).setText("建议");
        a.findViewById(R.id.doCommit).performClick();
        await(() -> request("/utils/feedback") != null);
        // pic1 is sent as an empty string rather than left out.
        assertEquals("", request("/utils/feedback").params.get("pic1"));
    }

    @Test
    public void emptyFeedbackIsRefusedAndAFailureIsReported() throws Exception {
        FeedBack a = open(new Intent());
        a.findViewById(R.id.doCommit).performClick();
        // The blank-text check runs during the click, so the toast can be read without waiting,
        // and no feedback request has been made.
        assertEquals("请输入您的意见", toast());
        assertNull(request("/utils/feedback"));
        // The failure is registered only after the blank check, so only the second press reaches
        // it.
        fail("/utils/feedback", 0, "busy");
        ((TextView) a.findViewById(R.id.contentEdi)).setText("建议");
        // Lets main-thread work queued by the first press run before pressing again.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.doCommit).performClick();
        await(() -> "反馈失败，请稍后重试".equals(toast()));
    }
}
