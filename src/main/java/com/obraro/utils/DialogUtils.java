/*
 * Builds and shows the app's popup dialogs, storing each new one in a single static Dialog field.
 * createDialog, or showReplacingDialog, inflates a layout whose root is a RelativeLayout, then
 * creates and shows an AlertDialog with a transparent, dimmed window. Each show method then finds
 * its child views and wires click listeners. The listeners report the user's choice to a caller's
 * Handler or WeakHandler and dismiss through that same field, so they always act on the dialog
 * created last. The class also starts link shares and sends bank-card and bank-limit requests
 * through loaders that are created once and reused; the bank-list response fills the current
 * adapter.
 */
package com.obraro.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obraro.AppConfig;
import com.obraro.R;
import com.obraro.adapter.BankMessageAdapter;
import com.obraro.adapter.CouponAdapter;
import com.obraro.adapter.PayCashCouponAdapter;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.personal.account.SettingTradePwdActivity;
import com.obraro.activitys.personal.findmore.FeedBack;
import com.obraro.data.account.ShareProcessController;
import com.obraro.data.account.identity.PayLimitRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.BankMessageItem;
import com.obraro.response.BankcardListBean;
import com.obraro.response.CouponItem;
import com.obraro.response.PayCashCoupon;
import com.obraro.widgets.HeightExpendListView;
import com.obraro.widgets.custom.MMKUpdateService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

public class DialogUtils {

    /**
     * Holds the most recently created dialog. createDialog and showReplacingDialog overwrite it,
     * and every listener here dismisses through this field rather than through a captured
     * reference. If a second dialog opens before a button on the first is pressed, that button
     * closes the second dialog.
     */
    private static Dialog dialog;
    /**
     * Both sizes are read from the default display on each createDialog call and used only there,
     * to size full-width and full-height windows.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Thumbnail built from a bundled drawable by createShareMedia; it is reassigned on every call,
     * so it holds the image of the latest share.
     */
    protected static com.umeng.socialize.media.UMImage shareImage;
    /**
     * Created lazily by refreshBankCards with the Context of its first call and reused afterwards;
     * its callbacks do nothing on success or failure, so the response is not read here.
     */
    private static ShareProcessController cardDataLoader;
    /**
     * Created once by loadBankList and reused, so its callback keeps the Context of the first
     * call; on success that callback writes into whatever bankListAdapter holds at that moment.
     */
    public static PayLimitRequest bankListLoader;
    /**
     * Replaced by each showBankListDialog call before the load starts, so a response that arrives
     * later is appended to the adapter of the newest bank list dialog.
     */
    public static BankMessageAdapter bankListAdapter;

    /**
     * Returns the last dialog any show method created, which may already be dismissed; null until
     * the first dialog is shown.
     */
    public static Dialog getDialog() {
        return dialog;
    }

    /**
     * Inflates layoutId and shows a new AlertDialog with that view as its window content, then
     * returns the root so callers can find child views. The root must be a RelativeLayout or the
     * cast throws. The modal flag sets both setCanceledOnTouchOutside and setCancelable: true lets
     * back presses and outside taps close the dialog, and false blocks both. topPos pins the
     * window to the top of the screen. fullWidth sets the width to the display width, and
     * fullHeight sets the height to the display height minus BaseActivity2.STATUS_BAR_HEIGHT.
     */
    public static View createDialog(Context context, int layoutId, boolean modal, boolean topPos, boolean fullWidth, boolean fullHeight) {
        Display display = ((WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // The display is read again on every call, so a rotation between calls is reflected in the
        // sizes used below.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with no parent, so the root's layout_width and layout_height from XML are not
        // applied; the window size comes from the window attributes set below.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(layoutId, null);

        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own layout the first time it is shown. Setting the content afterwards replaces that
        // layout with the inflated view.
        dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(layout);
        // 设置可见背景灰色]
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dims the activity behind to 40%; the FLAG_DIM_BEHIND added below turns dimming on. The
        // params are read, changed here, then written back with setAttributes.
        lp.dimAmount = 0.4F;
        if (fullWidth) {
            lp.width = screenWidth;
        }
        if (fullHeight) {
            // Example: a display 1920 pixels tall with a 60-pixel status bar gives an 1860-pixel
            // window, leaving the status bar uncovered.
            lp.height = screenHeight - BaseActivity2.STATUS_BAR_HEIGHT;
        }

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (topPos) {
            dialog.getWindow().setGravity(Gravity.TOP);
        }
        // A non-cancellable dialog can only be closed by the close controls its caller wires up.
        dialog.setCanceledOnTouchOutside(modal);
        dialog.setCancelable(modal);

        return layout;
    }

    /**
     * Centred dialog of natural size that neither back nor an outside tap can close, since modal
     * is passed as false; the calling method must supply a close control.
     */
    public static View inflateDialog(Context context, int layoutId) {
        return createDialog(context, layoutId, false, false, false, false);
    }

    /**
     * Same as inflateDialog, except the caller decides whether back and outside taps may close the
     * dialog.
     */
    public static View inflateDialogModal(Context context, int layoutId, boolean modal) {
        return createDialog(context, layoutId, modal, false, false, false);
    }

    /**
     * Shows a prompt with one action button labelled btnText, the text, and a close icon. type
     * picks what the button opens: 1 and 3 open BindBankCardAndRealName, 2 opens
     * SettingTradePwdActivity, and any other value just closes the dialog. The activity is started
     * first and the dialog is dismissed afterwards.
     */
    public static void showHomeRegistDialog(final Context context, String btnText,String text,final int type) {
        View view = inflateDialog(context, R.layout.layout_dialog_home_regist);

        Button close_btn = (Button) view.findViewById(R.id.dialog_cancel);
        close_btn.setText(btnText);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type==1){//实名验证
                    IntentUtils.startActivity(context, BindBankCardAndRealName.class);
                }else if(type==2){//设置交易密码
                    IntentUtils.startActivity(context, SettingTradePwdActivity.class);
                }else if(type==3){//开户
                    IntentUtils.startActivity(context, BindBankCardAndRealName.class);
                }
                dialog.dismiss();
            }
        });
        TextView info_text = (TextView) view.findViewById(R.id.dialog_text);
        info_text.setText(text);

        ImageButton close_imgbtn = (ImageButton)view.findViewById(R.id.dialog_close);
        close_imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows an update prompt whose body is built from updateInfo. Pressing the button logs an
     * analytics event and starts MMKUpdateService with the app name, file name and URL as extras.
     * It also posts AppConstants.downloadEvent. If AppConstants.isDownloading is already set, the
     * button instead only shows a toast.
     */
    public static void showUpdateDialog(final Context context, String updateInfo,String version,final String fileName,final String fileUrl,final int updateType) {
        View view = inflateDialog(context, R.layout.layout_dialog_check_version_update);

        Button button = (Button) view.findViewById(R.id.dialog_commit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With updateType 1, the button leaves the dialog open. Any other type dismisses
                // the dialog before the download check.
                if(updateType==1) {//强制更新
                    com.umeng.analytics.MobclickAgent.onEvent(context, "a_10025");
                }else{
                    com.umeng.analytics.MobclickAgent.onEvent(context, "a_10023");
                    dialog.dismiss();
                }
                // While a download is already running, only a toast is shown and no second service
                // start or event is sent.
                if(AppConstants.isDownloading){
                    ToastUtils.showShort(context, "已进入下载，请在通知栏查看下载进度");
                }else{
                    Intent downIntent = new Intent(context, MMKUpdateService.class);
                    downIntent.putExtra("app_name", context.getResources().getString(R.string.app_name));
                    downIntent.putExtra("down_name", fileName);
                    downIntent.putExtra("down_url", fileUrl);
                    context.startService(downIntent);
                    // Subscribers on the default EventBus for the type of
                    // AppConstants.downloadEvent receive it right after the service start is
                    // requested.
                    EventBus.getDefault().post(AppConstants.downloadEvent);
                }

            }
        });

        TextView infoText = (TextView) view.findViewById(R.id.dialog_text);

        LinearLayout linearLayout =  (LinearLayout)view.findViewById(R.id.lay_text_view);
        // Each carriage-return-separated piece becomes its own 16sp TextView in order. For
        // example, "Fix A\rFix B" adds two lines, and text with no \r adds a single line.
        String[] info =  updateInfo.split("\r");
        int txt_color_general = context.getResources().getColor(R.color.txt_666666);// 内容中的文字
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // One LayoutParams instance is shared by every added line. The MATCH_PARENT and
        // WRAP_CONTENT constants are inherited from ViewGroup.LayoutParams, so reading them
        // through RadioGroup gives the same values.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,RadioGroup.LayoutParams.WRAP_CONTENT);
        for(int i = 0;i<info.length;i++){
            TextView textView = new TextView(context);
            textView.setTextColor(txt_color_general);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setText(info[i]);
            textView.setLayoutParams(params);
            linearLayout.addView(textView);
        }

        ImageView closeImgv = (ImageView) view.findViewById(R.id.closeImgv);
        closeImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.umeng.analytics.MobclickAgent.onEvent(context, "a_10024");
                dialog.dismiss();
            }
        });
        // Only updateType 0 keeps the close icon. For any other type the dialog is
        // non-cancellable, so the update button is the only control, and for type 1 even that
        // leaves the dialog open.
        if(updateType!=0) {
            closeImgv.setVisibility(View.GONE);
        }
    }

    /**
     * 新手标引导投资
     */
    public static void showExperienceFundDialog(Context context, String interestRate,int period,int dateUnit,
                                              final WeakHandler clickHandler) {
        // Cancellable dialog showing the rate and the period. dateUnit 0 labels the period in
        // months and any other value in days, so period 6 with dateUnit 0 reads 6个月. The invest
        // button sends 8001 and the all-products text sends 8002 to clickHandler, and both then
        // dismiss.
        View view = createDialog(context, R.layout.layout_dialog_experiencefund, true, false, false, false);
        TextView yearRate_view = (TextView) view.findViewById(R.id.yearRateTv);
        yearRate_view.setText(StringUtils.nullToEmpty(interestRate));
        TextView period_view =(TextView) view.findViewById(R.id.durationTv);
        period_view.setText(StringUtils.nullToEmpty(period + "") + (dateUnit == 0 ? "个月" : "天"));
        Button experienceBtn = (Button) view.findViewById(R.id.doCommit);
        experienceBtn.setText("立即投资");
        experienceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( clickHandler != null){
                    clickHandler.sendEmptyMessage(8001);
                }
                dialog.dismiss();
            }
        });
        TextView allProductsTv = (TextView)view.findViewById(R.id.showAllProducts);
        allProductsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( clickHandler != null){
                    clickHandler.sendEmptyMessage(8002);
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Login prompt whose button and info text both only dismiss it; neither reports anything to
     * the caller.
     */
    public static void showHomeLoginDialog(Context context) {
        View view = inflateDialog(context, R.layout.layout_dialog_home_login);

        Button close_btn = (Button) view.findViewById(R.id.dialog_cancel);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView info_text = (TextView) view.findViewById(R.id.info_text);
        info_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Unlike createDialog, this first dismisses and cancels whatever dialog the shared field still
     * holds, so that dialog is closed before the replacement appears. The new dialog uses the
     * dialogWindowAnim animation and cannot be closed by back or an outside tap. The layout root
     * must be a RelativeLayout.
     */
    public static View showReplacingDialog(Context context, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);

        RelativeLayout layout = (RelativeLayout) inflater.inflate(layoutId, null);
        if(dialog != null){
            dialog.dismiss();
            dialog.cancel();
        }
        dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(layout);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // 设置可见背景灰色]
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.4F;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return layout;
    }

    /**
     * context must be an Activity, since it is cast both for the share media and for the
     * ShareAction. Builds a web-link share through createShareMedia and sends it to the given
     * platform. The listener shows a toast for success, failure or cancel and does nothing when
     * the share starts.
     */
    public static void shareContent(final Context context,
                                    com.umeng.socialize.bean.SHARE_MEDIA platform,
                                    String title,
                                    String content,
                                    String targetUrl) {

        com.umeng.socialize.media.UMWeb localUrlImage = createShareMedia(
                (Activity)context,
                title,
                content,
                targetUrl
        );
        new ShareAction((Activity) context)
                .setPlatform(platform)
                .withMedia(localUrlImage)
                .setCallback(new com.umeng.socialize.UMShareListener() {
                    @Override
                    public void onStart(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
                        ToastUtils.showShort(context, "分享成功");
                    }

                    @Override
                    public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort(context, "分享失败");
                    }

                    @Override
                    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
                        ToastUtils.showShort(context, "分享取消");
                    }
                })
                .share();
    }

    /**
     * Wraps shareUrl as a web share with the given title and description and a thumbnail made from
     * the bundled share drawable; the thumbnail is also kept in shareImage.
     */
    public static com.umeng.socialize.media.UMWeb createShareMedia(Context context,
                                                    String title,
                                                    String description,
                                                    String shareUrl){
        shareImage = new com.umeng.socialize.media.UMImage(context, R.drawable.img_share_red_packet);
        com.umeng.socialize.media.UMWeb localUrlImage = new com.umeng.socialize.media.UMWeb(shareUrl);
        localUrlImage.setTitle(title);
        localUrlImage.setThumb(shareImage);
        localUrlImage.setDescription(description);

        return  localUrlImage;
    }


    /**
     * Calls queryShareProcess on the shared controller, creating that controller only on the first
     * call, so later calls reuse the first Context.
     */
    public static void refreshBankCards(final Context context) {
        if (cardDataLoader == null) {
            cardDataLoader = new ShareProcessController(context, new DataCallback() {
                @Override
                public void onGetDataSuccess(String jsonStr) {
                }
                @Override
                public void onGetDataFailed(int statusCode, String error) {
                }
            });
        }
        cardDataLoader.queryShareProcess();
    }
    /**
     * Delegates with an empty title string; showTwoButtonHandlerDialog hides or shows the title
     * view according to StringUtils.isEmpty.
     */
    public static void showTwoButtonNoTitleDialog(Context context, String[] btnCaptions,String content,final Handler clickHandler) {
        showTwoButtonHandlerDialog(context, btnCaptions, "", content, clickHandler);
    }

    /**
     * btnCaptions needs at least two entries, or the index lookup throws. Index 0 labels the left
     * button, which sends 8001, and index 1 labels the right button, which sends 8002; both then
     * dismiss. The dialog cannot be closed by back or an outside tap. It builds the same layout as
     * showTwoButtonDialog but reports to a plain Handler.
     */
    public static void showTwoButtonHandlerDialog(Context context, String[] btnCaptions, String title, String content, final Handler clickHandler) {
        View view = inflateDialog(context, R.layout.layout_dialog_with2btns);
        Button leftBtn = (Button) view.findViewById(R.id.leftBtn);
        Button rightBtn = (Button) view.findViewById(R.id.rightBtn);
        leftBtn.setText(btnCaptions[0]);
        rightBtn.setText(btnCaptions[1]);

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( clickHandler!=null){
                    clickHandler.sendEmptyMessage(8001);
                }
                dialog.dismiss();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( clickHandler!=null){
                    clickHandler.sendEmptyMessage(8002);
                }
                dialog.dismiss();
            }
        });
        TextView text = (TextView) view.findViewById(R.id.dialog_text);
        text.setText(content);
        TextView titleText =(TextView) view.findViewById(R.id.dialogTitle);
        // An empty title removes the title row entirely with GONE, so the content moves up instead
        // of leaving a blank gap.
        if (StringUtils.isEmpty(title)){
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    /**
     * The Handler overload; it goes to showTwoButtonHandlerDialog, while the WeakHandler overload
     * below goes to showTwoButtonDialog.
     */
    public static void showDialog(Context context, String[] btnCaptions, String title, String content, Handler clickHandler) {
        showTwoButtonHandlerDialog(context, btnCaptions, title, content, clickHandler);
    }

    /**
     * This overload and showChoiceDialog, showConfirmDialog and showHintDialog forward their
     * arguments unchanged to showTwoButtonDialog, so all four produce identical dialogs.
     */
    public static void showDialog(Context context, String[] btnCaptions, String title, String content, WeakHandler clickHandler) {
        showTwoButtonDialog(context, btnCaptions, title, content, clickHandler);
    }

    public static void showChoiceDialog(Context context, String[] btnCaptions, String title, String content, WeakHandler clickHandler) {
        showTwoButtonDialog(context, btnCaptions, title, content, clickHandler);
    }

    public static void showConfirmDialog(Context context, String[] btnCaptions, String title, String content, WeakHandler clickHandler) {
        showTwoButtonDialog(context, btnCaptions, title, content, clickHandler);
    }

    public static void showHintDialog(Context context, String[] btnCaptions, String title, String content, WeakHandler clickHandler) {
        showTwoButtonDialog(context, btnCaptions, title, content, clickHandler);
    }

    /**
     * Two-button dialog reporting to a WeakHandler: left sends 8001 and right sends 8002, and each
     * then dismisses through the shared field. btnCaptions needs at least two entries. The title
     * view is hidden when title is empty and shows the text otherwise. Back and outside taps
     * cannot close it.
     */
    public static void showTwoButtonDialog(Context context, String[] btnCaptions, String title,String content,
                                           final WeakHandler clickHandler) {
        View view = inflateDialog(context, R.layout.layout_dialog_with2btns);
        Button leftBtn = (Button) view.findViewById(R.id.leftBtn);
        Button rightBtn = (Button) view.findViewById(R.id.rightBtn);
        leftBtn.setText(btnCaptions[0]);
        rightBtn.setText(btnCaptions[1]);

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( clickHandler != null){
                    clickHandler.sendEmptyMessage(8001);
                }
                dialog.dismiss();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( clickHandler != null){
                    clickHandler.sendEmptyMessage(8002);
                }
                dialog.dismiss();
            }
        });
        TextView text = (TextView) view.findViewById(R.id.dialog_text);
        text.setText(content);
        TextView titleText =(TextView) view.findViewById(R.id.dialogTitle);
        if (StringUtils.isEmpty(title)){
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }


    /**
     * Single-button dialog with an empty title; modal false makes it non-cancellable, so the
     * button is the only way out.
     */
    public static void showSingleButtonDialog(Context context,
                                              String btnCaption,String content,
                                              final WeakHandler clickHandler){

        showSureDialog(context, btnCaption, "", content, clickHandler, false);
    }
    /**
     * As showSingleButtonDialog but with a title; also non-cancellable.
     */
    public static void showSingleButtonTitledDialog(Context context,
                                              String btnCaption, String title,String content,
                                              final WeakHandler clickHandler){

        showSureDialog(context, btnCaption, title,content, clickHandler,false);
    }

    /**
     * 显示确认对话框（单个按钮）
     */
    public static void showSureDialog(Context context, String btnCaption, String title, String content,
                                      final WeakHandler clickHandler, boolean modal){
        // modal decides whether back and outside taps may close the dialog. The single button
        // sends 8002, the code the right button of the two-button dialogs sends, so a handler
        // shared with those dialogs sees the same code for this button as for their right button.
        View view = createDialog(context, R.layout.layout_dialog_surebtn, modal, false, false, false);

        Button sureBtn = (Button) view.findViewById(R.id.sureBtn);
        sureBtn.setText(StringUtils.nullToEmpty(btnCaption));
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( clickHandler != null){
                    clickHandler.sendEmptyMessage(8002);
                }
                dialog.dismiss();
            }
        });
        TextView text = (TextView) view.findViewById(R.id.dialog_text);
        text.setText(content);
        TextView titleText =(TextView) view.findViewById(R.id.dialogTitle);
        if (StringUtils.isEmpty(title)){
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    /**
     * Full-width, full-height, cancellable dialog with three pay rows: row 1 sends 8001, row 2
     * sends 8002 and row 3 sends 8003, and each then dismisses. The close icon dismisses without a
     * message. bankMessageItem may be null, in which case the icon, name and limit views keep what
     * the layout declares.
     */
    public static void showPayTypeDialog(final Context context,int selectPayType, String bankBalance, final BigDecimal balance, BankMessageItem bankMessageItem, final WeakHandler clickHandler) {
        View view = createDialog(context, R.layout.layout_dialog_select_paytype, true, false, true, true);
        if(dialog != null && dialog.getWindow() != null){
            dialog.getWindow().setWindowAnimations(R.style.popuStyle2);
        }
        RelativeLayout type1 = (RelativeLayout)view.findViewById(R.id.type1);
        RelativeLayout type2 = (RelativeLayout)view.findViewById(R.id.type2);
        RelativeLayout type3 = (RelativeLayout)view.findViewById(R.id.type3);

        type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero balance keeps the dialog open and only shows a toast. compareTo counts
                // both 0 and 0.00 as zero, which equals would not, because equals also compares
                // scale.
                if(balance.compareTo(BigDecimal.ZERO)==0){//balance
                    ToastUtils.showShort(context,"账户余额为0");
                }else {
                    if (clickHandler != null) {
                        clickHandler.sendEmptyMessage(8001);
                    }
                    dialog.dismiss();
                }
            }
        });
        type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickHandler != null) {
                    clickHandler.sendEmptyMessage(8002);
                }
                dialog.dismiss();
            }
        });
        type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickHandler != null) {
                    clickHandler.sendEmptyMessage(8003);
                }
                dialog.dismiss();
            }
        });
        ImageView dimiss = (ImageView)view.findViewById(R.id.doClose);
        dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView balanceTxt = (TextView)view.findViewById(R.id.moneyTv);
        balanceTxt.setText(StringUtils.nullToEmpty(bankBalance));

        ImageView iconImage = (ImageView)view.findViewById(R.id.bankIcon);
        if(bankMessageItem != null) {
            // BankIconUtils returns -1 when it has no bundled icon for the bank code; in that case
            // the logo is loaded from its URL through ImageLoader.
            int resId = BankIconUtils.getBankIconRes(bankMessageItem.getBankCode());
            if(resId != -1){
                iconImage.setImageResource(resId);
            }else{
                ImageLoader.getInstance().displayImage(bankMessageItem.getLogoUrl(),iconImage);
            }
        }

        TextView bankTv = (TextView)view.findViewById(R.id.bankMsgTv);
        if(bankMessageItem!=null) {
            bankTv.setText(bankMessageItem.getBankName() + "（尾号" + bankMessageItem.getCardNo() + "）");
        }
        TextView infoTv = (TextView)view.findViewById(R.id.bankInfoTv);
        if(bankMessageItem != null) {
            // Builds the limit line from two amounts in which -1 means no limit; the amounts are
            // cast to int, dropping any fraction. Example: a single limit of 5000.0 and a daily
            // limit of -1 give 单笔限额5000元，单日无限额.
            StringBuilder sb = new StringBuilder();
            sb.append("单笔");
            if(bankMessageItem.getPaySingle()==-1){
                sb.append("无限额，单日");
            }else{
                sb.append("限额" +  (int)bankMessageItem.getPaySingle()+"元，单日");
            }
            if(bankMessageItem.getPayOneDay()==-1){
                sb.append("无限额");
            }else{
                sb.append("限额" +  (int)bankMessageItem.getPayOneDay()+"元");
            }
            infoTv.setText(sb.toString());
        }

        ImageView check1 = (ImageView)view.findViewById(R.id.select1);
        ImageView check2 = (ImageView)view.findViewById(R.id.select2);
        ImageView check3 = (ImageView)view.findViewById(R.id.select3);
        // Only values 1, 2 and 3 set the check marks; any other selectPayType leaves all three as
        // the layout declares them.
        if(selectPayType==1) {
            check1.setVisibility(View.VISIBLE);
            check2.setVisibility(View.GONE);
            check3.setVisibility(View.GONE);
        }else if (selectPayType==2) {
            check2.setVisibility(View.VISIBLE);
            check1.setVisibility(View.GONE);
            check3.setVisibility(View.GONE);
        }else if (selectPayType==3) {
            check3.setVisibility(View.VISIBLE);
            check1.setVisibility(View.GONE);
            check2.setVisibility(View.GONE);
        }
    }

    /**
     * Full-size, cancellable coupon picker. Picking a row clears every item's selected flag, marks
     * the picked item, and sends it as msg.obj with what left at 0, then dismisses. The not-use
     * row clears all flags and sends a new CouponItem with code nouse_pri. The help text opens
     * AppConfig.helpUrl and leaves the dialog open.
     */
    public static void showCouponDialog(final Context context,final ArrayList<CouponItem> coupon, final WeakHandler clickHandler) {
        View view = createDialog(context, R.layout.layout_dialog_pay_coupon, true, false, true, true);
        if(dialog != null && dialog.getWindow() != null){
            dialog.getWindow().setWindowAnimations(R.style.popuStyle2);
        }
        ImageView dimiss = (ImageView)view.findViewById(R.id.doClose);
        dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView titleTV = (TextView) view.findViewById(R.id.dialog_text);
        titleTV.setText("券选择");

        TextView description_btn = (TextView)view.findViewById(R.id.descriptionTv);
        description_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.openUrl(context, AppConfig.helpUrl);
            }
        });
        LinearLayout notUseLin = (LinearLayout)view.findViewById(R.id.notUseLin);
        notUseLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flags are cleared on the caller's own CouponItem objects, so the caller's
                // list shows the change after the dialog closes.
                for (CouponItem item:coupon){
                    item.setSelected_pri(false);
                }
                Message msg = new Message();
                CouponItem item2 = new CouponItem();
                item2.setCode("nouse_pri");
                msg .obj = item2;
                clickHandler.sendMessage(msg);
                dialog.dismiss();
            }
        });

        LinearLayout noCouponTv = (LinearLayout)view.findViewById(R.id.noCouponLin);
        ScrollView scrollView =(ScrollView)view.findViewById(R.id.scorllView);
        HeightExpendListView listview = (HeightExpendListView)view.findViewById(R.id.listview);

        final CouponAdapter adapter = new CouponAdapter(context);
        listview.setAdapter(adapter);
        // The rows are added to the adapter from coupon in order, so a clicked position is looked
        // up directly in coupon. The item listener is installed only when there is at least one
        // coupon; otherwise the empty view replaces the scroll view.
        if(coupon!=null && coupon.size()>0){
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    for (CouponItem item:coupon){
                        item.setSelected_pri(false);
                    }
                    Message msg = new Message();
                    coupon.get(position).setSelected_pri(true);
                    // Refreshes the list so the new check state is drawn before the message is
                    // sent and the dialog closes.
                    adapter.notifyDataSetChanged();
                    msg .obj = coupon.get(position);
                    clickHandler.sendMessage(msg);
                    dialog.dismiss();
                }
            });

            scrollView.setVisibility(View.VISIBLE);
            noCouponTv.setVisibility(View.GONE);
            adapter.items.addAll(coupon);
            adapter.notifyDataSetChanged();
        }else{
            scrollView.setVisibility(View.GONE);
            noCouponTv.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Same flow as showCouponDialog, but for PayCashCoupon items shown through
     * PayCashCouponAdapter. The not-use row is relabelled 暂不使用现金红包 and, when picked, sends a new
     * PayCashCoupon with code nouse_pri; a picked row sends that coupon itself.
     */
    public static void showPayCashCouponDialog(final Context context,final ArrayList<PayCashCoupon> coupon, final WeakHandler clickHandler) {
        View view = createDialog(context, R.layout.layout_dialog_pay_coupon, true, false, true, true);
        if(dialog != null && dialog.getWindow() != null){
            dialog.getWindow().setWindowAnimations(R.style.popuStyle2);
        }
        ImageView dimiss = (ImageView)view.findViewById(R.id.doClose);
        dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView titleTV = (TextView) view.findViewById(R.id.dialog_text);
        TextView infoTV = (TextView) view.findViewById(R.id.infoTv);
        TextView tv3 = (TextView) view.findViewById(R.id.notUseTv);
        tv3.setText("暂不使用现金红包");
        TextView description_btn = (TextView)view.findViewById(R.id.descriptionTv);
        description_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.openUrl(context, AppConfig.helpUrl);
            }
        });
        LinearLayout notUseLin = (LinearLayout)view.findViewById(R.id.notUseLin);
        notUseLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (PayCashCoupon item:coupon){
                    item.setSelected_pri(false);
                }
                Message msg = new Message();
                PayCashCoupon item2 = new PayCashCoupon();
                item2.setCode("nouse_pri");
                msg .obj = item2;
                clickHandler.sendMessage(msg);
                dialog.dismiss();
            }
        });

        LinearLayout noCouponTv = (LinearLayout)view.findViewById(R.id.noCouponLin);
        ScrollView scrollView =(ScrollView)view.findViewById(R.id.scorllView);
        HeightExpendListView listview = (HeightExpendListView)view.findViewById(R.id.listview);

        final PayCashCouponAdapter adapter = new PayCashCouponAdapter(context);
        listview.setAdapter(adapter);
        if(coupon!=null && coupon.size()>0){
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    for (PayCashCoupon item:coupon){
                        item.setSelected_pri(false);
                    }
                    Message msg = new Message();
                    coupon.get(position).setSelected_pri(true);
                    adapter.notifyDataSetChanged();
                    msg .obj = coupon.get(position);
                    clickHandler.sendMessage(msg);
                    dialog.dismiss();
                }
            });

            scrollView.setVisibility(View.VISIBLE);
            noCouponTv.setVisibility(View.GONE);
            adapter.items.addAll(coupon);
            adapter.notifyDataSetChanged();
        }else{
            scrollView.setVisibility(View.GONE);
            noCouponTv.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Same flow again for PayCashCoupon items, but uses the CouponAdapter from the adapter2
     * package, built with cashptCount and cashCount. The not-use row reads 暂不使用优惠券. The message
     * carries either the picked coupon or a new one with code nouse_pri, with what left at 0.
     */
    public static void showCouponSelectDialog(final Context context,final ArrayList<PayCashCoupon> coupon, final WeakHandler clickHandler,int cashptCount,int cashCount) {
        View view = createDialog(context, R.layout.layout_dialog_pay_coupon, true, false, true, true);
        if(dialog != null && dialog.getWindow() != null){
            dialog.getWindow().setWindowAnimations(R.style.popuStyle2);
        }
        ImageView dimiss = (ImageView)view.findViewById(R.id.doClose);
        dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView titleTV = (TextView) view.findViewById(R.id.dialog_text);
        TextView infoTV = (TextView) view.findViewById(R.id.infoTv);
        TextView tv3 = (TextView) view.findViewById(R.id.notUseTv);
        tv3.setText("暂不使用优惠券");
        TextView description_btn = (TextView)view.findViewById(R.id.descriptionTv);
        description_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.openUrl(context, AppConfig.helpUrl);
            }
        });
        LinearLayout notUseLin = (LinearLayout)view.findViewById(R.id.notUseLin);
        notUseLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (PayCashCoupon item:coupon){
                    item.setSelected_pri(false);
                }
                Message msg = new Message();
                PayCashCoupon item2 = new PayCashCoupon();
                item2.setCode("nouse_pri");
                msg .obj = item2;
                clickHandler.sendMessage(msg);
                dialog.dismiss();
            }
        });

        LinearLayout noCouponTv = (LinearLayout)view.findViewById(R.id.noCouponLin);
        ScrollView scrollView =(ScrollView)view.findViewById(R.id.scorllView);
        HeightExpendListView listview = (HeightExpendListView)view.findViewById(R.id.listview);

        final com.obraro.adapter2.CouponAdapter adapter = new com.obraro.adapter2.CouponAdapter(context,cashptCount,cashCount);
        listview.setAdapter(adapter);
        if(coupon!=null && coupon.size()>0){
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    for (PayCashCoupon item:coupon){
                        item.setSelected_pri(false);
                    }
                    Message msg = new Message();
                    coupon.get(position).setSelected_pri(true);
                    adapter.notifyDataSetChanged();
                    msg .obj = coupon.get(position);
                    clickHandler.sendMessage(msg);
                    dialog.dismiss();
                }
            });

            scrollView.setVisibility(View.VISIBLE);
            noCouponTv.setVisibility(View.GONE);
            adapter.items.addAll(coupon);
            adapter.notifyDataSetChanged();
        }else{
            scrollView.setVisibility(View.GONE);
            noCouponTv.setVisibility(View.VISIBLE);
        }

    }

    public static void showToastTipDialog(Context context, String content, final Handler clickHandler) {
        // Top-pinned, full-width tip that back and outside taps cannot close; the close icon is
        // its only exit and sends 9002 before dismissing.
        View view = createDialog(context, R.layout.layout_dialog_toptip, false, true, true, false);
        ImageView dimiss = (ImageView)view.findViewById(R.id.doClose);
        dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( clickHandler!=null){
                    clickHandler.sendEmptyMessage(9002);
                }
                dialog.dismiss();
            }
        });
        TextView text = (TextView) view.findViewById(R.id.dialog_text);
        text.setText(content);
    }

    public static void showScreenshotDialog(final Context context,final String imagePath){
        // Cancellable, full-width dialog showing the image at imagePath, loaded through Glide.
        // Tapping it dismisses the dialog and opens FeedBack with imagePath stored under imgUrl.
        // If it is left alone, it is dismissed after 3000 ms.
        View view = createDialog(context, R.layout.layout_dialog_screenshot, true, true, true, false);
        // Overrides the Gravity.TOP that createDialog applied because topPos was passed as true,
        // so the window ends up centred while keeping full width.
        dialog.getWindow().setGravity(Gravity.CENTER);
        ImageView iv_screenshot = (ImageView) view.findViewById(R.id.screenshot);
        RelativeLayout rl_screenshot = (RelativeLayout) view.findViewById(R.id.rl_screenshot);
        Uri uri = Uri.fromFile(new File(imagePath));
        Glide.with(context).load(imagePath).into(iv_screenshot);
        rl_screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.logErrorWithTag("123",dialog.isShowing()+"");
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("imgUrl",imagePath);
                IntentUtils.startActivity(context, FeedBack.class,bundle);
            }
        });
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one. The delayed task dismisses whatever dialog the shared field holds 3
        // seconds later, which is a different dialog if one was shown in the meantime.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        },3000);
    }

    public static void showFeedbackDialog(Context context, final WeakHandler clickHandler){
        // Bottom-aligned, full-width, cancellable picker: the photo row sends 8001, the album row
        // sends 8002, and cancel sends nothing. Each dismisses only while the shared dialog is
        // still showing, so a dialog already closed by the 3-second timer or by back is not
        // dismissed twice.
        View view = createDialog(context, R.layout.dialog_feedback, true, false, true, false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView tv_cancle = (TextView) view.findViewById(R.id.cancle);
        RelativeLayout rl_takephoto = (RelativeLayout) view.findViewById(R.id.takephoto);
        RelativeLayout rl_selectfromalbum = (RelativeLayout) view.findViewById(R.id.selectFromAlbumRel);
        rl_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickHandler != null){
                    clickHandler.sendEmptyMessage(8001);
                }
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

        rl_selectfromalbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickHandler != null){
                    clickHandler.sendEmptyMessage(8002);
                }
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
    }


    public static void showBankListDialog(final Context context, final Handler clickHandler) {
        // inflateDialog makes the dialog non-cancellable, so the two calls after it re-enable
        // closing by back and outside tap. A fresh adapter replaces bankListAdapter before
        // loadBankList runs, so the response fills this dialog's list. A row click sends what 101
        // with the bank name as obj, then dismisses; clickHandler must not be null, since
        // obtainMessage is called on it.
        View view = inflateDialog(context, R.layout.layout_dialog_bank_list);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        ListView listview = (ListView)view.findViewById(R.id.lv_bank_list);
        bankListAdapter = new BankMessageAdapter(context);
        listview.setAdapter(bankListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BankMessageItem selectItem = bankListAdapter.items.get(i);
                // A null item leaves the dialog open and sends nothing.
                if(selectItem != null){
                    Message mes = clickHandler.obtainMessage();
                    mes.what = 101;
                    mes.obj = selectItem.getBankName();
                    clickHandler.sendMessage(mes);
                    dialog.dismiss();
                }
            }
        });
        loadBankList(context);
    }

    /**
     * Creates the PayLimitRequest once, capturing the first Context for its error toast, and calls
     * loadPayLimit on every call. On success the JSON is parsed into BankcardListBean and its data
     * list is appended to the current bankListAdapter. Loading twice into the same adapter
     * therefore lists the banks twice, and a null parse result changes nothing. On failure the
     * error text is shown as a toast.
     */
    public static void loadBankList(final Context context) {
        if (bankListLoader == null) {
            bankListLoader = new PayLimitRequest(context, new DataCallback() {
                @Override
                public void onGetDataSuccess(String jsonStr) {
                    BankcardListBean bankListBean = JsonUtils.fromJson(jsonStr, BankcardListBean.class);
                    if(bankListBean != null){
                        ArrayList<BankMessageItem> bankList = bankListBean.getData();
                        bankListAdapter.items.addAll(bankList);
                        bankListAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onGetDataFailed(int statusCode, String error) {
                    ToastUtils.showShort(context, error);
                }
            });
        }
        bankListLoader.loadPayLimit();
    }
    /**
     * Builds the same two-button dialog as showTwoButtonDialog: left sends 8001 and right sends
     * 8002 to the WeakHandler, and the title view is hidden when title is empty.
     */
    public static void showTwoButtonTitledDialog(Context context, String[] btnCaptions, String title,String content,
                                           final WeakHandler clickHandler) {
        View view = inflateDialog(context, R.layout.layout_dialog_with2btns);
        Button leftBtn = (Button) view.findViewById(R.id.leftBtn);
        Button rightBtn = (Button) view.findViewById(R.id.rightBtn);
        leftBtn.setText(btnCaptions[0]);
        rightBtn.setText(btnCaptions[1]);

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( clickHandler != null){
                    clickHandler.sendEmptyMessage(8001);
                }
                dialog.dismiss();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( clickHandler != null){
                    clickHandler.sendEmptyMessage(8002);
                }
                dialog.dismiss();
            }
        });
        TextView text = (TextView) view.findViewById(R.id.dialog_text);
        text.setText(content);
        TextView titleText =(TextView) view.findViewById(R.id.dialogTitle);
        if (StringUtils.isEmpty(title)){
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }
    /*
    展示转让信息
     */
    public static void showTransferInfoDialog(Context context,String txt1,String txt2){
        // Non-cancellable info dialog: txt1 goes into tv1 and txt2 into tv4, and the close icon
        // only dismisses.
        View view = inflateDialog(context, R.layout.dialog_transferinfo);

        TextView textView1 = (TextView) view.findViewById(R.id.tv1);
        TextView textView2 = (TextView) view.findViewById(R.id.tv4);
        textView1.setText(txt1);
        textView2.setText(txt2);
        ImageView imageView = (ImageView)view.findViewById(R.id.doClose);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public static void showEditDialogShort(Context context, String[] btnCaptions, String content,
                                           final WeakHandler clickHandler) {
        // Delegates with an empty title string, so StringUtils.isEmpty decides whether the title
        // row is shown.
        DialogUtils.showEditDialog(context, btnCaptions, "", content, clickHandler);
    }

    public static void showEditDialog(final Context context, String[] btnCaptions, String title, String content,
                                           final WeakHandler clickHandler) {
        // Input dialog that back and outside taps can close, because modal is passed as true. Left
        // sends what 8001 with no payload. Right sends 8002 with the trimmed text as obj, or an
        // empty string when the field is empty. The watcher below keeps the text at no more than
        // 100000 with no leading zero.
        View view = inflateDialogModal(context, R.layout.layout_dialog_oneedi, true);
        Button leftBtn = (Button) view.findViewById(R.id.leftBtn);
        Button rightBtn = (Button) view.findViewById(R.id.rightBtn);
        leftBtn.setText(btnCaptions[0]);
        rightBtn.setText(btnCaptions[1]);

        final EditText editText = (EditText)view.findViewById(R.id.edi);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String edi = editText.getText().toString();
                if(!StringUtils.isEmpty(edi) ){
                    // Strips one leading zero at a time. Because setText fires this watcher again,
                    // "007" becomes "07" and then "7", and a lone "0" becomes empty, which ends
                    // the loop.
                    if (edi.startsWith("0")){
                        edi = edi.substring(1);
                        editText.setText(edi);
                    }else{
                        // Any value above 100000 is replaced by 100000 with the cursor moved to
                        // the end. Example: 100001 gives a difference of 1 and is clamped, while
                        // 100000 gives 0 and stays.
                        int difference = Integer.parseInt(edi) - 100000;
                        if (difference > 0){
                            editText.setText("100000");
                            editText.setSelection("100000".length());
                            ToastUtils.showShort(context,"预留金额最大为100000元");
                        }
                    }
                }
            }
        });

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( clickHandler != null){
                    Message msg = new Message();
                    msg.what = 8001;
                    clickHandler.sendMessage(msg);
                }
                dialog.dismiss();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( clickHandler != null){
                    Message msg = new Message();
                    String edit_text = editText.getText().toString().trim();
                    if(!StringUtils.isEmpty(edit_text)){
                        msg.obj = edit_text;
                    }else{
                        msg.obj = "";
                    }

                    msg.what = 8002;
                    clickHandler.sendMessage(msg);
                }
                dialog.dismiss();
            }
        });
        TextView text = (TextView) view.findViewById(R.id.dialog_text);
        text.setText(content);
        TextView titleText =(TextView) view.findViewById(R.id.dialogTitle);
        if (StringUtils.isEmpty(title)){
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this AlertDialog window take
        // input-method focus. SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard to be shown
        // when the window gains focus.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void showSmartInvestCouponDialog(Context context,boolean hasAddFlg,boolean hasSubFlg,final WeakHandler clickHandler) {
        // Non-cancellable, full-size dialog with three marks: add, sub and never. The initial
        // state comes from hasAddFlg and hasSubFlg, and never is shown only when both are false.
        // The rows toggle the marks, and the close icon is the only exit; it sends what 8003 with
        // the result boxed as an Integer in obj.
        View view = createDialog(context, R.layout.layout_dialog_smartinvest_coupon, false, false, true, true);
        if(dialog != null && dialog.getWindow() != null){
            dialog.getWindow().setWindowAnimations(R.style.popuStyle2);
        }
        TextView description = (TextView) view.findViewById(R.id.descriptionTv);
        description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        final ImageView addFlg = (ImageView)view.findViewById(R.id.flag1);
        final ImageView subFlg = (ImageView)view.findViewById(R.id.flag2);
        final ImageView neverFlg = (ImageView)view.findViewById(R.id.flag3);
        if(hasAddFlg){
            addFlg.setVisibility(View.VISIBLE);
        }else{
            addFlg.setVisibility(View.GONE);
        }
        if(hasSubFlg){
            subFlg.setVisibility(View.VISIBLE);
        }else{
            subFlg.setVisibility(View.GONE);
        }
        if((!hasAddFlg && !hasSubFlg)){
            neverFlg.setVisibility(View.VISIBLE);
        }else{
            neverFlg.setVisibility(View.GONE);
        }

        RelativeLayout re1 =(RelativeLayout)view.findViewById(R.id.re1);
        RelativeLayout re2 =(RelativeLayout)view.findViewById(R.id.re2);
        RelativeLayout re3 =(RelativeLayout)view.findViewById(R.id.re3);
        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row 1 toggles add. Turning it off shows never when sub is also off, and turning
                // it on hides never. Together with rows 2 and 3 this keeps never visible exactly
                // when add and sub are both hidden.
                if(addFlg.getVisibility() == View.VISIBLE){
                    addFlg.setVisibility(View.GONE);
                    if(subFlg.getVisibility() == View.GONE){
                        neverFlg.setVisibility(View.VISIBLE);
                    }
                }else{
                    addFlg.setVisibility(View.VISIBLE);
                    neverFlg.setVisibility(View.GONE);
                }
            }
        });
        re2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of row 1 for the sub mark, so the never mark follows the same rule.
                if(subFlg.getVisibility() == View.VISIBLE){
                    subFlg.setVisibility(View.GONE);
                    if(addFlg.getVisibility() == View.GONE){
                        neverFlg.setVisibility(View.VISIBLE);
                    }
                }else{
                    subFlg.setVisibility(View.VISIBLE);
                    neverFlg.setVisibility(View.GONE);
                }
            }
        });
        re3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row 3 resets to never alone, hiding both other marks.
                neverFlg.setVisibility(View.VISIBLE);
                addFlg.setVisibility(View.GONE);
                subFlg.setVisibility(View.GONE);
            }
        });
        ImageView dimiss = (ImageView)view.findViewById(R.id.doClose);
        dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps the marks to a code: never gives 3, add and sub together give 0, add alone
                // gives 1, and sub alone gives 2. The final branch also gives 3 for the case where
                // no mark is visible.
                int result;
                if(neverFlg.getVisibility()==View.VISIBLE){
                    result =3;
                }else{
                    if((addFlg.getVisibility()==View.VISIBLE) && (subFlg.getVisibility()==View.VISIBLE)){
                        result =0;
                    }else if((addFlg.getVisibility() == View.VISIBLE)){
                        result =1;
                    }else if((subFlg.getVisibility() == View.VISIBLE)){
                        result =2;
                    }else{
                        result =3;
                    }
                }
                if( clickHandler != null){
                    Message msg = new Message();
                    msg.obj = result;
                    msg.what = 8003;
                    clickHandler.sendMessage(msg);
                }
                dialog.dismiss();
            }
        });
    }

    public static void showChangeIntelligentDialog(Context context, final WeakHandler clickHandler){
        // Bottom-aligned, full-width, cancellable menu: close-setting sends 8001, reset-setting
        // sends 8002, and cancel sends nothing. Each dismisses the shared dialog only while it is
        // still showing.
        View view = createDialog(context, R.layout.dialog_change_intelligent, true, false, true, false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView tv_cancle = (TextView)view.findViewById(R.id.cancle);
        TextView tv_close_setting = (TextView)view.findViewById(R.id.close_setting);
        TextView tv_reset_setting = (TextView)view.findViewById(R.id.reset_setting);
        tv_close_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickHandler != null){
                    clickHandler.sendEmptyMessage(8001);
                }
                if(DialogUtils.dialog != null && DialogUtils.dialog.isShowing()){
                    DialogUtils.dialog.dismiss();
                }
            }
        });

        tv_reset_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickHandler != null){
                    clickHandler.sendEmptyMessage(8002);
                }
                if(DialogUtils.dialog != null && DialogUtils.dialog.isShowing()){
                    DialogUtils.dialog.dismiss();
                }
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DialogUtils.dialog != null && DialogUtils.dialog.isShowing()){
                    DialogUtils.dialog.dismiss();
                }
            }
        });
    }

    /*
    展示红包信息
     */
    public static void showCouponTipsDialog(Context context,final WeakHandler clickHandler,String moneytitle,String moneyDesc,String laiyuan,String youxiaoqi,String shuoming){
        // Centred, full-width, cancellable dialog that copies its five strings into the matching
        // text views. The close icon sends 8001 before dismissing, while closing by back or an
        // outside tap sends nothing.
        View view = createDialog(context, R.layout.couponcenter_dialogtips, true, false, true, false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        ImageView close = (ImageView)view.findViewById(R.id.iv_close);
        TextView tv_money_title = (TextView)view.findViewById(R.id.tv_money_title);
        TextView tv_money_desc = (TextView)view.findViewById(R.id.tv_money_desc);
        TextView tv_laiyuan = (TextView)view.findViewById(R.id.laiyuan);
        TextView tv_youxiaoqi = (TextView)view.findViewById(R.id.youxiaoqi);
        TextView tv_shuoming = (TextView)view.findViewById(R.id.shuoming);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( clickHandler != null){
                    clickHandler.sendEmptyMessage(8001);
                }
                if(DialogUtils.dialog !=null && DialogUtils.dialog.isShowing()){
                    DialogUtils.dialog.dismiss();
                }
            }
        });

        tv_money_title.setText(moneytitle);
        tv_money_desc.setText(moneyDesc);
        tv_laiyuan.setText(laiyuan);
        tv_youxiaoqi.setText(youxiaoqi);
        tv_shuoming.setText(shuoming);
    }
}
