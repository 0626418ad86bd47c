/*
 * Exercises the bank card binding screen. A certified user gets name and ID number from
 * /account/userInfo with the name field locked, picks a bank from a dialog fed by
 * /bankcard/queryPayLimitAll, and commits to BankCardCommitWeb, whose web client finishes with
 * RESULT_OK on the return URL. An uncertified user types the details, and commit is enabled only
 * once there are a name, an ID, a bank and a non-blank card number. Further tests cover the card
 * number keypad and a failed userInfo request.
 */
package com.obraro.activitys.personal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.web.BankCardCommitWeb;
import com.obraro.data.net.SignUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BindBankCardAndRealNameTest extends StubServerTest {

    /**
     * setup() runs create, start and resume, so every answer must be registered before this is
     * called.
     */
    private static BindBankCardAndRealName start() {
        return Robolectric.buildActivity(BindBankCardAndRealName.class).setup().get();
    }

    @Test
    public void certifiedUserPicksABankAndPostsTheSignedFormUntilReturnUrl() throws Exception {
        ok("/bankcard/queryPayLimitAll", "{\"data\":[{\"bankName\":\"工商银行\",\"bankCode\":\"01020000\"}]}");
        ok("/account/userInfo", "{\"name\":\"张三\",\"idNumber\":\"110101199001011234\",\"isCert\":true}");
        BindBankCardAndRealName a = start();
        EditText name = a.findViewById(R.id.nameEdi);
        await(() -> "张三".equals(name.getText().toString()));
        assertFalse(name.isEnabled());
        // A certified answer is also recorded in the App-wide state.
        assertTrue(App.isCertificated());

        a.findViewById(R.id.bankInfoRe).performClick();
        ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.lv_bank_list);
        await(() -> banks.getAdapter().getCount() == 1);
        // Picks the first bank. Its name reaches the screen through the main looper, which await
        // idles.
        shadowOf(banks).performItemClick(0);
        await(() -> "工商银行".equals(((TextView) a.findViewById(R.id.bank_name_value)).getText().toString()));
        ((EditText) a.findViewById(R.id.numEdi)).setText("6222020000001111");
        assertTrue(a.findViewById(R.id.doCommit).isEnabled());
        a.findViewById(R.id.doCommit).performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BankCardCommitWeb.class.getName(), next.getComponent().getClassName());
        // The typed card number and the ID number from userInfo are passed on as extras.
        assertEquals("6222020000001111", next.getStringExtra("card_no"));
        assertEquals("110101199001011234", next.getStringExtra("idNumber"));

        // Starts the web screen with that same intent, as the system would.
        BankCardCommitWeb web = Robolectric.buildActivity(BankCardCommitWeb.class, next).setup().get();
        WebView view = web.findViewById(R.id.webView);
        // The client lets the WebView load an ordinary page (false) but takes over the return URL
        // (true), finishing the screen with RESULT_OK.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://pay.example/authpay"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://pay.example/return_url"));
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // The signing helper's MD5 is expected as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtil.encryptByMD5("abc"));
    }

    @Test
    public void uncertifiedUserCanOnlyCommitWithNameIdBankAndCardNumber() throws Exception {
        ok("/account/userInfo", "{\"isCert\":false}");
        // An empty name kept from an earlier answer (parsed text, not the literal "").
        App.setRealName(new String(""));
        BindBankCardAndRealName a = start();
        EditText name = a.findViewById(R.id.nameEdi);
        // The hint shows once the uncertified answer has been applied and no name has been filled
        // in.
        await(() -> "填写持卡人姓名".equals(String.valueOf(name.getHint())));
        // Uncertified users may type their name.
        assertTrue(name.isEnabled());
        View commit = a.findViewById(R.id.doCommit);
        name.setText("李四");
        ((EditText) a.findViewById(R.id.idEdi)).setText("110101199001011234");
        ((EditText) a.findViewById(R.id.numEdi)).setText("6222020000001111");
        assertFalse("no bank chosen", commit.isEnabled());
        // Posts a message with what 101 and a bank name straight to the activity's handler,
        // without opening the picker. The check after idling shows that the screen takes it as the
        // chosen bank.
        a.mHandler.obtainMessage(101, "建设银行").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(commit.isEnabled());
        ((EditText) a.findViewById(R.id.numEdi)).setText(" ");
        // A card number made of one space counts as missing.
        assertFalse("blank card number", commit.isEnabled());
    }

    @Test
    @Config(qualifiers = "h800dp") // on the default screen the card field is laid out without height and takes no focus
    public void confirmedCardNumberKeypadStaysClosed() throws Exception {
        ok("/account/userInfo", "{\"isCert\":false}");
        BindBankCardAndRealName a = start();
        View keypad = a.findViewById(R.id.keyBoard_bind_card);
        for (int i = 0; i < 2; i++) { // the second time the keypad slides in
            a.findViewById(R.id.numEdi).performClick();
            assertEquals(View.VISIBLE, keypad.getVisibility());
            a.findViewById(R.id.doSure).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the keypad slides out
            assertEquals(View.INVISIBLE, keypad.getVisibility());
        }
    }

    @Test
    public void userInfoErrorIsShownAndLeavesTheFormEmpty() throws Exception {
        fail("/account/userInfo", 0, "请重新登录");
        BindBankCardAndRealName a = start();
        await(() -> "请重新登录".equals(toast()));
        // On failure the name field stays empty.
        assertEquals("", ((EditText) a.findViewById(R.id.nameEdi)).getText().toString());
    }
}
