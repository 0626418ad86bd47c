/*
 * Immutable in use: the constructor sets title and value and no setters follow, so a changed score
 * needs a new instance.
 */
package com.obraro.response.claims;

/**
 * 雷达图（SpiderWebChart）的一个轴：标题与分值
 */
public class TitleValueEntity {
    private String title;
    private float value;

    public TitleValueEntity(String title, float value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public float getValue() {
        return value;
    }
}
