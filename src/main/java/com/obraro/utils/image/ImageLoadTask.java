/*
 * Shows a remote image in one ImageView through the Universal Image Loader singleton, with a fixed
 * bitmap as the placeholder.
 */
package com.obraro.utils.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 把 urls[0] 的图片显示到 imageView；加载中、地址为空或加载失败时显示 defaultBitmap。
 */
public class ImageLoadTask {

    private final ImageView imageView;
    private final Bitmap defaultBitmap;

    public ImageLoadTask(ImageView imageView, Bitmap defaultBitmap) {
        this.imageView = imageView;
        this.defaultBitmap = defaultBitmap;
    }

    public void load(String[] urls) {
        // The same placeholder drawable is used while loading, for an empty address and on
        // failure; loaded images are cached in memory.
        Drawable placeholder = new BitmapDrawable(imageView.getResources(), defaultBitmap);
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder).showImageOnFail(placeholder).cacheInMemory(true).build();
        // Only the first address is used; an empty array passes null, which the loader treats as
        // an empty URI and so shows the placeholder.
        ImageLoader.getInstance().displayImage(urls.length > 0 ? urls[0] : null, imageView, options);
    }
}
