/*
 * Robolectric tests of the plan detail screen. open primes the plan detail with a given
 * isAbleInvest and a tested risk answer, builds the screen with id 5, and waits for the title
 * built from name and bundleNo. The tests then follow the top list's links, through
 * ProductsRegularFragmentTest's bind, to reach the plan's claims and its invest records. They also
 * check that the records restart from page 0 after an investment event is posted on EventBus.
 */
package com.obraro.activitys.products.claims;

import static com.obraro.fragments.products.ProductsRegularFragmentTest.bind;
import static com.obraro.fragments.products.ProductsRegularFragmentTest.items;
import static com.obraro.fragments.products.ProductsRegularFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.pre.Login;
import com.obraro.response.claims.CollectiveClaimsDetailResponseBean;
import com.obraro.utils.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectiveClaimsDetailActivityTest extends StubServerTest {

    /**
     * Screen built by open and used by each test.
     */
    CollectiveClaimsDetailActivity a;

    void open(String isAbleInvest) throws Exception {
        ok("/claims/bundle/detail", "{\"id\":\"5\",\"name\":\"集合A\",\"bundleNo\":\"3\",\"isAbleInvest\":\"" + isAbleInvest
                + "\",\"remainValueCN\":\"8,000.00\",\"yieldRateBegin\":\"7\",\"yieldRateEnd\":\"9\"}");
        ok("/riskevaluation/getRiskEvaluation", "{\"isTest\":\"1\"}");
        Intent intent = new Intent().putExtra("id", "5").putExtra("titleName", "集合");
        a = Robolectric.buildActivity(CollectiveClaimsDetailActivity.class, intent).setup().get();
        await(() -> "集合A（3期）".equals(((TextView) a.findViewById(R.id.titleTv)).getText().toString()));
    }

    @Test
    public void showsThePlanAndOrdersIt() throws Exception {
        App.setOnline(true);
        App.setBindBankCard(true);
        open("1");
        assertEquals("5", request("/claims/bundle/detail").params.get("id"));
        assertEquals("剩余可投 8,000.00元", ((TextView) a.findViewById(R.id.subCommitTv)).getText().toString());
        // Commit reads the risk answer, so the answer must have arrived and its callbacks run
        // before the tap.
        await(() -> request("/riskevaluation/getRiskEvaluation") != null);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.doCommit).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateOrderForCollective.class.getName(), i.getComponent().getClassName());
        // The detail bean travels as the data extra, and its name must match the primed plan.
        assertEquals("集合A", ((CollectiveClaimsDetailResponseBean) i.getSerializableExtra("data")).getName());
    }

    @Test
    public void soldOutPlanCannotBeOrderedAndLoggedOutGoesToLogin() throws Exception {
        open("0");
        // performClick still runs the listener on a disabled view, so the tap checks where a
        // logged-out user is sent.
        assertEquals(false, a.findViewById(R.id.doCommit).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.doCommit).performClick();
        assertEquals(Login.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void componentLinkOpensTheClaimsOfThePlan() throws Exception {
        open("1");
        RecyclerView rv = a.findViewById(R.id.rv_list_collective_top);
        // Row 1 of the top list holds the toNext1 link to the plan's claims, which passes the plan
        // id on.
        bind(rv, 1, R.id.toNext1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ClaimTransferList.class.getName(), i.getComponent().getClassName());
        assertEquals("5", i.getStringExtra("id"));
    }

    @Test
    public void nextLayerShowsTheBottomTabsWithTheInvestRecords() throws Exception {
        // Two empty records on a single page; only the request and its id are checked.
        ok("/claims/bundle/investRecord", "{\"page\":{\"currentPage\":0,\"totalPage\":1},\"data\":[{},{}]}");
        open("1");
        // The toNextPage link shows the lower tabs, which load the invest records.
        bind(a.findViewById(R.id.rv_list_collective_top), 1, R.id.toNextPage);
        await(() -> request("/claims/bundle/investRecord") != null);
        assertEquals("5", request("/claims/bundle/investRecord").params.get("id"));
    }

    @Test
    public void anInvestmentAfterTheSecondPageRefreshesTheRecordsFromTheFirst() throws Exception {
        ok("/claims/bundle/investRecord", page(items("", 0, 10), 0, 2));
        open("1");
        bind(a.findViewById(R.id.rv_list_collective_top), 1, R.id.toNextPage);
        RecyclerView rv = a.findViewById(R.id.rv_list_transfer);
        // Ten records on page 0 of 2 leave a next page to load.
        await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size() == 10);
        ok("/claims/bundle/investRecord", page(items("", 10, 3), 1, 2));
        // Position 10 sits just past the ten loaded rows.
        bind(rv, 10, 0); // the footer asks for the next page
        await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size() == 13);

        ok("/claims/bundle/investRecord", page(items("", 0, 10), 0, 2));
        // Here a successful investment triggers the refresh, where the booking screen uses a
        // reload event.
        EventBus.getDefault().post(AppConstants.EVENT_INVEST_SUCCESS);
        // Any change from 13 ends the wait, and the exact count of 10 is asserted afterwards, so
        // an append fails the assertion instead of timing out.
        await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size() != 13);
        assertEquals("0", request("/claims/bundle/investRecord").params.get("pageNum"));
        assertEquals(10, ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size());
    }
}
