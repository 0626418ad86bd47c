/*
 * Launch-screen ad: the image wrapped in a BannerImgItem, with the click target as a plain string.
 */
package com.obraro.response.zq;

import com.obraro.response.BannerImgItem;

/**
 * 启动页广告：图片与点击链接
 */
public class AppStartPicBean {
    private BannerImgItem bannerImg;
    private String url;

    public BannerImgItem getBannerImg() {
        return bannerImg;
    }

    public String getUrl() {
        return url;
    }
}
