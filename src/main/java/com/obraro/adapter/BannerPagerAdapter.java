/*
 * Supplies the pages of a banner carousel: each page is an inflated image layout whose picture
 * ImageLoader loads by URL, and a tap on it routes by the banner's openWith and channel. The pager
 * is told there are twice as many pages as banners, and instantiateItem folds each position back
 * onto the list with a modulo. Pages are added in instantiateItem and removed in destroyItem, with
 * the view itself as the page key.
 */
package com.obraro.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obraro.R;
import com.obraro.activitys.web.WebviewNormal;
import com.obraro.response.ActivityItem;
import com.obraro.utils.IntentUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 *
 * ViewPager适配器
 */
public class BannerPagerAdapter extends PagerAdapter {

    private Context context;

    private List<ActivityItem> banners;

    public void setBanners(List<ActivityItem> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // With 3 banners this returns 6, and positions 3 to 5 show banners 0 to 2 again; an empty
        // list gives no pages.
        return banners.size() * 2;
    }

    public BannerPagerAdapter(Context context, List<ActivityItem> banners) {

        this.context = context;

        this.banners = banners;
    }

    /**
     * object is the layout returned by instantiateItem, so removing it undoes the addView made
     * there.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    /**
     * No page state is kept: restoreState ignores its input and saveState returns null.
     */
    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated without attaching, because a PagerAdapter must add its own page to the
        // container, as done below.
        View imageLayout = LayoutInflater.from(context).inflate(R.layout.ac_home_viewpage, container, false);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageview);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The modulo maps the doubled position range onto the list, e.g. position 4 with 3 banners
        // picks banner 1.
        final ActivityItem item = banners.get(position % banners.size());

        ImageLoader.getInstance().displayImage(item.getBannerImg().getUrl(), imageView);

        ((ViewPager) container).addView(imageLayout, 0);

        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                MobclickAgent.onEvent(context, "b_10009");//banner

                Bundle bundle = new Bundle();
                bundle.putString("title", item.getName() + "");
                bundle.putString("url", item.getUrl());
                bundle.putInt("isOpenMode", item.getOpenWith());
                // openWith 0 gives the tap no action; CREDIT banners open WebviewNormal with the
                // bundle, openWith 1 goes through IntentUtils.openUrl, and any other value hands
                // the URL to whichever app handles ACTION_VIEW.
                if(item.getOpenWith() != 0){
                    if("CREDIT".equals(item.getChannel())){
                        IntentUtils.startActivityWithExtras(context,WebviewNormal.class,bundle);
                    }else{
                        if(item.getOpenWith() == 1){
                            IntentUtils.openUrl(context, item.getUrl());
                        }else{
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(item.getUrl()));
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });

        return imageLayout;
    }

    /**
     * Starts the given activity through the adapter's context, with the bundle as its extras.
     */
    public void launchActivity(Class activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
