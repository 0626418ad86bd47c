/*
 * Robolectric tests for the claim detail screen, which loads a claim by id, shows its title and
 * tabs, and routes the commit button. `open` stubs the detail and risk-evaluation replies, with
 * the claim's `transferType` and the user's `isTest` flag as parameters, then waits until the
 * title is built. `commit` presses the button and returns whatever screen it started. The tests
 * check the gates in order: login, then bank card, then the risk test. They also check the
 * transfer route, the default logo, and the failure path that toasts and closes.
 */
package com.obraro.activitys.products.claims;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.personal.claims.ClaimBidRecordListActivity;
import com.obraro.activitys.pre.Login;
import com.obraro.response.ClaimDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewClaimsDetailActivity3Test extends StubServerTest {

    /**
     * `%d` is filled with `transferType` by `open`; `titleDisName` with `claimsNo` gives the
     * awaited title `喵财（12期）`.
     */
    static final String DETAIL = "{\"claimSn\":\"ZQB0001\",\"titleDisName\":\"喵财\",\"claimsNo\":\"12\",\"claimStatus\":0,"
            + "\"yieldRateCN\":\"8.5\",\"duration\":3,\"durationUnitCN\":\"月\",\"transferType\":%d}";

    NewClaimsDetailActivity3 a;

    /**
     * `isTest` "1" lets commit go straight to ordering; "0" routes it to the risk-test prompt at
     * `riskTestUrl`.
     */
    NewClaimsDetailActivity3 open(int transferType, String isTest) throws Exception {
        ok("/claim/detail", String.format(DETAIL, transferType));
        ok("/riskevaluation/getRiskEvaluation", "{\"isTest\":\"" + isTest + "\",\"riskTestUrl\":\"http://h5/risk\"}");
        Intent intent = new Intent().putExtra("id", "41").putExtra("claimSn", "ZQB0001").putExtra("claimtype", 1);
        a = Robolectric.buildActivity(NewClaimsDetailActivity3.class, intent).setup().get();
        await(() -> request("/riskevaluation/getRiskEvaluation") != null
                && "喵财（12期）".equals(((TextView) a.findViewById(R.id.titleTv)).getText().toString()));
        return a;
    }

    Intent commit() {
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced button take a click again
        a.findViewById(R.id.doCommit).performClick();
        // This can be null when the click opens a dialog rather than a screen, as in the card and
        // risk-test steps.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The app's toasts carry their own view; its only text is the message. */
    static String toastText() {
        View v = ShadowToast.getLatestToast().getView();
        // The latest toast's view is used directly if it is a `TextView`; otherwise its
        // `R.id.textView` child is read.
        return ((TextView) (v instanceof TextView ? v : v.findViewById(R.id.textView))).getText().toString();
    }

    @Test
    public void showsTheClaimItsTabsAndOrdersItOnceLoggedInBoundAndTested() throws Exception {
        App.setOnline(true);
        App.setBindBankCard(true);
        open(0, "1");
        assertEquals("41", request("/claim/detail").params.get("id"));
        assertEquals("8.5", ((TextView) a.findViewById(R.id.tv_return_year)).getText().toString());
        await(() -> request("/claim/claimOverview") != null && request("/claim/bidLogs") != null);
        Intent i = commit();
        assertEquals(CreateOrder.class.getName(), i.getComponent().getClassName());
        assertEquals("ZQB0001", ((ClaimDetailBean) i.getSerializableExtra("data")).getClaimSn());

        a.findViewById(R.id.showMore).performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(ClaimBidRecordListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("ZQB0001", i.getStringExtra("claimSn"));
        // This idle frees the button debounce, as in `commit`, before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.moreDetail).performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(BorrowerDetail.class.getName(), i.getComponent().getClassName());
        assertEquals("ZQB", i.getStringExtra("claimType"));
    }

    @Test
    public void projectInfoWithoutALogoUrlKeepsTheDefaultLogo() throws Exception {
        ok("/claim/claimOverview", "{\"claimsAssetSource\":{\"sourceName\":\"喵源\"}}");
        open(0, "1");
        await(() -> "喵源".equals(((TextView) a.findViewById(R.id.tv_user_bankinfo)).getText().toString()));
        ImageView logo = a.findViewById(R.id.img_user_bankinfo);
        // The overview reply has no logo URL, so the image must still come from the default
        // drawable resource.
        assertEquals(R.drawable.img_p_src_mmk, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void commitChecksLoginThenCardThenRiskTest() throws Exception {
        // `App` is offline at this point, so the first commit goes to login.
        open(0, "0");
        assertEquals(Login.class.getName(), commit().getComponent().getClassName());

        App.setOnline(true);
        // Online but without a bound card, commit shows a dialog whose right button opens card
        // binding.
        commit();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.rightBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BindBankCardAndRealName.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        App.setBindBankCard(true);
        // With a card bound and `isTest` "0", the dialog's sure button opens a web page with the
        // risk URL.
        commit();
        ShadowDialog.getLatestDialog().findViewById(R.id.sureBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals("http://h5/risk", web.getStringExtra("url"));
    }

    @Test
    public void aClaimInTransferIsBoughtThroughTheTransferPage() throws Exception {
        App.setOnline(true);
        App.setBindBankCard(true);
        // A `transferType` of 5 sends commit to the transfer page instead of `CreateOrder`.
        open(5, "1");
        assertEquals(TransferInvestmentDetails.class.getName(), commit().getComponent().getClassName());
    }

    @Test
    public void detailFailureShowsTheMessageAndClosesTheScreen() throws Exception {
        fail("/claim/detail", 9, "标的不存在");
        // The detail request fails with code 9, so the screen toasts the server message and
        // finishes.
        a = Robolectric.buildActivity(NewClaimsDetailActivity3.class, new Intent().putExtra("id", "1")).setup().get();
        await(() -> a.isFinishing());
        assertEquals("标的不存在", toastText());
    }
}
