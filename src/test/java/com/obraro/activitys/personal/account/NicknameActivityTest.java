/*
 * Checks the nickname screen. The typed name is trimmed before it is sent, and the clear button
 * empties the field and disables save. A server refusal keeps the screen open with the server's
 * message.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.obraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NicknameActivityTest extends ScreenTest {

    @Test
    public void savesTheNickname() throws Exception {
        ok("/user/acctInfo/updNickName", "\"修改成功\"");
        NicknameActivity a = start(NicknameActivity.class, new Intent().putExtra("nickname", "old"));
        // Spaces are typed on both sides, so the expected two-character nickName shows the
        // trimming.
        type(a, R.id.nicknameEdi, " 小明 ");
        click(a, R.id.saveTv);
        await(a::isFinishing);
        assertEquals("小明", request("/user/acctInfo/updNickName").params.get("nickName"));
        assertEquals("修改成功", toast());
    }

    @Test
    public void emptyNicknameCannotBeSavedAndAServerErrorStays() throws Exception {
        fail("/user/acctInfo/updNickName", 0, "昵称已存在");
        NicknameActivity a = start(NicknameActivity.class, new Intent().putExtra("nickname", "old"));
        // Clearing disables save, and typing a name again lets the save click reach the stubbed
        // failure.
        click(a, R.id.clearImg);
        assertFalse(a.findViewById(R.id.saveTv).isEnabled());
        type(a, R.id.nicknameEdi, "小明");
        click(a, R.id.saveTv);
        await(() -> "昵称已存在".equals(toast()));
        assertFalse(a.isFinishing());
    }
}
