/*
 * Robolectric tests of the booking product detail screen and the matched-claims list it links to.
 * open primes the detail, its invest records and the risk evaluation, then builds the screen with
 * id 8. It waits until the title and the risk answer have arrived before idling the looper. The
 * list helpers page, items, bind and tap come from ProductsRegularFragmentTest. The record tests
 * use them to drive paging and reload the records through EventBus.
 */
package com.obraro.activitys.products.claims;

import static com.obraro.fragments.products.ProductsRegularFragmentTest.bind;
import static com.obraro.fragments.products.ProductsRegularFragmentTest.items;
import static com.obraro.fragments.products.ProductsRegularFragmentTest.page;
import static com.obraro.fragments.products.ProductsRegularFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.utils.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookClaimsDetailActivityTest extends StubServerTest {

    /**
     * Screen built by open and used by each test.
     */
    BookClaimsDetailActivity a;

    void open(String isTest) throws Exception {
        // The title awaited below is built from name and bundleNo: the name followed by 2 and the
        // period mark in full-width brackets.
        ok("/claims/qunmei/detail", "{\"id\":\"8\",\"name\":\"预约宝\",\"bundleNo\":\"2\",\"isAbleInvest\":\"1\",\"remainValueCN\":\"500.00\"}");
        ok("/claims/qunmei/investRecord", page(items("", 0, 3), 0, 1));
        // isTest decides whether commit goes straight to the order or first to the risk test;
        // riskTestUrl is the page the risk test opens.
        ok("/riskevaluation/getRiskEvaluation", "{\"isTest\":\"" + isTest + "\",\"riskTestUrl\":\"http://h5/risk\"}");
        a = Robolectric.buildActivity(BookClaimsDetailActivity.class, new Intent().putExtra("id", "8").putExtra("titleName", "预约")).setup().get();
        await(() -> "预约宝（2期）".equals(((TextView) a.findViewById(R.id.titleTv)).getText().toString())
                && request("/riskevaluation/getRiskEvaluation") != null);
        // Runs the risk answer's callbacks, so commit sees the tested state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheBookingProductAndBooksIt() throws Exception {
        App.setOnline(true);
        App.setBindBankCard(true);
        open("1");
        assertEquals("8", request("/claims/qunmei/detail").params.get("id"));
        // The remaining amount is shown as remainValueCN between a prefix and a currency suffix.
        assertEquals("剩余额度 500.00元", ((TextView) a.findViewById(R.id.subCommitTv)).getText().toString());
        a.findViewById(R.id.doCommit).performClick();
        assertEquals(CreateOrderForBook.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void untestedUserIsSentToTheRiskTest() throws Exception {
        App.setOnline(true);
        App.setBindBankCard(true);
        open("0");
        a.findViewById(R.id.doCommit).performClick();
        // The dialog is already showing after the click, so it is tapped directly rather than
        // waited for; its sure button opens the risk page with riskTestUrl as the url extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.sureBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://h5/risk", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void matchedClaimsLinkListsThemAndOpensOne() throws Exception {
        open("1");
        // Taps the toNext2 link in the top list's row at position 1.
        bind(a.findViewById(R.id.rv_list_collective_top), 1, R.id.toNext2);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(BookClaimSubList.class.getName(), i.getComponent().getClassName());

        ok("/claims/qunmei/component", page(items("", 0, 3), 0, 1));
        BookClaimSubList list = Robolectric.buildActivity(BookClaimSubList.class, i).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() >= 3);
        assertEquals("8", request("/claims/qunmei/component").params.get("id"));
        // Position 2 of the three items carries id 3, and that id is passed in the started intent.
        tap(rv, 2);
        assertEquals("3", shadowOf(list).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void aBookingAfterTheSecondPageRefreshesTheRecordsFromTheFirst() throws Exception {
        open("1");
        RecyclerView rv = a.findViewById(R.id.rv_list_transfer);
        // Ten records on page 0 of 2, so the list expects more.
        ok("/claims/qunmei/investRecord", page(items("", 0, 10), 0, 2));
        EventBus.getDefault().post(AppConstants.BID_LOG_RELOAD_EVENT);
        await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size() == 10);
        ok("/claims/qunmei/investRecord", page(items("", 10, 3), 1, 2));
        // Position 10 is just past the ten loaded rows.
        bind(rv, 10, 0); // the footer asks for the next page
        await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size() == 13);

        ok("/claims/qunmei/investRecord", page(items("", 0, 10), 0, 2));
        EventBus.getDefault().post(AppConstants.BID_LOG_RELOAD_EVENT);
        // The wait ends on any change from 13, and the exact count is asserted afterwards, so a
        // reload that appended instead of replacing fails the assertion rather than timing out.
        await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size() != 13);
        // The reload asks for page 0 again, not the page after the last one loaded.
        assertEquals("0", request("/claims/qunmei/investRecord").params.get("pageNum"));
        assertEquals(10, ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size());
    }
}
