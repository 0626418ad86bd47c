package com.obraro.activitys.personal.claims;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.MyScoresParadiseActivity;
import com.obraro.fragments.products.MyScoresJingPinDuihuanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric test for the points screen. It stubs the points summary and the goods list, then
 * waits until the points text and the goods grid inside MyScoresJingPinDuihuanFragment are filled.
 * It also checks the extra trailing "more" cell and that tapping an entry in the top grid opens
 * MyScoresParadiseActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MyScoresActivityTest extends StubServerTest {

    /**
     * Searches the activity's attached fragments for one of the given class and returns the
     * adapter of its my_gdview grid. Returns null if no such fragment is attached yet. It assumes
     * the matched fragment already has a view.
     */
    private static ListAdapter grid(MyScoresActivity a, Class<?> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return ((GridView) f.getView().findViewById(R.id.my_gdview)).getAdapter();
            }
        }
        return null;
    }

    @Test
    public void showsThePointsAndTheGoodsThenOpensTheParadise() throws Exception {
        ok("/credit/show", "{\"credit\":\"880\",\"paradiseList\":[{\"statusCN\":\"去签到\",\"status\":\"0\"},"
                + "{\"statusCN\":\"已完成\",\"status\":\"1\"}]}");
        ok("/find/credit", "[{\"name\":\"京东卡\",\"costV\":\"500\"},{\"name\":\"话费\",\"costV\":\"100\"}]");
        MyScoresActivity a = Robolectric.buildActivity(MyScoresActivity.class).setup().get();
        // Two goods lead to four grid cells, so the adapter adds cells beyond the server data.
        await(() -> "880".equals(((TextView) a.findViewById(R.id.textview_scores)).getText().toString())
                && grid(a, MyScoresJingPinDuihuanFragment.class).getCount() == 4);
        // Position 3 is the last of the four cells and holds the fixed "更多精彩!" label.
        TextView more = (TextView) grid(a, MyScoresJingPinDuihuanFragment.class).getView(3, null, null).findViewById(R.id.nameTv);
        assertEquals("更多精彩!", more.getText().toString());
        GridView top = (GridView) a.findViewById(R.id.gd_view);
        // Clicks position 1 of the top grid, which is the second paradiseList entry, and expects
        // it to start MyScoresParadiseActivity.
        top.performItemClick(null, 1, 0);
        assertEquals(MyScoresParadiseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
