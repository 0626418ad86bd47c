/*
 * Shows one attachment image inside an image viewer, fitted and centered in a plain ImageView
 * created in code.
 */
package com.obraro.fragments.products;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obraro.response.AttachmentsItem;

/**
 * 图片浏览页中的一页：整图居中显示一张附件图片。
 */
public class ImgFragment extends Fragment {

    /** 供系统重建页面时使用；附件放在 arguments 里，重建后仍在 */
    public ImgFragment() {
    }

    /**
     * onCreateView reads the item back from the arguments under the same key, "item".
     */
    public ImgFragment(AttachmentsItem item) {
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Missing arguments or a missing item leave the ImageView empty instead of failing.
        AttachmentsItem item = getArguments() == null ? null : (AttachmentsItem) getArguments().getSerializable("item");
        if (item != null) {
            Glide.with(this).load(item.getUrl()).into(imageView);
        }
        return imageView;
    }
}
