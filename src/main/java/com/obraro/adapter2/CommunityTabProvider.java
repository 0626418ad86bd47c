/*
 * Supplies a single tab: getCount reports the length of TAB_TITLES, getTag returns the title at
 * the given position, and onCreateFragment builds the fragment through
 * CommunityRecyclerFragment.initDialog whatever the position is.
 */
package com.obraro.adapter2;

import android.support.v4.app.Fragment;

import com.obraro.fragments.home.CommunityRecyclerFragment;
import com.obraro.widgets.fragment.TabFragmentProvider;

public class CommunityTabProvider implements TabFragmentProvider {

    private static final String[] TAB_TITLES = new String[]{"Part A"};

    @Override
    public Fragment onCreateFragment(int position) {
        return CommunityRecyclerFragment.initDialog();
    }

    @Override
    public String getTag(int position) {
        return TAB_TITLES[position];
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

}
