package com.obraro.activitys.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obraro.App;
import com.obraro.R;
import com.obraro.data.account.login.TokenFetch;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.StringUtils;
import com.obraro.widgets.systembar.SystemBarTintManager;

/**
 * Base of the ButterKnife screens: the title bar of ac_base on top, the subclass layout
 * (getContentView) inside rl_body_main. Views are bound (BaseActivity2_ViewBinding for the title,
 * the subclass's own _ViewBinding for the rest) before initView runs, and unbound in onDestroy.
 */
public abstract class BaseActivity2 extends MainbaseActivity {

    /** Status bar height in px, known once a screen has been created. */
    public static int STATUS_BAR_HEIGHT = 0;

    @BindView(R.id.titleWrapperLin)
    LinearLayout titleWrapperLin;
    @BindView(R.id.titleRe)
    RelativeLayout titleRe;
    @BindView(R.id.titleDev)
    View titleDev;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.leftIcon)
    TextView leftIcon;
    @BindView(R.id.leftTv)
    TextView leftTv;
    @BindView(R.id.rightTv)
    protected TextView rightTv;

    /** Half of the screen width in px. */
    protected int initWidth = 0;
    /** Set in onDestroy, so late responses can skip touching views. */
    protected boolean ifFinish = false;
    protected SystemBarTintManager tintManager;
    private Unbinder unbinder;
    private ProgressDialog dialog;
    private TokenFetch getTokenController;
    /** Consecutive token failures; reset by a success and by the third failure. */
    private int num = 0;

    protected abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_base);
        // ac_base must be set first so rl_body_main exists. The subclass body must be inflated
        // before bind, because the bindings look up both title and body views and fail on a
        // missing one.
        LayoutInflater.from(this).inflate(getContentView(), (ViewGroup) findViewById(R.id.rl_body_main), true);
        unbinder = ButterKnife.bind(this);

        // From SDK 19 the screen draws under the status bar, so the title bar's top padding grows
        // by the status bar height.
        tintManager = new SystemBarTintManager(this);
        // This static field is overwritten by every screen that is created.
        STATUS_BAR_HEIGHT = tintManager.getConfig().getStatusBarHeight();
        if (Build.VERSION.SDK_INT >= 19) {
            tintManager.setStatusBarTintEnabled(true);
            // The padding is added to the current value, so running this twice on one view would
            // add the status bar height twice.
            titleWrapperLin.setPadding(titleWrapperLin.getPaddingLeft(), titleWrapperLin.getPaddingTop() + STATUS_BAR_HEIGHT,
                    titleWrapperLin.getPaddingRight(), titleWrapperLin.getPaddingBottom());
        }
        // Integer division, e.g. a 1080 px wide screen gives 540.
        initWidth = getResources().getDisplayMetrics().widthPixels / 2;

        // Registered here so that ApplicationManager.finishAllActivity can close this screen.
        ApplicationManager.getInstance().addActivity(this);
        // The dialog is created before initView, so subclasses may call showProDialog from there.
        initDialog();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A guest token is requested only when the user id, account and token are all empty.
        if (StringUtils.isEmpty(App.getUserPhone()) && StringUtils.isEmpty(App.getUserAccount()) && StringUtils.isEmpty(App.getUserToken())) {//游客登陆
            // onResume runs on every return to the foreground, so a token is requested again each
            // time while all three values stay empty.
            getToken();
        }
    }

    @Override
    protected void onDestroy() {
        // Set before the views are unbound. Code that checks ifFinish then never reaches the
        // nulled view fields.
        ifFinish = true;
        if (unbinder != null) {
            // After this the title view fields are null, so setTitle and the other title setters
            // throw if called after onDestroy.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public void getToken() {
        // The controller and its callback are built once and reused by later getToken calls.
        if (getTokenController == null) {
            getTokenController = new TokenFetch(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String data) {
                    // Any success resets the count. Empty data stores no token and does not call
                    // onGetNormalToken.
                    num = 0;
                    if (!StringUtils.isEmpty(data)) {
                        App.setNormalToken(data);
                        onGetNormalToken();
                    }
                }

                @Override
                public void onGetDataFailed(int flag, String error) {
                    num++;
                    // After the third failure in a row the page goes on without a token.
                    if (num > 2) {
                        num = 0;
                        onGetNormalToken();
                    }
                }
            });
        }
        getTokenController.fetchToken();
    }

    /**
     * called after a token was received, or after the third failed attempt
     */
    protected void onGetNormalToken() {

    }

    protected void onGetNormalTokenFailed() {

    }

    private void initDialog() {
        dialog = new ProgressDialog(this);
        // Non-cancelable by default; showProDialogCancel switches this per call.
        dialog.setIndeterminate(false);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
                onProdialogCancel();
            }
        });
    }

    public void initView() {

    }

    public void onProdialogCancel() {

    }

    /** Title bar clicks, wired by BaseActivity2_ViewBinding. */
    void onBasicClick(View v) {
        // Clicks from other view ids are ignored.
        switch (v.getId()) {
            case R.id.leftTv:
            case R.id.leftIcon:
                onLeftClick();
                break;
            case R.id.rightTv:
                onRightClick();
                break;
        }
    }

    public void onLeftClick() {

    }

    public void onRightClick() {

    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    protected void hideTitle() {
        titleWrapperLin.setVisibility(View.GONE);
        titleRe.setVisibility(View.GONE);
    }

    /** Hides the divider line under the title bar. */
    protected void hideTitleDev() {
        titleDev.setVisibility(View.GONE);
    }

    /** Light (white) status bar icons, for dark title backgrounds. */
    protected void setStatusbarLightMode() {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            // Only the light-status-bar bit is cleared; the other UI flags are kept. Below SDK 23
            // nothing changes.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Dark status bar icons, for light title backgrounds. */
    protected void setStatusbarDarkMode() {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            // Only the light-status-bar bit is set; the other UI flags are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setLeftIconGone() {
        leftIcon.setVisibility(View.GONE);
    }

    public void setRightIconGone() {
        rightTv.setVisibility(View.GONE);
    }

    /**
     * The drawable is placed in the right-hand slot of the leftIcon view, next to leftTv.
     */
    public void setLeftIcon(int resId) {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setLeftTv(String desc) {
        leftTv.setText(desc);
    }

    /**
     * Same as setLeftIcon, but the view's visibility is left unchanged.
     */
    public void setRightIcon(int resId) {
        rightTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setRightText(String desc) {
        rightTv.setText(desc);
    }

    public TextView getRightView() {
        return rightTv;
    }

    /**
     * Showing goes through the handler, so a call from any thread ends up on the main looper.
     */
    public void showProDialog() {
        // This resets cancelable to false, undoing an earlier showProDialogCancel.
        dialog.setCancelable(false);
        handler.sendEmptyMessage(SHOW_DIALOG);
    }

    /**
     * Lets back cancel the dialog; that cancel reaches onProdialogCancel.
     */
    public void showProDialogCancel() {
        dialog.setCancelable(true);
        handler.sendEmptyMessage(SHOW_DIALOG);
    }

    public void disProDialog() {
        handler.sendEmptyMessage(CLOSE_DIALOG);
    }

    /**
     * Message codes for the handler below; the two values must stay distinct.
     */
    private static final int SHOW_DIALOG = 0;
    private static final int CLOSE_DIALOG = 1;

    /**
     * Created when the activity is constructed, so the handler is bound to that thread's looper,
     * the main one.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_DIALOG:
                    // Repeated show requests do not stack dialogs; a closing screen shows none.
                    if (!dialog.isShowing() && !isFinishing()) {
                        dialog.show();
                    }
                    break;
                case CLOSE_DIALOG:
                    // Dismissing when nothing is showing is a no-op, so extra close requests are
                    // harmless.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // The dismissal is posted after finish, so it runs on a later pass of the looper.
        disProDialog();
    }
}
