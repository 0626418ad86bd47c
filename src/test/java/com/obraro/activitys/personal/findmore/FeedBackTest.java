package com.obraro.activitys.personal.findmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FeedBackTest.NoFileImages.class)
public class FeedBackTest extends StubServerTest {

    /** Robolectric can't decode a file: picture into an ImageView; the thumbnail stays blank. */
    @Implements(ImageView.class)
    public static class NoFileImages extends ShadowView {
        @Implementation
        protected void setImageURI(Uri uri) {
        }
    }

    private static FeedBack open(Intent intent) throws Exception {
        ReflectionHelpers.setStaticField(FeedBack.class, "uploadUrl", "");
        ok("/user/uploadUrl", "{\"uploadUrl\":\"" + server.url() + "/upload\"}");
        FeedBack a = Robolectric.buildActivity(FeedBack.class, intent).setup().get();
        await(() -> !"".equals(ReflectionHelpers.getStaticField(FeedBack.class, "uploadUrl")));
        return a;
    }

    @Test
    public void feedbackWithAScreenshotUploadsItThenSendsItsPath() throws Exception {
        File pic = File.createTempFile("shot", ".jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        server.answer("/upload", "{\"status\":0,\"uploadFiles\":[{\"path\":\"/f/1.jpg\"}]}");
        ok("/utils/feedback", "{\"credit\":\"5\"}");
        FeedBack a = open(new Intent().putExtra("imgUrl", pic.getPath()));
        ((TextView) a.findViewById(R.id.contentEdi)).setText("很好用");
        a.findViewById(R.id.doCommit).performClick();
        await(() -> "反馈成功,积分+5".equals(toast()));
        assertEquals("/f/1.jpg", request("/utils/feedback").params.get("pic1"));
        assertEquals("很好用", request("/utils/feedback").params.get("content"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefusedAndAFailureIsReported() throws Exception {
        FeedBack a = open(new Intent());
        a.findViewById(R.id.doCommit).performClick();
        assertEquals("请输入您的意见", toast());
        assertNull(request("/utils/feedback"));
        fail("/utils/feedback", 0, "busy");
        ((TextView) a.findViewById(R.id.contentEdi)).setText("建议");
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.doCommit).performClick();
        await(() -> "反馈失败，请稍后重试".equals(toast()));
    }
}
