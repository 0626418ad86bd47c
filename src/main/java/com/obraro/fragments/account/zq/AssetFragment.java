/*
 * Loads the user's current asset breakdown and shows it as text amounts, tinted legend icons and a
 * proportion pie chart. initData calls isOwnerActive, which builds a
 * CurrentAssetWithVersionRequest once and starts a load. The success callback parses the response
 * into an InvestmentPortfolio and writes to the views that initView looked up. It then adds four
 * base slices, plus a fifth when the mmb amount is non-zero. Tapping the frozen-amount row opens a
 * single-button explanation dialog.
 */
package com.obraro.fragments.account.zq;

import android.annotation.SuppressLint;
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

public class AssetFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "AssetFragment";

    /**
     * Chart that is filled and animated again on each successful load. It is found through the
     * base class's rootView, not getView().
     */
    private ProportionPieChart pieChart;

    private TextView totalAmountView, balanceView, dueCapitalView, dueIncomeView, freezeAmountView, mmbView;
    /**
     * Legend icons whose GradientDrawable backgrounds are recoloured in place after each load.
     */
    private ImageView balanceIcon, dueCapitalIcon, dueIncomeIcon, freezeIcon;

    private InvestmentPortfolio portfolio;//债权投资组合实体类

    public static final int DEFAULT_COUNT = 3;

    /**
     * Created on the first load and then reused, so later initData calls only start a new request
     * on the same callback.
     */
    private CurrentAssetWithVersionRequest portfolioLoader;

    /**
     * Returns a new instance with no arguments and no other setup.
     */
    public static AssetFragment initDialog() {
        AssetFragment fragment = new AssetFragment();
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_asset;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
        // Every view except the chart is looked up through getView(), so the fragment's view must
        // already exist when initView runs.
        View contentView = getView();
        pieChart = (ProportionPieChart) rootView.findViewById(R.id.proportionPieChart);

        totalAmountView = (TextView) contentView.findViewById(R.id.tv_totalmoney);
        balanceView = (TextView) contentView.findViewById(R.id.tv_01);
        dueCapitalView = (TextView) contentView.findViewById(R.id.tv_02);
        dueIncomeView = (TextView) contentView.findViewById(R.id.tv_03);
        freezeAmountView = (TextView) contentView.findViewById(R.id.tv_04);
        mmbView = (TextView) contentView.findViewById(R.id.tv_miaomiaobao);

        balanceIcon = (ImageView) contentView.findViewById(R.id.iv_01);
        dueCapitalIcon = (ImageView) contentView.findViewById(R.id.iv_02);
        dueIncomeIcon = (ImageView) contentView.findViewById(R.id.iv_03);
        freezeIcon = (ImageView) contentView.findViewById(R.id.iv_04);


        // The only click target in this fragment. onClick recognises it by its id.
        RelativeLayout rl_freeez = (RelativeLayout) contentView.findViewById(R.id.rl_freeez);
        rl_freeez.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logError("RechargeFragment onResume");

    }

    @Override
    public void initData() {
        // Each call starts a network load, and the result arrives asynchronously in the callback
        // built there.
        isOwnerActive();

    }


    /**
     * 获取债权投资组合
     */
    private void isOwnerActive() {
        if (portfolioLoader == null) {
            portfolioLoader = new CurrentAssetWithVersionRequest(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String res) {
                    // The parse result is checked for null further down. The raw response is
                    // logged only when it is non-null.
                    portfolio = JsonUtils.fromJson(res, InvestmentPortfolio.class);
                    if (res != null) {
                        LogUtils.logWithTag(TAG, res);
                    }
                    List<PieChartEntry> mEntries = new ArrayList<>();
                    if (portfolio != null) {
                        // Amount strings are shown exactly as the server sent them. Only an empty
                        // value is replaced, by 0.00.
                        totalAmountView.setText(formatAmount(portfolio.getTotalAmountF()));
                        balanceView.setText(formatAmount(portfolio.getBalanceF()));
                        dueCapitalView.setText(formatAmount(portfolio.getDueCapitalF()));
                        dueIncomeView.setText(formatAmount(portfolio.getDueIncomeF()));
                        freezeAmountView.setText(formatAmount(portfolio.getFreezeAmountF()));
                    }

                    // If parsing fails, the labels, icons and chart keep whatever they showed
                    // before.
                    if (portfolio == null) {
                        return;
                    }

                    // 金额为零的图例显示为灰色
                    if (!StringUtils.isEmpty(portfolio.getBalanceF()) && (portfolio.getBalanceF().equals("0.00") || portfolio.getBalanceF().equals("0"))) {
                        // The cast requires the icon background to be a GradientDrawable. setColor
                        // changes that drawable directly.
                        GradientDrawable balancebuilder = (GradientDrawable) balanceIcon.getBackground();
                        balancebuilder.setColor(activity.getResources().getColor(R.color.bg_f5f5f5));
                    } else {
                        GradientDrawable balancebuilder = (GradientDrawable) balanceIcon.getBackground();
                        balancebuilder.setColor(activity.getResources().getColor(R.color.bg_ECC919));
                    }

                    if (!StringUtils.isEmpty(portfolio.getDueCapitalF()) && (portfolio.getDueCapitalF().equals("0.00") || portfolio.getDueCapitalF().equals("0"))) {
                        GradientDrawable dueCapitalbuilder = (GradientDrawable) dueCapitalIcon.getBackground();
                        dueCapitalbuilder.setColor(activity.getResources().getColor(R.color.bg_f5f5f5));
                    } else {
                        GradientDrawable dueCapitalbuilder = (GradientDrawable) dueCapitalIcon.getBackground();
                        dueCapitalbuilder.setColor(activity.getResources().getColor(R.color.bg_F1847E));
                    }

                    if (!StringUtils.isEmpty(portfolio.getDueIncomeF()) && (portfolio.getDueIncomeF().equals("0.00") || portfolio.getDueIncomeF().equals("0"))) {
                        GradientDrawable dueIncomebuilder = (GradientDrawable) dueIncomeIcon.getBackground();
                        dueIncomebuilder.setColor(activity.getResources().getColor(R.color.bg_f5f5f5));
                    } else {
                        GradientDrawable dueIncomebuilder = (GradientDrawable) dueIncomeIcon.getBackground();
                        dueIncomebuilder.setColor(activity.getResources().getColor(R.color.bg_72B475));
                    }

                    if (!StringUtils.isEmpty(portfolio.getFreezeAmountF()) && (portfolio.getFreezeAmountF().equals("0.00") || portfolio.getFreezeAmountF().equals("0"))) {
                        GradientDrawable freezeAmountbuilder = (GradientDrawable) freezeIcon.getBackground();
                        freezeAmountbuilder.setColor(activity.getResources().getColor(R.color.bg_f5f5f5));
                    } else {
                        GradientDrawable freezeAmountbuilder = (GradientDrawable) freezeIcon.getBackground();
                        freezeAmountbuilder.setColor(activity.getResources().getColor(R.color.bg_87CFEF));
                    }

                    // Slice colours match the non-zero icon colours. A null numeric field becomes
                    // a 0 slice, so a parsed portfolio always yields these four entries, in this
                    // order.
                    PieChartEntry balanceEntry = new PieChartEntry(activity.getResources().getColor(R.color.bg_ECC919), portfolio.getBalance() == null ? 0.0F : portfolio.getBalance().floatValue());
                    PieChartEntry dueCapitalEntry = new PieChartEntry(activity.getResources().getColor(R.color.bg_F1847E), portfolio.getDueCapital() == null ? 0.0F : portfolio.getDueCapital().floatValue());
                    PieChartEntry dueIncomeEntry = new PieChartEntry(activity.getResources().getColor(R.color.bg_72B475), portfolio.getDueIncome() == null ? 0.0F : portfolio.getDueIncome().floatValue());
                    PieChartEntry freezeEntry = new PieChartEntry(activity.getResources().getColor(R.color.bg_87CFEF), portfolio.getFreezeAmount() == null ? 0.0F : portfolio.getFreezeAmount().floatValue());
                    mEntries.add(balanceEntry);
                    mEntries.add(dueCapitalEntry);
                    mEntries.add(dueIncomeEntry);
                    mEntries.add(freezeEntry);
                    // This check, unlike the icon checks above, also treats an empty string as
                    // zero.
                    if (StringUtils.isEmpty(portfolio.getMmbF()) || portfolio.getMmbF().equals("0.00") || portfolio.getMmbF().equals("0")) {
                        // An empty or zero amount hides this label and leaves the amount out of the chart.
                        // Otherwise it becomes a fifth, grey slice.
                        mmbView.setVisibility(View.GONE);
                    } else {
                        mmbView.setVisibility(View.VISIBLE);
                        mmbView.setText("示例宝账户金额：" + portfolio.getMmbF());
                        // The mmb slice reuses the grey that marks zero amounts on the icons. A
                        // null numeric value still becomes 0 here, even though its string form was
                        // non-zero.
                        mEntries.add(new PieChartEntry(activity.getResources().getColor(R.color.bg_f5f5f5), portfolio.getMmb() == null ? 0.0F : portfolio.getMmb().floatValue()));
                    }
                    // The whole entry list is passed in again and the animation restarts on every
                    // successful response.
                    pieChart.initData(mEntries);
                    pieChart.startAnimation();
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    // On failure only the server's message is shown, and every view is left as it
                    // was.
                    ToastUtils.showShort(getActivity(), message);
                }
            });
        }

        portfolioLoader.loadCurrentAsset();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_freeez:
                String msg = "冻结资金包含提现待审核资金和投资待满标资金";
                // The dialog has a single confirm button and no handler, so dismissing it has no
                // further effect.
                DialogUtils.showSingleButtonDialog((Context) getActivity(), "知道了", msg, (WeakHandler) null);
                break;

        }
    }

    /**
     * Returns 0.00 for an empty input. Otherwise it returns the input unchanged, without rounding
     * or reformatting, so 1234.5 is displayed as 1234.5.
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
