/*
 * Loads the same current-asset response used for assets, but shows the income side: total,
 * investment and reward income. The results appear as text amounts, two tinted legend icons and a
 * two-slice pie chart. initData calls isOwnerActive, which creates the
 * CurrentAssetWithVersionRequest once and starts a load. The success callback fills the views
 * found in initView, then colours the icons and draws the chart. Tapping the reward row opens a
 * single-button dialog explaining what reward income includes.
 */
package com.obraro.fragments.account.zq;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.data.account.identity.CurrentAssetWithVersionRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.user.InvestmentPortfolio;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.WeakHandler;
import com.obraro.widgets.custom.piechart.PieChartEntry;
import com.obraro.widgets.custom.piechart.ProportionPieChart;

import java.util.ArrayList;
import java.util.List;

public class IncomFragment extends BaseFragment implements View.OnClickListener {

    private ProportionPieChart pieChart;

    private TextView totalIncomeView, investIncomeView, rewardIncomeView;
    /**
     * The background drawables of these icons are recoloured in place on each successful load.
     */
    private ImageView investIncomeIcon, rewardIncomeIcon;

    private InvestmentPortfolio portfolio;//投资收入组合实体类

    public static final int DEFAULT_COUNT = 3;

    private int selectedIndex = 0;

    /**
     * Created lazily and reused, so repeated initData calls only trigger another load on the same
     * callback.
     */
    private CurrentAssetWithVersionRequest portfolioLoader;

    /**
     * Returns a new instance with no arguments.
     */
    public static IncomFragment initDialog() {
        IncomFragment fragment = new IncomFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_incom;
    }

    @Override
    public void initView() {
        View contentView = getView();
        // The chart comes from the base class's rootView, while the other views come from
        // getView().
        pieChart = (ProportionPieChart) rootView.findViewById(R.id.proportionPieChart);

        totalIncomeView = (TextView) contentView.findViewById(R.id.tv_totalmoney);
        investIncomeView = (TextView) contentView.findViewById(R.id.tv_01);
        rewardIncomeView = (TextView) contentView.findViewById(R.id.tv_02);

        // The reward-income row is the only click target, and onClick matches it by the id
        // rl_reward.
        RelativeLayout rl_freeez = (RelativeLayout) contentView.findViewById(R.id.rl_reward);
        rl_freeez.setOnClickListener(this);

        investIncomeIcon = (ImageView) contentView.findViewById(R.id.iv_01);
        rewardIncomeIcon = (ImageView) contentView.findViewById(R.id.iv_02);

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logError("RechargeFragment onResume");

    }

    @Override
    public void initData() {
        // Each call starts a fresh asynchronous load.
        isOwnerActive();

    }


    /**
     * 获取投资收入组合
     */
    private void isOwnerActive() {
        if (portfolioLoader == null) {
            portfolioLoader = new CurrentAssetWithVersionRequest(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String res) {
                    // A null parse result leaves every view unchanged, because both checks below
                    // test for it.
                    portfolio = JsonUtils.fromJson(res, InvestmentPortfolio.class);
                    List<PieChartEntry> mEntries = new ArrayList<>();
                    if (portfolio != null) {
                        // formatAmount turns an empty amount into 0.00. Other strings are
                        // displayed as received.
                        totalIncomeView.setText(formatAmount(portfolio.getTotalIncomeF()));
                        investIncomeView.setText(formatAmount(portfolio.getInvestIncomeF()));
                        rewardIncomeView.setText(formatAmount(portfolio.getRewardIncomeF()));
                    }

                    // The text labels are already set by this point. This check only stops the
                    // icon recolouring and chart update when parsing failed or the activity is
                    // finishing.
                    if (portfolio == null || activity.isFinishing()) return;

                    // 金额为零的图例显示为灰色
                    if (!StringUtils.isEmpty(portfolio.getInvestIncomeF()) && (portfolio.getInvestIncomeF().equals("0.00") || portfolio.getInvestIncomeF().equals("0"))) {
                        // The cast needs a GradientDrawable background, and setColor mutates it
                        // directly.
                        GradientDrawable iconbuilder = (GradientDrawable) investIncomeIcon.getBackground();
                        iconbuilder.setColor(getResources().getColor(R.color.bg_f5f5f5));
                    } else {
                        GradientDrawable iconbuilder = (GradientDrawable) investIncomeIcon.getBackground();
                        iconbuilder.setColor(getResources().getColor(R.color.bg_42EED2));
                    }

                    // The same exact-string zero test is used, with bg_9792E2 as the non-zero
                    // colour.
                    if (!StringUtils.isEmpty(portfolio.getRewardIncomeF()) && (portfolio.getRewardIncomeF().equals("0.00") || portfolio.getRewardIncomeF().equals("0"))) {
                        GradientDrawable rewardIncomebuilder = (GradientDrawable) rewardIncomeIcon.getBackground();
                        rewardIncomebuilder.setColor(getResources().getColor(R.color.bg_f5f5f5));
                    } else {
                        GradientDrawable rewardIncomebuilder = (GradientDrawable) rewardIncomeIcon.getBackground();
                        rewardIncomebuilder.setColor(getResources().getColor(R.color.bg_9792E2));
                    }

                    // Slice colours match the non-zero icon colours, and a null numeric field
                    // becomes a 0 slice. The chart therefore always receives investment income
                    // first and reward income second.
                    PieChartEntry balanceEntry = new PieChartEntry(getResources().getColor(R.color.bg_42EED2), portfolio.getInvestIncome() == null ? 0.0F : portfolio.getInvestIncome().floatValue());
                    PieChartEntry dueCapitalEntry = new PieChartEntry(getResources().getColor(R.color.bg_9792E2), portfolio.getRewardIncome() == null ? 0.0F : portfolio.getRewardIncome().floatValue());
                    mEntries.add(balanceEntry);
                    mEntries.add(dueCapitalEntry);

                    // The chart is given the full two-entry list and re-animates on every
                    // successful response.
                    pieChart.initData(mEntries);
                    pieChart.startAnimation();
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    // On failure only the message is shown, and the views keep their earlier
                    // content.
                    ToastUtils.showShort(activity, message);
                }
            });
        }

        portfolioLoader.loadCurrentAsset();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_reward:
                String msg = "平台奖励收益包含现金红包、加息券等额外奖励";
                // The dialog has a single button and no handler.
                DialogUtils.showSingleButtonDialog((Context) activity, "知道了", msg, (WeakHandler) null);
                break;
        }
    }

    /**
     * Returns 0.00 for an empty input and the original string otherwise, without any rounding.
     */
    private String formatAmount(String sum) {
        if (StringUtils.isEmpty(sum)) {
            return "0.00";
        }
        return StringUtils.nullToEmpty(sum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
