/*
 * Supplies two tabs: position 0 creates an AssetFragment and every other position an
 * IncomFragment. Titles come from TAB_TITLES, so getTag throws for positions outside 0 and 1.
 */
package com.obraro.adapter2;

import android.support.v4.app.Fragment;

import com.obraro.fragments.account.zq.AssetFragment;
import com.obraro.fragments.account.zq.IncomFragment;
import com.obraro.widgets.fragment.TabFragmentProvider;

public class BondTabPagerAdapter implements TabFragmentProvider {

    private static final String[] TAB_TITLES = new String[]{"Part A", "Part B"};

    @Override
    public Fragment onCreateFragment(int position) {
        return position == 0 ? AssetFragment.initDialog() : IncomFragment.initDialog();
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
