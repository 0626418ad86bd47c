/*
 * Hosts FindRecyclerFragmentNew in a bare AppCompatActivity and checks its member card logged in
 * and out, the screens its links open, and that an article answer which is not a list hides the
 * classroom block. host() sets the login state, stubs the five find endpoints with one member card
 * and empty lists, adds the fragment, and waits for the card's level text. next() clicks one view
 * and returns the class of the screen it started.
 */
package com.obraro.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.claims.ActivityCenterListActivity;
import com.obraro.activitys.personal.claims.MyScoresActivity;
import com.obraro.activitys.personal.membercenter.MemberCenter;
import com.obraro.activitys.pre.Login;
import com.obraro.activitys.web.WebviewHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FindRecyclerFragmentNewTest extends StubServerTest {

    private static AppCompatActivity host(boolean online) throws Exception {
        App.setOnline(online);
        ok("/find/shortcut/enter", "{\"showName\":\"小明\",\"level\":\"2\",\"levelCN\":\"白银会员\",\"growthValue\":\"120\","
                + "\"inviteFriendUrl\":\"http://h5/invite\"}");
        ok("/find/taskcenter/list", "[]");
        // The recent-activity answer is an empty JSON string rather than an object.
        ok("/find/recentActivity", "\"\"");
        ok("/find/article/list", "[]");
        ok("/find/credit", "[]");
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompatActivity needs an AppCompat theme by
        // onCreate and throws IllegalStateException without one.
        c.get().setTheme(R.style.AppTheme);
        AppCompatActivity a = c.setup().get();
        // commitNow makes the fragment's views exist as soon as this line returns, so the wait
        // below can look them up.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindRecyclerFragmentNew()).commitNow();
        // Waiting for tv04 as well as the request means the answer has been applied to the card,
        // not just sent.
        await(() -> request("/find/shortcut/enter") != null && ((TextView) a.findViewById(R.id.tv04)).length() > 0);
        return a;
    }

    private static String next(AppCompatActivity a, int clicked) {
        a.findViewById(clicked).performClick();
        // If the click started nothing, getNextStartedActivity is null and this line throws
        // NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheMemberCardAndItsLinksOpenTheirScreens() throws Exception {
        AppCompatActivity a = host(true);
        assertEquals("小明", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("白银会员", ((TextView) a.findViewById(R.id.tv04)).getText().toString());
        a.findViewById(R.id.ll_top_memberCenter).performClick();
        Intent member = shadowOf(a).getNextStartedActivity();
        assertEquals(MemberCenter.class.getName(), member.getComponent().getClassName());
        // The level "2" from the stub reaches MemberCenter inside a FindTopDataResponse passed as
        // a serializable extra.
        assertEquals("2", ((com.obraro.response.FindTopDataResponse) member.getSerializableExtra("topDataResponse")).getLevel());
        assertEquals(ActivityCenterListActivity.class.getName(), next(a, R.id.tv_findmoreactivity));
        assertEquals(WebviewHome.class.getName(), next(a, R.id.rl_yaoqinghaoyou));
        ((GridView) a.findViewById(R.id.gd_view)).performItemClick(null, 2, 0);
        // The grid item at position 2, clicked with no view and id 0, must open MyScoresActivity.
        assertEquals(MyScoresActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutTheCardAsksToLogIn() throws Exception {
        AppCompatActivity a = host(false);
        // Logged out, the name row shows the login/register prompt instead of showName from the
        // answer.
        assertEquals("登录/注册", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(Login.class.getName(), next(a, R.id.ll_top_memberCenter));
    }

    @Test
    public void noArticlesHideTheClassroomListWithItsBlock() throws Exception {
        AppCompatActivity a = host(true);
        // The article list is re-stubbed as an object instead of an array, and a refresh is then
        // triggered through the fragment's refreshListener directly.
        ok("/find/article/list", "{}");
        ((FindRecyclerFragmentNew) a.getSupportFragmentManager().getFragments().get(0)).refreshListener.onRefresh();
        await(() -> a.findViewById(R.id.rl_caifuketang).getVisibility() == View.GONE);
        // isShown is false whenever an ancestor is hidden, so this also holds if the classroom
        // list sits inside the gone rl_caifuketang block.
        assertFalse(a.findViewById(R.id.heightExpendListView_classroom).isShown());
    }
}
