/*
 * Builds TemplateActivity and checks its title text, that the body holds exactly one child layout,
 * and that a click on the left title view finishes the activity.
 */
package com.obraro.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An old-style screen: BaseActivity's @InjectPLayer frame, the @InjectLayer child layout, injected holders and bound clicks. */
@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {

    @Test
    public void injectsTitleViewsAndBindsTheBackClick() {
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        assertEquals("模板xxxxx", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        // Exactly one child means the injected layout went into the body once and was not added
        // twice.
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.rl_body_main)).getChildCount());

        // This click only reaches finish() if the injected click binding was made.
        activity.findViewById(R.id.leftTv).performClick();
        assertTrue(activity.isFinishing());
    }
}
