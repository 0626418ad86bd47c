/*
 * Drives ProductsRegularFragment inside FragmentHost. startTab answers /claim/show/title and
 * builds the host. list() then waits for a sub-tab's RecyclerView to fill, bind() binds rows
 * off-screen to trigger footers and clicks, tap() sends real touches to laid-out rows, and next()
 * reads the intent a click started. Answers are registered before the step that causes the
 * request, and the tests rely on a later ok() or fail() for a path taking over from the earlier
 * answer. The tests cover routing per item type, paging, pull refresh, sub-tab switching, retry
 * after a failed page, and failed title or first-page requests.
 */
package com.obraro.fragments.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.experiencefund.ExperienceFundProductDetail;
import com.obraro.activitys.products.claims.BookClaimsDetailActivity;
import com.obraro.activitys.products.claims.CollectiveClaimsDetailActivity;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;
import com.obraro.activitys.products.claims.ProductsListActivity;
import com.obraro.fragments.FragmentHost;
import com.obraro.widgets.aniPullRefresh.PullRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The products tab: title flags pick the sub-tabs; each list loads, pages, refreshes and routes its items. */
@RunWith(RobolectricTestRunner.class)
public class ProductsRegularFragmentTest extends StubServerTest {

    /** n items with ids from+1.. and the extra JSON fields. */
    public static String items(String extra, int from, int n) {
        // items("", 0, 2) gives [{"id":"1","name":"P1","titleName":"P1"},{"id":"2",...}]. extra is
        // pasted inside each object as it is, so it must begin with a comma.
        StringBuilder sb = new StringBuilder("[");
        for (int i = from + 1; i <= from + n; i++) {
            sb.append(i > from + 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"name\":\"P").append(i)
                    .append("\",\"titleName\":\"P").append(i).append("\"").append(extra).append("}");
        }
        return sb.append("]").toString();
    }

    /**
     * data is pasted in raw, and the tests number pages from 0.
     */
    public static String page(String data, int cur, int total) {
        return "{\"page\":{\"currentPage\":" + cur + ",\"totalPage\":" + total + "},\"data\":" + data + "}";
    }

    /**
     * Holds the host activity of the tab under test, which list() and next() read from.
     */
    FragmentHost main;

    /**
     * The showBundle and showTransfer flags in the title answer decide which sub-tabs appear.
     * FragmentHost creates the fragment named in the "fragment" extra.
     */
    void startTab(int bundle, int transfer) {
        ok("/claim/show/title", "{\"showBundle\":" + bundle + ",\"showTransfer\":" + transfer + "}");
        Intent intent = new Intent().putExtra("fragment", ProductsRegularFragment.class.getName());
        main = Robolectric.buildActivity(FragmentHost.class, intent).setup().get();
    }

    RecyclerView list(int id, int count) throws Exception {
        // Looks the view up on every poll because the sub-tab's list may not exist yet. count
        // includes any footer row.
        await(() -> main.findViewById(id) != null && ((RecyclerView) main.findViewById(id)).getAdapter() != null
                && ((RecyclerView) main.findViewById(id)).getAdapter().getItemCount() >= count);
        return main.findViewById(id);
    }

    /** Binds row pos as the list would (the footer asks for the next page) and taps viewId in it, if any. */
    public static void bind(RecyclerView rv, int pos, int viewId) {
        RecyclerView.Adapter a = rv.getAdapter();
        // Creates a fresh holder of the row's own view type and binds it off-screen. Binding the
        // footer is what makes the list ask for the next page.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        // A viewId of 0 means bind only.
        if (viewId != 0) h.itemView.findViewById(viewId).performClick();
    }

    /** Taps row pos where the list lays it out, once scrolled to. */
    public static void tap(RecyclerView rv, int pos) {
        // Scrolls first, then measures and lays out at 480x800 so the scroll takes effect without
        // waiting for a frame.
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // The tap lands 10 px below the row's visible top. That top is clamped to the list's top
        // when the row starts above it.
        float y = Math.max(rv.getLayoutManager().findViewByPosition(pos).getTop(), 0) + 10;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * Pops the next started intent, or returns null when none was started.
     */
    Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void investmentListRoutesEachItemTypeToItsDetail() throws Exception {
        // Replacing the first list's closing bracket with the second list minus its opening
        // bracket joins them into a bundle item with id 1 and a newcomer-tagged item with id 2.
        // The booking list gives id 7, and the activity area claim gives id 8 with a countdown.
        ok("/claims/info/investment", "{\"appRemotePage\":" + page(items(",\"isBundle\":\"1\"", 0, 1)
                .replace("]", "," + items(",\"isNewComerTag\":1", 1, 1).substring(1)), 0, 1)
                + ",\"claimsQunmeis\":" + items("", 6, 1) + ",\"tyb\":{\"id\":9}"
                + ",\"activityArea\":{\"name\":\"双旦\"},\"activityAreaClaims\":" + items(",\"prehotExpireTimeCN\":\"900\"", 7, 1) + "}");
        startTab(1, 1);
        // tyb, activity area, booking, bundle, plain claim
        RecyclerView rv = list(R.id.rv_list_products, 5);
        bind(rv, 0, R.id.rootContentRe);
        assertEquals(ExperienceFundProductDetail.class.getName(), next().getComponent().getClassName());
        bind(rv, 1, R.id.rootContentRe);
        assertNull(next()); // still counting down
        // The row's bottom link opens the area's product list, titled with the area's name.
        bind(rv, 1, R.id.subBottom);
        Intent i = next();
        assertEquals(ProductsListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("双旦", i.getStringExtra("title"));
        bind(rv, 2, R.id.rootContentRe);
        i = next();
        assertEquals(BookClaimsDetailActivity.class.getName(), i.getComponent().getClassName());
        // The booking row passes its own id, 7.
        assertEquals("7", i.getStringExtra("id"));
        bind(rv, 3, R.id.rootContentRe);
        assertEquals(CollectiveClaimsDetailActivity.class.getName(), next().getComponent().getClassName());
        bind(rv, 4, R.id.rootContentRe);
        i = next();
        assertEquals(NewClaimsDetailActivity3.class.getName(), i.getComponent().getClassName());
        // The plain claim is opened as claimtype 1, while the transfer tab below uses 2.
        assertEquals("2", i.getStringExtra("id"));
        assertEquals(1, i.getIntExtra("isNewComerTag", 0));
        assertEquals(1, i.getIntExtra("claimtype", 0));
    }

    @Test
    public void investmentListPagesOnAndPullRefreshesFromTheFirstPage() throws Exception {
        // Ten items on the first of two pages; with the footer the list holds 11 rows.
        ok("/claims/info/investment", "{\"appRemotePage\":" + page(items("", 0, 10), 0, 2) + "}");
        startTab(0, 0);
        RecyclerView rv = list(R.id.rv_list_products, 11);
        ok("/claims/info/investment", "{\"appRemotePage\":" + page(items("", 10, 3), 1, 2) + "}");
        bind(rv, 10, 0); // the footer comes into view
        // The list grows to 13 once the next page has arrived.
        await(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals("1", request("/claims/info/investment").params.get("pageNum"));

        PullRefreshLayout pull = main.findViewById(R.id.swipeLayout_products);
        rv.scrollBy(0, -rv.computeVerticalScrollOffset()); // pulled from the list's top (a focused row may have scrolled it)
        // The refresh answer is a single page of two items, which replaces the list.
        ok("/claims/info/investment", "{\"appRemotePage\":" + page(items("", 20, 2), 0, 1) + "}");
        long t = SystemClock.uptimeMillis();
        // Drags 600 px down from the top edge, then releases.
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 600, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 600, 0));
        await(() -> rv.getAdapter().getItemCount() == 2);
        // Refreshing starts again at page 0.
        assertEquals("0", request("/claims/info/investment").params.get("pageNum"));
    }

    @Test
    public void collectiveTabListsPlansAndOpensThePlan() throws Exception {
        ok("/claims/bundle/list", page(items("", 0, 3), 0, 1));
        startTab(1, 0);
        // rb_3 switches to the collective sub-tab, which is present because showBundle is 1.
        main.findViewById(R.id.rb_3).performClick();
        RecyclerView rv = list(R.id.rv_list_collective, 3);
        tap(rv, 1);
        Intent i = next();
        assertEquals(CollectiveClaimsDetailActivity.class.getName(), i.getComponent().getClassName());
        // The plan's id and title name go along as extras.
        assertEquals("2", i.getStringExtra("id"));
        assertEquals("P2", i.getStringExtra("titleName"));
    }

    @Test
    public void transferTabListsClaimsAndOpensThemAsTransfers() throws Exception {
        ok("/claims/transfer/list", page(items(",\"claimSn\":\"S\"", 0, 3), 0, 1));
        startTab(0, 1);
        // rb_4 switches to the transfer sub-tab, which is present because showTransfer is 1.
        main.findViewById(R.id.rb_4).performClick();
        RecyclerView rv = list(R.id.rv_list_transfer, 3);
        tap(rv, 2);
        Intent i = next();
        assertEquals(NewClaimsDetailActivity3.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("id"));
        // Transfers open the same detail screen as plain claims, but with claimtype 2.
        assertEquals(2, i.getIntExtra("claimtype", 0));
    }

    @Test
    public void tabSelectResultGoesBackToTheFirstTab() throws Exception {
        startTab(1, 0);
        ViewPager pager = main.findViewById(R.id.pager);
        // With only the bundle flag set, the pager holds two pages.
        await(() -> pager.getAdapter().getCount() == 2);
        main.findViewById(R.id.rb_3).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The fragment is hosted in android.R.id.content. Handing it the tab-select result moves
        // the selection back to rb_2 and page 0.
        main.getSupportFragmentManager().findFragmentById(android.R.id.content).onActivityResult(
                ProductsRegularFragment.REQUEST_TAB_SELECT, ProductsRegularFragment.RESULT_TAB_SELECT, null);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_2)).isChecked());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void failedNextPageIsAskedForAgainOnRetry() throws Exception {
        ok("/claims/bundle/list", page(items("", 0, 10), 0, 2));
        startTab(1, 0);
        main.findViewById(R.id.rb_3).performClick();
        RecyclerView rv = list(R.id.rv_list_collective, 11);
        fail("/claims/bundle/list", 0, "busy");
        bind(rv, 10, 0);
        // Keeps one holder across polls so its text can be checked after each rebind.
        RecyclerView.ViewHolder footer = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(10));
        await(() -> { // the failure has reached the list, not only the server: until then a tap does nothing
            rv.getAdapter().bindViewHolder(footer, 10);
            return "加载失败，点击重试".equals(((TextView) footer.itemView).getText().toString());
        });
        // The failed request was for page 1.
        assertEquals("1", request("/claims/bundle/list").params.get("pageNum"));
        ok("/claims/bundle/list", page(items("", 10, 2), 1, 2));
        // Tapping the failure footer retries the page.
        footer.itemView.performClick();
        // Binds the footer again, as when it comes back into view.
        bind(rv, 10, 0);
        await(() -> rv.getAdapter().getItemCount() == 13); // 12 plans and the footer of page 2
        // The retry asks for page 1 again, because the failure did not advance the counter.
        assertEquals("1", request("/claims/bundle/list").params.get("pageNum"));
    }

    @Test
    public void failedTitleRequestLeavesOnlyTheRegularList() throws Exception {
        fail("/claim/show/title", 0, "busy");
        // The activity is built directly, not by startTab, which would answer the title request
        // successfully.
        main = Robolectric.buildActivity(FragmentHost.class, new Intent().putExtra("fragment", ProductsRegularFragment.class.getName())).setup().get();
        // Without title flags the sub-tab radio group is hidden and only the plain title stays
        // visible.
        await(() -> main.findViewById(R.id.rg_chooseTab).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.titleTvOne).getVisibility());
    }

    @Test
    public void failedFirstPageShowsTheEmptyView() throws Exception {
        fail("/claims/info/investment", 5, "busy");
        startTab(0, 0);
        // Waits until the first page has been asked for.
        await(() -> request("/claims/info/investment") != null);
        RecyclerView rv = list(R.id.rv_list_products, 1);
        // Idling lets the failure reach the adapter.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A single row remains after the failure.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(0x555, rv.getAdapter().getItemViewType(0)); // the adapter's empty view
    }
}
