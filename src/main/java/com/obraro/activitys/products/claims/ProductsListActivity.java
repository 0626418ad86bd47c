/*
 * Hosts an InvestmentRecyclerviewFragment in its container and takes its title from the title
 * extra, or an empty title when that extra is missing. Registration with EventBus in initView and
 * unregistration in onDestroy bracket the activity's life. Each ActivityTitleMsg posted in between
 * replaces the title on the main thread.
 */
package com.obraro.activitys.products.claims;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.fragments.products.InvestmentRecyclerviewFragment;
import com.obraro.response.ActivityTitleMsg;
import com.obraro.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动专区的产品列表：InvestmentRecyclerviewFragment 的活动专区页（pageType 2），标题为 extras 里的 title，
 * 列表返回活动专区名称后（ActivityTitleMsg）改用该名称。
 */
public class ProductsListActivity extends BaseActivity2 {

    @Override
    protected int getContentView() {
        return R.layout.activity_products_list;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setRightIconGone();
        setTitle(StringUtils.nullToEmpty(getIntent().getStringExtra("title")));
        // Registered before the fragment transaction is committed, so the subscriber is already in
        // place before the fragment can post.
        EventBus.getDefault().register(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.productsListContainer, new InvestmentRecyclerviewFragment(2)).commit();
    }

    /**
     * Delivered on the main thread even when posted from a background callback, since setTitle
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityTitleMsg msg) {
        setTitle(msg.getTitle());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }
}
