/*
 * Checks the credit detail screen: the balance from /user/account/view, the records from
 * /credit/list, the link to CreditExchangeActivity, and that a recreated screen asks again for its
 * tabs' records. The request types are read back from the server's log in arrival order.
 */
package com.obraro.activitys.personal.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubs.api.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class CreditDetailActivityTest extends StubServerTest {

    @Test
    public void showsTheCreditAndRecordsThenOpensTheExchange() throws Exception {
        ok("/user/account/view", "{\"credit\":500}");
        ok("/credit/banner", "[]");
        // The answer says totalPage 0 yet holds two records, and both must still be listed.
        ok("/credit/list", "{\"page\":{\"totalPage\":0},\"data\":[{\"business\":\"签到\",\"creditCN\":\"+10\",\"remain\":\"500\"},"
                + "{\"business\":\"兑换\",\"creditCN\":\"-200\",\"remain\":\"490\"}]}");
        CreditDetailActivity a = Robolectric.buildActivity(CreditDetailActivity.class).setup().get();
        await(() -> "500".equals(((TextView) a.findViewById(R.id.creditTv)).getText().toString()));
        PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.pull_lv_credit);
        await(() -> list.getRefreshableView().getAdapter().getCount() == list.getRefreshableView().getHeaderViewsCount() + 2);
        a.findViewById(R.id.toExchangeLin).performClick();
        assertEquals(CreditExchangeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedScreenAsksForTheRecordsOfItsTabs() throws Exception {
        ok("/user/account/view", "{\"credit\":500}");
        ok("/credit/banner", "[]");
        ok("/credit/list", "{\"page\":{\"totalPage\":0},\"data\":[]}");
        ActivityController<CreditDetailActivity> c = Robolectric.buildActivity(CreditDetailActivity.class).setup();
        ((ViewPager) c.get().findViewById(R.id.pager)).setCurrentItem(2);
        // With the pager moved to its third page, three list requests have been made.
        await(() -> types().size() == 3);
        // recreate() destroys and rebuilds the activity, as a configuration change does.
        c.recreate();
        await(() -> types().size() >= 6);
        // subList(3, 6) holds the three requests made after recreation, and type "2" among them
        // shows that the third tab reloaded.
        assertTrue("the third tab asks for type 2 again: " + types(), types().subList(3, 6).contains("2"));
    }

    /**
     * Collects the type parameter of each /credit/list request, in the order the server recorded
     * them.
     */
    private static List<String> types() {
        List<String> t = new ArrayList<>();
        for (ApiStubServer.Request r : server.requests()) {
            if (r.path.equals("/credit/list")) {
                t.add(r.params.get("type"));
            }
        }
        return t;
    }
}
