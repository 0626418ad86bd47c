/*
 * Covers sharing through ShareAction's static succeed flag, which picks the outcome, and its last
 * field, which records the most recent share. showBoard opens the SharePopup board with a title,
 * content and url and returns the newest popup window; each test taps a platform and checks the
 * recorded share and the toast. The red-envelope test gets its link, title and the amount text
 * from /prom/redpacket and the bundle passed to HongbaoShareView.
 */
package com.obraro.widgets.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.StubServerTest;
import com.obraro.utils.dialog.SharePopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Share: the share board (SharePopup) and the red-envelope share (HongbaoShareView, /prom/redpacket). */
@RunWith(RobolectricTestRunner.class)
public class SharePopupWindowTest extends StubServerTest {

    @After
    public void shareSucceedsAgain() {
        // Both fields are static, so without this reset a cancelled share or a recorded share
        // would carry into later tests.
        ShareAction.succeed = true;
        ShareAction.last = null;
    }

    private static PopupWindow showBoard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        params.put("title", "T");
        params.put("content", "C");
        params.put("url", "http://s/1");
        new SharePopup(activity, params).share();
        // The application shadow's newest popup is the board that share() just showed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void wechatOnTheBoardSharesTheLinkAndSaysSo() {
        PopupWindow board = showBoard();
        board.getContentView().findViewById(R.id.wechat).performClick();
        // Tapping a platform also closes the board.
        assertFalse(board.isShowing());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        assertEquals("http://s/1", ShareAction.last.media.url);
        assertEquals("T", ShareAction.last.media.title);
        assertEquals("分享成功", toast());
    }

    @Test
    public void aCancelledShareSaysCancelled() {
        // With succeed false, the QQ share is still recorded, but the cancelled toast is shown
        // instead of the success one.
        ShareAction.succeed = false;
        showBoard().getContentView().findViewById(R.id.qq).performClick();
        assertEquals(SHARE_MEDIA.QQ, ShareAction.last.platform);
        assertEquals("分享取消", toast());
    }

    @Test
    public void redEnvelopeSharesTheLinkTheServerGives() throws Exception {
        ok("/prom/redpacket", "{\"thumbnail\":\"\",\"title\":\"Red\",\"desc\":\"D\",\"targetUrl\":\"http://r/2\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No attribute set is passed; init below supplies the amount and the remaining count.
        HongbaoShareView view = new HongbaoShareView(activity, null);
        Bundle bundle = new Bundle();
        bundle.putString(HongbaoShareView.PARAM_REDAMOUNT, "8");
        bundle.putString(HongbaoShareView.PARAM_REMAIN_REDPACKET, "2");
        view.init(activity, bundle);
        // The click is repeated inside the wait until the /prom/redpacket answer has arrived;
        // performClick returns true only once a listener has run, and the shared URL must then be
        // the server's targetUrl.
        await(() -> view.findViewById(R.id.senHongbaoBtn).performClick() && "http://r/2".equals(ShareAction.last.media.url));
        assertEquals("Red", ShareAction.last.media.title);
        // Only WeChat and WeChat Moments are offered, in that order.
        assertArrayEquals(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE}, ShareAction.last.displayList);
        // The amount "8" from the bundle is shown with two decimals as "8.00".
        assertEquals("8.00", ((TextView) view.findViewById(R.id.hongbaoAmountTv)).getText().toString());
    }
}
