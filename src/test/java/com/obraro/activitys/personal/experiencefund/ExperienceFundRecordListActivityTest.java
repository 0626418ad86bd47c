/*
 * Drives the experience-fund record list through its real entry point. A stubbed fund summary lets
 * ExperienceFundActivity open, the intent its record button fires starts the list, and a stubbed
 * detail page fills that list. open() stubs the summary before it builds the fund screen. Each
 * test stubs the detail endpoint before calling open(), so the list's first load sees the stub.
 * One test checks a row's text and the page number sent, and the other checks that a failed load
 * shows its message as a toast.
 */
package com.obraro.activitys.personal.experiencefund;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.claims.ReceiptDetailActivityTest;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExperienceFundRecordListActivityTest extends StubServerTest {

    /**
     * The pull-to-refresh widget wraps the real ListView. Adapter positions include its header and
     * footer views, so callers offset them by getHeaderViewsCount().
     */
    private static ListView list(ExperienceFundRecordListActivity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.pull_lv)).getRefreshableView();
    }

    private ExperienceFundRecordListActivity open() throws Exception {
        ok("/payCouponIncome/show", ExperienceFundActivityTest.FUND);
        ExperienceFundActivity fund = Robolectric.buildActivity(ExperienceFundActivity.class).setup().get();
        fund.findViewById(R.id.toRecord).performClick();
        // Reusing the intent the fund screen actually fired carries whatever extras it sets,
        // rather than a hand-built set.
        Intent next = shadowOf(fund).getNextStartedActivity();
        return Robolectric.buildActivity(ExperienceFundRecordListActivity.class, next).setup().get();
    }

    @Test
    public void showsTheIncomeRecordsFromTheFundScreen() throws Exception {
        ok("/payCouponIncome/couponDetail", "{\"page\":{\"totalPage\":1},\"data\":["
                + "{\"title\":\"新手体验金\",\"amountStr\":\"8,888.00\",\"currentIncomeStr\":\"1.60\"},"
                + "{\"title\":\"活动体验金\",\"amountStr\":\"1,000.00\",\"currentIncomeStr\":\"0.20\"}]}");
        ExperienceFundRecordListActivity a = open();
        // Waits until at least two data rows exist: the adapter count minus headers and footers.
        // For example, one header and one footer with a count of 4 gives 4 - 1 - 1 = 2.
        await(() -> list(a).getAdapter().getCount() - list(a).getHeaderViewsCount() - list(a).getFooterViewsCount() >= 2);
        // Position headers + 1 is the second data row, the one stubbed with the 1,000.00 amount
        // and 0.20 income.
        View row = list(a).getAdapter().getView(list(a).getHeaderViewsCount() + 1, null, list(a));
        assertEquals("活动体验金", ((TextView) row.findViewById(R.id.typeTv)).getText().toString());
        assertEquals("0.20", ((TextView) row.findViewById(R.id.incomeTv)).getText().toString());
        // The first page is requested as pageNum 0, not 1.
        assertEquals("0", request("/payCouponIncome/couponDetail").params.get("pageNum"));
    }

    @Test
    public void aFailedLoadIsShown() throws Exception {
        fail("/payCouponIncome/couponDetail", 4, "明细暂不可用");
        open();
        await(() -> "明细暂不可用".equals(ReceiptDetailActivityTest.toast()));
    }
}
