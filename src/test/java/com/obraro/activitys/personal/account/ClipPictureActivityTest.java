/*
 * Checks the avatar upload. The screen fetches an upload address and posts the clipped picture
 * there. On a status 0 answer it saves the first returned path through updPic and finishes with
 * RESULT_OK. A nonzero status instead shows the file server's message and keeps the screen open.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipPictureActivityTest extends ScreenTest {

    /**
     * The upload address is built from server.url(), so the file upload lands on the same stub
     * server and gets whatever answer the test passes in; clicking selectTv starts the upload.
     */
    private static ClipPictureActivity upload(String fileServerAnswer) {
        ok("/user/uploadUrl", "{\"uploadUrl\":\"" + server.url() + "/upload\"}");
        server.answer("/upload", fileServerAnswer);
        ClipPictureActivity a = start(ClipPictureActivity.class);
        click(a, R.id.selectTv);
        return a;
    }

    @Test
    public void uploadsTheClippedPictureAndSavesItsPath() throws Exception {
        ok("/user/acctInfo/updPic", "\"头像已更新\"");
        ClipPictureActivity a = upload("{\"status\":0,\"uploadFiles\":[{\"path\":\"/head/1.jpg\"}]}");
        await(a::isFinishing);
        assertEquals("POST", request("/upload").method);
        assertEquals("/head/1.jpg", request("/user/acctInfo/updPic").params.get("picUrl"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void fileServerRefusalShowsItsMessage() throws Exception {
        ClipPictureActivity a = upload("{\"status\":1,\"message\":\"文件过大\"}");
        await(() -> "文件过大".equals(toast()));
        assertFalse(a.isFinishing());
    }
}
