/*
 * Holds the title, text, link and thumbnail of one share and turns them into a UMWeb for the share
 * library. The constructor calls the subclass's loadShareData before the subclass constructor body
 * runs, so fields the subclass assigns in its constructor are not yet set there.
 */
package com.obraro.utils.dialog;

import android.app.Activity;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

public abstract class ShareBase {
    
	protected String title = "";
    protected String content = "";
    protected String targetUrl = "";
	protected String picUrl = "";
    protected UMImage image;
    protected Activity activity;
    protected HashMap<String, String> params;

    protected ShareBase(Activity activity, HashMap<String, String> params) {
        
    	this.activity = activity;
        this.params = params;
        loadShareData();
    }

    public abstract void share();

    protected abstract void onDataLoaded();

    protected abstract void loadShareData();

    protected UMWeb buildMedia() {
        
    	UMWeb media = new UMWeb(targetUrl);
        media.setTitle(title);
        media.setThumb(image);
        media.setDescription(content);
        
        return media;
    }
    
}
