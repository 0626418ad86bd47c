package com.obraro.activitys.products.claims;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.fragments.products.InvestmentRecyclerviewFragment;
import com.obraro.utils.StringUtils;

/**
 * 活动专区的产品列表：InvestmentRecyclerviewFragment 的活动专区页（pageType 2），标题为 extras 里的 title。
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
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.productsListContainer, new InvestmentRecyclerviewFragment(2)).commit();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }
}
