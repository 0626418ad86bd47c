/*
 * Robolectric tests for the cash red packet list and for the MMCoupons list. The activity is
 * opened with the flag extra, plus isForInvest when a row tap should choose a packet and return it
 * to the caller. The tests check the used and unused row text, that the use link opens
 * MainActivity, the choice made by a real touch, a server error toast, and MMCoupons loading with
 * no extras.
 */
package com.obraro.activitys.personal.coupons;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.MainActivity;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CashRedPacketsActivityTest extends StubServerTest {

    private static CashRedPacketsActivity open() {
        Intent i = new Intent().putExtra("flag", true);
        return Robolectric.buildActivity(CashRedPacketsActivity.class, i).setup().get();
    }

    private static ListAdapter list(CashRedPacketsActivity a) {
        // Unwraps the HeaderViewListAdapter so that positions count from the first red packet and
        // not from the pull-to-refresh header.
        return ((HeaderViewListAdapter) ((PullToRefreshListView) a.findViewById(R.id.pull_lv)).getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    @Test
    public void listsRedPacketsAndUseOpensTheProductsTab() throws Exception {
        // A status of 2 shows as usable and a status of 3 shows as "已使用". An amount of 20.0 is
        // shown without decimals as "20".
        ok("/pay/coupon/cashred", "{\"page\":{\"totalPage\":0},\"data\":["
                + "{\"id\":\"a\",\"status\":2,\"amount\":20.0,\"ruleAmountDesc\":\"满1000可用\"},"
                + "{\"id\":\"b\",\"status\":3,\"amount\":5.0}]}");
        CashRedPacketsActivity a = open();
        await(() -> list(a).getCount() == 2);
        View used = list(a).getView(1, null, null);
        assertEquals("已使用", ((TextView) used.findViewById(R.id.tv_isuse_know)).getText().toString());
        View first = list(a).getView(0, null, null);
        assertEquals("20", ((TextView) first.findViewById(R.id.tv_cash_num)).getText().toString());
        // Tapping the use label of a usable packet starts MainActivity.
        first.findViewById(R.id.tv_isuse_know).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingTheFirstRowPicksTheFirstRedPacket() throws Exception {
        ok("/pay/coupon/cashred", "{\"page\":{\"totalPage\":0},\"data\":[{\"id\":\"a\",\"status\":2,\"amount\":20.0},{\"id\":\"b\",\"status\":2,\"amount\":5.0}]}");
        // With isForInvest set, tapping a row returns the chosen packet's id as the activity
        // result instead of navigating away.
        CashRedPacketsActivity a = Robolectric.buildActivity(CashRedPacketsActivity.class,
                new Intent().putExtra("flag", true).putExtra("isForInvest", true)).setup().get();
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.pull_lv)).getRefreshableView();
        // The ListView count includes the header views, so the await waits for the header plus two
        // packets.
        await(() -> lv.getCount() == lv.getHeaderViewsCount() + 2);
        // The list needs a real size and layout before a dispatched touch can land on a child. The
        // down-up pair at (10,10) hits the top-most row, which the test expects to be packet "a".
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        // ListView handles a tap through posted, delayed callbacks. Advancing the main looper by
        // one second lets the click run and set the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("a", shadowOf(a).getResultIntent().getStringExtra("redPacketId"));
    }

    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        fail("/pay/coupon/cashred", 0, "系统繁忙");
        CashRedPacketsActivity a = open();
        await(() -> "系统繁忙".equals(toast()));
    }

    @Test
    public void rateCouponsOpenedWithoutExtrasListTheUsableCoupons() throws Exception {
        // Built without extras, MMCoupons requests usableIncInterest, and its single coupon gives
        // one row after the header views.
        ok("/pay/coupon/usableIncInterest", "{\"page\":{\"totalPage\":1},\"data\":[{\"id\":\"c1\",\"type\":101,\"amount\":1.5}]}");
        MMCoupons a = Robolectric.buildActivity(MMCoupons.class).setup().get();
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.pull_lv)).getRefreshableView();
        await(() -> lv.getCount() == lv.getHeaderViewsCount() + 1);
    }
}
