/*
 * Loads the profile screen from two canned answers, basic info and account info. It checks how
 * each field is rendered and which screen each row opens. A failing basic-info answer closes the
 * screen with the server's message even though account info succeeds.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.obraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailTest extends ScreenTest {

    private static String text(AccountDetail a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndOpensItsEditors() throws Exception {
        // An empty nickName is shown as the prompt to set one, while the nickname editor still
        // receives the empty string.
        ok("/user/baseInfo", "{\"nickName\":\"\",\"email\":\"a@b.cn\",\"mobilePhone\":\"13800000000\",\"isTest\":0}");
        // isCert false and an empty bankMsg give the uncertified status and the unbound card
        // label.
        ok("/account/userInfo", "{\"isCert\":false,\"bankMsg\":\"\"}");
        AccountDetail a = start(AccountDetail.class);
        // Waiting on fields from both answers ensures both requests have been applied, in
        // whichever order they finished.
        await(() -> "未认证".equals(text(a, R.id.renzhengStatusTv)) && "13800000000".equals(text(a, R.id.phoneNumberTv)));
        assertEquals("设置", text(a, R.id.nicknameTv));
        assertEquals("a@b.cn", text(a, R.id.mailTv));
        assertEquals("去测评", text(a, R.id.riskAssessmentTv));
        assertEquals("未绑定", text(a, R.id.bankCardTv));
        click(a, R.id.nicknameRel);
        assertEquals("", next(a).getStringExtra("nickname"));
        click(a, R.id.phoneNumberRel);
        Intent phone = next(a);
        assertEquals(ChangePhoneNum1Activity.class.getName(), phone.getComponent().getClassName());
        assertEquals("13800000000", phone.getStringExtra("phoneNumber"));
        click(a, R.id.headImgRel);
        assertEquals(HeadImgSettingActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.toConfigId);
        // The bind row first shows a confirmation dialog, and only its confirm button starts the
        // binding screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.sureBtn).performClick();
        assertEquals(BindBankCardAndRealName.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void failedProfileLoadCloses() throws Exception {
        fail("/user/baseInfo", 0, "请先登录");
        ok("/account/userInfo", "{}");
        AccountDetail a = start(AccountDetail.class);
        await(a::isFinishing);
        assertEquals("请先登录", toast());
    }
}
