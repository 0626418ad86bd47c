/*
 * Robolectric test of the borrower overview for a claim. The screen asks the server for the
 * overview and shows the personal borrower of a userType 0 answer, with the claimSn extra as its
 * number. Its file link opens the attachments in an image pager.
 */
package com.obraro.activitys.products.claims;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BorrowerDetailTest extends StubServerTest {

    @Test
    public void showsTheBorrowerAndOpensTheLoanPapers() throws Exception {
        ok("/claim/claimOverview", "{\"userType\":0,\"userPersonal\":{\"name\":\"张三\",\"age\":30},"
                + "\"claimAttachmentList\":[{\"url\":\"http://x/1.png\"},{\"url\":\"http://x/2.png\"}]}");
        Intent intent = new Intent().putExtra("id", "41").putExtra("claimSn", "ZQB0001").putExtra("claimType", "ZQB")
                .putExtra("risk_or_desc", "项目概述");
        BorrowerDetail a = Robolectric.buildActivity(BorrowerDetail.class, intent).setup().get();
        // The name field begins with the borrower's name and may carry more text after it.
        await(() -> ((TextView) a.findViewById(R.id.tv_user_name)).getText().toString().startsWith("张三"));
        assertEquals("ZQB0001", ((TextView) a.findViewById(R.id.numTv)).getText().toString());

        a.findViewById(R.id.fileLin).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ImgShowByViewPager.class.getName(), i.getComponent().getClassName());
        ImgShowByViewPager viewer = Robolectric.buildActivity(ImgShowByViewPager.class, i).setup().get();
        // Two attachments give two pages, and the pager starts on the first, shown as 1/2.
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.imgIndexIndicatorTv)).getText().toString());
    }
}
