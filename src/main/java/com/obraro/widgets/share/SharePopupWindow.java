/*
 * Shows a full-width bottom panel with three share buttons and a cancel button, built from the
 * custom_board layout. A share button sends the title, description, link and thumbnail given to
 * the constructor to its platform through the Umeng ShareAction API. The panel then closes, and
 * the outcome is reported as a short toast. Cancel only closes the panel.
 */
package com.obraro.widgets.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private TextView wechatButton, wechatCircleButton, qqButton;

    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    private UMImage shareImage;

    /**
     * initView runs before the share fields are set; this is harmless because those fields are
     * only read in shareTo, on a click after construction.
     */
    public SharePopupWindow(Activity activity, String shareTitle, String shareDescription, String shareUrl, UMImage shareImage) {
        super(activity);

        this.activity = activity;
        initView(activity);

        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.shareUrl = shareUrl;
        this.shareImage = shareImage;
    }

    private void initView(final Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.custom_board, null);

        wechatButton = (TextView) contentView.findViewById(R.id.wechat);
        wechatButton.setOnClickListener(this);

        wechatCircleButton = (TextView) contentView.findViewById(R.id.wechat_circle);
        wechatCircleButton.setOnClickListener(this);

        qqButton = (TextView) contentView.findViewById(R.id.qq);
        qqButton.setOnClickListener(this);

        contentView.findViewById(R.id.cancelBtn).setOnClickListener(this);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        // Setting a background, even an empty BitmapDrawable, together with focusability lets the
        // popup close on an outside touch or the back key on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Each share button starts the share and then dismisses at once, so the panel is gone before
     * the share result arrives; unknown ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat:
                shareTo(SHARE_MEDIA.WEIXIN);
                dismiss();
                break;
            case R.id.wechat_circle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                dismiss();
                break;
            case R.id.qq:
                shareTo(SHARE_MEDIA.QQ);
                dismiss();
                break;
            case R.id.cancelBtn:
                dismiss();
                break;
        }
    }

    /**
     * The media object is built fresh on each click from the stored fields. The callbacks post a
     * toast for success, failure or cancel (the Chinese strings say so), and onStart does nothing.
     */
    private void shareTo(SHARE_MEDIA sharemedia) {
        new ShareAction(activity).setPlatform(sharemedia)
                .withMedia(createShareMedia(activity, shareTitle, shareDescription, shareUrl, shareImage))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShort(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort(activity, "分享取消");
                    }
                }).share();
    }

    /**
     * Wraps the link in a UMWeb carrying the title, description and thumbnail; the context
     * argument is not read.
     */
    public static UMWeb createShareMedia(Context context, String title, String content, String linkUrl,
                                           UMImage thumbImage) {
        UMWeb shareMedia = new UMWeb(linkUrl);
        shareMedia.setTitle(title);
        shareMedia.setThumb(thumbImage);
        shareMedia.setDescription(content);
        return shareMedia;
    }
}
