/*
 * Tests the message center, which lists notices and the user's messages in two RecyclerViews fed
 * by separate requests. open marks the user online and stubs two notices, and each test stubs the
 * message list before calling it. The first test checks the rows and the type bar that appears for
 * an enumVos answer. It also checks that tapping a message opens MessageDetailActivity with that
 * message's content and time. The second test checks that a failed message list shows a single
 * empty-view row.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest extends StubServerTest {

    /**
     * Page block placed in front of each list answer's data.
     */
    private static final String PAGE = "\"page\":{\"totalPage\":0,\"currentPage\":0}";

    private static MessageCenterActivity open() {
        // Set before setup, because the screen's loading starts during setup.
        App.setOnline(true);
        ok("/app/announcements/list", "{" + PAGE + ",\"data\":[{\"id\":\"7\",\"title\":\"公告一\"},{\"id\":\"8\",\"title\":\"公告二\"}]}");
        return Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesAndMessagesAreListedAndAMessageOpensItsDetail() throws Exception {
        ok("/user/msg/list", "{" + PAGE + ",\"enumVos\":[{\"des\":\"全部\",\"type\":0},{\"des\":\"活动\",\"type\":1}],"
                + "\"data\":[{\"title\":\"回款到账\",\"createTimeF\":\"2026.12.01 10:00\",\"content\":\"已到账100元\"},{\"title\":\"b\"}]}");
        MessageCenterActivity a = open();
        RecyclerView notices = (RecyclerView) a.findViewById(R.id.rv_list);
        RecyclerView msgs = (RecyclerView) a.findViewById(R.id.rv_list1);
        await(() -> notices.getAdapter().getItemCount() == 2 && msgs.getAdapter().getItemCount() == 2);
        // Rows exist only once the RecyclerView is laid out, so layOut is called before child 0,
        // the first notice, is read.
        assertEquals("公告一", text(layOut(notices).getChildAt(0), R.id.titleTv));
        // The type bar is visible once the message answer carries enumVos entries.
        assertEquals(View.VISIBLE, a.findViewById(R.id.typeLin).getVisibility());
        tapRow(msgs, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is built from the started intent, so the checks show that the content
        // and time were passed through it.
        MessageDetailActivity d = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        assertEquals("已到账100元", text(d.getWindow().getDecorView(), R.id.conContentTv));
        assertEquals("2026.12.01 10:00", text(d.getWindow().getDecorView(), R.id.conTimeTv));
    }

    @Test
    public void aFailedMessageListShowsTheEmptyView() throws Exception {
        fail("/user/msg/list", 0, "busy");
        MessageCenterActivity a = open();
        RecyclerView msgs = (RecyclerView) a.findViewById(R.id.rv_list1);
        // A failed load leaves one child, the empty view with tipTv, in place of message rows.
        await(() -> request("/user/msg/list") != null && layOut(msgs).getChildCount() == 1 && msgs.getChildAt(0).findViewById(R.id.tipTv) != null);
    }
}
