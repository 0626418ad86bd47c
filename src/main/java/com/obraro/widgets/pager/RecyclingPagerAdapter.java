/*
 * Base PagerAdapter that lets subclasses build pages with an AdapterView-style getView and reuses
 * views the pager has destroyed. instantiateItem asks the RecycleBin for a scrap view of the
 * page's type and passes it as convertView. destroyItem returns the removed view to that bin, and
 * the page view itself serves as the pager's key object.
 */
package com.obraro.widgets.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final RecycleBin recycleBin;

    static final int IGNORE_ITEM_VIEW_TYPE = AdapterView.ITEM_VIEW_TYPE_IGNORE;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // getViewTypeCount runs here, before any subclass constructor body, so an override must
        // not rely on subclass fields; its value fixes the number of scrap piles for the adapter's
        // lifetime.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // Active views are scrapped before the pager is told that the data changed.
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }


    public abstract View getView(int position, View convertView, ViewGroup container);

    /**
     * @see {@link android.widget.BaseAdapter#getItemViewType(int)}
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * @see {@link android.widget.BaseAdapter#getViewTypeCount()}
     */
    public int getViewTypeCount() {
        return 1;
    }


    /**
     * {@link android.support.v4.view.PagerAdapter#instantiateItem(ViewGroup, int)}
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getItemViewType(position);
        // Pages of type IGNORE_ITEM_VIEW_TYPE always get a null convertView and are never
        // scrapped, so getView must inflate them every time.
        final View view = getView(position, viewType != IGNORE_ITEM_VIEW_TYPE ? recycleBin.retrieveFromScrap(position, viewType) : null, container);
        container.addView(view);
        // Returning the view itself is what makes the identity test in isViewFromObject work.
        return view;
    }

    /**
     * {@link android.support.v4.view.PagerAdapter#destroyItem(ViewGroup, int, Object)}
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        final View view = (View) object;
        container.removeView(view);

        // The type is recomputed for the destroyed position, so it must match what getItemViewType
        // returned when that page was created, or the view lands in another type's pile.
        final int viewType = getItemViewType(position);
        if (viewType != IGNORE_ITEM_VIEW_TYPE) {
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    /**
     * {@link android.support.v4.view.PagerAdapter#isViewFromObject(View, Object)}
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }


}
