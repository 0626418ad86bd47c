/*
 * Shows the member's tier screen. The profile passed in the launching Intent fills a swipeable
 * pager of two or three tier cards and a grid with the rights of the selected card's tier.
 * initView creates both adapters before showData fills them, so the order of calls there matters.
 * The level field holds the member's own tier as a 0-based index. Tapping one of the first four
 * rights opens RightsDetailActivity with the right's index, the tier being viewed, and whether
 * that tier is the member's own.
 */
package com.obraro.activitys.personal.membercenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.adapter.MemberRightsAdapter;
import com.obraro.adapter.MemberCenterTopAdapter;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.TradingRecordActivity;
import com.obraro.response.FindTopDataResponse;
import com.obraro.response.membercenter.MemberCenterLevelItem;
import com.obraro.response.membercenter.MemberCenterRightsItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.DensityUtils;
import com.obraro.widgets.clipviewpager.ClipViewPager;
import com.obraro.widgets.clipviewpager.ClipPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class MemberCenter extends BaseActivity2 {

    /**
     * Right titles by index. RightsDetailActivity reads its title by the same index, so this order
     * must match rightsDes, every icon array and the grid position sent as index.
     */
    public static final String[] rightsStr = new String[]{"专属客服", "升级礼包", "生日礼包", "免费提现", "智能加息", "敬请期待"};

    @BindView(R.id.gridView)
    GridView gridView;

    @BindView(R.id.viewPager)
    ClipViewPager viewPager;

    @BindView(R.id.vpContentRe)
    RelativeLayout vpContentRe;

    @BindView(R.id.infoTv)
    TextView infoTv;

    @BindView(R.id.updateRule)
    LinearLayout updateRule;

    private MemberCenterTopAdapter vpAdapter;

    private MemberRightsAdapter rightsGridAdapter;

    private FindTopDataResponse topDataResponse;

    private final String[] rightsDes = new String[]{"专属客服服务", "专享升级大礼包", "专享受生日祝福", "专属提现服务", "专享智能加息", "更多会员权益"};

    /**
     * Icon sets per tier, indexed like rightsStr. dealRights picks one set by tier and reads as
     * many entries as that tier has rights.
     */
    private final int[] baiyinIcons = new int[]{R.drawable.ic_rights_baiyin_service, R.drawable.ic_rights_baiyin_update, R.drawable.ic_rights_baiyin_birthday, R.drawable.ic_rights_baiyin_drawfree, R.drawable.ic_rights_baiyin_jiaxi};

    private final int[] huangjinIcons = new int[]{R.drawable.ic_rights_huangjin_service, R.drawable.ic_rights_huangjin_update, R.drawable.ic_rights_huangjin_birthday, R.drawable.ic_rights_huangjin_drawfree, R.drawable.ic_rights_huangjin_jiaxi};

    private final int[] bojinIcons = new int[]{R.drawable.ic_rights_bojin_service, R.drawable.ic_rights_bojin_update, R.drawable.ic_rights_bojin_birthday, R.drawable.ic_rights_bojin_drawfree, R.drawable.ic_rights_bojin_jiaxi, R.drawable.ic_rights_zuanshi_more};

    private final int[] zuanshiIcons = new int[]{R.drawable.ic_rights_zuanshi_service, R.drawable.ic_rights_zuanshi_update, R.drawable.ic_rights_zuanshi_birthday, R.drawable.ic_rights_zuanshi_drawfree, R.drawable.ic_rights_zuanshi_jiaxi, R.drawable.ic_rights_zuanshi_more};

    // 当前的等级
    private int level = 0;
    /**
     * Lowest tier shown in the pager, which is the level of its first card.
     */
    private int minShowLevel = 0;

    /**
     * Pager position of the member's own card: 0 when level is 0, otherwise 1. It is compared with
     * the current page to decide whether the detail screen offers claiming.
     */
    private int currentIndex = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_membercenter;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusbarLightMode();
        setLeftIcon(R.drawable.icon_back_white);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("会员中心");
        setRightIconGone();
        hideTitleDev();
        // initData must run first so topDataResponse is set. Both init methods must create their
        // adapters before showData and dealRights use them.
        initData();
        initGridView();
        initViewPager();
        if (topDataResponse != null) {
            showData();
        } else {
            ToastUtils.showShort(MemberCenter.this, "数据异常，请稍后再试");
            finish();
        }
    }

    private void showData() {
        String upgradeStr = topDataResponse.getUpGradeNeedValue();
        infoTv.setText("距离升级还差" + upgradeStr + "成长值");
        String showName = topDataResponse.getShowName();
        String headUrl = topDataResponse.getHeadPortraitUrl();
        String levelStr = topDataResponse.getLevel();
        if (!StringUtils.isEmpty(levelStr)) {
            // The server level is 1-based, so "3" becomes 2 here. Values below 1, or a missing
            // level, give the lowest tier 0.
            level = Integer.parseInt(levelStr) - 1;
            if (level < 0) {
                level = 0;
            }
        } else {
            level = 0;
        }
        minShowLevel = getMinShowLevel();
        // 构造元素
        List<MemberCenterLevelItem> items = new ArrayList<>();
        // The lowest and highest tiers get two cards and the others get three. Cards start one
        // tier below the member's own, except at the bottom: level 0 gives cards 0,1, level 4
        // gives 3,4, and level 2 gives 1,2,3.
        if (level == 0 || level == 4) {
            for (int i = 0; i < 2; i++) {
                MemberCenterLevelItem item = new MemberCenterLevelItem();
                item.setHeadUrl(headUrl);
                item.setName(showName);
                item.setLevel(level == 0 ? i : (level - 1) + i);
                items.add(item);
                LogUtils.logError("level: " + item.getLevel());
            }
        } else {
            for (int i = 0; i < 3; i++) {
                MemberCenterLevelItem item = new MemberCenterLevelItem();
                item.setHeadUrl(headUrl);
                item.setName(showName);
                item.setLevel(level == 0 ? i : (level - 1) + i);
                items.add(item);
                LogUtils.logError("level: " + item.getLevel());
            }
        }
        // 添加元素 -- 两个或三个元素
        vpAdapter.addLevelItems(items);

        // The label list is chosen with the same three cases as the cards, so labels line up with
        // cards by position.
        ArrayList<String> levelsName = new ArrayList<>();
        if (level == 0) {
            for (String levelStrTmp : MemberCenterTopAdapter.levelNamesCurrentNext) {
                levelsName.add(levelStrTmp);
            }
        } else if (level == 4) {
            for (String levelStrTmp : MemberCenterTopAdapter.levelNamesPrevCurrent) {
                levelsName.add(levelStrTmp);
            }
        } else {
            // 其他
            for (String levelStrTmp : MemberCenterTopAdapter.levelNamesPrevCurrentNext) {
                levelsName.add(levelStrTmp);
            }
        }
        // 设置等级名称
        vpAdapter.setLevelTexts(levelsName);
        // 设置成级别选中
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (level != 0) {
                    currentIndex = 1;
                    viewPager.setCurrentItem(1);
                }
            }
        }, 100);

        // Fills the grid at once for the member's own tier. This runs before the delayed selection
        // above.
        dealRights(level);
    }

    private void initData() {
        // If the "topDataResponse" extra is absent, the field stays null and initView closes the
        // screen.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            topDataResponse = (FindTopDataResponse) extras.getSerializable("topDataResponse");
        }
    }

    private void initViewPager() {
        // A negative 30dp page margin makes neighbouring cards overlap the current one. An
        // offscreen limit of 3 keeps all of the at most three cards alive.
        viewPager.setPageTransformer(true, new ClipPageTransformer());
        viewPager.setOffscreenPageLimit(3);
        // adapter
        vpAdapter = new MemberCenterTopAdapter(MemberCenter.this);
        viewPager.setAdapter(vpAdapter);
        viewPager.setPageMargin(DensityUtils.dp2px(-30));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The grid follows the tier stored in the selected card, not the member's own
                // level, so swiping to another card previews that tier's rights.
                dealRights(vpAdapter.getLevelItems().get(position).getLevel());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Touches on the surrounding layout are forwarded to the pager, so swipes outside the
        // pager's bounds still turn pages.
        vpContentRe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
    }

    /**
     * Equals the level of the first card built in showData: level itself at 0, otherwise one below
     * it.
     */
    private int getMinShowLevel() {
        return level == 0 ? level : level - 1;
    }

    private void initGridView() {
        rightsGridAdapter = new MemberRightsAdapter(this);
        gridView.setAdapter(rightsGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first four rights open a detail page; taps on later positions do
                // nothing.
                if (position < 4) {
                    Bundle bundle = new Bundle();
                    // 权益具体说明
                    bundle.putInt("index", position);
                    // 等级
                    bundle.putInt("level", vpAdapter.getLevelItems().get(viewPager.getCurrentItem()).getLevel() + 1);
                    // 显示底部领取按钮
                    bundle.putBoolean("showBottomBtn", currentIndex - viewPager.getCurrentItem() == 0);
                    // level is the viewed card's 0-based tier plus one, and showBottomBtn is true
                    // only on the member's own card. Example: a level-2 member viewing position 2
                    // sends level 4 and false.
                    IntentUtils.startActivity(MemberCenter.this, RightsDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Rebuilds the grid for a 0-based tier. Tier 0 shows three rights, 1 and 2 show five, and 3
     * and 4 show six. Tier 1 reuses tier 0's icons. Any other value leaves the grid unchanged. The
     * parameter shadows the level field.
     */
    private void dealRights(int level) {
        ArrayList<MemberCenterRightsItem> items = new ArrayList<>();
        if (level == 0) { // 白银
            for (int i = 0; i < 3; i++) { // 3个权益
                MemberCenterRightsItem item = new MemberCenterRightsItem();
                item.setTitle(rightsStr[i]);
                item.setContent(rightsDes[i]);
                item.setIconRes(baiyinIcons[i]);
                items.add(item);
            }
            rightsGridAdapter.replaceItems(items);
        } else if (level == 1) {
            for (int i = 0; i < 5; i++) { // 5个权益
                MemberCenterRightsItem item = new MemberCenterRightsItem();
                item.setTitle(rightsStr[i]);
                item.setContent(rightsDes[i]);
                item.setIconRes(baiyinIcons[i]);
                items.add(item);
            }
            rightsGridAdapter.replaceItems(items);
        } else if (level == 2) {
            for (int i = 0; i < 5; i++) { // 5个权益
                MemberCenterRightsItem item = new MemberCenterRightsItem();
                item.setTitle(rightsStr[i]);
                item.setContent(rightsDes[i]);
                item.setIconRes(huangjinIcons[i]);
                items.add(item);
            }
            rightsGridAdapter.replaceItems(items);
        } else if (level == 3) { // 铂金
            for (int i = 0; i < 6; i++) { // 6个权益
                MemberCenterRightsItem item = new MemberCenterRightsItem();
                item.setTitle(rightsStr[i]);
                item.setContent(rightsDes[i]);
                item.setIconRes(bojinIcons[i]);
                items.add(item);
            }
            rightsGridAdapter.replaceItems(items);
        } else if (level == 4) {
            for (int i = 0; i < 6; i++) { // 6个权益
                MemberCenterRightsItem item = new MemberCenterRightsItem();
                item.setTitle(rightsStr[i]);
                item.setContent(rightsDes[i]);
                item.setIconRes(zuanshiIcons[i]);
                items.add(item);
            }
            rightsGridAdapter.replaceItems(items);
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        IntentUtils.startActivity(this, TradingRecordActivity.class);
    }

    @OnClick({R.id.updateRule})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.updateRule:
                // The rule page opens in a browser only when the profile carries a non-empty URL.
                if (!StringUtils.isEmpty(topDataResponse.getRuleUrl())) {
                    IntentUtils.openBrowser(MemberCenter.this, topDataResponse.getRuleUrl());
                }
                break;
        }
    }
}
