/*
 * Walks the three-step bound-phone change. Step one shows the current number from its intent. Step
 * two verifies a code sent for the old phone. Step three sends a code to the new phone and
 * commits. Each step's screen is built from the intent the previous one started, and every
 * endpoint in the chain is stubbed in advance.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNum1ActivityTest extends ScreenTest {

    @Test
    public void changesTheBoundPhoneThroughTheThreeSteps() throws Exception {
        ok("/picCode/android/changeMobile", "{\"isShowPicCode\":0}");
        ok("/user/updMobile/oldCode", "\"\"");
        ok("/user/updMobile/step1", "\"\"");
        ok("/user/updMobile/newCode", "\"\"");
        ok("/user/updMobile/step2", "\"\"");
        ChangePhoneNum1Activity first = start(ChangePhoneNum1Activity.class,
                new Intent().putExtra("phoneNumber", "13800000000"));
        assertEquals("13800000000", ((TextView) first.findViewById(R.id.phoneNumberTv)).getText().toString());
        click(first, R.id.toChangePhoneNumRel);

        ChangePhoneNum2Activity second = start(ChangePhoneNum2Activity.class, next(first));
        click(second, R.id.getVerifyNumBtn);
        // The code button disables once the code request is under way, which is what the await
        // detects.
        await(() -> !second.findViewById(R.id.getVerifyNumBtn).isEnabled());
        type(second, R.id.verifyNumEdt, "1234");
        click(second, R.id.nextTv);
        Intent third = next(second);
        // The typed code reaches step1's verifyCode, and only after that answer is the third step
        // started.
        assertEquals("1234", request("/user/updMobile/step1").params.get("verifyCode"));

        ChangePhoneNum3Activity last = start(ChangePhoneNum3Activity.class, third);
        type(last, R.id.newPhoneEdi, "13900000000");
        click(last, R.id.getVerifyNumBtn);
        await(() -> request("/user/updMobile/newCode") != null);
        type(last, R.id.verifyNumEdt, "5678");
        click(last, R.id.commitTv);
        await(last::isFinishing);
        // Committing finishes this step, opens the profile screen and stores the new number in
        // App. The final assertion shows the two earlier steps were finished as well.
        assertEquals(AccountDetail.class.getName(), next(last).getComponent().getClassName());
        assertEquals("13900000000", request("/user/updMobile/step2").params.get("mobilePhone"));
        assertEquals("13900000000", App.getUserPhone());
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    @Test
    public void withoutTheNumberTheFirstStepCloses() {
        // Without a phoneNumber extra the first step closes at once with a data-error toast.
        assertTrue(start(ChangePhoneNum1Activity.class).isFinishing());
        assertEquals("数据出错", toast());
    }
}
