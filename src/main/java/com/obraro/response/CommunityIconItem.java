/*
 * Mutable picture entry: id, itemType and url each have a setter. Being Serializable lets it be
 * passed in a Bundle, like AttachmentsItem.
 */
package com.obraro.response;

import java.io.Serializable;

/**
 * A picture attached to a community article.
 */
public class CommunityIconItem implements Serializable {
    private int id;
    /**
     * Holds its own row-kind code, as BaseItem does, although this class does not extend BaseItem.
     */
    private int itemType;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
