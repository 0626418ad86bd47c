/*
 * Drives the collected-articles screen against the stub server from StubServerTest. The first test
 * checks that each returned article becomes one row in the floor list and that clicking a row
 * starts a screen carrying its id. The second test checks that a filter tab sends a fresh list
 * request for its subject, so the recorded requests are cleared between the opening load and the
 * tab click.
 */
package com.obraro.activitys.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivityStorageTest extends StubServerTest {

    @Test
    public void listsTheCollectedArticlesAndOpensOne() throws Exception {
        // Only the first article carries isRecommend 1, so row 0 should show the recommend label
        // and row 1 should hide it.
        ok("/appCommunity/queryArticleListByUserId", "{\"data\":[{\"id\":8,\"title\":\"a\",\"isRecommend\":1},{\"id\":9,\"title\":\"b\"}]}");
        CommunityActivityStorage a = Robolectric.buildActivity(CommunityActivityStorage.class).setup().get();
        LinearLayout floors = (LinearLayout) a.findViewById(R.id.floorLin);
        await(() -> floors.getChildCount() == 2);
        assertEquals("推荐", ((TextView) floors.getChildAt(0).findViewById(R.id.descriptionTv1)).getText().toString());
        assertEquals(View.GONE, floors.getChildAt(1).findViewById(R.id.descriptionTv1).getVisibility());
        floors.getChildAt(0).performClick();
        assertEquals(8, shadowOf(a).getNextStartedActivity().getIntExtra("articleId", 0));
    }

    @Test
    public void aFilterTabReloadsTheCollectionOfItsSubject() throws Exception {
        ok("/appCommunity/queryArticleListByUserId", "{\"data\":[]}");
        CommunityActivityStorage a = Robolectric.buildActivity(CommunityActivityStorage.class).setup().get();
        await(() -> request("/appCommunity/queryArticleListByUserId") != null);
        // Clearing here makes the await below wait for the request the tab sends rather than pass
        // on the one made when the screen opened. The stub is registered again so that this second
        // request still gets an answer.
        server.reset();
        ok("/appCommunity/queryArticleListByUserId", "{\"data\":[]}");
        a.findViewById(R.id.rel_eyes).performClick();
        await(() -> request("/appCommunity/queryArticleListByUserId") != null);
        assertEquals("96", request("/appCommunity/queryArticleListByUserId").params.get("subjectId"));
    }
}
