/*
 * Opens the subject article list with a title and subjectId 96 in its intent, then checks three
 * paths. A successful load lists two rows and forwards the subject to the server. A failing answer
 * surfaces the server's message as a toast. The sort menu's third entry reloads the list with
 * orderFlag 3.
 */
package com.obraro.activitys.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obraro.R;
import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentOneTest extends StubServerTest {

    /**
     * Every test opens the screen through this helper, so the subjectId the server receives is the
     * 96 set here. The tests compare it as the string "96" because request parameters are read
     * back as text.
     */
    private static CommunityFragmentOne open() {
        return Robolectric.buildActivity(CommunityFragmentOne.class,
                new Intent().putExtra("title", "喵眼财经").putExtra("subjectId", 96)).setup().get();
    }

    @Test
    public void listsTheSubjectsArticlesAndOpensOne() throws Exception {
        ok("/appCommunity/queryArticleListBySubjectId", "{\"data\":[{\"id\":8,\"title\":\"a\"},{\"id\":9,\"title\":\"b\"}]}");
        CommunityFragmentOne a = open();
        LinearLayout floors = (LinearLayout) a.findViewById(R.id.floorLin);
        await(() -> floors.getChildCount() == 2);
        assertEquals("96", request("/appCommunity/queryArticleListBySubjectId").params.get("subjectId"));
        floors.getChildAt(1).performClick();
        assertEquals(9, shadowOf(a).getNextStartedActivity().getIntExtra("articleId", 0));
    }

    @Test
    public void aServerErrorIsShown() throws Exception {
        // The failure is registered before the screen opens because the list request is sent
        // during setup.
        fail("/appCommunity/queryArticleListBySubjectId", 3, "专题不存在");
        open();
        await(() -> "专题不存在".equals(toast()));
    }

    @Test
    public void theMenuSortsByNewest() throws Exception {
        ok("/appCommunity/queryArticleListBySubjectId", "{\"data\":[]}");
        CommunityFragmentOne a = open();
        a.onRightClick();
        PopupWindow menu = shadowOf(a.getApplication()).getLatestPopupWindow();
        // The popup is captured before the requests are cleared. The stub is registered again
        // afterwards, so the reload triggered by the menu entry gets an answer and is the only
        // recorded request.
        server.reset();
        ok("/appCommunity/queryArticleListBySubjectId", "{\"data\":[]}");
        menu.getContentView().findViewById(R.id.menuLin3).performClick();
        await(() -> request("/appCommunity/queryArticleListBySubjectId") != null);
        assertEquals("3", request("/appCommunity/queryArticleListBySubjectId").params.get("orderFlag"));
    }
}
