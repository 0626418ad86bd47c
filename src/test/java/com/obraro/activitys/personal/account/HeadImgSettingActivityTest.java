/*
 * Checks the avatar settings screen after it has loaded the user's base info. The select button
 * opens the list of server heads. A successful camera result starts ClipPictureActivity for a
 * result with request code 1002.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HeadImgSettingActivityTest extends ScreenTest {

    @Test
    public void photoGoesToClippingAndServerHeadsToTheirList() throws Exception {
        ok("/user/baseInfo", "{\"picUrl\":\"\"}");
        HeadImgSettingActivity a = start(HeadImgSettingActivity.class);
        // Waiting for the base-info request keeps the clicks from running before the screen has
        // loaded.
        await(() -> request("/user/baseInfo") != null);
        click(a, R.id.select);
        assertEquals(SelectServerHead.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.takePhotoRel);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        // An empty intent as the camera result is enough for the screen to go on to clipping.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult clip = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ClipPictureActivity.class.getName(), clip.intent.getComponent().getClassName());
        assertEquals(1002, clip.requestCode);
    }
}
