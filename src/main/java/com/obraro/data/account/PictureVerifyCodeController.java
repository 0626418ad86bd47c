/*
 * Loads a picture verification code from /getPictureVerifyCode straight into the given ImageView,
 * using the inherited requestImage call instead of request.
 */
package com.obraro.data.account;

import android.content.Context;
import android.widget.ImageView;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class PictureVerifyCodeController extends BaseDataController {

	public PictureVerifyCodeController(Context context, DataCallback callback) {
		super(context, callback);
	}

	public void loadPictureVerifyCode(ImageView imageView) {
		requestImage(params, "/getPictureVerifyCode", true, imageView);
	}

}
