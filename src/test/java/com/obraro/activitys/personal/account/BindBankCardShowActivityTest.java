/*
 * Shows the bound bank card from the card answer with the add row hidden. When loading fails, it
 * hides the card area and offers the add row, which opens binding.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindBankCardShowActivityTest extends StubServerTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBoundCardAndReturnsOkOnBack() throws Exception {
        // cardType 2 is rendered as the card-type text checked on the description field.
        ok("/bank/getBankMessage", "{\"bankName\":\"招商银行\",\"bankCode\":\"03080000\",\"cardNo\":\"1111\",\"cardType\":2}");
        BindBankCardShowActivity a = Robolectric.buildActivity(BindBankCardShowActivity.class).setup().get();
        await(() -> "招商银行".equals(text(a, R.id.tv_bankcard_title)));
        assertEquals("储蓄卡", text(a, R.id.tv_bankcard_desc));
        // The last four digits are shown with a trailing space, so the comparison includes it.
        assertEquals("1111 ", text(a, R.id.bank_card_after_four));
        assertEquals(View.GONE, a.findViewById(R.id.addLin).getVisibility());
        // Going back finishes with RESULT_OK even though nothing was changed on this screen.
        a.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void withoutACardOffersBinding() throws Exception {
        fail("/bank/getBankMessage", 0, "未绑卡");
        BindBankCardShowActivity a = Robolectric.buildActivity(BindBankCardShowActivity.class).setup().get();
        // Waiting for the card area to hide shows the failure answer was handled before the add
        // row is checked.
        await(() -> a.findViewById(R.id.liear_bg).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.addLin).getVisibility());
        a.findViewById(R.id.addLin).performClick();
        assertEquals(BindBankCardAndRealName.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
