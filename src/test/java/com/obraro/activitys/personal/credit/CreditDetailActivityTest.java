package com.obraro.activitys.personal.credit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditDetailActivityTest extends StubServerTest {

    @Test
    public void showsTheCreditAndRecordsThenOpensTheExchange() throws Exception {
        // All stubs are registered before setup(), because the screen starts loading as soon as it
        // is created and resumed.
        ok("/user/account/view", "{\"credit\":500}");
        ok("/credit/banner", "[]");
        ok("/credit/list", "{\"page\":{\"totalPage\":0},\"data\":[{\"business\":\"签到\",\"creditCN\":\"+10\",\"remain\":\"500\"},"
                + "{\"business\":\"兑换\",\"creditCN\":\"-200\",\"remain\":\"490\"}]}");
        CreditDetailActivity a = Robolectric.buildActivity(CreditDetailActivity.class).setup().get();
        await(() -> "500".equals(((TextView) a.findViewById(R.id.creditTv)).getText().toString()));
        PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.pull_lv_credit);
        // The adapter count includes the list's header views, so the two stubbed records are
        // expected on top of them.
        await(() -> list.getRefreshableView().getAdapter().getCount() == list.getRefreshableView().getHeaderViewsCount() + 2);
        a.findViewById(R.id.toExchangeLin).performClick();
        assertEquals(CreditExchangeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
