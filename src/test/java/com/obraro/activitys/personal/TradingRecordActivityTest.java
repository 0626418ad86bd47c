/*
 * Drives TradingRecordActivity against the shared ApiStubServer to check its trade log list at
 * /asset/tradeLogs. The tests cover the first page, the row text, loading further pages by
 * pull-up, stopping after the last page, showing a server error, and retrying a page whose request
 * failed. Each test registers the answer before building the activity, because the first page is
 * asked for while the activity is being set up. Each test then waits with await until the adapter
 * count reaches the expected rows plus the list's header views.
 */
package com.obraro.activitys.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TradingRecordActivityTest extends StubServerTest {

    /**
     * Builds a page with one record: page(2, "-30.50") declares 2 pages and puts -30.50 both as
     * the numeric amount and as its formatted text.
     */
    private static String page(int totalPage, String amount) {
        return "{\"page\":{\"totalPage\":" + totalPage + "},\"data\":[{\"tradeTypeCn\":\"提现\",\"desc\":\"到招商银行\",\"amount\":"
                + amount + ",\"amountF\":\"" + amount + "\",\"createTime\":\"2026-12-01\",\"remainingF\":\"69.50\"}]}";
    }

    private static String row(ListView list, int position, int id) {
        // The position is offset by the header count because the list's adapter counts header
        // views too. A fresh row view is built, so no layout is needed.
        View row = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRecordsAndLoadsTheNextPageUntilTheLast() throws Exception {
        ok("/asset/tradeLogs", page(2, "-30.50"));
        TradingRecordActivity a = Robolectric.buildActivity(TradingRecordActivity.class).setup().get();
        PullToRefreshListView pull = a.findViewById(R.id.pull_lv);
        ListView list = pull.getRefreshableView();
        await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 1);
        // Pages are numbered from 0.
        assertEquals("0", request("/asset/tradeLogs").params.get("pageNum"));
        assertEquals("提现：到招商银行", row(list, 0, R.id.typeTv));
        assertEquals("-30.50", row(list, 0, R.id.amountTv));
        assertEquals("余额：  69.50", row(list, 0, R.id.statusTv));

        ok("/asset/tradeLogs", page(2, "100.00"));
        pullUp(pull);
        await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 2);
        assertEquals("1", request("/asset/tradeLogs").params.get("pageNum"));
        // A positive amount gets a plus sign, while the negative one above was shown as given.
        assertEquals("+100.00", row(list, 1, R.id.amountTv));

        // Clears the recorded requests, so the null below shows that once both of the 2 pages are
        // loaded, no further page is asked for.
        server.reset();
        pullUp(pull);
        assertNull("no page after the last", request("/asset/tradeLogs"));
    }

    @Test
    public void serverErrorIsShownWithAnEmptyList() throws Exception {
        fail("/asset/tradeLogs", 0, "请先登录");
        TradingRecordActivity a = Robolectric.buildActivity(TradingRecordActivity.class).setup().get();
        await(() -> "请先登录".equals(toast()));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.pull_lv)).getRefreshableView();
        // Only the header views remain, so no rows were added.
        assertEquals(list.getHeaderViewsCount(), list.getAdapter().getCount());
    }

    @Test
    public void aFailedPullUpAsksForTheSamePageAgain() throws Exception {
        // The answer declares 3 pages, so page 1, which fails below, still has a page after it.
        ok("/asset/tradeLogs", page(3, "-30.50"));
        TradingRecordActivity a = Robolectric.buildActivity(TradingRecordActivity.class).setup().get();
        PullToRefreshListView pull = a.findViewById(R.id.pull_lv);
        ListView list = pull.getRefreshableView();
        await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 1);

        fail("/asset/tradeLogs", 0, "网络异常");
        pullUp(pull);
        await(() -> "网络异常".equals(toast()));

        ok("/asset/tradeLogs", page(3, "100.00"));
        pullUp(pull);
        await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 2);
        // The failure did not advance the page counter, so the retry asks for page 1 again.
        assertEquals("1", request("/asset/tradeLogs").params.get("pageNum"));
    }
}
