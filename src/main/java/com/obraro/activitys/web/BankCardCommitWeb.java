/*
 * Opens a web page that completes binding a bank card. It reads the holder name, ID number and
 * card number from the intent and signs them together with a fixed channel, milestone and version
 * and the session token. The result is POSTed to the bind-card endpoint inside a WebView. The
 * WebViewClient watches the page URLs: one containing "return_url" counts as success, and one
 * containing "authpay_error" counts as failure. Both cases set RESULT_OK and close the screen. A
 * progress dialog is shown when each page starts and dismissed when it finishes.
 */
package com.obraro.activitys.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.net.SignUtil;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.util.EncodingUtils;

/**
 * 绑定银行卡提交后返回的页面
 */
public class BankCardCommitWeb extends BaseActivity2 {
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Filled from the "name", "idNumber" and "card_no" extras and used both in the signed map and
     * in the posted body.
     */
    private String userName;
    private String userId;
    private String userCardNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_account_zhifuweb;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("支付");
        setLeftIcon(R.drawable.icon_back);

        Bundle bundle = getIntent().getExtras();
        //获取传入的参数
        if (bundle != null) {
            userName = bundle.getString("name");
            userId = bundle.getString("idNumber");
            userCardNum = bundle.getString("card_no");
        } else {
            ToastUtils.showShort(this, "数据异常");
            finish();
        }

        //渠道
        HashMap form = new HashMap<>();
        // The map only feeds SignUtil.sign, and postData repeats its seven values by hand, so the
        // two must be changed together.
        form.put("channel", "android");
        //请求的阶段
        form.put("milestone", "1");
        //接口的版本
        form.put("version", "1.1");
        form.put("token", App.getToken());
        form.put("name", userName);
        form.put("idNumber", userId);
        form.put("card_no", userCardNum);

        // 绑卡接口
        String url = AppConstants.baseUrl + "/pay/recharge/bindcard.htm";
        // 封装参数
        String postData = null;
        String sign = null;
        try {
            // If signing throws IOException, postData stays null and the empty check below shows a
            // toast.
            sign = SignUtil.sign(form, AppConstants.SIGN_KEY);
            // The body is a form query string holding the same seven values as the map plus the
            // computed sign.
            postData = "channel=android" + "&milestone=1" + "&version=1.1" + "&token="
                    + App.getToken() + "&" + "sign=" + sign+ "&idNumber="+ userId + "&name="
                    + userName + "&card_no=" + userCardNum;
        } catch (IOException ignored) {
        }
        // The toast is the only reaction here; execution continues on to the WebView setup and the
        // post.
        if (StringUtils2.isEmpty(postData)) {
            ToastUtils.showShort(this, "数据异常，请稍后重试");
        }
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setBuiltInZoomControls(true);//显示缩放条
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler aborts the load on any certificate error.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for an empty URL stops the WebView from loading it.
                if (StringUtils2.isEmpty(url)) return true;
                //失败页面
                if (url.contains("authpay_error")) {
                    setResult(Activity.RESULT_OK);
                    ToastUtils.showShort(BankCardCommitWeb.this, "认证失败，请稍后重试");
                    finish();
                } else if (url.contains("tel:")) {
                   //不处理电话
                } else if (url.contains("return_url")) {
                   //成功
                    MobclickAgent.onEvent(BankCardCommitWeb.this,"e_10031");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // Any other URL is loaded normally inside the WebView.
                    return false;
                }
                // Returning true tells the WebView not to load the URL itself, so tel: links end
                // up neither loaded nor dialled.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProDialogCancel();

                LogUtils.logError("onPageStarted url:"+url);
                // Repeats the success and error checks for loads that do not pass through
                // shouldOverrideUrlLoading, such as the one started by postUrl below; this path
                // sends no toast and no analytics event.
                if(url.contains("return_url")||url.contains("authpay_error")){
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                disProDialog();
            }
        });


        LogUtils.logWithTag("bindcard", "url --> " + url);

        // postUrl sends postData's bytes as the request body, so the token, sign and card details
        // travel in the body rather than in the URL.
        webView.postUrl(url, EncodingUtils.getBytes(postData, "base64"));
    }


    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Used by both the left title icon and the system back key.
        super.onBackPressed();
        finish();
    }
}
