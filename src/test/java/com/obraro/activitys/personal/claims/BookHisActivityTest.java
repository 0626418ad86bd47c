/*
 * Robolectric tests for the booking history screen, which shows two RecyclerView tabs fed by the
 * same list endpoint. Rows are read through BondRecordActivityTest.row() and text(). One test
 * checks the row layout of each tab and the status parameter each tab sends. The other checks the
 * empty-state row and that Back returns to MainActivity on the user-center page.
 */
package com.obraro.activitys.personal.claims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.api.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class BookHisActivityTest extends StubServerTest {

    private static BookHisActivity start(String list) {
        // The single stub answers both tabs' requests, so both lists receive the same bookings.
        ok("/user/qunmei/list", list);
        return Robolectric.buildActivity(BookHisActivity.class).setup().get();
    }

    /**
     * Gives 0 while no adapter is attached yet, which keeps the await condition safe to poll.
     */
    private static int count(BookHisActivity a, int id) {
        RecyclerView.Adapter ad = ((RecyclerView) a.findViewById(id)).getAdapter();
        return ad == null ? 0 : ad.getItemCount();
    }

    @Test
    public void bothTabsShowTheirBookings() throws Exception {
        BookHisActivity a = start("{\"page\":{\"totalPage\":1,\"currentPage\":1},\"data\":["
                + "{\"name\":\"Plan A\",\"qunmeiNo\":\"5\",\"yieldRate\":\"7\",\"duration\":\"30\",\"durationUnitCN\":\"天\",\"bidAmountCN\":\"1,000\"},"
                + "{\"name\":\"Plan B\",\"qunmeiNo\":\"6\",\"yieldRate\":\"8\",\"duration\":\"60\",\"durationUnitCN\":\"天\",\"bidAmountCN\":\"2,000\"}]}");
        await(() -> BondRecordActivityTest.row(a, R.id.rv_list, 1) != null && BondRecordActivityTest.row(a, R.id.rv_list1, 1) != null);
        View booking = BondRecordActivityTest.row(a, R.id.rv_list, 0);
        // The name cell joins name and qunmeiNo: "Plan A" with "5" gives "Plan A「5期」".
        assertEquals("Plan A「5期」", BondRecordActivityTest.text(booking, R.id.nameTv));
        assertEquals("30天", BondRecordActivityTest.text(booking, R.id.daysTv));
        // statusLin is hidden in rows of the first tab and shown in rows of the second, which is
        // how the two tabs differ for the same data.
        assertEquals(View.GONE, booking.findViewById(R.id.statusLin).getVisibility());
        assertEquals(View.VISIBLE, BondRecordActivityTest.row(a, R.id.rv_list1, 1).findViewById(R.id.statusLin).getVisibility());
        // The status values of every list request are collected. The assertion needs both 1 and 2,
        // one for each tab.
        String states = "";
        for (ApiStubServer.Request r : server.requests()) {
            if (r.path.equals("/user/qunmei/list")) states += r.params.get("status");
        }
        assertTrue(states, states.contains("1") && states.contains("2"));
    }

    @Test
    public void emptyListShowsTheEmptyTextAndBackLeadsToMain() throws Exception {
        BookHisActivity a = start("{\"page\":{\"totalPage\":0,\"currentPage\":0},\"data\":[]}");
        // An empty page still yields one adapter item, the empty-state row.
        await(() -> request("/user/qunmei/list") != null && count(a, R.id.rv_list) == 1);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // The holder is created with the item's own view type rather than 0.
        // BondRecordActivityTest.row() would return null for a type other than 0.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(0));
        assertEquals("暂无记录", BondRecordActivityTest.text(h.itemView, R.id.tipTv));
        // Back does not just finish the screen. It starts MainActivity with pageIndex set to the
        // user-center page and then finishes.
        a.onBackPressed();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.PAGE_ID_USERCENTER, next.getIntExtra("pageIndex", 0));
        assertTrue(a.isFinishing());
    }
}
