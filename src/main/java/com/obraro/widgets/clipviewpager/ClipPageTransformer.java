/*
 * Shrinks pages as they slide away from the centre of a ViewPager, linearly from full size at the
 * centre down to MIN_SCALE one page width or more away.
 */
package com.obraro.widgets.clipviewpager;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ClipPageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.8f;
    public static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            //左侧屏幕外的一帧
            position = -1;
        } else if (position > 1) {
            //右侧屏幕外面的一帧
            position = 1;
        }

        // tempScale is 1 minus the distance from the centre after the clamp above, so it runs from
        // 0 to 1; for example position -0.5 gives tempScale 0.5 and a scale of 0.8 + 0.5 * 0.2 =
        // 0.9, and any off-screen page gets 0.8.
        float tempScale = position < 0 ? 1 + position : 1 - position;
        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        float scaleValue = MIN_SCALE + tempScale * slope;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);

        //API19 以下触发
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.getParent().requestLayout();
        }
    }
}
