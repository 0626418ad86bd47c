package com.obraro.fragments.products;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The products tab inside MainActivity: which of its three lists show. */
@RunWith(RobolectricTestRunner.class)
public class ProductsRegularFragmentTest extends StubServerTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void bothFlagsOnGiveThreeTabsAndTheTransferTabShowsTheThirdList() throws Exception {
        ok("/claim/show/title", "{\"showBundle\":1,\"showTransfer\":1}");
        MainActivity main = start();
        ViewPager pager = main.findViewById(R.id.pager);
        await(() -> pager.getAdapter().getCount() == 3);
        ((RadioButton) main.findViewById(R.id.rb_4)).setChecked(true);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_chooseTab).getVisibility());
    }

    @Test
    public void aFailedTitleAnswerLeavesOnlyTheInvestmentList() throws Exception {
        fail("/claim/show/title", 0, "busy");
        MainActivity main = start();
        ViewPager pager = main.findViewById(R.id.pager);
        await(() -> pager.getAdapter().getCount() == 1);
        assertEquals(View.GONE, main.findViewById(R.id.rg_chooseTab).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.titleTvOne).getVisibility());
    }
}
