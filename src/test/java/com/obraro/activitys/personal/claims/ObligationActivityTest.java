/*
 * Checks ObligationActivity, which shows a claims summary from /user/claimsAsset and three paged
 * lists from /user/claims/receivable, /finish and /record. start() sets the online flag and
 * answers all three list paths with the same two rows before building the activity, and each test
 * answers the summary itself first. The tests check the summary text and that a row's check button
 * opens the receipt detail, or for transfer type 4 the transfer receipt detail. They also check
 * that a failed summary is toasted while the lists still load, and that a failed pull-up retries
 * the same page.
 */
package com.obraro.activitys.personal.claims;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.response.zq.PaymentReturnItem;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObligationActivityTest extends StubServerTest {

    /**
     * Two rows in one page: d1 with transferType 1 and d2 with transferType 4.
     */
    static final String ROWS = "{\"page\":{\"totalPage\":1},\"data\":["
            + "{\"detailId\":\"d1\",\"titleDisName\":\"Claim A\",\"claimsNo\":\"3\",\"formattedAmount\":\"1,000.00\",\"formattedReceiveAmount\":\"10.00\",\"formattedSumInterest\":\"5.00\",\"transferType\":1,\"statusCN\":\"回款中\",\"yieldRate\":\"8\"},"
            + "{\"detailId\":\"d2\",\"titleDisName\":\"Claim B\",\"claimsNo\":\"6\",\"formattedAmount\":\"2,000.00\",\"formattedReceiveAmount\":\"20.00\",\"formattedSumInterest\":\"9.00\",\"transferType\":4,\"statusCN\":\"已回款\",\"yieldRate\":\"9\"}]}";

    /**
     * The count includes any header views of the list.
     */
    static ListAdapter list(ObligationActivity a, int id) {
        return ((ListView) ((com.obraro.widgets.pulltorefresh.PullToRefreshListView) a.findViewById(id)).getRefreshableView()).getAdapter();
    }

    static View row(ObligationActivity a, int id, int pos) {
        ListView lv = (ListView) ((com.obraro.widgets.pulltorefresh.PullToRefreshListView) a.findViewById(id)).getRefreshableView();
        // Skips the header views and builds a fresh row view, so no layout is needed.
        return lv.getAdapter().getView(pos + lv.getHeaderViewsCount(), null, lv);
    }

    private ObligationActivity start() {
        // The flag and all three list answers are in place before the activity is built.
        App.setOnline(true);
        ok("/user/claims/receivable", ROWS);
        ok("/user/claims/finish", ROWS);
        ok("/user/claims/record", ROWS);
        return Robolectric.buildActivity(ObligationActivity.class).setup().get();
    }

    @Test
    public void showsTotalsAndThreeListsAndRowsOpenTheirDetail() throws Exception {
        ok("/user/claimsAsset", "{\"principleF\":\"3,000.00\",\"interestF\":\"14.00\",\"totalIncomeF\":\"20.00\"}");
        ObligationActivity a = start();
        // The summary and the lists are answered independently, so the wait covers both lists and
        // the total income text.
        await(() -> list(a, R.id.pull_lv_payment_returning).getCount() >= 2 && list(a, R.id.pull_lv_zq_record).getCount() >= 2
                && ((TextView) a.findViewById(R.id.total_income)).length() > 0);
        assertEquals("3,000.00", ((TextView) a.findViewById(R.id.principalTv)).getText().toString());
        assertEquals("14.00", ((TextView) a.findViewById(R.id.interestTv)).getText().toString());
        assertEquals("20.00", ((TextView) a.findViewById(R.id.total_income)).getText().toString());
        View r = row(a, R.id.pull_lv_payment_returning, 0);
        assertEquals("Claim A", ((TextView) r.findViewById(R.id.productNameTv)).getText().toString());
        // The first receivable row, d1 with transferType 1, opens the receipt detail with its
        // detailId.
        r.findViewById(R.id.checkTv).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReceiptDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d1", next.getStringExtra("detailId"));
    }

    @Test
    public void transferTypeFourRowOpensTheTransferDetailAndAFailedSummaryIsShown() throws Exception {
        // The summary fails with code 5, and its message is expected as a toast.
        fail("/user/claimsAsset", 5, "asset busy");
        ObligationActivity a = start();
        await(() -> "asset busy".equals(ReceiptDetailActivityTest.toast()));
        // The lists still load after the summary failed.
        await(() -> list(a, R.id.pull_lv_payment_return_end).getCount() >= 2);
        // Row 1 of the finished list is d2, which has transferType 4.
        row(a, R.id.pull_lv_payment_return_end, 1).findViewById(R.id.checkTv).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReceiptDetailTransferActivity.class.getName(), next.getComponent().getClassName());
        // The transfer detail gets the whole row as a serializable extra, not just its id.
        assertEquals("d2", ((PaymentReturnItem) next.getSerializableExtra("claimDetail")).getDetailId());
    }

    @Test
    public void aFailedPullUpAsksForTheSamePageAgain() throws Exception {
        ok("/user/claimsAsset", "{\"principleF\":\"3,000.00\"}");
        ObligationActivity a = start();
        PullToRefreshListView pull = a.findViewById(R.id.pull_lv_payment_returning);
        await(() -> list(a, R.id.pull_lv_payment_returning).getCount() >= 2);

        // The next page of the receivable list fails.
        fail("/user/claims/receivable", 0, "网络异常");
        pullUp(pull);
        await(() -> "网络异常".equals(toast()));

        ok("/user/claims/receivable", ROWS);
        pullUp(pull);
        // Two original and two new rows show that the retried page arrived.
        await(() -> list(a, R.id.pull_lv_payment_returning).getCount() >= 4);
        // The retry asked for page 1 again.
        assertEquals("1", request("/user/claims/receivable").params.get("pageNum"));
    }
}
