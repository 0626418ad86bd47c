/*
 * Shows one bundled claim as a two-page vertical pager and drives the reserve button beneath it.
 * initView reads the extras, registers with EventBus and builds the pager, whose two fragments
 * each receive the claim id. A CollectiveClaimsDetailResponseBean posted on the bus fills
 * claimDetail, the title and the button state. String events either flip the pager or replay a
 * button click. A click runs checkCommit's chain of login, bound card and risk evaluation before
 * opening CreateOrderForBook, while onResume refreshes the evaluation flag and onDestroy
 * unregisters from the bus.
 */
package com.obraro.activitys.products.claims;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.pre.Login;
import com.obraro.data.account.RiskEvaluationController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.fragments.products.BookClaimDetailBottomFragment;
import com.obraro.fragments.products.BookClaimDetailTopFragment;
import com.obraro.response.claims.CollectiveClaimsDetailResponseBean;
import com.obraro.response.claims.RiskEvaluationResponse;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.UserProfileUtils;
import com.obraro.utils.WeakHandler;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 集合债权详情
 */
public class BookClaimsDetailActivity extends BaseActivity2 {

    @BindView(R.id.verticalViewpager)
    VerticalViewPager verticalViewpager;
    private Bundle bundle;
    /**
     * Claim id forwarded to both pager fragments; starts empty and is replaced by the "id" extra,
     * which is null if the extra is absent.
     */
    private String id = "";
    private String titleName = "";
    @BindView(R.id.bottomView)
    View bottomView;
    @BindView(R.id.doCommit)
    TextView doCommit;
    @BindView(R.id.subCommitTv)
    TextView subCommitTv;
    @BindView(R.id.prizeFlag)
    ImageView prizeFlag;
    /**
     * Stays null until the first bean event arrives; the prize click is ignored while null, and
     * checkCommit passes it on as-is.
     */
    private CollectiveClaimsDetailResponseBean claimDetail = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_collectiveclaim_detail;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setRightIconGone();
        // Registration has to happen here because both @Subscribe handlers update views, and
        // onDestroy is the matching unregister.
        EventBus.getDefault().register(this);
        prizeFlag.setVisibility(View.VISIBLE);
        // initData must come before initViewpager so that id is already set when the adapter
        // builds page arguments.
        initData();
        initViewpager();
    }

    private void initViewpager() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        verticalViewpager.setAdapter(adapter);
    }

    private void initData() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            titleName = bundle.getString("titleName");
            // The incoming title is a placeholder; onMessageEvent later replaces it with the name
            // and period number.
            setTitle(StringUtils.nullToEmpty(titleName));//先设置为入参
        } else {
            ToastUtils.showShort(this, "数据异常，请稍后重试");
            finish();
        }
        //获取风险测评情况
        isRiskEvaluated = App.isRiskEvaluated();
    }

    /**
     * Keeps the two fragment instances in fields, so repeated getItem calls hand back the same
     * objects instead of creating new ones.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        private BookClaimDetailTopFragment topFragment;
        private BookClaimDetailBottomFragment bottomFragment;


        private MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment baseFragment = null;
            Bundle data = new Bundle();
            data.putString("id", id);

            // Position 0 is the top page and 1 is the bottom page; the top fragment gets fresh
            // arguments on every call, the bottom one only when first created.
            if (position == 0) {
                if (topFragment == null) {
                    topFragment = new BookClaimDetailTopFragment();
                }
                topFragment.setArguments(data);
                baseFragment = topFragment;
            } else if (position == 1) {
                if (bottomFragment == null) {
                    bottomFragment = new BookClaimDetailBottomFragment();
                    bottomFragment.setArguments(data);
                }
                baseFragment = bottomFragment;
            } else {
                // Any other position gives null; getCount is fixed at 2, so the pager only asks
                // for 0 and 1.
                LogUtils.logError("return null");
            }

            return baseFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * One handler for both bound views; prizeFlag opens the reward link only after a bean has
     * arrived with a non-empty reward URL.
     */
    @OnClick({R.id.doCommit, R.id.prizeFlag})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.doCommit:
                checkCommit();
                break;
            case R.id.prizeFlag:
                if (claimDetail == null || StringUtils.isEmpty(claimDetail.getRewardUrl())) {
                    return;
                }
                IntentUtils.openUrl(BookClaimsDetailActivity.this, claimDetail.getRewardUrl());
                break;
            default:
                break;

        }
    }

    /**
     * 判断逻辑
     */
    private void checkCommit() {
        // Steps run in a fixed order: not logged in opens Login, no bound card asks to bind, not
        // evaluated asks for the test, and only then is the order page opened.
        if (App.isOnline()) {//已登录
            if (!UserProfileUtils.isBindCard()) {
                DialogUtils.showTwoButtonDialog(this, new String[]{"等会再说", "立即绑卡"},
                        "温馨提示", "您还未绑卡，请先去绑卡实名哦！", new WeakHandler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // Only msg.what 8002 opens the card-binding screen; any other value just
                        // closes the dialog with no action.
                        switch (msg.what) {
                            case 8002:
                                IntentUtils.startActivity(BookClaimsDetailActivity.this, BindBankCardAndRealName.class);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                }));
            } else {
                if (isRiskEvaluated) {//已测评，去下单
                    Bundle bundle = new Bundle();
                    // The order screen receives the current claim detail under the key "data".
                    bundle.putSerializable("data", claimDetail);
                    IntentUtils.startActivityWithBundle(BookClaimsDetailActivity.this, CreateOrderForBook.class, bundle);
                } else {//去测评
                    DialogUtils.showSureDialog(BookClaimsDetailActivity.this, "去测评", "风险测评",
                            getResources().getString(R.string.risk_test_info), new WeakHandler(new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 8002:
                                            // The web page opens only if getRiskEvaluation has
                                            // already cached a test URL in App; otherwise the
                                            // confirm does nothing.
                                            if (!StringUtils.isEmpty(App.getRiskTestUrl())) {

                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", App.getRiskTestUrl());
                                                bundle.putBoolean("justFinishWhen2Home", true);
                                                IntentUtils.openWebView(BookClaimsDetailActivity.this, App.getRiskTestUrl(),
                                                        "", bundle);
                                            }
                                            break;
                                    }
                                    return false;
                                }
                            }), true);
                }
            }
        } else {//未登录
            // After login, the "regist_success" event re-clicks doCommit so this chain runs again.
            IntentUtils.startActivity(BookClaimsDetailActivity.this, Login.class);
        }
    }

    /**
     * Created on the first onResume and reused; each resume sends a new request through the same
     * instance.
     */
    private RiskEvaluationController getRiskEvaluationController;
    /**
     * Defaults to true, then is overwritten by initData and by every successful evaluation
     * response.
     */
    private boolean isRiskEvaluated=true;//默认已测评

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume means returning from the test web page updates the flag before
        // the next click.
        getRiskEvaluation();
    }

    //重新获取风险测评情况
    private void getRiskEvaluation() {
        if (getRiskEvaluationController == null) {
            getRiskEvaluationController = new RiskEvaluationController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    if (!StringUtils.isEmpty(data)) {
                        RiskEvaluationResponse response = JsonUtils.fromJson(data, RiskEvaluationResponse.class);
                        if (response != null) {
                            String isTest = response.getIsTest();//是否风险测评
                            // Only an isTest of "0" means not evaluated; "1", any other value,
                            // empty or null counts as evaluated, e.g. "0" gives false and a
                            // missing field gives true.
                            if (!StringUtils.isEmpty(isTest) && isTest.equals("0")) {
                                isRiskEvaluated = false;
                            } else {
                                isRiskEvaluated = true;
                            }
                            // Caching the result in App lets the next screen's initData start from
                            // it.
                            App.setRiskEvaluated(isRiskEvaluated);
                            String riskTestUrl = response.getRiskTestUrl();//风险评测url
                            // The stored URL is only replaced by a non-empty one, so an earlier
                            // URL survives a response without one.
                            if (!StringUtils.isEmpty(riskTestUrl)) {
                                App.setRiskTestUrl(riskTestUrl);
                            }
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int state, String text) {

                }
            });
        }
        getRiskEvaluationController.getRiskEvaluation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        // Cancelling the progress dialog also closes the screen.
        finish();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(CollectiveClaimsDetailResponseBean bean) {
        if (bean != null) {
            claimDetail = bean;
            // For example, name "A" with bundleNo 3 gives the title "A（3期）"; a null name shows
            // only the bracketed part.
            setTitle(StringUtils.nullToEmpty(bean.getName()) + "（" + bean.getBundleNo() + "期）");

            String isAbleInvest = bean.getIsAbleInvest();//是否可投资
            // Only isAbleInvest "1" enables the button and shows the remaining amount; any other
            // value, null or empty disables it and shows bottomView instead.
            if (!StringUtils.isEmpty(isAbleInvest) && isAbleInvest.equals("1")) {
                doCommit.setText("立即预约");
                doCommit.setEnabled(true);
                subCommitTv.setText("剩余额度 " + StringUtils.nullToEmpty(bean.getRemainValueCN()) + "元");
                bottomView.setVisibility(View.GONE);
                subCommitTv.setVisibility(View.VISIBLE);
            } else {
                doCommit.setEnabled(false);
                doCommit.setText("已约满");
                subCommitTv.setText("剩余额度 0.00元");
                bottomView.setVisibility(View.VISIBLE);
                subCommitTv.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(String event) {
        if (!StringUtils.isEmpty(event)) {
            // "collectiveclaim_shownext" moves to the second page; other strings other than
            // "regist_success" are ignored.
            if (event.equals("collectiveclaim_shownext")) {
                verticalViewpager.setCurrentItem(1);
            } else if (event.equals("regist_success")) {//注册或登录成功
                doCommit.performClick();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The inherited ifFinish flag is set before unregistering, and super.onDestroy runs last.
        ifFinish = true;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
