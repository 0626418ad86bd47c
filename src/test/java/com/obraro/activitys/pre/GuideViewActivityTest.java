/*
 * Robolectric test that builds the guide screen, taps its start button, and checks two things:
 * that MainActivity is the next started activity, and that the guide is finishing, so it does not
 * stay behind the main screen.
 */
package com.obraro.activitys.pre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obraro.R;
import com.obraro.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideViewActivityTest {

    @Test
    public void theStartButtonOpensMainAndLeavesTheGuide() {
        GuideViewActivity guide = Robolectric.buildActivity(GuideViewActivity.class).setup().get();
        guide.findViewById(R.id.guideStartBtn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
