/*
 * Shows a claim's borrower details, including number, personal profile, loan purpose, risk-control
 * note and attachments. initData takes a ProductDetail and claimSn from the extras and shows the
 * detail at once, or fetches it when it is absent. getData uses ClaimOverviewController to query
 * claimSn, parses the JSON reply into a ProductDetail and hands it to showData through dealData.
 * showData only toggles and fills views, and the attachment list it checks also feeds the image
 * viewer opened from fileLin.
 */
package com.obraro.activitys.products.claims;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.ClaimOverviewController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.claims.ProductDetail;
import com.obraro.response.claims.UserPersonal;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.UserProfileUtils;

import com.obraro.AppConstants;

import java.util.HashMap;

/**
 * 借款人信息
 */
public class BorrowerDetail extends BaseActivity2 {

    @BindView(R.id.fileDev)
    View fileDev;
    @BindView(R.id.fileLin)
    LinearLayout fileLin;
    @BindView(R.id.purposeTv)
    TextView purposeTv;
    @BindView(R.id.toDeal)
    TextView toDeal;

    @BindView(R.id.numTv)
    TextView numTv;

    @BindView(R.id.temp)
    View temp;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.personLin)
    LinearLayout personLin;
    @BindView(R.id.personDev)
    View personDev;
    @BindView(R.id.jobTv)
    TextView jobTv;
    @BindView(R.id.ifOwnHouseTv)
    TextView ifOwnHouseTv;
    @BindView(R.id.educationTv)
    TextView educationTv;
    @BindView(R.id.ifMarriedTv)
    TextView ifMarriedTv;
    @BindView(R.id.ifOwnCarTv)
    TextView ifOwnCarTv;
    @BindView(R.id.incomeMoneyTv)
    TextView incomeMoneyTv;
    @BindView(R.id.purposeDev)
    View purposeDev;
    @BindView(R.id.purposeLin)
    LinearLayout purposeLin;
    @BindView(R.id.riskControlDescriptionDev)
    View riskControlDescriptionDev;
    @BindView(R.id.riskControlDescriptionLin)
    LinearLayout riskControlDescriptionLin;
    @BindView(R.id.riskControlDescriptionTv)
    TextView riskControlDescriptionTv;
    /**
     * Created on the first getData and reused; onProdialogCancel also uses it to cancel the
     * pending request.
     */
    private ClaimOverviewController viewRiskController;
    /**
     * Comes from the "data" extra or the network; showData reads it without a null check, so it
     * must be set first.
     */
    private ProductDetail productDetail;
    private String claimSn;
    @BindView(R.id.addressTv)
    TextView addressTv;

    @Override
    protected int getContentView() {
        return R.layout.activity_claimdetail_borrowerdetail;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("借款人详情");
        setRightIconGone();
        initData();
        getData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, productDetail and claimSn stay null and only the getData call from
        // initView runs.
        if (bundle != null) {
            productDetail = (ProductDetail) bundle.getSerializable("data");
            claimSn = bundle.getString("claimSn");
            if (productDetail == null) {
                getData();
            } else {
                showData();
            }
        }
    }

    @Override
    public void onLeftClick() {
            onBackPressed();
    }

    protected void getData() {
        if (viewRiskController == null) {
            // The progress dialog is shown only when the controller is first created; later calls
            // reuse it without a dialog.
            showProDialog();
            viewRiskController = new ClaimOverviewController(BorrowerDetail.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    // If parsing returns null, nothing is shown and the dialog has already been
                    // dismissed.
                    ProductDetail detail = JsonUtils.fromJson(data, ProductDetail.class);
                    if (detail != null) {
                        dealData(detail);
                    }
                }

                @Override
                public void onGetDataFailed(int state, String text) {
                    disProDialog();
                    // The empty-string prefix lets the toast accept a null message.
                    ToastUtils.showShort(BorrowerDetail.this, "" + text);
                }
            });
        }
        viewRiskController.queryClaimOverview(claimSn);
    }

    private void dealData(ProductDetail detail) {
        productDetail = detail;
        showData();
    }

    private void showData() {
        //编号
        numTv.setText(StringUtils.nullToEmpty(claimSn));
        // User type 1 hides the personal block; any other value shows it and reads
        // getUserPersonal.
        if (productDetail.getUserType() == 1) {//不显示个人信息
            personLin.setVisibility(View.GONE);
            personDev.setVisibility(View.GONE);
        } else {
            personLin.setVisibility(View.VISIBLE);
            personDev.setVisibility(View.VISIBLE);

            UserPersonal userPersonal = productDetail.getUserPersonal();//个人信息
            //姓名
            tvUserName.setText((StringUtils.isEmpty(userPersonal.getName()) ? "" : userPersonal.getName() + "      ") + userPersonal.getAge() + "岁");
            //职业
            jobTv.setText(StringUtils.nullToEmpty(userPersonal.getJob()));

            // UserProfileUtils turns the stored codes into display text.
            ifOwnHouseTv.setText(UserProfileUtils.getYesNoText(userPersonal.getIfOwnHouse()));//是否有房
            educationTv.setText(UserProfileUtils.getEducationText(userPersonal.getEducation()));//学历
            ifMarriedTv.setText(UserProfileUtils.getMaritalStatusText(userPersonal.getIfMarried()));//婚姻状况
            ifOwnCarTv.setText(UserProfileUtils.getHasOwnershipText(userPersonal.getIfOwnCar()));//是否有车
            incomeMoneyTv.setText(UserProfileUtils.getIncomeRangeText(userPersonal.getMonthlyIncome()));//月收入
            addressTv.setText(StringUtils.nullToEmpty(userPersonal.getResidentAddr()));//居住地址
        }

        //借款用途
        if (StringUtils.isEmpty(productDetail.getPurpose())) {
            purposeLin.setVisibility(View.GONE);
            purposeDev.setVisibility(View.GONE);
        } else {
            purposeLin.setVisibility(View.VISIBLE);
            purposeDev.setVisibility(View.VISIBLE);
            purposeTv.setText(StringUtils.nullToEmpty(productDetail.getPurpose()));
        }

        //风控描述
        if (StringUtils.isEmpty(productDetail.getRiskControlDescription())) {
            riskControlDescriptionDev.setVisibility(View.GONE);
            riskControlDescriptionLin.setVisibility(View.GONE);
        } else {
            riskControlDescriptionDev.setVisibility(View.VISIBLE);
            riskControlDescriptionLin.setVisibility(View.VISIBLE);
            riskControlDescriptionTv.setText(StringUtils.nullToEmpty(productDetail.getRiskControlDescription()));
        }

        //借款相关材料
        if (productDetail.getClaimAttachmentList() != null && productDetail.getClaimAttachmentList().size() > 0) {
            fileDev.setVisibility(View.VISIBLE);
            fileLin.setVisibility(View.VISIBLE);
        } else {
            fileDev.setVisibility(View.GONE);
            fileLin.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.toDeal, R.id.fileLin})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.toDeal:
                Bundle bundle = new Bundle();
                // Opens the AppConstants.BIND_BANK_CARD_KEY address through IntentUtils.openUrl.
                String bindinkKeyUrl = AppConstants.BIND_BANK_CARD_KEY;
                bundle.putString("url", bindinkKeyUrl);
                IntentUtils.openUrl(BorrowerDetail.this,bindinkKeyUrl);
                break;
            case R.id.fileLin://借款材料
                Bundle b = new Bundle();
                b.putInt("curImgIndex", 0);
                // Keys are list positions, e.g. three attachments give keys 0, 1 and 2, and
                // curImgIndex 0 opens the viewer on the first one.
                HashMap<Integer, Object> imgMap = new HashMap<>();
                int size = productDetail.getClaimAttachmentList().size();
                for (int i = 0; i < size; i++) {
                    imgMap.put(i, productDetail.getClaimAttachmentList().get(i));
                }
                b.putSerializable("imgMap", imgMap);
                IntentUtils.startActivityWithBundle(BorrowerDetail.this, ImgShowByViewPager.class, b);
                break;
            default:
                break;
        }
    }

    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        // Cancelling the dialog aborts the in-flight claim query before closing the screen.
        viewRiskController.cancelRequest(BorrowerDetail.this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
