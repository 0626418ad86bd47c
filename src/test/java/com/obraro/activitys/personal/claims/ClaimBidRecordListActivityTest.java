/*
 * Robolectric test that opens the claim bid log list with a claimSn extra and checks that the rows
 * load and that the claimSn is sent as the request parameter.
 */
package com.obraro.activitys.personal.claims;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClaimBidRecordListActivityTest extends StubServerTest {

    @Test
    public void listsTheClaimsBids() throws Exception {
        ok("/claim/bidLogs", "{\"page\":{\"currentPage\":0,\"totalPage\":1},\"data\":[{\"amount\":\"100\"},{\"amount\":\"200\"},{\"amount\":\"300\"}]}");
        ClaimBidRecordListActivity a = Robolectric.buildActivity(ClaimBidRecordListActivity.class,
                new Intent().putExtra("claimSn", "ZQB0001")).setup().get();
        // PullToRefreshListView wraps the real ListView, and getRefreshableView() returns that
        // inner ListView.
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.pull_lv)).getRefreshableView();
        // Uses at least 3 rather than exactly 3, because the adapter count may include header or
        // footer entries as well as the three bids.
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 3);
        assertEquals("ZQB0001", request("/claim/bidLogs").params.get("claimSn"));
    }
}
