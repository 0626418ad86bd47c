/*
 * Pager adapter that shows one image per URL string in the list and reports taps to an optional
 * BannerClickListener. Each image is loaded through Glide at the fixed width and height given to
 * the constructor. View reuse comes from RecyclingPagerAdapter, so getView binds either a freshly
 * inflated page or a recycled one through the ImageHolder kept in the view's tag.
 */
package com.obraro.widgets.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obraro.App;
import com.obraro.R;

import java.util.List;

public class BannerPagerAdapter extends RecyclingPagerAdapter {
    private List<String> items;
    private BannerClickListener clickListener;

    private Context context;

    private int width;
    private int height;


    public BannerPagerAdapter(Context context, List<String> items, int width, int height) {
        this.context = context;
        this.items = items;
        this.width = width;
        this.height = height;

        init();
    }

    private void init() {

    }

    @Override
    public int getCount() {
        return items.size();
    }

    private int getRealPosition(int pagerPosition) {
        // Maps a pager position onto the list by modulo; since getCount equals the list size,
        // in-range positions map to themselves, while e.g. 7 with 5 items would map to 2.
        return pagerPosition % items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ImageHolder holder;
        if (convertView == null) {
            holder = new ImageHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_banner_img, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        holder.imageView.setAdjustViewBounds(true);
        // Using the application instance as Glide's context ties requests to the application
        // lifecycle. override resizes the image to width by height, and SOURCE caches the full
        // source image on disk.
        Glide.with(App.getInstance()).load(items.get(getRealPosition(position))).centerCrop().crossFade().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).override(width, height).into(holder.imageView);


        // A new listener replaces the old one on each bind, so a recycled page reports the
        // position it currently shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPageClick(getRealPosition(position));
                }
            }
        });

        return convertView;
    }

    public int getSize() {
        return items.size();
    }

    public void setOnPageClickListener(BannerClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public interface BannerClickListener {
        void onPageSelected(int position, int realPosition);

        void onPageClick(int position);
    }

    private static class ImageHolder {
        ImageView imageView;
    }
}
