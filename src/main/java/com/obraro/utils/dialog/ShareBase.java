package com.obraro.utils.dialog;

import android.app.Activity;

import com.umeng.socialize.media.g;
import com.umeng.socialize.media.j;

import java.util.HashMap;

public abstract class ShareBase {
    
	protected String title = "";
    protected String content = "";
    protected String targetUrl = "";
	protected String picUrl = "";
    protected g image;
    protected Activity activity;
    protected HashMap<String, String> params;

    protected ShareBase(Activity activity, HashMap<String, String> params) {
        
    	this.activity = activity;
        this.params = params;
        // Called from the base constructor, before any subclass field initializer or constructor
        // body has run.
        loadShareData();
    }

    public abstract void share();

    protected abstract void onDataLoaded();

    protected abstract void loadShareData();

    /**
     * Builds the share media from the current field values, so load data before calling it.
     */
    protected j buildMedia() {
        
    	j media = new j(targetUrl);
        media.b(title);
        media.a(image);
        media.a(content);
        
        return media;
    }
    
}
