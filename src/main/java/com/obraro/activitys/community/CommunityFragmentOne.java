/*
 * An activity that lists the articles of one subject, page by page, as inflated "floor" views
 * inside a pull-to-refresh scroll view. Every load goes through getData, which lazily creates one
 * SubjectArticleList with a callback that reads the shared fields pageStartNum, isPullData and
 * pullfalg at the time the response arrives. Pulling down reloads page 0 and replaces the list.
 * Pulling up appends the next page, but only after a full page. The popup menu sets orderFlag to
 * 1, 2 or 3, clears the list and reloads from page 0. Tapping a floor opens the article detail
 * page.
 */
package com.obraro.activitys.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.SubjectArticleList;
import com.obraro.data.net.DataCallback;
import com.obraro.response.CommunityBean;
import com.obraro.response.CommunityItem;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class CommunityFragmentOne extends BaseActivity2 implements View.OnClickListener {

    /**
     * Page index passed straight to loadArticleListBySubject; it starts at 0 and moves by one per
     * pull-up.
     */
    protected int pageStartNum = 0;
    protected int pageSize = AppConstants.PAGE_SIZE;
    /**
     * Sort order sent with each request; it stays 0 until a popup menu entry sets 1, 2 or 3.
     */
    protected int orderFlag = 0;
    protected int subjectId = 95;
    private PullToRefreshScrollView refreshScrollView;
    private LinearLayout floorLin;
    private LinearLayout netTipLin;
    private PopupWindow popupWindow;
    private RelativeLayout layout;
    private DisplayImageOptions options;
    /**
     * True only when the last successful response held exactly AppConstants.PAGE_SIZE items; it
     * gates pull-up loading.
     */
    private boolean pullfalg = false;
    private String title = "";
    /**
     * True while the pending request is a pull-up append, so the success callback keeps the
     * existing floors instead of clearing them.
     */
    private Boolean isPullData = false;
    private ArrayList<CommunityItem> floors = null;
    private SubjectArticleList mCommunityListController;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case DISPLAY_BANNER_AUTO:

                    break;

                case DISPLAY_FLOORS:

                    break;
                default:

                    break;
            }

        }
    };
    PullToRefreshBase.OnRefreshListener2<View> listener = new PullToRefreshBase.OnRefreshListener2<View>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
            // The current time, formatted as abbreviated date plus time, becomes the "last
            // updated" label of the pull header.
            String label = DateUtils.formatDateTime(CommunityFragmentOne.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Resetting isPullData makes the success callback clear floorLin before adding page 0.
            isPullData = false;
            pageStartNum = 0;
            getHomepageData();
            // onRefreshComplete runs right after the request is issued, not from the callback, so
            // the header closes without waiting for data.
            refreshScrollView.onRefreshComplete();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
            // When the previous page came back short, for example 7 items with a page size of 10,
            // no request is made and only the header closes.
            if (pullfalg) {
                isPullData = true;
                pageStartNum++;
                getHomepageData();
            }
            refreshScrollView.onRefreshComplete();
        }
    };

    public static final int DISPLAY_BANNER_AUTO = 11;
    public static final int DISPLAY_FLOORS = 12;

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_community_one;
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
        finish();
    }

    @Override
    public void onRightClick() {
        showPopupwindow(getRightView());
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setRightIcon(R.drawable.ic_me_menu);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            // Bundle.getInt gives 0 when "subjectId" is missing, which matches no case below, so
            // the top image keeps its layout default.
            subjectId = bundle.getInt("subjectId");
            setTitle(title);
            isPullData = false;
            // The request starts here, before options and floorLin are assigned further down in
            // this method.
            getData();

            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_community_default)
                    .showImageForEmptyUri(R.drawable.ic_community_default)
                    .showImageOnFail(R.drawable.ic_community_default)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheInMemory(true).cacheOnDisk(true).build();
            ImageView imageView = (ImageView) findViewById(R.id.img_top_icon);
            // Only subjects 95, 96 and 97 get a banner drawable; any other id leaves the image
            // unchanged.
            switch (subjectId) {
                case 95:
                    imageView.setBackgroundResource(R.drawable.banner_bbs);
                    break;
                case 96:
                    imageView.setBackgroundResource(R.drawable.banner_eyes);
                    break;
                case 97:
                    imageView.setBackgroundResource(R.drawable.banner_financing);
                    break;
            }
            floorLin = (LinearLayout) findViewById(R.id.floorLin);
            netTipLin = (LinearLayout) findViewById(R.id.netTipLin);
            refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refreshScrollView);

            refreshScrollView.setOnRefreshListener(listener);
            // BOTH mode enables pull-down (reload) and pull-up (next page) on the same view.
            refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            // Without extras no views or listeners are set up; only the toast is shown.
            ToastUtils.showShort(this, "数据异常，请稍后重试");
        }


    }

    /**
     * 显示PopupWindow
     */
    public void showPopupwindow(View v) {

        // The menu layout is inflated once and reused, but each call builds a new PopupWindow
        // around it, and onClick dismisses the latest one.
        if (layout == null) {
            layout = (RelativeLayout) LayoutInflater.from(this)
                    .inflate(R.layout.popupwindow_item_community, null);
        }
        LinearLayout menuLin1 = (LinearLayout) layout.findViewById(R.id.menuLin1);
        RelativeLayout menuLin2 = (RelativeLayout) layout.findViewById(R.id.menuLin2);
        RelativeLayout menuLin3 = (RelativeLayout) layout.findViewById(R.id.menuLin3);
        ImageView newFlagView = (ImageView) layout.findViewById(R.id.newFlag);
        ImageView newVersionFlagView = (ImageView) layout.findViewById(R.id.newVersionFlag);

        menuLin1.setOnClickListener(this);
        menuLin2.setOnClickListener(this);
        menuLin3.setOnClickListener(this);
        popupWindow = new PopupWindow(layout, DensityUtils.dp2px(110), DensityUtils.dp2px(141));
        popupWindow.setFocusable(true);
        // 点击其他地方消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));

        // Example at density 2: width 220 px, offset 220 - 44 = 176 px, so the popup's right edge
        // ends 22 dp to the right of the anchor's left edge.
        int xoffInPixels = popupWindow.getWidth() - DensityUtils.dp2px(22);
        popupWindow.showAsDropDown(v, -xoffInPixels, DensityUtils.dp2px(10));

    }

    private void getData() {
        // The controller and its callback are created only on the first call; later calls reuse
        // them with the current paging fields.
        if (mCommunityListController == null) {
            mCommunityListController = new SubjectArticleList(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    CommunityBean communityBean = JsonUtils.fromJson(result, CommunityBean.class);
                    // A null list or any size other than PAGE_SIZE turns pull-up loading off until
                    // a full page arrives again.
                    if (communityBean.getData() != null && communityBean.getData().size() == AppConstants.PAGE_SIZE) {
                        pullfalg = true;
                    } else {
                        pullfalg = false;
                    }
                    // A null data list leaves the current floors untouched.
                    if (communityBean.getData() != null) {

                        if (!isPullData)
                            floorLin.removeAllViews();
                        LogUtils.logError("-----》" + communityBean.getData());
                        for (int i = 0; i < communityBean.getData().size(); i++) {
                            // 显示社区content
                            View view = buildFloor(communityBean.getData().get(i));
                            floorLin.addView(view);
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorInfo) {
                    ToastUtils.showShort(CommunityFragmentOne.this, errorInfo);
                    // Rolling back a failed pull-up lets the next pull-up ask for the same page
                    // again: a failure on page 2 resets pageStartNum to 1, so the next pull
                    // requests 2.
                    if (isPullData && pageStartNum > 0) {
                        pageStartNum--;
                        isPullData = false;
                    }
                }
            });
        }
        mCommunityListController.loadArticleListBySubject(pageStartNum, pageSize, orderFlag, subjectId);

    }

    /**
     * 构造楼层
     */
    private View buildFloor(final CommunityItem floorItem) {
        View floorView = LayoutInflater.from(this).inflate(R.layout.listitem_community_floor, null);
        TextView contentTv = (TextView) floorView.findViewById(R.id.tv_item_content);
        ImageView conentImg = (ImageView) floorView.findViewById(R.id.floorImg);
        TextView updateTime = (TextView) floorView.findViewById(R.id.tv_update_time);
        TextView praiseTime = (TextView) floorView.findViewById(R.id.tv_push_praise);
        RelativeLayout rightLayout = (RelativeLayout) floorView.findViewById(R.id.llyt_right_img);
        // A null title shows as empty text; otherwise surrounding whitespace is trimmed.
        contentTv.setText(floorItem.getTitle() == null ? "" : floorItem.getTitle().trim());
        updateTime.setText("" + floorItem.getCreateTimeStr());
        praiseTime.setText("" + floorItem.getPraiseCount());
        // 设置content和图片数据

        ImageLoader.getInstance().displayImage(floorItem.getTitlePicUrl(), conentImg, options);

        floorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                // The bundle carries the title, detail URL and this item's article id to
                // IntentUtils.openWebPage.
                Bundle bundle = new Bundle();
                bundle.putString("title", "详情");
                bundle.putString("url", AppConstants.DETAIL_URL);
                bundle.putInt("articleId", floorItem.getId());
                IntentUtils.openWebPage(CommunityFragmentOne.this, AppConstants.DETAIL_URL, "详情", bundle);
            }
        });
        return floorView;


    }

    public void getHomepageData() {
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menuLin1:
                // Each menu entry follows the same sequence: reset to page 0, set its sort order,
                // clear the floors, reload and close the popup. Only the orderFlag value differs.
                pageStartNum = 0;
                orderFlag = 1;
                if (floorLin != null) {
                    floorLin.removeAllViews();
                }
                getHomepageData();
                refreshScrollView.onRefreshComplete();
                popupWindow.dismiss();
                break;
            case R.id.menuLin2:
                pageStartNum = 0;
                orderFlag = 2;
                if (floorLin != null) {
                    floorLin.removeAllViews();
                }
                getHomepageData();
                refreshScrollView.onRefreshComplete();
                popupWindow.dismiss();
                break;
            case R.id.menuLin3:
                pageStartNum = 0;
                orderFlag = 3;
                if (floorLin != null) {
                    floorLin.removeAllViews();
                }
                getHomepageData();
                refreshScrollView.onRefreshComplete();
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
