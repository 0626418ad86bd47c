/*
 * Shows the installed app version and links to an about page, a risk-disclosure web page and a
 * manual update check. Each time the screen resumes with a network available, a version check runs
 * quietly: when the server reports a newer version, the label changes and a red dot appears.
 * Tapping the update row runs a second check whose reply also opens an update dialog. The two
 * checks each use a lazily created controller and share dealData, which stores the server's update
 * details in fields that the dialog later reads. The activity is registered on EventBus from
 * initView until onDestroy, so it can react to a string event that marks a download as started.
 */
package com.obraro.activitys.personal;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.UrlConstants;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.findmore.AboutUs;
import com.obraro.data.account.VersionCheck;
import com.obraro.data.net.DataCallback;
import com.obraro.response.UpdateAppResponse;
import com.obraro.utils.AppConstants;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.data.net.ApiClient;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 关于我们
 */

public class Find extends BaseActivity2 {

    /**
     * Taps on this row and on the other two rows below are routed through OnClick by the generated
     * binding.
     */
    @BindView(R.id.toAboutUs)
    RelativeLayout toAboutUs;
    @BindView(R.id.toRiskTipLin)
    RelativeLayout toRiskTipLin;

    @Override
    protected int getContentView() {
        return R.layout.layout_findmore;
    }

    @Override
    public void initView() {
        super.initView();
        // EventBus delivers String events to onMessageEvent from here until the matching
        // unregister in onDestroy. Registering the same object twice makes EventBus throw.
        EventBus.getDefault().register(this);
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("关于我们");
        setRightIconGone();
        // Shows the installed versionName at first, or an empty string if the lookup fails.
        // dealData overwrites this label only when the server reports an update.
        versionDes.setText(getVersionName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the about or web pages, but never opens
        // a dialog. With no network, the label keeps whatever it last showed.
        if (ApiClient.isNetworkAvailable(this)) {
            getVersionInfo();
        }
    }


    private void checkUpdate() {
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int i, UpdateResponse updateInfo) {
                // Logs updateInfo.version before the switch, so a null updateInfo fails here for every
                // status code.
                LogUtils.logWithTag("mmk", i + "|" + updateInfo.version);
                switch (i) {
                    case 0: // has update
                        versionDes.setText("有新版本 V" + updateInfo.version);
                        versionRed.setVisibility(View.VISIBLE);
                        break;
                    case 1: // has no update
                        versionRed.setVisibility(View.GONE);

                        break;
                    default:

                }
            }
        });
        UmengUpdateAgent.update(this);
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }


    /**
     * These ids must match the listeners that Find_ViewBinding attaches. An id missing here would
     * get a listener, but the switch would ignore it.
     */
    @OnClick({R.id.toAboutUs, R.id.toRiskTipLin, R.id.toCheckUpdate})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toAboutUs://关于我们
                IntentUtils.startActivity(this, AboutUs.class);
                break;
            case R.id.toRiskTipLin://风险披露
                IntentUtils.startWebActivity(this, UrlConstants.RISK_TIP_URL, "风险揭示");
                break;
            case R.id.toCheckUpdate://检查更新
                // This is the only path that can open the update dialog, because its controller's
                // callback passes showDialog as true.
                getVersionInfoShowDialog();
                break;
            default:
                break;
        }
    }


    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.versionRed)
    ImageView versionRed;
    @BindView(R.id.versionDes)
    TextView versionDes;
    @BindView(R.id.toCheckUpdate)
    RelativeLayout toCheckUpdate;

    /**
     * The version code is read again before each check and sent to the server as a decimal string.
     */
    private int current_version;
    /**
     * There are two controllers because each one's callback fixes the showDialog flag when it is
     * built. This one passes false and the second one passes true.
     */
    private VersionCheck mCheckVersionController;
    private VersionCheck mCheckVersionController2;

    // 版本检测
    public void getVersionInfo() {
        current_version = StringUtils2.getVersionCode();// 当前应用的版本号
        // The analytics channel goes to the server together with the version code.
        String channel = AnalyticsConfig.getChannel(this);
        // The controller is built only on the first call, and later checks reuse it along with its
        // callback.
        if (mCheckVersionController == null) {
            mCheckVersionController = new VersionCheck(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    // A JSONException is swallowed, so a malformed reply leaves the label and the
                    // red dot unchanged.
                    try {
                        dealData(data, false);//不弹出dialog
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    // A failed check is only logged and changes nothing on screen.
                    LogUtils.log("已是最新版本：：" + msg);
                }
            });
        }
        mCheckVersionController.checkVersion(channel, current_version + "");
    }

    // 版本检测
    public void getVersionInfoShowDialog() {
        current_version = StringUtils2.getVersionCode();// 当前应用的版本号
        String channel = AnalyticsConfig.getChannel(this);
        if (mCheckVersionController2 == null) {
            mCheckVersionController2 = new VersionCheck(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    try {
                        dealData(data, true);//弹出dialog
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    LogUtils.log("已是最新版本：：" + msg);
                }
            });
        }
        mCheckVersionController2.checkVersion(channel, current_version + "");
    }

    private String update_content;
    private String down_url;
    private String down_name;
    private String version_name;

    /**
     * Does nothing once ifFinish is set. It also does nothing when parsing gives null or the
     * server reports no update. Otherwise it broadcasts the update event and stores the name, URL,
     * message and version used by showNoticeDialog. It then updates the label and the dot, and
     * opens the dialog only when showDialog is true.
     */
    private void dealData(String data, boolean showDialog) throws JSONException {
        if (!ifFinish) {
            UpdateAppResponse update = JsonUtils.fromJson(data, UpdateAppResponse.class);
            if (update != null) {
                Boolean isUpdate = update.isUpdate();
                //有新版本
                if (isUpdate) {
                    // Tells other subscribers that a newer version exists. onMessageEvent here
                    // only acts on EVENT_START_DOWNLOAD.
                    EventBus.getDefault().post(AppConstants.EVENT_SHOW_UPDATE);
                    // These four fields must be set before showNoticeDialog runs, because it reads
                    // them instead of taking them as arguments.
                    down_name = update.getNameCN();
                    down_url = update.getUrl();
                    update_content = update.getMessage();
                    version_name = update.getVersionCN();

                    // For example, a versionCN of "V2.1" makes the label read "有新版本 V2.1".
                    versionDes.setText("有新版本 " + version_name);
                    versionRed.setVisibility(View.VISIBLE);
                    // The isForce value is passed unchanged to the update dialog.
                    int isForce = update.getIsForce();

                    if (showDialog) {
                        checkUpdateVersion(isUpdate, isForce);
                    }
                }
            }

        }
    }

    /**
     * 检测版本新版本
     *
     * @param isForce
     */
    public void checkUpdateVersion(boolean update, int isForce) {
        if (update) {
            // The global hasNewVersion flag is set only on the dialog path. The silent check on
            // resume never sets it.
            AppConstants.hasNewVersion = true;
            showNoticeDialog(isForce);
        }
    }

    /**
     * 显示提示更新对话框
     */
    private void showNoticeDialog(int isForce) {
        // Uses the update content, version name, download name and URL that dealData stored last.
        DialogUtils.showUpdateDialog(this, update_content, version_name, down_name, down_url, isForce);
    }

    private void doCheckUpdate() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UmengUpdateAgent.setUpdateOnlyWifi(false);
                UmengUpdateAgent.setUpdateAutoPopup(true);
                UmengUpdateAgent.update(Find.this);
            }
        }, 20);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up this app's own PackageInfo. If the package is not found, it returns an empty
     * string.
     */
    private String getVersionName() {
        PackageManager manager = this.getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return name;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String action) {
        // The empty check comes before equals. Only the start-download event is handled: it sets
        // the global isDownloading flag and shows a short toast.
        if (!StringUtils.isEmpty(action)) {
            if (action.equals(AppConstants.EVENT_START_DOWNLOAD)) {
                AppConstants.isDownloading = true;
                ToastUtils.showShort(this, "开始下载...");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class tears down, so no further events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
