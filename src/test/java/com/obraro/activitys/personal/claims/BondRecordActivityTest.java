/*
 * Robolectric tests for the bond record screen, which fills three RecyclerView tabs from two list
 * endpoints. Each test calls start() first, which stubs both endpoints with the same two-bond body
 * and waits until rows have been bound. The static row() and text() helpers bind a row off-screen
 * and read its text, and other test classes in this package reuse them. The tests then check the
 * transfer confirmation dialog, the reload after a transfer, how a blocked bond is shown, and the
 * failure toast.
 */
package com.obraro.activitys.personal.claims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.api.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class BondRecordActivityTest extends StubServerTest {

    /**
     * Two bonds. The first has transferable "1" and is used for the transfer flow. The second has
     * transferable "0" and carries transferableTips, so it renders as the blocked row. Both
     * endpoints serve this body, so every tab gets these two rows.
     */
    static final String BONDS = "{\"page\":{\"totalPage\":1,\"currentPage\":1},\"data\":["
            + "{\"orderId\":\"o1\",\"disName\":\"Bond A\",\"claimsNo\":\"3\",\"yieldRateCN\":\"8\",\"transferable\":\"1\",\"statusCN\":\"转让中\"},"
            + "{\"orderId\":\"o2\",\"disName\":\"Bond B\",\"claimsNo\":\"6\",\"yieldRateCN\":\"9\",\"incInterestValueCN\":\"1.5\",\"transferable\":\"0\",\"transferableTips\":\"持有未满30天\",\"statusCN\":\"已转让\"}]}";

    /** The row at pos of the list with id, bound by its adapter, or null. */
    @SuppressWarnings("unchecked")
    static View row(Activity a, int id, int pos) {
        // Nothing is laid out here, so reading RecyclerView children would not work. The adapter
        // builds and binds a fresh holder for the position instead.
        RecyclerView rv = a.findViewById(id);
        RecyclerView.Adapter ad = rv.getAdapter();
        // Returns null until the adapter exists and has more than pos items, so callers can poll
        // it inside await(). Rows whose view type is not 0 also give null, because the holder is
        // always created as type 0.
        if (ad == null || ad.getItemCount() <= pos || ad.getItemViewType(pos) != 0) return null;
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, 0);
        ad.bindViewHolder(h, pos);
        return h.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private BondRecordActivity start() throws Exception {
        // Both stubs must be in place before setup(), because the activity issues its list
        // requests while it is being created.
        ok("/user/transfer/transferableList", BONDS);
        ok("/user/transfer/transferred", BONDS);
        BondRecordActivity a = Robolectric.buildActivity(BondRecordActivity.class).setup().get();
        // Waits on the first and third lists only. Row 1 existing in each shows that both
        // endpoints have answered.
        await(() -> row(a, R.id.rv_list_products1, 1) != null && row(a, R.id.rv_list_products3, 1) != null);
        return a;
    }

    @Test
    public void confirmedTransferSendsTheOrderAndReloads() throws Exception {
        BondRecordActivity a = start();
        // The name cell joins disName and claimsNo: "Bond A" with "3" gives "Bond A(3期)".
        assertEquals("Bond A(3期)", text(row(a, R.id.rv_list_products1, 0), R.id.productNameTv));
        assertEquals("已转让", text(row(a, R.id.rv_list_products2, 1), R.id.statusTv));
        // The request count from before the transfer lets the later await tell the transfer apart
        // from the reload that follows it.
        int lists = server.requests().size();
        ok("/user/transfer/transfer", "\"转让申请已提交\"");
        row(a, R.id.rv_list_products1, 0).findViewById(R.id.statusTv).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定将Bond A(3期),年化利率为8%进行转让吗", text(d.getWindow().getDecorView(), R.id.dialog_text));
        d.findViewById(R.id.rightBtn).performClick();
        // More than lists + 1 requests means the transfer went out and at least one more request
        // came after it.
        await(() -> request("/user/transfer/transfer") != null && server.requests().size() > lists + 1);
        assertEquals("o1", request("/user/transfer/transfer").params.get("orderId"));
        // The last request being transferableList shows that the first tab reloaded after the
        // transfer succeeded.
        assertEquals("/user/transfer/transferableList", server.requests().get(server.requests().size() - 1).path);
    }

    @Test
    public void blockedRowShowsItsReasonAndTheTabsAskForTheirOwnState() throws Exception {
        BondRecordActivity a = start();
        View blocked = row(a, R.id.rv_list_products1, 1);
        // With transferable "0", the status cell shows a fixed label rather than statusCN. The
        // tips text goes into reasonTv, which is made visible.
        assertEquals("暂不可转", text(blocked, R.id.statusTv));
        assertEquals("持有未满30天", text(blocked, R.id.reasonTv));
        assertEquals(View.VISIBLE, blocked.findViewById(R.id.reasonTv).getVisibility());
        String states = "";
        // The isTransferred values of every transferred request are joined into one string. Both 0
        // and 1 must appear, so the two tabs on that endpoint each ask for their own state.
        for (ApiStubServer.Request r : server.requests()) {
            if (r.path.equals("/user/transfer/transferred")) states += r.params.get("isTransferred");
        }
        assertTrue(states, states.contains("0") && states.contains("1"));
    }

    @Test
    public void cancelledTransferSendsNothingAndAFailedTransferIsShown() throws Exception {
        BondRecordActivity a = start();
        // The failure is stubbed before the first click, so the cancel step can prove that no
        // transfer request is sent at all.
        fail("/user/transfer/transfer", 3, "不可转让");
        row(a, R.id.rv_list_products1, 0).findViewById(R.id.statusTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();
        // Idling the main looper runs any work posted by the cancel button before asserting that
        // no transfer request exists.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, request("/user/transfer/transfer"));
        row(a, R.id.rv_list_products1, 0).findViewById(R.id.statusTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        // Uses ReceiptDetailActivityTest.toast(), which also reads the app's custom toast view.
        await(() -> "不可转让".equals(ReceiptDetailActivityTest.toast()));
    }
}
