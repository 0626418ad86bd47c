/*
 * Checks the activity center list. A running entry shows its remaining days and opens its link in
 * WebviewHome. An ended entry shows the ended text and starts nothing when tapped.
 */
package com.obraro.activitys.personal.claims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.web.WebviewHome;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityCenterListActivityTest extends StubServerTest {

    @Test
    public void listsActivitiesAndARunningOneOpensItsPage() throws Exception {
        // statusCN 1 makes the first entry running and 0 makes the second one ended, which the row
        // text and click checks rely on.
        ok("/find/allActivity", "[{\"statusCN\":\"1\",\"remainDay\":\"5\",\"activityPerson\":\"12\",\"activityLinkUrl\":\"http://h5/a\"},"
                + "{\"statusCN\":\"0\",\"activityLinkUrl\":\"http://h5/b\"}]");
        ActivityCenterListActivity a = Robolectric.buildActivity(ActivityCenterListActivity.class).setup().get();
        // The pull-to-refresh ListView wraps the activity's adapter in a HeaderViewListAdapter, so
        // it is unwrapped to count and build the rows.
        ListAdapter list = ((HeaderViewListAdapter) ((PullToRefreshListView) a.findViewById(R.id.pull_lv)).getRefreshableView().getAdapter()).getWrappedAdapter();
        await(() -> list.getCount() == 2);
        // Row 1 is the entry with statusCN 0.
        View ended = list.getView(1, null, null);
        assertEquals("活动已经结束啦!", ((TextView) ended.findViewById(R.id.tv_clendar)).getText().toString());
        ended.performClick();
        // A null next activity shows that tapping the ended row started nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        View running = list.getView(0, null, null);
        // The running row's text comes from remainDay 5.
        assertEquals("剩余5天", ((TextView) running.findViewById(R.id.tv_clendar)).getText().toString());
        running.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewHome.class.getName(), next.getComponent().getClassName());
        // The entry's activityLinkUrl is passed on in the url extra.
        assertEquals("http://h5/a", next.getStringExtra("url"));
    }
}
