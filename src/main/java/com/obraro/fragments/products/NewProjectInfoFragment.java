/*
 * Shows the risk and source details of one claim project. Guarantee mode, review status and dates
 * come from a ClaimDetailBean passed in beforehand, while the guarantee-measure text and a
 * five-axis radar score are loaded over the network. setClaimInfo must be called before initView
 * and initData, since they read claimDetail and projectId. initData fires two requests: an
 * overview whose ProductDetail fills the logo, source name, radar and total score and is then
 * posted on EventBus, and a security query that fills or hides the guarantee-measure section.
 */
package com.obraro.fragments.products;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;
import com.obraro.data.account.ClaimOverviewController;
import com.obraro.data.account.ClaimSecurityController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.ClaimDetailBean;
import com.obraro.response.claims.ClaimsAssetSource;
import com.obraro.response.claims.ProductDetail;
import com.obraro.response.claims.RiskAuditInfo;
import com.obraro.response.claims.TitleValueEntity;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.SpiderWebChart;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewProjectInfoFragment extends BaseFragment {
	private View guaDivider;
	private TextView guaranteeModeView, guaranteeMeasureView, effectTimeView,
			maturityTimeView, exitMethodView;
	private TextView statusView, reviewTimeView;
	private LinearLayout riskGuaLayout, guaLayout;
	private View riskGuaDivider;

	private TextView infoView;
	private RelativeLayout infoLayout;
	private ImageView arrowView;
	private boolean isExpanded = false;

	private String projectId = "";
	private String sourceName = "";
	private String productType = "";
	private String projectCode = "";

	private TextView sourceNameView;
	private TextView scoreView;
	private ImageView logoView;
	private LinearLayout radarLayout, statusLayout;
	private ImageView statusIcon;

	private String[] scoreLabels = new String[] { "盈利能力", "融资能力", "运营能力",
			"资产质量", "流动性" };

	private ClaimDetailBean claimDetail;
	private SpiderWebChart radarChart;
	private int gainScore, financeScore, operateScore, assetScore,
			liquidityScore;


	private DisplayImageOptions displayOptions;
	private ClaimOverviewController projectDetailRequest;

	public void setClaimInfo(String source, String claimId, String type,
			ClaimDetailBean bean) {
		// claimId becomes projectId, which keys both network requests. source is stored as
		// projectCode.
		projectId = claimId;
		productType = type;
		projectCode = source;
		claimDetail = bean;
	}

	public void setClaimInfo(String code, String asId, String type) {
		// This form leaves claimDetail null, so initView skips every view that depends on it.
		setClaimInfo(code, asId, type, null);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_projectdetail_new;
	}

	@Override
	public void initView() {
		sourceNameView = (TextView) getView().findViewById(R.id.tv_user_bankinfo);
		logoView = (ImageView) getView().findViewById(R.id.img_user_bankinfo);
		scoreView = (TextView) getView().findViewById(R.id.scoreTv);
		guaranteeMeasureView = (TextView) getView().findViewById(R.id.guaTv);
		guaLayout = (LinearLayout) getView().findViewById(R.id.guaLin);
		guaDivider = getView().findViewById(R.id.guaDev);
		guaranteeModeView = (TextView) getView().findViewById(
				R.id.guaranteeModeTv);
		riskGuaDivider = getView().findViewById(R.id.riskGuaDev);
		riskGuaLayout = (LinearLayout) getView().findViewById(R.id.riskGuaLin);
		statusLayout = (LinearLayout) getView().findViewById(R.id.statusLin);
		statusView = (TextView) getView().findViewById(R.id.statusTv);
		reviewTimeView = (TextView) getView().findViewById(R.id.reviewTimeTv);
		statusIcon = (ImageView) getView().findViewById(R.id.statusImg);
		effectTimeView = (TextView) getView().findViewById(R.id.effectTimeTv);
		maturityTimeView = (TextView) getView().findViewById(
				R.id.maturityTimeTv);
		exitMethodView = (TextView) getView().findViewById(
				R.id.exitClaimMethodTv);
		arrowView = (ImageView) getView().findViewById(R.id.arrow);
		infoView = (TextView) getView().findViewById(R.id.infoTv);
		infoLayout = (RelativeLayout) getView().findViewById(R.id.showInfo);
		radarLayout = (LinearLayout) getView().findViewById(R.id.radarLin);

		// Without a detail bean, the guarantee, status and date views keep their layout defaults.
		if (null != claimDetail) {
			// The guarantee-mode row and its divider appear only when the mode text is non-empty.
			if (StringUtils.isEmpty(claimDetail.getGuaranteeModeStr())) {
				riskGuaLayout.setVisibility(View.GONE);
				riskGuaDivider.setVisibility(View.GONE);
			} else {
				riskGuaLayout.setVisibility(View.VISIBLE);
				riskGuaDivider.setVisibility(View.VISIBLE);
				guaranteeModeView.setText(StringUtils.nullToEmpty(claimDetail
						.getGuaranteeModeStr()));
			}
			// Only the first risk-control item is shown, and it always gets the pass icon.
			if (null != claimDetail.getRiskCtrlItems()
					&& claimDetail.getRiskCtrlItems().size() > 0) {
				statusLayout.setVisibility(View.VISIBLE);
				ClaimDetailBean.RiskCtrlItem item0 = claimDetail
						.getRiskCtrlItems().get(0);
				statusView.setText(StringUtils.nullToEmpty(item0
						.getReviewItem()));
				reviewTimeView.setText(StringUtils.nullToEmpty(item0
						.getReviewTimeStr()));
				statusIcon
						.setImageResource(R.drawable.ic_claimdetail_pass);
			} else {
				statusLayout.setVisibility(View.GONE);
			}
			effectTimeView.setText(StringUtils.nullToEmpty(claimDetail
					.getEffectTimeStr()));
			maturityTimeView.setText(StringUtils.nullToEmpty(claimDetail
					.getMaturityTimeStr()));
			exitMethodView.setText(StringUtils.nullToEmpty(claimDetail
					.getExitClaimMethod()));
		}

		// Loading, an empty URI and a failure all show the same default drawable. RGB_565 uses two
		// bytes per pixel, with no alpha.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_community_default)
				.showImageForEmptyUri(R.drawable.ic_community_default)
				.showImageOnFail(R.drawable.ic_community_default)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();
	}
	@Override
	public void onResume() {
		super.onResume();
		// The analytics event is sent only while the host activity's static currentIndex is 0.
		if (NewClaimsDetailActivity3.currentIndex == 0) {
			com.umeng.analytics.MobclickAgent.onEvent(activity, "c_10005");
		}
	}
	@Override
	public void initData() {
		initDialog();
	}

	private void initDialog() {
		// The overview controller is created once and reused, while a new security controller is
		// built on every call.
		if (null == projectDetailRequest) {
			projectDetailRequest = new ClaimOverviewController(getActivity(), new DataCallback() {
				@Override
				public void onGetDataSuccess(String response) {
					ProductDetail productDetail = JsonUtils.fromJson(response, ProductDetail.class);
					// An unparsable overview response is ignored without any message.
					if (null == productDetail)
						return;
					showProductDetail(productDetail);
				}

				@Override
				public void onGetDataFailed(int msg_id, String desc) {
					// Concatenating with "" turns a null description into the text "null".
					ToastUtils.showShort(getActivity(), "" + desc);
				}
			});
		}
		/**
		 * 资产详情
		 */
		projectDetailRequest.queryClaimOverview(projectId);

		/**
		 * 获取风控保障
		 */
		new ClaimSecurityController(getActivity(), new DataCallback() {
			@Override
			public void onGetDataSuccess(String response) {
				RiskAuditInfo riskAuditInfo = JsonUtils.fromJsonWithDate(
						response, RiskAuditInfo.class);
				// A null result or an empty measure hides both the guarantee layout and its
				// divider.
				if (null != riskAuditInfo) {
					if (!StringUtils.isEmpty(riskAuditInfo
							.getGuaranteeMeasure())) {
						showGuaranteeMeasure(riskAuditInfo
								.getGuaranteeMeasure());
					} else {
						guaDivider.setVisibility(View.GONE);
						guaLayout.setVisibility(View.GONE);
					}
				} else {
					guaDivider.setVisibility(View.GONE);
					guaLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onGetDataFailed(int msg_id, String desc) {
				ToastUtils.showShort(activity, "" + desc);
			}
		}).querySecurityClaim(projectId);
	}

	protected void showGuaranteeMeasure(String guaranteeMeasure) {
		if (!StringUtils.isEmpty(guaranteeMeasure)) {
			// Each "<br />" becomes a newline, so "A<br />B" shows as two lines. Other markup
			// stays as literal text.
			if (guaranteeMeasure.contains("<br />")) {
				String text = guaranteeMeasure
						.replace("<br />", "\n");
				guaranteeMeasureView.setText(text);
			} else {
				guaranteeMeasureView.setText(guaranteeMeasure);
			}
		}
	}

	protected void showProductDetail(ProductDetail detail) {
		// Results that arrive after the activity starts finishing are dropped.
		if (activity.isFinishing()) {
			return;
		}
		// The default logo is set first, so it stays when the URL is empty. The image loader
		// replaces it only when a URL exists.
		logoView.setImageResource(R.drawable.img_p_src_mmk);
		String logoUrl = detail.getAsLogoUrl();
		if (!TextUtils.isEmpty(logoUrl)) {
			ImageLoader.getInstance().displayImage(detail.getAsLogoUrl(), logoView);
		}

		ClaimsAssetSource source = detail.getClaimsAssetSource();
		if (null != source) {
			radarLayout.setVisibility(View.VISIBLE);
			// Appending "" shows a null source name as "null".
			sourceNameView.setText(source.getSourceName() + "");
			gainScore = source.getGainCompetence();
			financeScore = source.getFinanceCompentence();
			operateScore = source.getOperateCompentence();
			assetScore = source.getAssetQuality();
			liquidityScore = source.getLiquidity();
			// The total is a plain sum. For example, 18 + 20 + 15 + 22 + 10 gives 85, which is
			// shown as text and written back with setNum_pri.
			totalScore = gainScore + financeScore + operateScore + assetScore
					+ liquidityScore;
			// The radar must be built after the five score fields are assigned, because it reads
			// them.
			isOwnerActive();
			scoreView.setText(totalScore + "");
			detail.setNum_pri(totalScore);
		} else {
			// Without an asset source the radar is hidden, and the detail is still posted with
			// num_pri left untouched.
			radarLayout.setVisibility(View.GONE);
		}
		// Subscribers get the same ProductDetail object, including the total score when a source
		// was present.
		EventBus.getDefault().post(detail);
	}

	private int totalScore = 0;

	private void isOwnerActive() {
		// Returns when the fragment's view is gone, so the chart lookup below never runs on a
		// detached fragment.
		if (null == getView()) {
			return;
		}
		radarChart = (SpiderWebChart) getView().findViewById(
				R.id.spiderwebchart);
		List<TitleValueEntity> data = new ArrayList<TitleValueEntity>();
		// The axes go gain, liquidity, asset, operate, finance, which is label indices 0, 4, 3, 2,
		// 1. Each value is paired with its own label, so only the drawing order differs from
		// scoreLabels.
		data.add(new TitleValueEntity(scoreLabels[0], gainScore));
		data.add(new TitleValueEntity(scoreLabels[4], liquidityScore));
		data.add(new TitleValueEntity(scoreLabels[3], assetScore));
		data.add(new TitleValueEntity(scoreLabels[2], operateScore));
		data.add(new TitleValueEntity(scoreLabels[1], financeScore));
		List<List<TitleValueEntity>> params = new ArrayList<List<TitleValueEntity>>();
		params.add(data);
		radarChart.setData(params);
		radarChart.setLatitudeNum(5);
	}

	PullToRefreshBase.OnRefreshListener<View> refreshListener = new PullToRefreshBase.OnRefreshListener<View>() {
		@Override
		public void onRefresh(PullToRefreshBase<View> refreshView) {
			// The last-updated label is the current date and time in abbreviated form.
			String label = DateUtils.formatDateTime(getActivity(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
				}
			}, 2000);
		}
	};

}
