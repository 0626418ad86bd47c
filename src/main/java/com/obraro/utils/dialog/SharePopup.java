/*
 * Shares a link whose title, text, URL and picture come straight from the params map, through a
 * SharePopupWindow shown at the bottom of the activity's window.
 */
package com.obraro.utils.dialog;

import android.app.Activity;
import android.view.Gravity;

import com.obraro.R;
import com.obraro.utils.StringUtils;
import com.obraro.widgets.share.SharePopupWindow;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

public class SharePopup extends ShareBase {
    
	private SharePopupWindow popup;


	public SharePopup(Activity activity, HashMap<String, String> params) {
	    
		super(activity, params);
	}

	@Override
	protected void loadShareData() {
	    
		// Reads keys "title", "content", "url" and "picUrl"; a missing key replaces the
		// empty-string default with null.
		this.title = params.get("title");
		this.content = params.get("content");
		this.targetUrl = params.get("url");
		this.picUrl = params.get("picUrl");

		// Without a picture URL, a bundled drawable is used as the thumbnail.
		if (StringUtils.isEmpty(picUrl))
			this.image = new UMImage(activity, R.drawable.icon_activity_6888_v2);
		else
			this.image = new UMImage(activity, picUrl);
	}

	@Override
	protected void onDataLoaded() {

	}

	@Override
	public void share() {
	    
		popup = new SharePopupWindow(activity, title, content, targetUrl, image);
		popup.setAnimationStyle(R.style.popuStyle);
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
}
