/*
 * Shared screen base that supplies an injected title bar, a progress dialog and a guest token
 * fetch. On creation the injector binds the Views and SubViews fields, then init pads the title
 * for the status bar, stores screen sizes, registers the screen, builds the dialog and finally
 * calls initView, the hook subclasses fill in. Title bar taps are routed through onbasicclick to
 * the overridable onTitleClick, onLeftClick and onRightClick. Show and hide requests for the
 * dialog are posted as messages to handler, so the dialog is only shown or dismissed inside
 * handleMessage.
 */
package com.obraro.activitys.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.Injector;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectPLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.data.account.login.TokenFetch;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.widgets.systembar.SystemBarTintManager;

@InjectPLayer(value = R.layout.ac_base)
public abstract class BaseActivity extends MainbaseActivity {
    /**
     * Views whose clicks are routed to onbasicclick, where titleTv, leftTv, leftIcon and rightTv
     * are matched by id.
     */
    class Views {
        TextView titleTv, leftIcon, rightTv, leftTv, subtitleTv;
    }

    /**
     * Title bar containers used by hideTitle, showTitle, setTitleWhiteBg, getTitleHeight and the
     * status bar padding in init.
     */
    public class SubViews {
        public RelativeLayout titleRe;
        LinearLayout titleWrapperLin;
    }

    /**
     * Half the screen width and the full screen height, filled in init from DensityUtils; both
     * stay 0 until init runs.
     */
    protected int initWidth = 0;
    protected int initHeight = 0;

    @InjectAll
    protected SubViews subViews;
    protected SystemBarTintManager tintManager;
    @InjectAll(value = @InjectBinder(method = "onbasicclick", listeners = OnClick.class))
    Views views;
    private ProgressDialog dialog;
    private String message = "加载中...";
    private TokenFetch getTokenController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after the base layout is set; init and every title setter
        // read those fields and depend on this having run.
        Injector.inject(this);
    }

    /**
     * Both the wrapper and the bar are hidden, so the status bar padding added to the wrapper in
     * init disappears too.
     */
    protected void hideTitle(){
        subViews.titleWrapperLin.setVisibility(View.GONE);
        subViews.titleRe.setVisibility(View.GONE);
    }

    protected void showTitle(){
        subViews.titleWrapperLin.setVisibility(View.VISIBLE);
        subViews.titleRe.setVisibility(View.VISIBLE);
    }

    protected void setTitleWhiteBg() {
        subViews.titleRe.setBackgroundColor(getResources().getColor(R.color.white));
        views.titleTv.setTextColor(getResources().getColor(R.color.dark_purple));
        views.leftTv.setTextColor(getResources().getColor(R.color.blue_dark));
    }

    /**
     * Marked for the injection framework; it ends by calling initView, so subclass initView code
     * runs after the dialog is built and the screen size is stored.
     */
    @InjectInit
    private void init() {
        // From API 19 the status bar is tinted and the title wrapper's top padding grows by the
        // status bar height so its content sits below it; for example a top padding of 8 with a 24
        // pixel status bar becomes 32.
        if (Build.VERSION.SDK_INT >= 19) {
            /**
             * status bar
             * */
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);

            int paddingLeft = subViews.titleWrapperLin.getPaddingLeft();
            int paddingTop = subViews.titleWrapperLin.getPaddingTop();
            int paddingRight = subViews.titleWrapperLin.getPaddingRight();
            int paddingBottom = subViews.titleWrapperLin.getPaddingBottom();

            int statusBarHeight = tintManager.getConfig().getStatusBarHeight();
            subViews.titleWrapperLin.setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom);
        }

        DensityUtils.init(this, getWindowManager(),false);
        // For example a screen 1080 pixels wide gives initWidth 540.
        initWidth = DensityUtils.getScreenWidth() / 2;
        initHeight = DensityUtils.getScreenHeight();

        ApplicationManager.getInstance().addActivity(this);
        initDialog();
        initView();
    }

    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        // A token is requested only when phone, account and token are all empty, meaning a guest;
        // the check repeats on every resume.
        if (StringUtils.isEmpty(App.getUserPhone()) && StringUtils.isEmpty(App.getUserAccount()) && StringUtils.isEmpty(App.getUserToken())) {//游客登陆
            getToken();
        }
    }

    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * Consecutive failure count shared by all getToken calls; a successful response resets it.
     */
    private int num = 0;

    public void getToken() {
        LogUtils.d("getToken()");
        // The controller and its callback are built once and reused, so num keeps counting across
        // calls.
        if (getTokenController == null) {
            getTokenController = new TokenFetch(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String data) {
                    LogUtils.d("token: " + data);
                    num = 0;
                    // An empty token is ignored: onGetNormalToken is not called and it does not
                    // count as a failure.
                    if (!StringUtils.isEmpty(data)) {
                        App.setNormalToken(data);
                        onGetNormalToken();
                    }
                }

                @Override
                public void onGetDataFailed(int flag, String error) {

                    // num climbs 1, 2, 3; at the third failure it resets to 0 and onGetNormalToken
                    // runs with no new token stored.
                    num++;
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

    /**
     * Builds the one progress dialog used by the show and close messages; a cancel, possible only
     * after showProDialogCancel makes it cancelable, calls onProdialogCancel.
     */
    private void initDialog() {
        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
                onProdialogCancel();
            }
        });
    }

    /**
     * Empty hook run once at the end of init, after injection; subclasses put their view setup
     * here.
     */
    public void initView() {

    }

    public void onProdialogCancel() {

    }

    /**
     * leftTv and leftIcon share onLeftClick, so tapping either part of the back area acts the
     * same.
     */
    private void onbasicclick(View v) {
        switch (v.getId()) {
            case R.id.titleTv:
                onTitleClick();
                break;
            case R.id.leftTv:
            case R.id.leftIcon:
                onLeftClick();
                break;
            case R.id.rightTv:
                onRightClick();
                break;
        }
    }

    public void onTitleClick() {

    }

    public void onRightClick() {

    }

    public void onLeftClick() {

    }

    public void setTitle(String title) {
        views.titleTv.setText(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        views.titleTv.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        views.titleTv.setText(getString(titleId));
    }

    public void setLeftIconGone(){
        views.leftIcon.setVisibility(View.GONE);
    }

    public void setRightIconGone(){
        views.rightTv.setVisibility(View.GONE);
    }

    /**
     * Also makes the icon visible; the drawable goes into the right slot of leftIcon's compound
     * drawables and needs explicit bounds, taken from its minimum size, because
     * setCompoundDrawables does not size it.
     */
    public void setLeftIcon(int resId) {
        views.leftIcon.setVisibility(View.VISIBLE);
        Drawable left = this.getResources().getDrawable(resId);
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        views.leftIcon.setCompoundDrawables(null, null, left, null);
    }

    public void setLeftTv(String desc) {
        views.leftTv.setText(desc);
    }

    /**
     * Unlike setLeftIcon this leaves rightTv's visibility alone, so after setRightIconGone the
     * icon stays hidden.
     */
    public void setRightIcon(int resId) {
        Drawable left = this.getResources().getDrawable(resId);
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        views.rightTv.setCompoundDrawables(null, null, left, null);
    }

    public void setRightText(String desc) {
        views.rightTv.setText(desc);
    }

    public TextView getRightView() {
        return views.rightTv;
    }

    public void showSubTitle(String subTitle) {
        views.subtitleTv.setVisibility(View.VISIBLE);
        views.subtitleTv.requestFocus();
        views.subtitleTv.setText(subTitle);
    }

    /**
     * Non-cancelable, so the back key cannot dismiss it; the show itself happens later when the
     * handler processes the message.
     */
    public void showProDialog() {
        dialog.setCancelable(false);
        dialog.setMessage(message);
        handler.sendEmptyMessage(SHOW_DIALOG);
    }

    /**
     * Cancelable variant; dismissing it with back calls onProdialogCancel through the cancel
     * listener.
     */
    public void showProDialogCancel() {
        dialog.setCancelable(true);
        dialog.setMessage(message);
        handler.sendEmptyMessage(SHOW_DIALOG);
    }

    public void disProDialog() {
        handler.sendEmptyMessage(CLOSE_DIALOG);
    }

    // internal usage
    public static final int SHOW_DIALOG = 0;
    public static final int CLOSE_DIALOG = 1;

    /**
     * Created with the activity, so show and dismiss run on that thread's looper; the isShowing
     * checks make repeated show or close requests harmless.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SHOW_DIALOG:
                    if (message != null && !message.equals("")) {
                        dialog.setMessage(message);
                    }
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    break;
                case CLOSE_DIALOG:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns 0 until the title bar has been laid out, as with any view height.
     */
    public int getTitleHeight(){
        return subViews.titleRe.getHeight();
    }

    @Override
    public void finish() {
        super.finish();
        disProDialog();
    }
}
