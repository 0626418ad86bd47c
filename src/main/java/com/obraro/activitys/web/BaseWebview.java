/*
 * Sets up a WebView page from the intent extras and provides the link routing that subclasses
 * extend. initView reads url, postData, justFinishWhen2Home, articleId and title. It enables
 * JavaScript and DOM storage and wires the page client, the page title and pull-to-reload. It
 * loads nothing itself, so subclasses call loadUrl or post on their own. overrideUrl is the single
 * place the page's navigations pass through, and payment subclasses override it to catch their
 * return link.
 */
package com.obraro.activitys.web;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;

/**
 * 网页基类：extras 里的 url（可带 postData 以 POST 打开，articleId 加在地址后）和 title；
 * 没有 title 时用网页标题。页面里的 "###" 链接交给 IntentUtils.handleLink 打开原生页面，
 * justFinishWhen2Home 为 true 时回首页的链接只关闭本页。下拉重新加载。
 */
public class BaseWebview extends BaseActivity2 {

    @BindView(R.id.swipeLayout)
    protected SwipeRefreshLayout swipeLayout;
    @BindView(R.id.webView)
    protected WebView webView;

    protected String url;
    private String postData;
    private boolean justFinishWhen2Home;
    /**
     * Starts true, so a page opened without extras takes its title from the page; it becomes false
     * when the title extra is non-empty.
     */
    private boolean titleFromPage = true;

    @Override
    protected int getContentView() {
        return R.layout.layout_base_webview;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            postData = bundle.getString("postData");
            justFinishWhen2Home = bundle.getBoolean("justFinishWhen2Home");
            if (url != null && bundle.containsKey("articleId")) {
                // With url "a/b?x=1" and articleId 7 the result is "a/b?x=1&articleId=7"; without
                // a query the same url becomes "a/b?articleId=7".
                url += (url.contains("?") ? "&" : "?") + "articleId=" + bundle.getInt("articleId");
            }
            String title = bundle.getString("title");
            titleFromPage = StringUtils.isEmpty(title);
            setTitle(StringUtils.nullToEmpty(title));
        }
        // Callbacks can come after onDestroy has cleared the bound fields, so they use these.
        final SwipeRefreshLayout swipe = swipeLayout;
        final WebView web = webView;
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                return overrideUrl(link);
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                super.onPageFinished(view, link);
                // The spinner started by a pull stops once any page finishes loading.
                swipe.setRefreshing(false);
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleFromPage && !ifFinish) {
                    setTitle(StringUtils.nullToEmpty(title));
                }
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads the current page; onPageFinished then stops the spinner.
                web.reload();
            }
        });
    }

    /**
     * true when the link was handled here: "###" links open native pages, links other than
     * http(s) (tel:, app schemes) are not followed. Other links load in this page.
     */
    protected boolean overrideUrl(String link) {
        int index = link.indexOf("###");
        if (index >= 0) {
            if (justFinishWhen2Home && link.contains("###toAppHome")) {
                finish();
            } else {
                // Passes only the part from "###" onward, so a link "abc###toX" hands "###toX" to
                // handleLink.
                IntentUtils.handleLink(this, link.substring(index), "", null);
            }
            return true;
        }
        // Links starting with http, which includes https, return false and load in this WebView.
        return !link.startsWith("http");
    }

    public void loadUrl() {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // A present postData means a POST; its bytes use the platform's default charset.
        if (postData == null) {
            webView.loadUrl(url);
        } else {
            webView.postUrl(url, postData.getBytes());
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    /** Back goes back in the page's history first. */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
