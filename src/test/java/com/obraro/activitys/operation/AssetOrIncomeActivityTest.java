/*
 * Opens the asset/income screen with a serviceType extra and checks that "asset" starts the pager
 * on page 0 and "income" on page 1. It then reads the numbers each page shows from one shared
 * canned /user/currentAsset answer. Page views are looked up through the fragment manager by
 * fragment class, and their text fields are read by id. A server failure and an answer without the
 * mmb pair are covered too.
 */
package com.obraro.activitys.operation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.fragments.account.zq.AssetFragment;
import com.obraro.fragments.account.zq.IncomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetOrIncomeActivityTest extends StubServerTest {

    /**
     * Each amount comes as a formatted F string beside its raw number, and the tests compare only
     * the formatted strings. For example, totalAmountF 1,200.00 is the asset total and dueCapitalF
     * 1,000.00 is its second field.
     */
    private static final String ASSET = "{\"totalAmountF\":\"1,200.00\",\"totalAmount\":1200,\"balanceF\":\"0.00\",\"balance\":0,"
            + "\"dueCapitalF\":\"1,000.00\",\"dueCapital\":1000,\"dueIncomeF\":\"100.00\",\"dueIncome\":100,"
            + "\"freezeAmountF\":\"50.00\",\"freezeAmount\":50,\"mmbF\":\"50.00\",\"mmb\":50,"
            + "\"totalIncomeF\":\"80.00\",\"investIncomeF\":\"80.00\",\"investIncome\":80,\"rewardIncomeF\":\"0\",\"rewardIncome\":0}";

    /**
     * hasMmbAccount is always 1 here, so the last test's hidden label comes from the answer
     * lacking mmbF and mmb, not from the extra.
     */
    private static AssetOrIncomeActivity open(String serviceType) {
        Intent intent = new Intent(App.getAppContext(), AssetOrIncomeActivity.class)
                .putExtra("serviceType", serviceType).putExtra("hasMmbAccount", 1);
        return Robolectric.buildActivity(AssetOrIncomeActivity.class, intent).setup().get();
    }

    /**
     * Returns the view of the first attached fragment that is an instance of type, or null when
     * none is. A null makes the later text lookups throw, which fails the test.
     */
    private static View tab(AssetOrIncomeActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void assetTabShowsTheBreakdown() throws Exception {
        ok("/user/currentAsset", ASSET);
        AssetOrIncomeActivity a = open("asset");
        // The page index is checked right after setup without waiting on the request, so it
        // depends on the intent alone.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
        View asset = tab(a, AssetFragment.class);
        await(() -> "1,200.00".equals(text(asset, R.id.tv_totalmoney)));
        assertEquals("1,000.00", text(asset, R.id.tv_02));
        assertEquals("示例宝账户金额：50.00", text(asset, R.id.tv_miaomiaobao));
    }

    @Test
    public void incomeTabShowsTheIncomeSplit() throws Exception {
        ok("/user/currentAsset", ASSET);
        AssetOrIncomeActivity a = open("income");
        assertEquals(1, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
        View income = tab(a, IncomFragment.class);
        await(() -> "80.00".equals(text(income, R.id.tv_totalmoney)));
        // The income page's second field shows rewardIncomeF exactly as sent, "0", with no
        // two-decimal formatting.
        assertEquals("0", text(income, R.id.tv_02));
    }

    @Test
    public void serverErrorIsShown() throws Exception {
        fail("/user/currentAsset", 0, "请先登录");
        open("asset");
        await(() -> "请先登录".equals(toast()));
    }

    @Test
    public void anAnswerWithoutTheMmbAmountHidesItsLabel() throws Exception {
        // The removed substring includes its leading comma, so the JSON stays valid. If the
        // replace matched nothing, mmbF would remain and the visibility check would fail.
        ok("/user/currentAsset", ASSET.replace(",\"mmbF\":\"50.00\",\"mmb\":50", ""));
        View asset = tab(open("asset"), AssetFragment.class);
        await(() -> "1,200.00".equals(text(asset, R.id.tv_totalmoney)));
        assertEquals(View.GONE, asset.findViewById(R.id.tv_miaomiaobao).getVisibility());
    }
}
