package com.obraro.activitys.personal.coupons;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class CashRedPacketsActivityTest extends StubServerTest {

    private static CashRedPacketsActivity open() {
        Intent i = new Intent().putExtra("flag", true);
        return Robolectric.buildActivity(CashRedPacketsActivity.class, i).setup().get();
    }

    private static ListAdapter list(CashRedPacketsActivity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.pull_lv)).getRefreshableView().getAdapter();
    }

    @Test
    public void listsRedPacketsAndUseOpensTheProductsTab() throws Exception {
        ok("/pay/coupon/cashred", "{\"page\":{\"totalPage\":0},\"data\":["
                + "{\"id\":\"a\",\"status\":2,\"amount\":20.0,\"ruleAmountDesc\":\"满1000可用\"},"
                + "{\"id\":\"b\",\"status\":3,\"amount\":5.0}]}");
        CashRedPacketsActivity a = open();
        await(() -> list(a).getCount() == 2);
        View used = list(a).getView(1, null, null);
        assertEquals("已使用", ((TextView) used.findViewById(R.id.tv_isuse_know)).getText().toString());
        View first = list(a).getView(0, null, null);
        assertEquals("20", ((TextView) first.findViewById(R.id.tv_cash_num)).getText().toString());
        first.findViewById(R.id.tv_isuse_know).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        fail("/pay/coupon/cashred", 0, "系统繁忙");
        CashRedPacketsActivity a = open();
        await(() -> "系统繁忙".equals(toast()));
    }
}
