/*
 * Holds detached pager views for reuse, in one SparseArray per view type keyed by the position
 * each view last showed. setViewTypeCount must run first because it creates those piles;
 * RecyclingPagerAdapter calls it from its constructor. The adapter then stores views through
 * addScrapView when pages are destroyed and asks retrieveFromScrap for a convertView when pages
 * are created. scrapActiveViews moves tracked active views into the piles, then prunes each pile
 * to at most as many views as there are active slots.
 */
package com.obraro.widgets.pager;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {
    private SparseArray<View>[] scrapViews;
    private int viewTypeCount;
    private SparseArray<View> currentScrapViews;

    /**
     * Active views and their types sit at matching indices; both arrays start empty and nothing in
     * this class grows them.
     */
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    public void setViewTypeCount(int viewTypeCount) {
        // A count below 1 is rejected. With exactly 1, currentScrapViews is used directly, so any
        // viewType passed later lands in the same pile.
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can\'t have a viewTypeCount < 1");
        } else {
            SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];

            for (int i = 0; i < viewTypeCount; ++i) {
                scrapViews[i] = new SparseArray();
            }

            this.viewTypeCount = viewTypeCount;
            this.currentScrapViews = scrapViews[0];
            this.scrapViews = scrapViews;
        }
    }

    protected boolean shouldRecycleViewType(int viewType) {
        // Negative types, such as AdapterView.ITEM_VIEW_TYPE_IGNORE (-1), are kept out of the
        // scrap piles.
        return viewType >= 0;
    }

    View retrieveFromScrap(int position, int viewType) {
        if (this.viewTypeCount == 1) {
            return retrieveFromSparseArray(this.currentScrapViews, position);
        } else if (viewType >= 0 && viewType < this.scrapViews.length) {
            return retrieveFromSparseArray(this.scrapViews[viewType], position);
        }
        return null;
    }

    /**
     * Prefers the view scrapped at the same position; otherwise it takes the entry with the
     * highest key, since SparseArray keeps keys sorted ascending. For example, keys {1, 4} and
     * position 3 return the view stored under 4. The chosen view is always removed, so it is never
     * handed out twice.
     */
    static View retrieveFromSparseArray(SparseArray<View> scrapViewArray, int position) {
        int size = scrapViewArray.size();
        if (size > 0) {
            int wantedIndex;
            for (wantedIndex = 0; wantedIndex < size; wantedIndex++) {
                int fromPosition = scrapViewArray.keyAt(wantedIndex);
                View view = scrapViewArray.get(fromPosition);
                if (fromPosition == position) {
                    scrapViewArray.remove(fromPosition);
                    return view;
                }
            }
            View view = scrapViewArray.valueAt(size - 1);
            scrapViewArray.remove(scrapViewArray.keyAt(size - 1));
            return view;
        }
        return null;
    }

    void addScrapView(View scrap, int position, int viewType) {
        if (this.viewTypeCount == 1) {
            this.currentScrapViews.put(position, scrap);
        } else {
            this.scrapViews[viewType].put(position, scrap);
        }

        if (Build.VERSION.SDK_INT >= 14) {
            // Drops the view's accessibility delegate while it waits in scrap.
            scrap.setAccessibilityDelegate(null);
        }

    }

    void scrapActiveViews() {
        boolean multipleScrap = this.viewTypeCount > 1;

        SparseArray scrapViews = this.currentScrapViews;
        int count = this.activeViews.length;

        // Walks the active slots from the end, moving each non-null view to its type's pile under
        // its slot index and marking the slot empty with type -1. Views with a negative type are
        // simply dropped.
        for (int i = count - 1; i >= 0; --i) {
            View victim = this.activeViews[i];
            int whichScrap;
            if (victim != null) {
                whichScrap = this.activeViewTypes[i];
                this.activeViews[i] = null;
                this.activeViewTypes[i] = -1;
                if (shouldRecycleViewType(whichScrap)) {
                    if (multipleScrap) {
                        scrapViews = this.scrapViews[whichScrap];
                    }

                    scrapViews.put(i, victim);
                    if (Build.VERSION.SDK_INT >= 14) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }
        }

        this.pruneScrapViews();
    }

    private void pruneScrapViews() {
        // Trims each pile to activeViews.length entries, removing the highest keys first: a pile
        // of 5 with 3 slots loses keyAt(4) and keyAt(3). While activeViews keeps its initial
        // length 0, extras equals the pile size, so every scrap view is dropped.
        int maxViews = this.activeViews.length;
        int viewTypeCount = this.viewTypeCount;
        SparseArray[] scrapViews = this.scrapViews;

        for (int i = 0; i < viewTypeCount; ++i) {
            SparseArray scrapPile = scrapViews[i];
            int size = scrapPile.size();
            int extras = size - maxViews;

            --size;

            // size counts down from the last index while j counts removals, so exactly extras
            // entries go; a non-positive extras skips the loop.
            for (int j = 0; j < extras; --size) {
                scrapPile.remove(scrapPile.keyAt(size));
                ++j;
            }
        }

    }
}
