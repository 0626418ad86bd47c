/*
 * Starts MainActivity against stubbed home endpoints and checks the recommended product card, the
 * entry grid and the newbie steps. It also covers routing for a bundle and for a pre-sale selected
 * claim, a homeFlow answer without showFlow, and banners kept from an earlier answer. Each test
 * waits with await on view state, because the answers are applied only some time after start().
 */
package com.obraro.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.products.claims.CollectiveClaimsDetailActivity;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The home tab inside MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends StubServerTest {

    /**
     * One home entry with an empty icon URL and link; the first test repeats it five times.
     */
    private static final String ENTRY = "{\"name\":\"签到\",\"iconUrl\":\"\",\"contentLink\":\"\"}";
    /**
     * The ID placeholder is replaced per banner, giving ids 1 and 2 in the banner test.
     */
    private static final String BANNER = "{\"id\":ID,\"name\":\"活动\",\"url\":\"\",\"openWith\":0,\"bannerImg\":{\"url\":\"\"}}";

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsTheRecommendedProductAtMostFourEntriesAndTheNewbieSteps() throws Exception {
        // Five entries are sent, but the grid is expected to hold only four in four columns.
        ok("/app/getSiteHomeEntries", "{\"entries\":[" + ENTRY + "," + ENTRY + "," + ENTRY + "," + ENTRY + "," + ENTRY + "]}");
        ok("/product/userRecommend", "{\"vo\":{\"productId\":\"11\",\"productName\":\"稳盈30天\",\"yieldRateCN\":\"8.50\"}}");
        // showFlow "1" with every step at "0" is expected to make the newbie register step
        // clickable.
        ok("/app/homeFlow", "{\"showFlow\":\"1\",\"register\":\"0\",\"bindCard\":\"0\",\"bidClaim\":\"0\"}");
        MainActivity main = start();
        TextView name = main.findViewById(R.id.productNameTv);
        await(() -> "稳盈30天".equals(name.getText().toString()));
        // A yieldRateCN of "8.50" shows as "8" in yieldRateTv: only the part before the point is
        // expected there.
        assertEquals("8", ((TextView) main.findViewById(R.id.yieldRateTv)).getText().toString());
        // the content under the risk reminder has a height on the screen
        assertTrue(main.findViewById(R.id.mSwipeRefreshLayout).getHeight() > 0 && name.getHeight() > 0);
        GridView entries = main.findViewById(R.id.gd_view);
        await(() -> entries.getAdapter().getCount() == 4);
        assertEquals(4, entries.getNumColumns());
        TextView register = main.findViewById(R.id.tv_xinshouzhuce);
        await(() -> register.isClickable());
        assertEquals("新手注册", register.getText().toString());
    }

    @Test
    public void aRecommendedBundleOpensTheCollectiveDetail() throws Exception {
        // isBundle "1" makes doCommit open CollectiveClaimsDetailActivity, with the productId "31"
        // as the id extra.
        ok("/product/userRecommend", "{\"vo\":{\"productId\":\"31\",\"isBundle\":\"1\",\"productName\":\"集合\"}}");
        MainActivity main = start();
        await(() -> "集合".equals(((TextView) main.findViewById(R.id.productNameTv)).getText().toString()));
        main.findViewById(R.id.doCommit).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectiveClaimsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("id"));
    }

    @Test
    public void aSelectedProductInPreSaleCountsDownAndThenOpens() throws Exception {
        // One selected claim with claimStatus "0" and prehotExpireTimeCN "3" is expected to show a
        // countdown first.
        ok("/product/userRecommend", "{\"isShowSelect\":\"1\",\"vo\":{\"productId\":\"11\",\"productName\":\"稳盈30天\"},"
                + "\"selectClaimsList\":[{\"id\":\"21\",\"titleDisName\":\"精选\",\"claimStatus\":\"0\",\"prehotExpireTimeCN\":\"3\"}]}");
        MainActivity main = start();
        RecyclerView list = main.findViewById(R.id.homeRecy);
        // The list is laid out inside the wait, so its single row exists before the countdown view
        // is checked.
        await(() -> layOut(list).getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.coutonDownLin).getVisibility() == View.VISIBLE);
        // The list's focus scroll holds the redraws until the page has been still for two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Once the pre-sale time has run out, the countdown view is gone, and the row then opens
        // the detail page for claim "21".
        await(() -> list.getChildAt(0).findViewById(R.id.coutonDownLin).getVisibility() == View.GONE);
        tapRow(list, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewClaimsDetailActivity3.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("id"));
    }

    @Test
    public void aGuideAnswerWithoutShowFlowIsSkipped() throws Exception {
        // The homeFlow answer lacks showFlow altogether.
        ok("/app/homeFlow", "{}");
        MainActivity main = start();
        await(() -> request("/app/homeFlow") != null);
        // The answer comes within a moment of the request; the looper runs its callbacks for a second.
        long until = System.currentTimeMillis() + 1000;
        // This condition ignores the page and only becomes true after one second of wall clock, so
        // await keeps running the looper for that second.
        await(() -> System.currentTimeMillis() > until);
        // The page must still be open after the answer without showFlow has been handled.
        assertFalse(main.isFinishing());
    }

    @Test
    public void anEmptyBannerAnswerKeepsTheCachedBannersScrolling() throws Exception {
        // The first launch gets two banners, which the second launch is expected to fall back to.
        ok("/cmsbanner/getSiteBanners", "[" + BANNER.replace("ID", "1") + "," + BANNER.replace("ID", "2") + "]");
        ViewPager first = start().findViewById(R.id.viewaPager);
        await(() -> first.getAdapter() != null && first.getAdapter().getCount() == 2);
        // Clears the stubs so that the next answer for the same path can be replaced with "null".
        server.reset();
        ok("/cmsbanner/getSiteBanners", "null");
        MainActivity main = start();
        ViewPager pager = main.findViewById(R.id.viewaPager);
        await(() -> request("/cmsbanner/getSiteBanners") != null);
        // The clock runs in small steps, so the answer comes before the auto-scroll at 4 s.
        await(() -> {
            // Each step advances the main looper by 100 ms and then checks whether the pager has
            // moved on to item 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return pager.getCurrentItem() == 1;
        });
        // Still two pages after the "null" answer: the earlier banners stay in the pager.
        assertEquals(2, pager.getAdapter().getCount());
    }
}
