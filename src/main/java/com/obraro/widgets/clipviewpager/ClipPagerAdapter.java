package com.obraro.widgets.clipviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that reuses destroyed page views through a ViewRecycler.
 */
public abstract class ClipPagerAdapter extends PagerAdapter {

    /** A view type whose views are not recycled. */
    static final int INVALID_VIEW_TYPE = -1;

    private final ViewRecycler recycler;

    public ClipPagerAdapter() {
        this(new ViewRecycler());
    }

    ClipPagerAdapter(ViewRecycler recycler) {
        this.recycler = recycler;
        // This calls an overridable method while the object is still being constructed.
        // getViewTypeCount must therefore not depend on subclass fields, which are not yet
        // assigned.
        this.recycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // Active views are scrapped before the pager re-queries items.
        this.recycler.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getItemViewType(position);
        View scrapView = null;
        if (viewType != INVALID_VIEW_TYPE) {
            scrapView = recycler.getScrapView(position, viewType);
        }
        // The view itself is the page key. isViewFromObject depends on this identity.
        View view = getView(position, scrapView, container);
        container.addView(view);
        return view;

    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View)object;

        // View items need to be removed from the container.
        container.removeView(view);

        // Only views with a valid view type should be scrapped.
        int viewType = getItemViewType(position);
        // The type is recomputed at destroy time. A position's type must not change between
        // instantiate and destroy, or the view lands in another type's pile.
        if (viewType != INVALID_VIEW_TYPE) {
            recycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * How many item view types this Adapter can provide. If your Adapter always provides
     * the same type of View for all items, this method should return 1.
     *
     * If your Adapter provides more than one type of View, return the total number of view
     * types and use {@link #getItemViewType(int)} to determine which view type the item at a
     * particular position has.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Get the view type of the item at the specified position. This is used to help
     * {@link ClipViewPager} recycle views.
     *
     * Return a value between 0 and
     * {@link #getViewTypeCount()} interpreting the view
     * type of the View that will be returned from {@link #getView(int, View, ViewGroup)}.
     *
     * @param position The position within the adapter's data set we want the view type of.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Get a View that displays the data at the specified position in the data set.
     * You can either create a View manually or inflate it from an XML layout file.
     *
     * @param position      The position of the item within the adapter's data set of the item whose view
     *                      we want.
     * @param recyclingView The old view to reuse, if possible. Note:  You should check that this view
     *                      is non-null and of an appropriate type before using. If it is not possible to convert
     *                      this view to display the correct data, this method can create a new view.
     * @param container     The container that will hold this view
     * @return A View corresponding to the data at the specified position.
     */
    public abstract View getView(int position, View recyclingView, ViewGroup container);
}
