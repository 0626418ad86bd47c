/*
 * Hands out shared RelativeLayout and LinearLayout params sized to a bundled bank logo bitmap;
 * each is created on first request and then reused. The bitmap is decoded once when the class
 * loads, which needs App's context to be ready by then.
 */
package com.obraro.utils.layout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obraro.App;
import com.obraro.R;

/**
 * Description: 布局LayoutParams
 */
public class LogoLayoutParams {

    private static RelativeLayout.LayoutParams relativeParams = null;

    private static LinearLayout.LayoutParams linearParams = null;

    private static final Bitmap logoBitmap = BitmapFactory.decodeResource(App.getAppContext().getResources(), R.drawable.icon_bank_gongshang);

    public static RelativeLayout.LayoutParams getRelativeParams() {
        // Every caller gets the same object, so changing its size or rules affects every view that
        // uses it.
        if (null == relativeParams) {
            relativeParams = new RelativeLayout.LayoutParams(logoBitmap.getWidth(), logoBitmap.getHeight());
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        return relativeParams;
    }

    public static LinearLayout.LayoutParams getLinearParams() {
        if (null == linearParams) {
            linearParams = new LinearLayout.LayoutParams(logoBitmap.getWidth(), logoBitmap.getHeight());
        }
        return linearParams;
    }
}
