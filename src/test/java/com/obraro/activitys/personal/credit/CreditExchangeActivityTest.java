/*
 * Robolectric tests for the points exchange grid. start() stubs the account credit and a two-item
 * catalog, made up of a phone top-up costing 100 and physical goods costing 300, and waits until
 * both appear. pick() taps an item and returns the dialog it opened, if any. The tests cover a
 * successful top-up, refusal for too few points, and address validation followed by a server
 * refusal.
 */
package com.obraro.activitys.personal.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.widgets.pulltorefresh.PullToRefreshGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditExchangeActivityTest extends StubServerTest {

    private CreditExchangeActivity start(int credit) throws Exception {
        // The trade-password flag is set before the activity is built, so the exchange dialogs are
        // reached in every test.
        App.setTradePasswordSet(true);
        ok("/user/account/view", "{\"credit\":" + credit + "}");
        ok("/credit/product/list", "{\"page\":{\"totalPage\":0},\"data\":["
                + "{\"id\":\"p1\",\"type\":2,\"name\":\"话费10元\",\"costV\":100},"
                + "{\"id\":\"g1\",\"type\":3,\"name\":\"水杯\",\"costV\":300}]}");
        CreditExchangeActivity a = Robolectric.buildActivity(CreditExchangeActivity.class).setup().get();
        // Waits for both catalog items and for creditTv to show the stubbed credit. Without this,
        // a later click could run before the balance needed for the points check had loaded.
        await(() -> grid(a).getAdapter() != null && grid(a).getAdapter().getCount() == 2
                && (credit + "").equals(text(a.findViewById(R.id.creditTv))));
        return a;
    }

    private static GridView grid(CreditExchangeActivity a) {
        return ((PullToRefreshGridView) a.findViewById(R.id.exchangeGv)).getRefreshableView();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static View pick(CreditExchangeActivity a, int position, String tag) {
        // Calls onItemClick directly rather than clicking a laid-out cell.
        // executePendingTransactions() then commits the DialogFragment so it can be found by tag.
        // A null result means no dialog was shown.
        a.onItemClick(grid(a), null, position, 0);
        a.getSupportFragmentManager().executePendingTransactions();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null ? null : d.getView();
    }

    @Test
    public void phoneTopUpSpendsTheCreditsAndShowsWhatIsLeft() throws Exception {
        CreditExchangeActivity a = start(500);
        ok("/credit/exchange/phoneRecharge", "{\"credit\":\"400\"}");
        // Position 0 is the type 2 item, which opens the dialog tagged "phoneCharge".
        View d = pick(a, 0, "phoneCharge");
        ((TextView) d.findViewById(R.id.phoneNumberEdi)).setText("13800000000");
        ((TextView) d.findViewById(R.id.tradPswEdi)).setText("123456");
        d.findViewById(R.id.toExchangeBtn).performClick();
        // The credit returned by the exchange response, 400, replaces the 500 that was loaded at
        // start.
        await(() -> "400".equals(text(a.findViewById(R.id.creditTv))));
        assertEquals("购买成功", toast());
        assertEquals("p1", request("/credit/exchange/phoneRecharge").params.get("id"));
    }

    @Test
    public void tooFewPointsRefusesTheGoods() throws Exception {
        CreditExchangeActivity a = start(200);
        // With 200 points and a cost of 300, no dialog opens and a shortage toast is shown
        // instead.
        assertNull(pick(a, 1, "physicalGoods"));
        assertEquals("您的积分不足", toast());
    }

    @Test
    public void goodsNeedAnAddressAndAServerRefusalIsShown() throws Exception {
        CreditExchangeActivity a = start(500);
        View d = pick(a, 1, "physicalGoods");
        // With every field empty, the address check fails first and produces its toast.
        d.findViewById(R.id.toExchangeBtn).performClick();
        assertEquals("收货人地址不能为空", toast());
        // The refusal is stubbed only after the validation step. All four fields are then filled
        // with "x", so the request reaches the server and its message is shown.
        fail("/credit/exchange/physicalGoods", 0, "交易密码错误");
        for (int id : new int[]{R.id.receiveAddrEdi, R.id.receiverEdi, R.id.phoneNumberEdi, R.id.tradPswEdi}) {
            ((TextView) d.findViewById(id)).setText("x");
        }
        d.findViewById(R.id.toExchangeBtn).performClick();
        await(() -> "交易密码错误".equals(toast()));
    }
}
