/*
 * Assorted helpers: treating null and the literal text "null" as missing, masking phone numbers,
 * probing a URL with a HEAD request, and drawing a pie-style progress picture into a bitmap. Every
 * method is static and independent, and the alias methods only forward.
 */
package com.obraro.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public class StringUtils {

    /**
     * 若输入字符串为null、空字符串或"null"，返回true
     */
    public static boolean isEmpty(String input) {
        if (TextUtils.isEmpty(input) || input.equals("null")) {
            return true;
        }
        // Reaching this line, input is non-empty and not "null", so this returns false.
        return TextUtils.isEmpty(input);
    }

    public static String nullToEmpty(String s) {
        // The literal text "null" also counts as missing, so it becomes an empty string.
        if (s == null || s.equals("null")) {
            return "";
        }
        return s;
    }

    public static String nullToDefault(String s, String defaultString) {
        if (s == null || s.equals("null")) {
            return defaultString;
        }
        return s;
    }

    /**
     * 用HEAD请求检查URL，响应消息不是"Not Found"时返回true
     *
     * @param url url地址字符串
     */
    public static boolean isUrlReachable(String url) {
        // Does blocking network I/O, so on the main thread Android throws
        // NetworkOnMainThreadException, and the catch turns that into false, as it does for a
        // malformed URL or a network failure. Only the response message text is compared, so a
        // status such as 500 still returns true.
        try {
            URL urlobj = new URL(url);
            HttpURLConnection urlconn;
            urlconn = (HttpURLConnection) urlobj.openConnection();
            urlconn.setRequestMethod("HEAD");
            if (urlconn.getResponseMessage().compareTo("Not Found") == 0) {
                return false;
            }

            urlconn.disconnect();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMobile(String s) { return StringUtils2.isMobile(s); }

    /** 手机号中间四位打码："13812345678" 显示为 "138****5678"，不足7位原样返回 */
    public static String maskPhone(String phone) {
        // Everything from index 7 on is kept, so "1234567" becomes "123****" and longer inputs
        // keep their whole tail.
        return phone == null || phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String formatPhone(String phone) { return maskPhone(phone); }

    /**
     * 环形进度图：remainingRes 铺底，boughtRes 从12点方向顺时针露出 percent% 的扇形，topRes 盖在最上面。
     * 大小取 remainingRes 的固有大小（没有时 200px）。
     */
    public static Drawable getProgressDrawable(Context context, int percent, int remainingRes, int boughtRes, int topRes) {
        Resources res = context.getResources();
        Drawable remaining = res.getDrawable(remainingRes);
        int w = remaining.getIntrinsicWidth() > 0 ? remaining.getIntrinsicWidth() : 200;
        int h = remaining.getIntrinsicHeight() > 0 ? remaining.getIntrinsicHeight() : 200;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        remaining.setBounds(0, 0, w, h);
        remaining.draw(canvas);
        Path sector = new Path();
        // The path starts at the centre, arcs by percent × 3.6 degrees and closes back to the
        // centre, so the clip is a pie slice; for example, 25 gives a 90-degree quarter ending at
        // 3 o'clock.
        sector.moveTo(w / 2f, h / 2f);
        sector.arcTo(new RectF(0, 0, w, h), -90, percent * 3.6f);
        sector.close();
        // save and restore confine the clip to the bought layer, so the top layer is drawn over
        // the whole bitmap.
        canvas.save();
        canvas.clipPath(sector);
        Drawable bought = res.getDrawable(boughtRes);
        bought.setBounds(0, 0, w, h);
        bought.draw(canvas);
        canvas.restore();
        Drawable top = res.getDrawable(topRes);
        top.setBounds(0, 0, w, h);
        top.draw(canvas);
        return new BitmapDrawable(res, bitmap);
    }

    public static Drawable buildProgressDrawable(Context context, int percent, int remainingRes, int boughtRes, int topRes) {
        return getProgressDrawable(context, percent, remainingRes, boughtRes, topRes);
    }

}
