/*
 * Builds modal popup dialogs from layout resources and wires their buttons to navigation, a web
 * page or WeChat sharing. Every show method first calls createDialog, which stores the new dialog
 * in the static dialog field and returns the inflated root view. The method then looks up its
 * buttons by id and attaches click listeners. Each listener reads the static field at click time,
 * so it dismisses whichever dialog was created most recently. Sharing goes through
 * setupWeixinShare, which registers the two WeChat handlers, assigns the static shareImage and
 * then calls shareToPlatforms, which reads that image.
 */
package com.obraro.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.personal.account.SettingTradePwdActivity;
import com.obraro.activitys.personal.coupons.CashRedPacketsActivity;
import com.obraro.activitys.web.WebviewHome;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class DialogUtil extends Activity {

    /**
     * Holds only the most recently created dialog. createDialog overwrites it on every call, and
     * every dismiss call in this class goes through it.
     */
    private static Dialog dialog;

    /**
     * Image attached to both share contents. setupWeixinShare sets it before calling
     * shareToPlatforms, so a direct call to shareToPlatforms uses whatever image was last assigned
     * here.
     */
    protected static UMImage shareImage;

    /**
     * The default method is to create a custom dialog
     */
    public static View createDialog(Context context, int resource) {
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        // Inflating with a null parent leaves the view unattached until it becomes the window
        // content below.
        RelativeLayout v = (RelativeLayout) LayoutInflater.from(context)
                .inflate(resource, null);
        dialog = new AlertDialog.Builder(context).create();
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The content is set after show() because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // With FLAG_DIM_BEHIND added below, the screen behind the dialog is darkened by 0.4 on the
        // scale from 0 (no dimming) to 1 (fully dark).
        params.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Neither the back key nor a touch outside closes the dialog, so it only goes away through
        // a listener that calls dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return v;
    }

    /**
     * registration/bank choose coupons
     *
     * @param context
     * @param str2
     * @param str
     * @param type
     */
    public static void showRegisterDialog(final Context context, String str2, String str, final int type) {

        // str2 becomes the action button's label and str the message text, while type picks the
        // screen that the button opens.
        View v = createDialog(context, R.layout.layout_dialog_home_regist);

        Button btnCancel = (Button) v.findViewById(R.id.dialog_cancel);
        btnCancel.setText(str2);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // 1: bind bank card, 2: set trade password, 3: choose coupons
                if (type == 1) {
                    //等待 绑卡
                    ActivityNavigator.startActivity(context, BindBankCardAndRealName.class);
                } else if (type == 2) {
                    ActivityNavigator.startActivity(context, SettingTradePwdActivity.class);
                }else if (type==3){
                    // Type 3 opens the same bank card screen as type 1. A type outside 1 to 3
                    // starts nothing, and the dialog is still dismissed below.
                    ActivityNavigator.startActivity(context, BindBankCardAndRealName.class);
                }
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        TextView tvTitle = (TextView) v.findViewById(R.id.dialog_text);
        tvTitle.setText(str);

        // The close button only dismisses and opens no screen.
        ImageButton btnClose = (ImageButton) v.findViewById(R.id.dialog_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * First investment dialog
     */
    public static void showFirstInvestDialog(final Context context) {

        View v = DialogUtil.createDialog(context, R.layout.layout_dialog_frist_investment);

        Button btnCancel = (Button) v.findViewById(R.id.dialog_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The opened activity gets a boolean extra "flag" set to true and is launched
                // through startActivityForResult with 101 as the last argument.
                Bundle bundle = new Bundle();
                bundle.putBoolean("flag", true);
                //Skip to the red envelope
                ActivityNavigator.startActivityForResult(context, CashRedPacketsActivity.class, bundle, 101);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        ImageButton btnClose = (ImageButton) v.findViewById(R.id.dialog_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Need to log in first
     *
     * @param context
     */
    public static void showLoginDialog(final Context context) {

        // Neither control in this layout navigates anywhere. Both the cancel button and the info
        // text only dismiss the dialog.
        final View v = DialogUtil.createDialog(context, R.layout.layout_dialog_home_login);

        Button btnCancel = (Button) v.findViewById(R.id.dialog_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        TextView textInfo = (TextView) v.findViewById(R.id.info_text);
        textInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                dialog.dismiss();

                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Display advertising information
     *
     * @param context
     */
    public static void showProductDialog(final Context context, final String title, final String productUrl, String str3) {

        // title appears in the dialog heading and is also passed on to the web screen. The button
        // that opens the page is the one with id dialog_cancel.
        View v = DialogUtil.createDialog(context, R.layout.layout_dialog_product_activity);

        Button btnCancel = (Button) v.findViewById(R.id.dialog_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // title and productUrl go into the extras under the keys "title" and "url". The
                // activity is started before dismissal, so if startActivity throws, dismiss is not
                // reached.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", productUrl);
                intent.setClass(context, WebviewHome.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        TextView tvTitle = (TextView) v.findViewById(R.id.dialog_title);
        tvTitle.setText(title);

        ImageView imgView = (ImageView) v.findViewById(R.id.img_content);
        // The content image is always the same drawable, whatever title or URL is passed.
        imgView.setImageResource(R.drawable.dialog_reb_packet_content);
        ImageView imgCancel = (ImageView) v.findViewById(R.id.img_cancel);
        // Closing through this image only dismisses. The web page opens only from the
        // dialog_cancel button.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Share dialog box
     *
     * @param context
     */
    public static void showShareDialog(final Context context) {

        View v = DialogUtil.createDialog(context, R.layout.layout_dialog_share);

        // The controller is looked up by the fixed key com.umeng.share. setupWeixinShare
        // configures its share media before either button can post.
        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

        DialogUtil.setupWeixinShare(mController, context);

        Button btnCancel = (Button) v.findViewById(R.id.dialog_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // dialog_cancel posts to WeChat friends and dialog_ok to WeChat Moments. The null
                // listener means no callback reports the share's outcome, and the dialog is
                // dismissed right after the post starts.
                mController.postShare(context, SHARE_MEDIA.WEIXIN, (SocializeListeners.SnsPostListener) null);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }


        });

        Button btnOk = (Button) v.findViewById(R.id.dialog_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mController.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, (SocializeListeners.SnsPostListener) null);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        ImageButton btnClose = (ImageButton) v.findViewById(R.id.dialog_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    /**
     * Configures sharing to WeChat friends and WeChat Moments
     *
     * @param mController
     * @param context
     */
    public static void setupWeixinShare(UMSocialService mController, Context context) {
        // One handler serves friends and a second one is switched to Moments by setToCircle(true).
        // Both are added to the social SDK with the same app id and secret arguments.
        UMWXHandler wxHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET");
        wxHandler.addToSocialSDK();

        UMWXHandler wxCircleHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // shareImage must be assigned before shareToPlatforms runs, because that method reads the
        // static field rather than taking the image as a parameter.
        DialogUtil.shareImage = new UMImage(context, R.drawable.icon_2_share);
        DialogUtil.shareToPlatforms(mController, "测试", "测试222", "测试333");

    }


    /**
     * Weixin public and friends sharing section
     *
     * @param mController
     * @param title
     * @param content
     * @param url
     */
    public static void shareToPlatforms(UMSocialService mController, String title,
                                        String content, String url) {
        // The friends and Moments contents are built separately with identical title, text, target
        // URL and image, and each is handed to the controller in turn.
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(title);
        weixinContent.setShareContent(content);
        weixinContent.setTargetUrl(url);
        weixinContent.setShareMedia((UMediaObject) shareImage);
        mController.setShareMedia(weixinContent);

        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle(title);
        circleMedia.setShareContent(content);
        circleMedia.setTargetUrl(url);
        circleMedia.setShareMedia((UMediaObject) shareImage);
        mController.setShareMedia(circleMedia);
    }

}
