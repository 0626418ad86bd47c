package com.obraro.activitys.web;

/**
 * 基金详情网页，同 WebviewHome。
 */
public class WebviewFund extends WebviewHome {
}
