/*
 * Checks that the message-settings switch starts from App.isPushEnable, and that each click flips
 * both the App flag and the push agent's enabled state.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.obraro.App;
import com.obraro.R;
import com.obraro.push.PushHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgSettingActivityTest extends ScreenTest {

    @Test
    public void switchTurnsPushOffAndOn() {
        App.setPushEnable(true);
        // The agent is enabled as well, so both states start on before the first click turns them
        // off.
        PushHelper.getPushAgent().enable();
        MsgSettingActivity a = start(MsgSettingActivity.class);
        CompoundButton sw = a.findViewById(R.id.switchBtn);
        assertTrue(sw.isChecked());
        click(a, R.id.switchBtn);
        assertFalse(App.isPushEnable());
        assertFalse(PushHelper.getPushAgent().isEnabled());
        click(a, R.id.switchBtn);
        assertTrue(App.isPushEnable());
        assertTrue(PushHelper.getPushAgent().isEnabled());
    }
}
