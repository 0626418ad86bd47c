/*
 * Checks the version line of the find screen. With no update, it shows the installed version name
 * and sends a version number to the check. With an update, it shows the new version's label and a
 * red marker, opens an update dialog on tap, and opens the about screen from its row. Screens are
 * started through the ScreenTest helpers.
 */
package com.obraro.activitys.personal;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.activitys.personal.account.ScreenTest;
import com.obraro.activitys.personal.findmore.AboutUs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FindTest extends ScreenTest {

    @Test
    public void showsTheInstalledVersionAndSendsItsNumberToTheCheck() throws Exception {
        ok("/app/checkVersion", "{\"update\":false}");
        Find find = start(Find.class);
        assertEquals("1.0", ((TextView) find.findViewById(R.id.versionDes)).getText().toString());
        await(() -> request("/app/checkVersion") != null);
        // The shown name is 1.0 while the sent versionNo is 1, so the check sends a separate
        // number rather than the displayed name.
        assertEquals("1", request("/app/checkVersion").params.get("versionNo"));
    }

    @Test
    public void showsANewVersionItsUpdateDialogAndAboutUs() throws Exception {
        ok("/app/checkVersion", "{\"update\":true,\"versionCN\":\"V2.0\",\"isForce\":0,\"message\":\"修复问题\"}");
        Find find = start(Find.class);
        TextView versionDes = (TextView) find.findViewById(R.id.versionDes);
        await(() -> "有新版本 V2.0".equals(versionDes.getText().toString()));
        assertEquals(View.VISIBLE, find.findViewById(R.id.versionRed).getVisibility());
        click(find, R.id.toCheckUpdate);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(find, R.id.toAboutUs);
        // next(find) supplies the intent the click started, so AboutUs is built exactly as the
        // find screen launched it.
        AboutUs about = start(AboutUs.class, next(find));
        assertEquals("service@company.example", ((TextView) about.findViewById(R.id.email)).getText().toString());
    }
}
