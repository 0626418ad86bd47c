/*
 * Tests the coupon center list and its redeem-code dialog against a stubbed list of two coupons.
 * start stubs the list, builds the activity and waits until both rows are loaded. list unwraps the
 * pull-to-refresh view's header adapter to reach the activity's own adapter. redeemDialog opens
 * the dialog, types a code and presses exchange. The tests check a row's labels and its use
 * button, that a successful redemption closes the dialog, and that an empty or refused code keeps
 * it open.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.MainActivity;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CouponCenterActivityTest extends StubServerTest {

    /**
     * Two entries with couponType 1 and 2; the type 2 entry is the one whose use-condition text is
     * checked.
     */
    private static final String COUPONS = "{\"page\":{\"totalPage\":0},\"data\":["
            + "{\"title\":\"加息券A\",\"amount\":\"1.5\",\"couponType\":\"1\",\"statusCN\":\"去使用\"},"
            + "{\"title\":\"红包B\",\"amount\":\"20\",\"couponType\":\"2\",\"statusCN\":\"去使用\"}]}";

    private CouponCenterActivity start() throws Exception {
        ok("/user/couponcerter/list", COUPONS);
        CouponCenterActivity a = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        await(() -> list(a).getCount() == 2);
        return a;
    }

    private static ListAdapter list(CouponCenterActivity a) {
        // A ListView wraps its adapter in a HeaderViewListAdapter once header or footer views are
        // added, so the cast and getWrappedAdapter are needed to reach the rows the activity
        // supplied.
        return ((HeaderViewListAdapter) ((PullToRefreshListView) a.findViewById(R.id.pull_lv1)).getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private static AlertDialog redeemDialog(CouponCenterActivity a, String code) {
        a.findViewById(R.id.rl_usecode_exchange).performClick();
        // The dialog is taken as the latest one shown, so the click above must have opened it.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_redemptioncode)).setText(code);
        d.findViewById(R.id.tv_exchange).performClick();
        return d;
    }

    @Test
    public void listsAvailableCouponsAndUseOpensTheProductsTab() throws Exception {
        CouponCenterActivity a = start();
        // getView(1, ...) builds the second row, the couponType 2 entry, straight from the adapter
        // without laying out the list.
        View row = list(a).getView(1, null, null);
        assertEquals("红包B", ((TextView) row.findViewById(R.id.top_mame)).getText().toString());
        assertEquals("现金红包", ((TextView) row.findViewById(R.id.tv_usecondition)).getText().toString());
        row.findViewById(R.id.rl_isuse_know).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 means a missing pageIndex extra would fail this check against 11.
        assertEquals(11, next.getIntExtra("pageIndex", 0));
    }

    @Test
    public void redeemCodeSuccessClosesTheDialogWithTheServerText() throws Exception {
        CouponCenterActivity a = start();
        ok("/redeemcode/redeem", "\"兑到了20元\"");
        AlertDialog d = redeemDialog(a, "ABC123");
        await(() -> "兑到了20元".equals(toast()));
        assertFalse(d.isShowing());
    }

    @Test
    public void redeemCodeEmptyOrRefusedKeepsTheDialog() throws Exception {
        CouponCenterActivity a = start();
        AlertDialog d = redeemDialog(a, "");
        assertEquals("请输入兑换码", toast());
        assertNull(request("/redeemcode/redeem"));
        // The failure is stubbed only after the empty try, so the null request above shows the
        // empty code stopped before any network call.
        fail("/redeemcode/redeem", 0, "兑换码无效");
        ((TextView) d.findViewById(R.id.et_redemptioncode)).setText("X");
        d.findViewById(R.id.tv_exchange).performClick();
        await(() -> "兑换码无效".equals(toast()));
        assertEquals(true, d.isShowing());
    }
}
