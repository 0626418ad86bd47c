/*
 * Exercises link routing through IntentUtils.handleLink, called from a bare Activity host. A plain
 * URL opens WebviewHome, a ### code opens a native screen, a gated code while logged out opens
 * Login for a result, and unknown or empty links start nothing. The tests also check what
 * WebviewHome, WebviewCommunityDetail and WebviewNormal load from their extras.
 */
package com.obraro.activitys.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obraro.App;
import com.obraro.StubServerTest;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.personal.findmore.FeedBack;
import com.obraro.activitys.pre.Login;
import com.obraro.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WebviewHomeTest extends StubServerTest {

    /**
     * A plain Activity starts nothing of its own, so any intent recorded on its shadow comes from
     * handleLink.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aPlainLinkOpensWebviewHomeWhichLoadsIt() {
        Activity host = host();
        // The URL points at the stub server from StubServerTest and must reach the WebView
        // unchanged.
        String url = server.url() + "/h5/page";
        IntentUtils.handleLink(host, url, "Help", null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebviewHome.class.getName(), next.getComponent().getClassName());
        assertEquals("Help", next.getStringExtra("title"));
        // Launching WebviewHome with the very intent that handleLink built checks that both sides
        // agree on the extra names.
        WebviewHome page = Robolectric.buildActivity(WebviewHome.class, next).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void linksInThePageRouteToNativeScreens() {
        WebviewHome page = Robolectric.buildActivity(WebviewHome.class,
                new Intent().putExtra("url", "http://x/")).setup().get();
        // overrideUrl is called directly, without going through a WebViewClient; the ###toFeedback
        // code in the URL opens FeedBack.
        page.overrideUrl("http://x/###toFeedback");
        assertEquals(FeedBack.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void communityDetailAddsTheArticleIdAndAPostedPageOpensWithoutAGet() {
        Intent detail = new Intent().putExtra("url", "http://x/a.htm?p=1").putExtra("articleId", 5);
        WebviewCommunityDetail page = Robolectric.buildActivity(WebviewCommunityDetail.class, detail).setup().get();
        // The article id is joined with "&" because the URL already has the query "?p=1", so 5
        // becomes "&articleId=5".
        assertEquals("http://x/a.htm?p=1&articleId=5", shadowOf(page.webView).getLastLoadedUrl());
        Intent posted = new Intent().putExtra("url", "http://x/c.htm?").putExtra("title", "T").putExtra("postData", "token=t");
        WebviewNormal normal = Robolectric.buildActivity(WebviewNormal.class, posted).setup().get();
        // A null last-loaded URL shows that loadUrl was never called for the page given postData.
        assertNull(shadowOf(normal.webView).getLastLoadedUrl());
    }

    @Test
    public void gatedLinkWhileLoggedOutAsksForLoginWithItsCode() {
        // App keeps the login state in a static, so it has to be set to logged out explicitly
        // here.
        App.setOnline(false);
        Activity host = host();
        IntentUtils.handleLink(host, "###toUserRedPacket", "", null);
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Login.class.getName(), next.intent.getComponent().getClassName());
        // Login is started for a result, and the link's own code, 502, is expected as the request
        // code.
        assertEquals(502, next.requestCode);
    }

    @Test
    public void homeLinkOpensTheFirstTabAndUnknownOrEmptyLinksDoNothing() {
        Activity host = host();
        IntentUtils.handleLink(host, "###toAppHome", "", null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing pageIndex extra cannot pass as 10.
        assertEquals(10, next.getIntExtra("pageIndex", 0));
        IntentUtils.handleLink(host, "###nothing", "", null);
        IntentUtils.handleLink(host, "", "", null);
        // The home intent was already taken off at the first check, so this single null shows that
        // neither "###nothing" nor the empty link started anything.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
