package com.obraro.response;

/**
 * One entry of the home/find grid: icon, name and the link it opens.
 */
public class ActivityHomeGridviewItem {
    private String name;
    private String iconUrl;
    private String contentLink;

    public String getName() {
        return name;
    }

    /**
     * Handed straight to Glide; a null url leaves the placeholder showing.
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public String getContentLink() {
        return contentLink;
    }
}
