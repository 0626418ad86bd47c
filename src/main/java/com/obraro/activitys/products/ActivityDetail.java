package com.obraro.activitys.products;

import com.obraro.activitys.web.WebviewHome;

/**
 * 活动详情网页（extras 里的 url、title），同 WebviewHome。
 */
public class ActivityDetail extends WebviewHome {
}
