/*
 * Shows a grid of investment packages, and lets the user check an agreement and then turn on,
 * change or turn off the intelligent investment setting. initView reads the current on/off flag
 * from the launching intent and builds the grid. Every onResume reloads the packages through
 * InviteInfoController and restores the saved selection. Commit and close both go through
 * dealOpenInteInv, which sends the chosen setting id and a status to InteInvSettingController. The
 * fields selectIndex, comfirmed and isOpenInteInv are shared across these paths and decide when
 * the commit button is enabled and which toast appears.
 */
package com.obraro.activitys.personal.intelligentinvest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.adapter.IntelligentInvestGridAdapter;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.InteInvSettingController;
import com.obraro.data.account.InviteInfoController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.IntelligentInvestPackageBean;
import com.obraro.response.IntelligentInvestPackageItem;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.MyGridView;

public class IntelligentInvest extends BaseActivity2 {

    @BindView(R.id.gd_view)
    MyGridView gd_view;

    @BindView(R.id.dealTv)
    TextView dealTv;

    @BindView(R.id.agreeTv)
    TextView agreeTv;

    @BindView(R.id.doCommit)
    Button doCommit;

    @BindView(R.id.doClose)
    TextView doClose;

    @BindView(R.id.statusImg)
    ImageView statusImg;

    /**
     * Holds the most recently parsed package response; it is replaced on each successful load.
     */
    private IntelligentInvestPackageBean bean;

    // 是否开启智能投资 0 关闭 1 开启
    private int isOpenInteInv;
    private IntelligentInvestGridAdapter adapter;
    private InteInvSettingController saveInteInvController;
    /**
     * An index into adapter.items, not a setting id; -1 means nothing is chosen, and commit is
     * then ignored.
     */
    private int selectIndex = -1;
    // 协议是否勾选
    private boolean comfirmed = true;

    private InviteInfoController intelligentInvestController;

    @Override
    protected int getContentView() {
        return R.layout.activity_intelligentinvest;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("智能投资");

        setRightIcon(R.drawable.ic_intelligent_righticon);

        // initData only adjusts the buttons from the intent, so it does not depend on the grid
        // built next.
        initData();

        initGrid();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a missing flag is treated as closed.
            isOpenInteInv = bundle.getInt("isOpenInteInv");
            if (isOpenInteInv == 0) {
                doClose.setVisibility(View.GONE);
                doCommit.setText("开启智能投资");
            } else {
                doCommit.setText("提交");
                doClose.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getData() {
        showProDialogCancel();
        // The controller and its callback are created once and reused on every later resume.
        if (intelligentInvestController == null) {
            intelligentInvestController = new InviteInfoController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    // Clearing first keeps repeated onResume loads from stacking duplicate
                    // packages.
                    adapter.items.clear();
                    bean = JsonUtils.fromJson(data, IntelligentInvestPackageBean.class);
                    if (bean != null) {
                        isOpenInteInv = bean.getIsOpenInteInv();
                        if (isOpenInteInv == 0) {
                            doClose.setVisibility(View.GONE);
                        } else {
                            doClose.setVisibility(View.VISIBLE);
                            doCommit.setEnabled(true);
                        }

                        adapter.items.addAll(bean.getSettings());

                        // A placeholder item with id 0 is appended after the real packages, so the
                        // grid always has one extra trailing cell.
                        IntelligentInvestPackageItem noItem = new IntelligentInvestPackageItem();
                        noItem.setId(0);
                        adapter.items.add(noItem);

                        // A settingId of 0 also passes this check and matches the first item with
                        // id 0, which can be the appended placeholder.
                        if (bean.getSettingId() > -1) {
                            // 如果有选中项，就显示选中项目
                            for (int i = 0; i < adapter.items.size(); i++) {
                                IntelligentInvestPackageItem item = adapter.items.get(i);
                                // Finds the first item whose id equals the saved settingId; for
                                // example, settingId 3 with ids [1, 3, 5, 0] selects index 1.
                                if (bean.getSettingId() - item.getId() == 0) {
                                    adapter.setSelectedIndex(i);
                                    selectIndex = i;
                                    break;
                                }
                            }
                        }

                        // Reapplies a selection kept from an earlier load or click if it still
                        // fits the new list; when no id matched, the previous selectIndex stays in
                        // use.
                        if (selectIndex > -1 && adapter.items.size() > selectIndex) {
                            adapter.setSelectedIndex(selectIndex);
                        }

                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onGetDataFailed(int resultCode, String description) {
                    disProDialog();
                    ToastUtils.showShort(IntelligentInvest.this, description);
                }
            });
        }

        intelligentInvestController.queryInviteInfo();
    }

    private void initGrid() {
        // Integer arithmetic on the inherited initWidth; for example, initWidth 540 with 55dp at
        // 165px gives (1080 - 165) / 2 = 457.
        int gridWidth = (initWidth * 2 - DensityUtils.dp2px(55)) / 2;
        LogUtils.logError("宽度：" + gridWidth);

        adapter = new IntelligentInvestGridAdapter(this, gridWidth);
        gd_view.setAdapter(adapter);

        gd_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping any cell, the placeholder included, selects it, but commit is enabled
                // only while the agreement is checked.
                selectIndex = position;
                adapter.setSelectedIndex(position);
                if (comfirmed) {
                    doCommit.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.doCommit, R.id.statusImg, R.id.dealTv, R.id.agreeTv, R.id.doClose})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.doCommit:
                // Status 1 covers both first opening and changing the package; it is sent only
                // when a cell is selected.
                if (selectIndex > -1) {
                    dealOpenInteInv(1);
                }
                break;
            case R.id.statusImg:
            case R.id.agreeTv:
                // Unchecking always disables commit, and rechecking enables it again only if a
                // package is already selected.
                if (comfirmed) {
                    comfirmed = false;
                    statusImg.setImageResource(R.drawable.ic_intelligent_invest_right_little_normal);
                    doCommit.setEnabled(false);
                } else {
                    comfirmed = true;
                    statusImg.setImageResource(R.drawable.ic_intelligent_invest_right_little_select);
                    if (selectIndex > -1) {
                        doCommit.setEnabled(true);
                    }
                }
                break;
            case R.id.dealTv:
                Bundle dealBundle = new Bundle();
                dealBundle.putString("url", AppConstants.INTELLIGENT_INVEST_AGREEMENT_URL);
                dealBundle.putString("title", "智能投资协议");
                IntentUtils.openWebView(this, AppConstants.INTELLIGENT_INVEST_AGREEMENT_URL, "智能投资协议");
                break;
            case R.id.doClose:
                showInfoDialog();
                break;
            default:
                break;
        }
    }

    private void showInfoDialog() {
        // The Handler receives the button result; only the confirm code triggers a close, so
        // cancel just dismisses the dialog.
        DialogUtils.showTwoButtonNoTitleDialog(this, new String[]{"取消", "确定"}, "您确定关闭智能投资吗？", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    // 点击“确定”
                    case 8002:
                        dealOpenInteInv(0);
                        break;
                }
            }
        });
    }

    // status 1 开启或修改智能投资，0 关闭智能投资
    private void dealOpenInteInv(final int status) {
        showProDialogCancel();
        // Created on the first call and reused afterwards, so its callback is the one built during
        // that first call.
        if (saveInteInvController == null) {
            saveInteInvController = new InteInvSettingController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    if (status == 1) {
                        // Chooses the toast from isOpenInteInv as last set by initData or getData:
                        // 1 means a package was changed, 0 means the feature was just turned on.
                        if (isOpenInteInv == 1) {
                            ToastUtils.showShort(IntelligentInvest.this, "已修改智能投资套餐");
                        } else {
                            ToastUtils.showShort(IntelligentInvest.this, "已开启智能投资");
                        }
                        finish();
                    } else {
                        ToastUtils.showShort(IntelligentInvest.this, "已关闭智能投资");
                        finish();
                    }
                }

                @Override
                public void onGetDataFailed(int resultCode, String description) {
                    disProDialog();
                    ToastUtils.showShort(IntelligentInvest.this, description);
                }
            });
        }

        int settingId;

        if (status == 1) {
            // Looks up the id by list position; selecting the trailing placeholder therefore sends
            // id 0 with status 1.
            settingId = adapter.items.get(selectIndex).getId();
        } else {
            settingId = 0;
        }
        saveInteInvController.saveInteInvSetting(settingId, status);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, not in initView, refreshes the packages and state every time the screen
        // returns to the foreground.
        getData();
    }

    // 标题栏左键
    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    // 标题栏右键
    @Override
    public void onRightClick() {
        // Opens the rules page in a web view with its own title, in the same way as the agreement
        // link.
        super.onRightClick();
        Bundle dealBundle = new Bundle();
        dealBundle.putString("url", AppConstants.INTELLIGENT_INVEST_RULE_URL);
        dealBundle.putString("title", "智能投资规则");
        IntentUtils.openWebView(this, AppConstants.INTELLIGENT_INVEST_RULE_URL, "智能投资规则");
    }

    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        // Until a save has been started, a cancelled progress dialog can only belong to the load,
        // so the load is cancelled and the screen closes; after that, cancellation goes to the
        // save controller and the screen stays open.
        if (saveInteInvController == null) {
            intelligentInvestController.onCancel(this);
            finish();
        } else {
            saveInteInvController.onCancel(this);
        }
    }

}
