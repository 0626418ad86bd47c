/*
 * Checks the older discovery screen's community section. With banners stubbed empty and one
 * article page stubbed, it waits for the topic counts and the list. It then taps an article, the
 * first topic menu and the collection icon, checking each intent that fires.
 */
package com.obraro.activitys.pre;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.community.CommunityActivityStorage;
import com.obraro.activitys.community.CommunityFragmentOne;
import com.obraro.activitys.web.WebviewHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindActivityOldTest extends StubServerTest {

    @Test
    public void communityListsArticlesAndOpensAnArticleASubjectAndTheCollection() throws Exception {
        ok("/appCommunity/getCommunityBanners", "[]");
        ok("/appCommunity/queryCommunityArticleList", "{\"finacediscuss\":\"12\",\"miaoeyes\":\"3\",\"finacinghome\":\"4\","
                + "\"page\":{\"totalPage\":0,\"currentPage\":0},\"data\":[{\"id\":5,\"title\":\"理财入门 \"},{\"id\":6,\"title\":\"b\"}]}");
        FindActivityOld a = Robolectric.buildActivity(FindActivityOld.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_list);
        // Three adapter items for two articles means one extra item comes first, so the first
        // article sits at position 1.
        await(() -> "12".equals(((TextView) a.findViewById(R.id.numTv1)).getText().toString()) && rv.getAdapter().getItemCount() == 3);
        // layOut(rv) gives the list real child views to read. The trailing space in the stubbed
        // title is trimmed on display.
        assertEquals("理财入门", ((TextView) layOut(rv).getChildAt(1).findViewById(R.id.tv_item_content)).getText().toString());
        tapRow(rv, 1);
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewHome.class.getName(), article.getComponent().getClassName());
        // Tapping position 1 opens the first article, id 5.
        assertEquals(5, article.getIntExtra("articleId", 0));
        a.findViewById(R.id.menuLin1).performClick();
        Intent subject = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunityFragmentOne.class.getName(), subject.getComponent().getClassName());
        // The subject id, 95, is not in any stubbed reply, so the screen supplies it for the first
        // menu.
        assertEquals(95, subject.getIntExtra("subjectId", 0));
        a.findViewById(R.id.rightIcon).performClick();
        assertEquals(CommunityActivityStorage.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
