package com.obraro.response;

/**
 * A banner / activity: its picture, name and link; openWith 0 = no click, 1 = in-app web view,
 * other = external; channel "CREDIT" opens the points mall page.
 */
public class ActivityItem {
    private int id;
    private String name;
    private String url;
    /**
     * An int, so an unset value stays 0, which means no click.
     */
    private int openWith;
    private String channel;
    private BannerImgItem bannerImg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOpenWith() {
        return openWith;
    }

    public void setOpenWith(int openWith) {
        this.openWith = openWith;
    }

    public String getChannel() {
        return channel;
    }

    public BannerImgItem getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(BannerImgItem bannerImg) {
        this.bannerImg = bannerImg;
    }
}
