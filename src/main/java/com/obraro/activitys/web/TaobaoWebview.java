package com.obraro.activitys.web;

/**
 * 公益商城网页，同 WebviewHome。
 */
public class TaobaoWebview extends WebviewHome {
}
