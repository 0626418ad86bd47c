// Stand-in for the Umeng share SDK (obfuscated UMWeb): keeps what is set so a share can be checked.
package com.umeng.socialize.media;

public class j {
    public final String url;
    public String title, description;
    public g thumb;

    public j(String url) {
        this.url = url;
    }

    /** setTitle */
    public void b(String title) {
        this.title = title;
    }

    /** setThumb */
    public void a(g thumb) {
        this.thumb = thumb;
    }

    /** setDescription */
    public void a(String description) {
        this.description = description;
    }
}
