/*
 * Supplies FragmentNavigator with the page count, new fragments and each position's lookup tag.
 */
package com.obraro.widgets.fragment;

import android.support.v4.app.Fragment;

public interface TabFragmentProvider {

    int getCount();

    Fragment onCreateFragment(int position);

    String getTag(int position);
}
