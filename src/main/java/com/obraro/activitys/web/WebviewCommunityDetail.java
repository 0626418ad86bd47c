package com.obraro.activitys.web;

/**
 * 社区文章详情网页（url 后加 articleId），同 WebviewHome。
 */
public class WebviewCommunityDetail extends WebviewHome {
}
