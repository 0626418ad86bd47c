/*
 * Switches the fragment shown in one container, finding each fragment again through the
 * FragmentManager by the tag the provider returns for its position, so tags must differ per
 * position. selectItem keeps fragments and only hides the others, while replaceItem and clear
 * remove them. Each public change builds one transaction and commits it, optionally allowing state
 * loss. The current position can be written to and read back from a Bundle across recreation.
 */
package com.obraro.widgets.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentNavigator {

    private static final String EXTRA_POSITION_KEY = "extra_current_position";

    @IdRes
    private int containerId;
    private FragmentManager fragmentManager;
    private TabFragmentProvider provider;
    /**
     * -1 means no position has been chosen yet; setDefaultPosition only overwrites it in that
     * state.
     */
    private int currentPosition = -1;
    private int defaultPosition = 0;

    public FragmentNavigator(FragmentManager fragmentManager, TabFragmentProvider provider, @IdRes int containerId) {
        this.fragmentManager = fragmentManager;
        this.provider = provider;
        this.containerId = containerId;
    }

    /**
     * A missing key falls back to defaultPosition, so setDefaultPosition must be called first for
     * that fallback to apply; a null Bundle leaves the current position unchanged.
     */
    public void restoreState(Bundle state) {
        if (state != null) {
            currentPosition = state.getInt(EXTRA_POSITION_KEY, defaultPosition);
        }
    }

    public void saveState(Bundle state) {
        state.putInt(EXTRA_POSITION_KEY, currentPosition);
    }

    public void selectItem(int position) {
        selectItem(position, false);
    }

    public void selectItem(int position, boolean recreateItem) {
        selectItem(position, recreateItem, false);
    }

    /**
     * Every provider position is visited: the chosen one is shown, or added on first use, and all
     * others are hidden rather than removed, so they keep their state. With recreateItem, the old
     * fragment is removed and a new one added in the same transaction. A position outside 0 to
     * count minus 1 hides everything and adds nothing, but is still recorded. Plain commit throws
     * IllegalStateException once the host has saved its state, which commitAllowingStateLoss
     * avoids.
     */
    public void selectItem(int position, boolean recreateItem, boolean allowCommitLoss) {
        currentPosition = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int count = provider.getCount();
        for (int i = 0; i < count; i++) {
            if (position == i) {
                if (recreateItem) {
                    removeItem(position, transaction);
                    addItem(position, transaction);
                } else {
                    attachItem(i, transaction);
                }
            } else {
                hideItem(i, transaction);
            }
        }
        if (allowCommitLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    public void refreshCurrent() {
        replaceItem(currentPosition);
    }

    public void replaceItem(int position) {
        replaceItem(position, false);
    }

    /**
     * Unlike selectItem, every fragment the provider's tags find is removed, so the new fragment
     * starts fresh and the others lose their state.
     */
    public void replaceItem(int position, boolean allowCommitLoss){
        currentPosition = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        removeAll(transaction);
        addItem(position, transaction);
        if (allowCommitLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    public void clear() {
        clear(false);
    }

    public void clear(boolean allowCommitLoss) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        removeAll(transaction);
        if (allowCommitLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public Fragment getCurrentFragment() {
        return getFragment(currentPosition);
    }

    /**
     * Returns null for a position whose fragment was never added. Because commit is scheduled
     * rather than run at once, a fragment from a just-committed transaction may also not be found
     * yet.
     */
    public Fragment getFragment(int position) {
        String tag = provider.getTag(position);
        return fragmentManager.findFragmentByTag(tag);
    }

    /*实现*/

    private void attachItem(int position, FragmentTransaction ft) {
        String tag = provider.getTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null){
            addItem(position, ft);
        } else {
            ft.show(fragment);
        }
    }

    private void hideItem(int position, FragmentTransaction ft) {
        String tag = provider.getTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            ft.hide(fragment);
        }
    }

    /**
     * A new fragment is requested from the provider on every call; callers only reach this when no
     * fragment with the tag is found or after removing the old one.
     */
    private void addItem(int position, FragmentTransaction ft) {
        Fragment fragment = provider.onCreateFragment(position);
        String tag = provider.getTag(position);
        ft.add(containerId, fragment, tag);
    }

    private void removeAll(FragmentTransaction ft) {
        int count = provider.getCount();
        for (int i = 0; i < count; i++) {
            removeItem(i, ft);
        }
    }

    private void removeItem(int position, FragmentTransaction ft) {
        String tag = provider.getTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            ft.remove(fragment);
        }
    }

    /** Tabs are created only when first selected, so no neighbour is ever loaded ahead whatever the limit. */
    public void setOffscreenPageLimit(int limit) {
    }

    /**
     * If a position was already chosen or restored, it is kept and only the fallback used by
     * restoreState changes.
     */
    public void setDefaultPosition(int position) {
        this.defaultPosition = position;
        if (currentPosition == -1) {
            currentPosition = position;
        }
    }
}
