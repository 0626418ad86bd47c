/*
 * Fetches red-packet share data through RedpacketPromo and opens the share panel limited to the
 * two WEIXIN targets. The fetch starts from the ShareBase constructor, and its success callback
 * fills the title, text, link and thumbnail. share() uses whatever values are set at that moment,
 * so calling it before the reply arrives shares the empty defaults.
 */
package com.obraro.utils.dialog;

import android.app.Activity;

import com.obraro.R;
import com.obraro.data.coupon2.RedpacketPromo;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.StringUtils2;
import com.obraro.widgets.share.SharePopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareRedEnvelope extends ShareBase {

	private SharePopupWindow popup;
	private RedpacketPromo dataRequest;
	private Activity activity2;

	public ShareRedEnvelope(Activity activity, HashMap<String, String> params) {
		
		super(activity, params);
		// Set only after super returns, so it is still null while loadShareData runs; the callback
		// uses the inherited activity field instead.
		this.activity2 = activity;
	}

	@Override
	protected void loadShareData() {

		if (dataRequest == null) {
			dataRequest = new RedpacketPromo(activity, new DataCallback() {
				@Override
				public void onGetDataSuccess(String obj) {
					try {
						JSONObject jsonObject = new JSONObject(obj);
						String resId = jsonObject.getString("thumbnail");
						if (StringUtils2.isEmpty(resId))
							image = new UMImage(activity, R.drawable.icon_redenvel);
						else
		 					image = new UMImage(activity, resId);

						title = jsonObject.getString("title");
						content = jsonObject.getString("desc");
						targetUrl = jsonObject.getString("targetUrl");

						onDataLoaded();
					} catch (JSONException ignored) {
						
					}
				}

				@Override
				public void onGetDataFailed(int statusCode, String data) {
					
				}
			});
		}
		dataRequest.fetchRedpacket();
	}

	@Override
	protected void onDataLoaded() {
	}

	/**
	 * 在链接后拼接 code 参数
	 */
	@Deprecated
	private void appendCode(String code) {
		targetUrl = targetUrl + "?code=" + code;
		onDataLoaded();
	}

	@Override
	public void share() {
		
		new ShareAction(activity2).withMedia(buildMedia())
				.setDisplayList(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE).open();
	}
}
