/*
 * Pools detached page views for ClipPagerAdapter, which sets the type count in its constructor,
 * pulls a view in instantiateItem, returns it in destroyItem and calls scrapActiveViews on data
 * changes. Views are kept in SparseArrays keyed by int, one pile per view type. With a single
 * type, currentScrapViews is that same pile. setViewTypeCount must run before any other call,
 * because the piles are null until then.
 */
package com.obraro.widgets.clipviewpager;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {

    /*存储被分离的视图，后续重复利用*/
    private SparseArray<View> currentScrapViews;
    /*按viewType存储被分离的views数组，后续重复利用*/
    private SparseArray<View>[] scrapViewsByType;

    /**
     * Parallel arrays: activeViewTypes[i] holds the view type of activeViews[i], and a type of -1
     * marks a cleared slot.
     */
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];
    private int viewTypeCount;

    /**
     * Sets the number of item view types managed by this recycler.
     * @param viewTypeCount The number of view types managed by this recycler
     */
    @SuppressWarnings("unchecked")
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View >[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<>();
        }
        this.viewTypeCount = viewTypeCount;
        // Pile 0 is shared by both fields, so the single-type path and the per-type loops in
        // pruneScrapViews touch the same views.
        currentScrapViews = scrapViews[0];
        scrapViewsByType = scrapViews;
    }

    protected boolean isViewTypeValid(int viewType) {
        return viewType >= 0;
    }

    /**
     * With one view type the requested type is ignored and the shared pile is used; with several,
     * a type outside 0 to count minus 1 gets null, so the adapter builds a fresh view.
     */
    View getScrapView(int position, int viewType) {
        View result;
        if (viewTypeCount == 1) {
            result = retrieveFromScrap(currentScrapViews, position);
        } else if (viewType >= 0 && viewType < scrapViewsByType.length) {
            result = retrieveFromScrap(scrapViewsByType[viewType], position);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Prefers the view stored under exactly this position. Otherwise it takes the view with the
     * highest key, since SparseArray keeps keys in ascending order; with keys 2 and 5 and position
     * 3, the view at 5 is returned. The chosen entry is removed so one view is never handed out
     * twice. An empty pile returns null.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size =  scrapViews.size();
        if (size > 0) {
            View result;
            for (int i = 0; i < size; i++) {
                int key = scrapViews.keyAt(i);
                result = scrapViews.get(key);
                if (key == position) {
                    scrapViews.remove(key);
                    return result;
                }
            }
            int lastScrapIndex = size - 1;
            result = scrapViews.valueAt(lastScrapIndex);
            scrapViews.remove(scrapViews.keyAt(lastScrapIndex));
            return result;
        } else {
            return null;
        }
    }

    /**
     * put replaces any view already stored under the same position, so the earlier one is dropped
     * from the pool. With several types, viewType must lie within the array, or the index throws
     * ArrayIndexOutOfBoundsException.
     */
    void addScrapView(View convertView, int position, int viewType) {
        if (viewTypeCount == 1) {
            currentScrapViews.put(position, convertView);
        } else {
            scrapViewsByType[viewType].put(position, convertView);
        }
        // setAccessibilityDelegate exists only from API 14, hence the version check before
        // clearing the delegate on the pooled view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            convertView.setAccessibilityDelegate(null);
        }
    }

    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = currentScrapViews;
        final int count = activeViews.length;
        // Each non-null slot is emptied first, so a view is scrapped at most once. Negative types
        // are dropped instead of pooled. The pile key is the slot index i, not a page position.
        // scrapViews is only reassigned when there are several types, so with one type every view
        // goes to pile 0.
        for (int i = count - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (!isViewTypeValid(whichScrap)) {
                    // Do not scrap, simply remove
                    continue;
                }

                if (multipleScraps) {
                    scrapViews = scrapViewsByType[whichScrap];
                }
                scrapViews.put(i, victim);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        pruneScrapViews();
    }

    /**
     * Makes sure that the size of scrapViewsByType (the array that stores Views belonging to a
     * viewType) is, at most, equal to the size of activeViews (the array that holds the
     * Views set as visible).
     */
    @SuppressWarnings("unchecked")
    private void pruneScrapViews() {
        // Each pile is cut back to at most activeViews.length entries, removing from the highest
        // keys down; with 5 entries and a limit of 3, keyAt(4) and then keyAt(3) are removed. When
        // extras is zero or negative the inner loop does nothing.
        final int maxViews = activeViews.length;
        final int viewTypeCount = this.viewTypeCount;
        final SparseArray<View>[] scrapViewsByType = this.scrapViewsByType;
        for (int i = 0; i < viewTypeCount; ++i) {
            final SparseArray<View> scrapPile = scrapViewsByType[i];
            int size = scrapPile.size();
            final int extras = size - maxViews;
            size--;
            for (int j = 0; j < extras; j++) {
                scrapPile.remove(scrapPile.keyAt(size--));
            }
        }
    }
}
