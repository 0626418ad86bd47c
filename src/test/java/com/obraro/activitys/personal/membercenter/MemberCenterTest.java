/*
 * Checks the member centre and its rights detail screen. openUpgradeGift() builds MemberCenter
 * from a level-2 FindTopDataResponse that needs 300 more growth points. It then checks the
 * progress text and the five grid items, taps the item at position 1, and opens
 * RightsDetailActivity from the intent that fired. Each test stubs the rights endpoint before
 * calling it, so the detail screen's first load sees the stub. Claiming posts to memberReceive,
 * and the tests check the result in the button label and the toast.
 */
package com.obraro.activitys.personal.membercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.response.FindTopDataResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest extends StubServerTest {

    private static RightsDetailActivity openUpgradeGift() {
        FindTopDataResponse top = new FindTopDataResponse();
        top.setLevel("2");
        top.setUpGradeNeedValue("300");
        MemberCenter m = Robolectric.buildActivity(MemberCenter.class,
                new Intent().putExtra("topDataResponse", top)).setup().get();
        assertEquals("距离升级还差300成长值", ((TextView) m.findViewById(R.id.infoTv)).getText().toString());
        GridView grid = (GridView) m.findViewById(R.id.gridView);
        assertEquals(5, grid.getAdapter().getCount());
        // Taps the second grid item, whose claim request later carries type 1.
        grid.performItemClick(null, 1, 0);
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(RightsDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RightsDetailActivity.class, next).setup().get();
    }

    @Test
    public void aRightIsShownAndClaimed() throws Exception {
        ok("/find/memberRights", "{\"rights\":\"白银会员专享\",\"isShowReceiveButton\":\"1\"}");
        RightsDetailActivity r = openUpgradeGift();
        TextView rights = (TextView) r.findViewById(R.id.rightsDesTv);
        await(() -> "白银会员专享".equals(rights.getText().toString()));
        // Both stubs are replaced before the click: the claim succeeds, and the rights reply then
        // reports isShowReceiveButton 2, which the awaited button label reflects.
        ok("/find/memberReceive", "\"领取成功\"");
        ok("/find/memberRights", "{\"rights\":\"白银会员专享\",\"isShowReceiveButton\":\"2\"}");
        r.findViewById(R.id.callService).performClick();
        await(() -> "已领取".equals(((TextView) r.findViewById(R.id.callService)).getText().toString()));
        assertEquals("领取成功", toast());
        assertEquals("1", request("/find/memberReceive").params.get("type"));
    }

    @Test
    public void aFailedClaimSaysSoAndNoTopDataCloses() throws Exception {
        // No rights text this time; only the claim is set to fail.
        ok("/find/memberRights", "{\"isShowReceiveButton\":\"1\"}");
        fail("/find/memberReceive", 0, "busy");
        RightsDetailActivity r = openUpgradeGift();
        r.findViewById(R.id.callService).performClick();
        await(() -> "领取失败，请稍后重试".equals(toast()));
        // Built without a topDataResponse extra, MemberCenter finishes at once.
        MemberCenter m = Robolectric.buildActivity(MemberCenter.class).setup().get();
        assertTrue(m.isFinishing());
    }
}
