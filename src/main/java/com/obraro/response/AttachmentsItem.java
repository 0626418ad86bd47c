package com.obraro.response;

import java.io.Serializable;

/**
 * An attached picture of a claim; passed to the image viewers inside a Bundle.
 */
public class AttachmentsItem implements Serializable {
    /**
     * Any field added here must be Serializable or transient, or putting this item into a Bundle
     * fails at runtime.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
