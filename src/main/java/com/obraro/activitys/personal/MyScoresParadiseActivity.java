/*
 * Shows a carousel of credit-paradise items in a pager whose neighbouring pages overlap. initView
 * sets up the pager with an empty list. Every onResume shows a progress dialog and fetches the
 * list again through a controller that is created once and reused. On success, the adapter's items
 * are replaced by the server list. On the first load with more than two items, the pager moves to
 * page 1 and then animates back to page 0. On later loads, only the adapter's button states are
 * refreshed. The callback closes the progress dialog on each of its paths, except when the
 * activity is finishing.
 */
package com.obraro.activitys.personal;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.adapter.ScoresParadiseAdapter;
import com.obraro.data.account.sms.ParadiseCreditShowRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.zq.MyScoresYingqujifenBean;
import com.obraro.response.zq.MyScoresYingqujifenlistBean;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.widgets.clipviewpager.ClipPageTransformer;
import com.obraro.widgets.clipviewpager.ClipViewPager;

import java.util.ArrayList;

public class MyScoresParadiseActivity extends BaseActivity2 {


    @BindView(R.id.viewPager)
    ClipViewPager viewPager;
    @BindView(R.id.vpContentRe)
    RelativeLayout vpContentRe;

    private ScoresParadiseAdapter vpAdapter;


    @Override
    protected int getContentView() {
        return R.layout.activity_scores_paradise;
    }

    @Override
    public void initView() {
        super.initView();

        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("积分乐园");
        setRightIconGone();
        hideTitleDev();

        initViewPager();
    }

    /**
     * Stays true until the first non-null list arrives. After that, reloads refresh the button
     * states instead of replaying the page animation.
     */
    private boolean isFirstIn = true;
    /**
     * Updated by onPageSelected. It is public, so other code can read the selected page.
     */
    public int curentPosition = 0;
    private ParadiseCreditShowRequest getParadiseShowController;
    /**
     * Replaced by the server's list on each successful load.
     */
    private ArrayList<MyScoresYingqujifenlistBean> arrs;

    private void initViewPager() {
        arrs = new ArrayList<MyScoresYingqujifenlistBean>();
        viewPager.setPageTransformer(true, new ClipPageTransformer());  //界面切换动画
        // Keeps up to five pages on each side of the current one alive, so overlapping neighbours
        // are not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(5);

        vpAdapter = new ScoresParadiseAdapter(this);
        // The adapter starts empty. getCreditShow fills it later.
        vpAdapter.addItems(arrs);
        viewPager.setAdapter(vpAdapter);
        // A negative margin of 20dp, converted to pixels, pulls the neighbouring pages under the
        // current one.
        viewPager.setPageMargin(DensityUtils.dpToPx(-20));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                curentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void getCreditShow() {
        // Shown before every request. If the callback arrives while the activity is finishing, it
        // does nothing, and the dialog is not closed there.
        showProDialog();
        if (getParadiseShowController == null) {
            getParadiseShowController = new ParadiseCreditShowRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    if (!isFinishing()) {
                        MyScoresYingqujifenBean bean = JsonUtils.fromJson(data, MyScoresYingqujifenBean.class);
                        if (bean != null) {
                            arrs = bean.getParadiseList();

                            if (arrs != null) {
                                // Clearing first replaces the items rather than appending to them.
                                // For example, a second load of 4 items leaves 4 items, not 8.
                                vpAdapter.clearItems();
                                vpAdapter.addItems(arrs);
                                vpAdapter.notifyDataSetChanged();
                                if (isFirstIn) {
                                    isFirstIn = false;
                                    // With, say, 3 items, the pager jumps to page 1 after 100ms,
                                    // animates back to page 0 after 300ms, and only then closes
                                    // the dialog. With 2 items or fewer, the dialog closes at
                                    // once.
                                    if (arrs.size() > 2) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                viewPager.setCurrentItem(1);

                                            }
                                        }, 100);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                viewPager.setCurrentItem(0, true);

                                                disProDialog();
                                            }
                                        }, 300);

                                    } else {
                                        disProDialog();
                                    }

                                } else {
                                    // On reloads, the pages are not moved. Only the buttons for
                                    // items that can be claimed are updated.
                                    vpAdapter.refreshButtonStates();//更新可领取按钮

                                    disProDialog();
                                }

                            } else {
                                disProDialog();
                            }
                        } else {
                            disProDialog();
                        }

                    }
                }

                @Override
                public void onGetDataFailed(int status, String msg) {
                    disProDialog();
                }
            });
        }
        // Each call reuses the same controller and callback and starts a new load.
        getParadiseShowController.loadParadiseCreditShow();
    }


    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects any claims made on other screens.
        getCreditShow();
    }

}
