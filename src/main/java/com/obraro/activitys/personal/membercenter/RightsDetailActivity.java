/*
 * Shows one member right, chosen by the index extra, with a local title, slogan and icon. On every
 * resume it asks the server for the right's description and claim state. The button's visible text
 * doubles as state: initData sets it, the server reply may change or hide it, and OnClick compares
 * the text to choose between opening the service URL, starting a claim, or doing nothing. A
 * successful claim queries again so the button shows the new state, and cancelling the progress
 * dialog cancels both requests.
 */
package com.obraro.activitys.personal.membercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.MemberRightsController;
import com.obraro.data.account.MemberReceiveController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.RightsDetailResponse;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

/**
 * 权益详情
 */
public class RightsDetailActivity extends BaseActivity2 {

    @BindView(R.id.callService)
    TextView callService;

    @BindView(R.id.subTitleTv)
    TextView subTitleTv;

    @BindView(R.id.contentTv)
    TextView contentTv;

    @BindView(R.id.rightsDesTv)
    TextView rightsDesTv;

    @BindView(R.id.flagImg)
    ImageView flagImg;

    /**
     * Index of the right, 0 to 3 when launched from MemberCenter. It also indexes rightsDes and
     * icons here.
     */
    private int type;

    /**
     * Tier as sent by MemberCenter, already 1-based, passed unchanged to the rights query.
     */
    private int level;

    private boolean showBottomBtn;

    private MemberReceiveController memberRightsReceiveController;
    private MemberRightsController memberRightsController;

    private final String[] rightsDes = new String[]{"每一个用户，\n都是云帆财富的专属用户",
            "升级大礼包，\n助你投资更尽兴",
            "生日快乐，\n云帆财富陪你一起成长",
            "资金提现，\n云帆财富为你承担"};

    private final String[] rightsContent = new String[]{"1、拨打云帆客户服务热线400 000 0000\n2、点击进入【我的】》【意见反馈】提交您的QQ或者微信账号，即可由我们的客服为你服务",
            "1、5元现金红包*1\n2、20元现金红包*1",
            "1、5元现金红包*1\n2、20元现金红包*1",
            "1、免费提现*1"};

    /**
     * Service address from the latest server reply; null until a reply sets it.
     */
    private String serviceUrl;

    private final int[] icons = new int[]{R.drawable.ic_membercenter_rights_service,
            R.drawable.ic_membercenter_rights_update,
            R.drawable.ic_membercenter_rights_birthday,
            R.drawable.ic_membercenter_rights_purse};

    @Override
    protected int getContentView() {
        return R.layout.activity_rights_detail;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back_white);
        setLeftTv(getResources().getString(R.string.go_back));
        setRightIconGone();
        hideTitleDev();
        setStatusbarLightMode();
        initData();
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing index or level defaults to 0.
            type = extras.getInt("index", 0);
            level = extras.getInt("level", 0);
            showBottomBtn = extras.getBoolean("showBottomBtn");
            // 权益说明
            if (type < 4) {
                // Titles come from MemberCenter.rightsStr by the same index, and the guard keeps
                // the four-entry arrays in range.
                setTitle(MemberCenter.rightsStr[type]);
                subTitleTv.setText(MemberCenter.rightsStr[type]);
                contentTv.setText(rightsDes[type]);
                flagImg.setImageResource(icons[type]);
            }
            // Only right 0 starts as a contact action; every other right starts as a claim button.
            // OnClick matches these exact strings.
            if (type > 0) {
                callService.setText("立即领取");
            } else {
                callService.setText("联系客服");
            }
        } else {
            ToastUtils.showShort(this, "数据异常");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying in onResume refreshes the claim state each time the screen comes back, for
        // example after returning from the browser.
        getData();
    }

    private void getData() {
        showProDialogCancel();
        // The controller and its callback are created once and reused for later queries.
        if (memberRightsController == null) {
            memberRightsController = new MemberRightsController(RightsDetailActivity.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    if (!StringUtils.isEmpty(data)) {
                        RightsDetailResponse response = JsonUtils.fromJson(data, RightsDetailResponse.class);
                        if (response != null) {
                            // 客服地址
                            serviceUrl = response.getKefu();
                            // 更新权益描述
                            rightsDesTv.setText(StringUtils.nullToEmpty(response.getRights()));
                            // 是否显示领取按钮
                            if (!StringUtils.isEmpty(response.getIsShowReceiveButton())) {
                                // 0-不显示，1-显示未领取，2-已领取
                                if (response.getIsShowReceiveButton().equals("0")) {
                                    // A code other than "0", "1" or "2" leaves the button's
                                    // visibility and label as they were.
                                    callService.setVisibility(View.GONE);
                                } else if (response.getIsShowReceiveButton().equals("1")) {
                                    callService.setVisibility(View.VISIBLE);
                                } else if (response.getIsShowReceiveButton().equals("2")) {
                                    callService.setVisibility(View.VISIBLE);
                                    // With this label OnClick matches neither action, so a tap
                                    // does nothing.
                                    callService.setText("已领取");
                                }
                            } else {
                                callService.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String msg) {
                    // On failure only the dialog closes, and the button keeps the state set in
                    // initData.
                    disProDialog();
                }
            });
        }
        memberRightsController.queryMemberRights(level, type);
    }


    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    @OnClick({R.id.callService})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.callService:
                // Chooses the action from the button text, so labels set elsewhere must match
                // these strings exactly.
                if (callService.getText().toString().equals("联系客服")) {
                    // 客服地址尚未获取到时不跳转
                    if (!StringUtils.isEmpty(serviceUrl)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(serviceUrl);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                } else if (callService.getText().toString().equals("立即领取")) {
                    doRecieve();
                }
                break;
        }
    }

    private void doRecieve() {
        showProDialogCancel();
        if (memberRightsReceiveController == null) {
            memberRightsReceiveController = new MemberReceiveController(RightsDetailActivity.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    if (!StringUtils.isEmpty(data)) {
                        // Non-empty reply text is shown as the result, and getData then queries
                        // again so the button can switch to claimed. An empty reply counts as
                        // failure.
                        ToastUtils.showShort(RightsDetailActivity.this, data);
                        getData();
                    } else {
                        ToastUtils.showShort(RightsDetailActivity.this, "领取失败，请稍后重试");
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String msg) {
                    disProDialog();
                    ToastUtils.showShort(RightsDetailActivity.this, "领取失败，请稍后重试");
                }
            });
        }
        // The claim is sent with the right index only; the tier is not included.
        memberRightsReceiveController.queryMemberReceive(type);
    }

    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        // Cancels whichever controllers have been created; one that was never created is skipped.
        if (memberRightsReceiveController != null) {
            memberRightsReceiveController.cancel(this);
        }

        if (memberRightsController != null) {
            memberRightsController.cancel(this);
        }
    }
}
