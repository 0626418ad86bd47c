package com.obraro.response;

/**
 * The picture of a banner.
 */
public class BannerImgItem {
    /**
     * This is the only field. The setter lets banners be built on the client too.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
