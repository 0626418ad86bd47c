/*
 * Robolectric tests for the receipt detail screen and its transfer variant. Both load a repayment
 * schedule into a pull-to-refresh list, and the shared PERIODS body and the row() helper serve
 * both. transfer() builds the transfer variant from a PaymentReturnItem extra whose quitEnabled
 * decides whether the buttons are enabled. The public toast() helper here is reused by tests in
 * other packages.
 */
package com.obraro.activitys.personal.claims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.response.zq.PaymentReturnItem;
import com.obraro.utils.JsonUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;

@RunWith(RobolectricTestRunner.class)
public class ReceiptDetailActivityTest extends StubServerTest {

    /**
     * The first period is paid (status 2), with amountReceivedF and incomeDate. The second is
     * pending (status 1), with amountF and expireDate.
     */
    static final String PERIODS = "{\"page\":{\"totalPage\":1},\"data\":["
            + "{\"periodNo\":\"1\",\"status\":2,\"statusF\":\"已回款\",\"amountReceivedF\":\"10.00\",\"incomeDate\":\"2026-01-01\"},"
            + "{\"periodNo\":\"2\",\"status\":1,\"statusF\":\"待回款\",\"amountF\":\"11.00\",\"expireDate\":\"2026-02-01\"}]}";

    static View row(Activity a, int pos) {
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.pull_lv_zq_period)).getRefreshableView();
        // Positions are shifted past the list's header views. Null comes back until enough items
        // exist, so await(() -> row(a, 1) != null) waits for both periods. For example, with one
        // header, row 1 needs the adapter count to exceed 2.
        return lv.getAdapter().getCount() <= pos + lv.getHeaderViewsCount() ? null : lv.getAdapter().getView(pos + lv.getHeaderViewsCount(), null, lv);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Text of the last toast: the app's custom toast view, or a plain toast's text. */
    public static String toast() {
        // getLatestToast() is null before any toast has been shown, so the view is only read when
        // a toast exists.
        View v = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : text(v, R.id.textView);
    }

    @Test
    public void showsTheScheduleOfTheClaim() throws Exception {
        ok("/user/receipt/detail", PERIODS);
        Intent i = new Intent().putExtra("detailId", "d1");
        ReceiptDetailActivity a = Robolectric.buildActivity(ReceiptDetailActivity.class, i).setup().get();
        await(() -> row(a, 1) != null);
        assertEquals("d1", request("/user/receipt/detail").params.get("detailId"));
        // The paid period's date cell puts "实收" before its incomeDate.
        assertEquals("实收2026-01-01", text(row(a, 0), R.id.expectDateTv));
        // The pending period's amount cell shows amountF.
        assertEquals("11.00", text(row(a, 1), R.id.amountTv));
    }

    private ReceiptDetailTransferActivity transfer(int quitEnabled) {
        // The claim arrives already parsed as a PaymentReturnItem under "claimDetail". Its
        // detailId is what the activity later sends to the detail endpoint, and its interestDays
        // feeds the transfer tip.
        PaymentReturnItem item = JsonUtils.fromJson("{\"detailId\":\"d2\",\"id\":\"c2\",\"interestDays\":30,\"quitEnabled\":" + quitEnabled + "}", PaymentReturnItem.class);
        Intent i = new Intent().putExtra("claimDetail", item);
        return Robolectric.buildActivity(ReceiptDetailTransferActivity.class, i).setup().get();
    }

    @Test
    public void transferableClaimOpensTheTransferResult() throws Exception {
        ok("/user/receipt/detail", PERIODS);
        ReceiptDetailTransferActivity a = transfer(1);
        await(() -> row(a, 1) != null);
        assertEquals("d2", request("/user/receipt/detail").params.get("detailId"));
        // The tip starts with "投资期限" followed by the interestDays value of 30 and "天".
        assertTrue(((TextView) a.findViewById(R.id.transferClaimsTip)).getText().toString().startsWith("投资期限30天"));
        a.findViewById(R.id.toTransferBtn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TransferResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is built from the exact intent the transfer screen started, so it
        // receives whatever extras that screen put in.
        TransferResultActivity r = Robolectric.buildActivity(TransferResultActivity.class, next).setup().get();
        r.findViewById(R.id.ensureBtn).performClick();
        assertTrue(r.isFinishing());
    }

    @Test
    public void claimNotYetTransferableHasItsButtonsOffAndAServerErrorIsShown() throws Exception {
        // With quitEnabled 0, both buttons are already disabled after setup() returns, before the
        // failed detail request is answered. The stubbed message then appears as a toast.
        fail("/user/receipt/detail", 0, "no detail");
        ReceiptDetailTransferActivity a = transfer(0);
        assertFalse(a.findViewById(R.id.toTransferBtn).isEnabled());
        assertFalse(a.findViewById(R.id.toContinueBtn).isEnabled());
        await(() -> "no detail".equals(toast()));
    }
}
