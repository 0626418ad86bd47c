/*
 * Shows the user's article list as rows inflated into a pull-to-refresh scroll view, filtered by
 * one of four category tabs. A tab click or a pull-down resets the page to 0 and fetches again. A
 * pull-up fetches the next page, but only when the last response was a full page. getData creates
 * one UserArticleList on first use. Its callback replaces or appends rows depending on isPullData
 * and steps the page back after a failed pull-up. The fields pageStartNum, subjectId, isPullData
 * and pullfalg are the state the listeners share with that callback.
 */
package com.obraro.activitys.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.UserArticleList;
import com.obraro.data.net.DataCallback;
import com.obraro.response.CommunityBean;
import com.obraro.response.CommunityItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CommunityActivityStorage extends BaseActivity2 implements View.OnClickListener {

    @BindView(R.id.netTipLin)
    LinearLayout netTipLin;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.rel_all)
    RelativeLayout relAll;
    @BindView(R.id.tv_bbs)
    TextView tvBbs;
    @BindView(R.id.rel_bbs)
    RelativeLayout relBbs;
    @BindView(R.id.tv_eyes)
    TextView tvEyes;
    @BindView(R.id.rel_eyes)
    RelativeLayout relEyes;
    @BindView(R.id.tv_financing)
    TextView tvFinancing;
    @BindView(R.id.rel_financing)
    RelativeLayout relFinancing;
    @BindView(R.id.img_top_icon)
    ImageView imgTopIcon;
    @BindView(R.id.floorLin)
    LinearLayout floorLin;
    @BindView(R.id.platformDesLin)
    LinearLayout platformDesLin;
    @BindView(R.id.refreshScrollView_s)
    PullToRefreshScrollView refreshScrollViewS;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    private LinearLayout.LayoutParams layoutParamsOne, layoutParamsTwo;

    private DisplayImageOptions options;
    private double imageSizeWidthOne, imageSizeHeightOne, imageSizeWidthTwo, imageSizeHeightTwo;

    private UserArticleList mCommunityStorageController;
    /**
     * Zero-based page index passed to loadArticleListByUser; it is set to 0 by a tab click or
     * pull-down, raised by a pull-up and lowered after a failed pull-up.
     */
    protected int pageStartNum = 0;
    protected int pageSize = AppConstants.PAGE_SIZE;
    /**
     * 0 while the first tab is selected; the other tabs set their own value in onmyclick.
     */
    protected int subjectId = 0;
    private PullToRefreshScrollView refreshScrollView;
    /**
     * True only when the last successful response held exactly PAGE_SIZE items; a pull-up loads
     * another page only while it is true.
     */
    private boolean pullfalg = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_community_storage;
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
        finish();
    }

    @Override
    public void onRightClick() {

    }
    public static final int DISPLAY_BANNER_AUTO = 11;
    public static final int DISPLAY_FLOORS = 12;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("我的收藏");
        // With isPullData false, the first response replaces the rows instead of appending to
        // them.
        isPullData = false;
        getData();
        // Image sizes follow the screen width at a 3:2 width-to-height ratio. On a 1080 px wide
        // screen: 1080 / 3.6 = 300 by 200, and 1080 / 2.25 = 480 by 320.
        imageSizeWidthOne =  getWindowManager().getDefaultDisplay().getWidth() / 3.6;
        imageSizeHeightOne = imageSizeWidthOne / 1.5;
        imageSizeWidthTwo = getWindowManager().getDefaultDisplay().getWidth() / 2.25;
        imageSizeHeightTwo = imageSizeWidthTwo / 1.5;
        layoutParamsOne = new LinearLayout.LayoutParams((int) imageSizeWidthOne,
                (int) imageSizeHeightOne);
        layoutParamsTwo = new LinearLayout.LayoutParams((int) imageSizeWidthTwo,
                (int) imageSizeHeightTwo);
        // The same placeholder is shown while loading, for an empty URI and on failure. RGB_565
        // uses 2 bytes per pixel instead of 4, and images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_community_default)
                .showImageForEmptyUri(R.drawable.ic_community_default)
                .showImageOnFail(R.drawable.ic_community_default)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();
        floorLin = (LinearLayout) findViewById(R.id.floorLin);
        // Stored in its own field, separate from the bound refreshScrollViewS but looked up by the
        // same id; the listeners and tab clicks use this field.
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refreshScrollView_s);
        refreshScrollView.setOnRefreshListener(listeners);
        // BOTH turns on pull-down (reload from page 0) and pull-up (next page).
        refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        relAll.setOnClickListener(this);
        relBbs.setOnClickListener(this);
        relEyes.setOnClickListener(this);
        relFinancing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onmyclick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private String title = "";

    /**
     * Sends a request with the current pageStartNum, pageSize and subjectId, so callers must set
     * those first. The loader and its callback are created only on the first call and reused
     * afterwards.
     */
    private void getData(){
        if(mCommunityStorageController == null){
            mCommunityStorageController = new UserArticleList(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    CommunityBean homBean = JsonUtils.fromJson(json, CommunityBean.class);
                    // A response with exactly PAGE_SIZE items allows another pull-up; one item
                    // fewer, or no data at all, stops further pull-ups.
                    if (homBean.getData() != null && homBean.getData().size() == AppConstants.PAGE_SIZE) {
                        pullfalg = true;
                    } else {
                        pullfalg = false;
                    }
                    // When data is null the existing rows stay on screen unchanged.
                    if (homBean.getData() != null) {
                        // A pull-up appends the new page below the existing rows; any other fetch
                        // clears them first.
                        if (!isPullData) {
                            floorLin.removeAllViews();
                        }
                        LogUtils.logError("-----》" + homBean.getData());
                        for (int i = 0; i < homBean.getData().size(); i++) {
                            View view = buildFloor(homBean.getData().get(i));
                            floorLin.addView(view);
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int status, String errorMsg) {
                    // A failed pull-up page is requested again on the next pull-up.
                    if (isPullData && pageStartNum > 0) {
                        // For example, a failed request for page 2 sets the index back to 1, so
                        // the next pull-up asks for page 2 again.
                        pageStartNum = pageStartNum - 1;
                    }
                    ToastUtils.showShort(CommunityActivityStorage.this, errorMsg);
                }
            });
        }
        mCommunityStorageController.loadArticleListByUser(pageStartNum, pageSize, subjectId);
    }

    /**
     * Inflates one row for an item: title, an optional recommended tag, creation time, praise
     * count and a title picture. A click on the row opens the detail web page for that article id.
     */
    private View buildFloor(final CommunityItem floorItem) {
        View view = LayoutInflater.from(this).inflate(R.layout.listitem_community_floor, null);
        TextView title = (TextView) view.findViewById(R.id.tv_item_content);
        ImageView img = (ImageView) view.findViewById(R.id.floorImg);
        TextView descriptionTv1 = (TextView) view.findViewById(R.id.descriptionTv1);
        TextView tv_update_time = (TextView) view.findViewById(R.id.tv_update_time);
        TextView tv_push_praise = (TextView) view.findViewById(R.id.tv_push_praise);
        RelativeLayout llyt_right_img = (RelativeLayout) view.findViewById(R.id.llyt_right_img);

        // A null title is shown as empty text; other titles are trimmed.
        title.setText(floorItem.getTitle() == null ? "" : floorItem.getTitle().trim());
        // An isRecommend value of 0 hides the tag; any other value shows it with a red background.
        if (floorItem.getIsRecommend() == 0) {
            descriptionTv1.setVisibility(View.GONE);
        } else {
            descriptionTv1.setText("推荐");
            descriptionTv1.setBackgroundResource(R.drawable.item_flag_community_red);
        }

        tv_update_time.setText("" + floorItem.getCreateTimeStr());
        tv_push_praise.setText("" + floorItem.getPraiseCount());

        // The picture loads with the shared options, so a missing URL or a failed load shows the
        // default picture.
        ImageLoader.getInstance().displayImage(floorItem.getTitlePicUrl(), img, options);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // The bundle carries the article id along with the title and URL passed to
                // openWebActivity.
                Bundle bundle = new Bundle();
                bundle.putString("title", "详情");
                bundle.putString("url", AppConstants.DETAIL_URL);
                bundle.putInt("articleId", floorItem.getId());
                IntentUtils.openWebActivity(CommunityActivityStorage.this, AppConstants.DETAIL_URL,
                        "详情", bundle);

            }
        });
        return view;
    }


    /**
     * Resets all four tab labels to black and highlights the clicked one. It then starts that
     * tab's list from page 0 with the tab's subjectId. Clicks on other views only reset the
     * colours.
     */
    private void onmyclick(View v) {
        tvAll.setTextColor(getResources().getColor(R.color.black));
        tvBbs.setTextColor(getResources().getColor(R.color.black));
        tvEyes.setTextColor(getResources().getColor(R.color.black));
        tvFinancing.setTextColor(getResources().getColor(R.color.black));
        switch (v.getId()) {
            case R.id.rel_all:
                tvAll.setTextColor(getResources().getColor(R.color.blue_bg));
                pageStartNum = 0;
                subjectId = 0;
                if (floorLin != null) {
                    // Rows are cleared here because isPullData may still be true from an earlier
                    // pull-up; in that case the callback appends rather than replaces.
                    floorLin.removeAllViews();
                }
                getHomepageData();
                // Ends the refresh indicator right after the request is sent, not when the
                // response arrives.
                refreshScrollView.onRefreshComplete();
                break;
            case R.id.rel_bbs:
                tvBbs.setTextColor(getResources().getColor(R.color.blue_bg));
                pageStartNum = 0;
                subjectId = 95;
                if (floorLin != null) {
                    floorLin.removeAllViews();
                }
                getHomepageData();
                refreshScrollView.onRefreshComplete();
                break;
            case R.id.rel_eyes:
                tvEyes.setTextColor(getResources().getColor(R.color.blue_bg));
                pageStartNum = 0;
                subjectId = 96;
                if (floorLin != null) {
                    floorLin.removeAllViews();
                }
                getHomepageData();
                refreshScrollView.onRefreshComplete();
                break;
            case R.id.rel_financing:
                tvFinancing.setTextColor(getResources().getColor(R.color.blue_bg));
                pageStartNum = 0;
                subjectId = 97;
                if (floorLin != null) {
                    floorLin.removeAllViews();
                }
                getHomepageData();
                refreshScrollView.onRefreshComplete();
                break;
            default:
                break;
        }
    }

    /**
     * Kept as a public entry point; it only delegates to getData.
     */
    public void getHomepageData() {
        getData();
    }

    /**
     * False makes the next response replace the rows; true makes it append them.
     */
    private Boolean isPullData = false;
    private ArrayList<CommunityItem> floors = null;

    PullToRefreshBase.OnRefreshListener2<View> listeners = new PullToRefreshBase.OnRefreshListener2<View>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
            // The "last updated" label shows the current date and time in abbreviated form.
            String label = DateUtils.formatDateTime(CommunityActivityStorage.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            isPullData = false;
            // Pull-down always reloads from the first page of the current tab.
            pageStartNum = 0;
            getHomepageData();
            refreshScrollView.onRefreshComplete();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
            // While pullfalg is false a pull-up fetches nothing, but the indicator is still
            // cleared below.
            if (pullfalg) {
                isPullData = true;
                // For example, after a full first page (page 0), a pull-up requests page 1.
                pageStartNum = pageStartNum + 1;
                getHomepageData();
            }
            refreshScrollView.onRefreshComplete();
        }
    };
}
