/*
 * Runs the daily sign-in screen against a canned sign answer, then follows its game button into
 * the points paradise. The paradise pager should get one page per paradiseList entry. A second
 * test covers a failed sign answer, after which the rules button, lacking a URL, shows a toast and
 * asks the server again.
 */
package com.obraro.activitys.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
public class SignActivityTest extends StubServerTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void signingInMarksTheDayShowsTheCreditsThenOpensTheParadise() throws Exception {
        // The single sign date is the current time in milliseconds as a string, so today is the
        // day marked. signCount 3 and credit 10 feed the days field and the success message.
        ok("/sign/calendarSign", "{\"signFlag\":\"0\",\"credit\":\"10\",\"signCount\":\"3\",\"lotteryFlag\":\"1\","
                + "\"userSignDates\":[\"" + System.currentTimeMillis() + "\"]}");
        SignActivity a = Robolectric.buildActivity(SignActivity.class).setup().get();
        await(() -> "3".equals(text(a, R.id.daysTv)));
        assertEquals("签到成功！获得10积分", text(a, R.id.bottomTv));
        // dateTimes is static on SignActivity, so its size shows the dates recorded at class level
        // by this load.
        assertEquals(1, SignActivity.dateTimes.size());
        // Three seconds of main-looper time replace the timed success message with the lottery
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("积分抽奖", text(a, R.id.bottomTv));

        a.findViewById(R.id.toGame).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyScoresParadiseActivity.class.getName(), next.getComponent().getClassName());
        ok("/credit/paradise/show", "{\"paradiseList\":[{\"nameCn\":\"每日签到\",\"status\":\"0\",\"statusCN\":\"去签到\"},"
                + "{\"nameCn\":\"实名绑卡\",\"status\":\"1\",\"statusCN\":\"已领取\"}]}");
        MyScoresParadiseActivity p = Robolectric.buildActivity(MyScoresParadiseActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) p.findViewById(R.id.viewPager);
        await(() -> pager.getAdapter().getCount() == 2);
    }

    @Test
    public void serverErrorShowsItsMessageAndRulesWithoutAUrlAskAgain() throws Exception {
        fail("/sign/calendarSign", 0, "请先登录");
        SignActivity a = Robolectric.buildActivity(SignActivity.class).setup().get();
        await(() -> "请先登录".equals(toast()));
        // Counting recorded requests before the click lets the await detect the new request
        // without knowing its path.
        int before = server.requests().size();
        a.onRightClick();
        assertEquals("数据异常，请稍后重试", toast());
        await(() -> server.requests().size() > before);
    }
}
