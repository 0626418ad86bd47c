/*
 * Shows a community screen whose content is a FragmentNavigator placing the fragments from
 * CommunityTabProvider into the bound container, with item 0 selected on start. The left title-bar
 * action calls onBackPressed.
 */
package com.obraro.activitys.pre;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.obraro.R;
import com.obraro.adapter2.CommunityTabProvider;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.widgets.fragment.FragmentNavigator;

public class FindActivityOld extends BaseActivity2 {
     class ClickViews{

     }
     class SubViews{
         FrameLayout container;
         View leftLine;
     }

    @BindView(R.id.container)
    FrameLayout container;
    private FragmentNavigator mNavigator;

    @Override
    protected int getContentView() {
        return R.layout.find_activity_old;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("社区");
        mNavigator = new FragmentNavigator(getSupportFragmentManager(), new CommunityTabProvider(), R.id.container);
        mNavigator.setOffscreenPageLimit(0);
        mNavigator.selectItem(0);
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

}
