package com.obraro.activitys.web;

/**
 * 网页（banner、协议页，可带 postData 以 POST 打开），同 WebviewHome。
 */
public class WebviewNormal extends WebviewHome {
}
