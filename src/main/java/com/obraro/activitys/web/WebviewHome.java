/*
 * Loads the url extra right after the base setup, with GET or, when postData is given, with POST.
 */
package com.obraro.activitys.web;

/**
 * 应用内网页，链接的默认打开页（IntentUtils.handleLink）：打开 extras 里的 url。
 */
public class WebviewHome extends BaseWebview {

    @Override
    public void initView() {
        super.initView();
        loadUrl();
    }
}
