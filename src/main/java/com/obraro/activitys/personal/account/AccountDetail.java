/*
 * Shows the user's account details and sends each row tap to the screen that edits that value.
 * Every onResume calls getData, which starts two requests. One fetches base info: nickname, email,
 * phone, risk test state and avatar. The other fetches user info: certification and bank card.
 * Each success callback parses the JSON and fills its views, while either failure shows the
 * message and closes the screen. The parsed base info stays in baseInfo, which the nickname and
 * phone rows need before they navigate; certification and card flags are written to App, and the
 * certification row reads App back when tapped.
 */
package com.obraro.activitys.personal.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.identity.BaseInfoRequest;
import com.obraro.data.account.identity.UserInfoRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.UserInfoBean;
import com.obraro.response.user.UserBaseInfo;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.WeakHandler;
import com.obraro.widgets.custom.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 账户信息界面
 */

public class AccountDetail extends BaseActivity2 {
    @BindView(R.id.headImg)
    CircleImageView headImg;//头像
    @BindView(R.id.arrow1)
    ImageView arrow1;
    @BindView(R.id.headImgRel)
    RelativeLayout headImgRel;
    @BindView(R.id.nicknameTv)
    TextView nicknameTv;//昵称
    @BindView(R.id.arrow2)
    ImageView arrow2;
    @BindView(R.id.nicknameRel)
    RelativeLayout nicknameRel;
    @BindView(R.id.phoneNumberTv)
    TextView phoneNumberTv;//手机号
    @BindView(R.id.arrow3)
    ImageView arrow3;
    @BindView(R.id.phoneNumberRel)
    RelativeLayout phoneNumberRel;
    @BindView(R.id.mailTv)
    TextView mailTv;//邮箱
    @BindView(R.id.arrow4)
    ImageView arrow4;
    @BindView(R.id.mailRel)
    RelativeLayout mailRel;
    @BindView(R.id.riskAssessmentTv)
    TextView riskAssessmentTv;//风险评估
    @BindView(R.id.arrow8)
    ImageView arrow8;
    @BindView(R.id.riskAssessment)
    RelativeLayout riskAssessment;
    @BindView(R.id.shiMingArrowIcon)
    ImageView shiMingArrowIcon;
    @BindView(R.id.renzhengStatusTv)
    TextView renzhengStatusTv;
    @BindView(R.id.toConfigId)
    LinearLayout toConfigId;
    @BindView(R.id.a5)
    ImageView a5;
    @BindView(R.id.bankCardTv)
    TextView bankCardTv;
    @BindView(R.id.toBindCard)
    LinearLayout toBindCard;

    /**
     * Avatar display settings built once in initView; the default head image is shown while
     * loading, for an empty URI and when loading fails.
     */
    private DisplayImageOptions options;
    /**
     * Both request objects are created on the first getData and reused after that, so
     * onProdialogCancel can cancel them; either is still null if the dialog is cancelled before
     * getData has run.
     */
    private BaseInfoRequest userBaseController;
    private UserInfoRequest userInfoController;
    /**
     * Last parsed base info; it is null until a base info response parses, and while it is null
     * the nickname and phone rows ignore taps.
     */
    private UserBaseInfo baseInfo;
    private UserInfoBean userInfo;
    private Bitmap bitmap;

    /**
     * Starts empty and is replaced from each base info response, so a tap on the risk row before
     * that response passes an empty URL.
     */
    private String riskTestUrl = "";

    /**
     * One handler serves all seven clickable rows and picks the action by view id.
     */
    @OnClick({R.id.toBindCard, R.id.mailRel, R.id.riskAssessment, R.id.toConfigId, R.id.phoneNumberRel, R.id.nicknameRel, R.id.headImgRel})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.headImgRel://跳转到修改头像界面
                com.umeng.analytics.MobclickAgent.onEvent(this, "e_10002_1");
                IntentUtils.startActivity(this, HeadImgSettingActivity.class);
                break;
            case R.id.nicknameRel:
                // The three edit screens share request code 1001, and the edited values reach this
                // page through the reload in onResume when the user comes back.
                if(baseInfo!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("nickname", StringUtils.nullToEmpty(baseInfo.getNickName()));
                    IntentUtils.startActivityForResult(this, NicknameActivity.class,bundle,1001);//跳转到设置昵称界面
                }
                break;
            case R.id.phoneNumberRel://修改手机号
                if(baseInfo!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber",baseInfo.getMobilePhone());
                    IntentUtils.startActivityForResult(this, ChangePhoneNum1Activity.class,bundle,1001);//修改手机号
                }
                break;
            case R.id.mailRel://跳转到设置邮箱页面
                IntentUtils.startActivityForResult(this, EmailActivity.class,1001);
                break;
            // The URL is passed both as a direct argument and inside the bundle, along with the
            // justFinishWhen2Home flag for the web screen.
            case R.id.riskAssessment: {//风险评估
                Bundle bundle = new Bundle();
                bundle.putString("url",riskTestUrl);
                bundle.putBoolean("justFinishWhen2Home",true);
                IntentUtils.startWebActivity(this,riskTestUrl, "",bundle);
                break;
            }
            case R.id.toBindCard://绑定银行卡
                IntentUtils.startActivity(this, BindBankCardShowActivity.class);
                break;
            case R.id.toConfigId:
                // Once the user is certified a tap here does nothing; otherwise a dialog offers
                // card binding, and its callback opens the combined card and real-name screen only
                // when the message code is 8002.
                if (!App.isCertificated()) {
                    DialogUtils.showSureDialog(this, "去绑卡", "", "请通过绑定银行卡来完成实名认证操作", new WeakHandler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            if (message.what== 8002){
                                IntentUtils.startActivity(AccountDetail.this, BindBankCardAndRealName.class);
                            }
                            return false;
                        }
                    }),true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_account_detail;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("个人信息");
        setRightIconGone();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_head_default) // resource or drawable
                .showImageForEmptyUri(R.drawable.img_head_default) // resource or drawable
                .showImageOnFail(R.drawable.img_head_default) // resource or drawable
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // The cancellable progress dialog stays up until the first response from either request,
        // because both callbacks dismiss it; cancelling it leads to onProdialogCancel.
        showProDialogCancel();
    }
    /**
     * Starts both loads one after the other without waiting; the callbacks run independently, so
     * the two groups of views can fill in either order.
     */
    private void getData() {
        if (userBaseController == null) {
            userBaseController = new BaseInfoRequest(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String data) {
                    LogUtils.logWithTag("1234","风险评估--------："+data);
                    disProDialog();
                    // If parsing yields null the views keep their previous contents, though the
                    // dialog has already been dismissed.
                    baseInfo = JsonUtils.fromJson(data, UserBaseInfo.class);
                    if (baseInfo != null) {
                        // An empty nickname or email shows the prompt 设置 instead, so the row asks
                        // the user to set it.
                        if (StringUtils.isEmpty(baseInfo.getNickName())) {
                            nicknameTv.setText("设置");
                        } else {
                            nicknameTv.setText(StringUtils.nullToEmpty(baseInfo.getNickName()));
                        }
                        if (StringUtils.isEmpty(baseInfo.getEmail())) {
                            mailTv.setText("设置");
                        } else {
                            mailTv.setText(StringUtils.nullToEmpty(baseInfo.getEmail()));
                        }
                        // isTest 1 shows the risk type and 0 shows the prompt to take the test;
                        // any other value leaves the previous text in place.
                        if(baseInfo.getIsTest()==1){//已测评
                            riskAssessmentTv.setText(StringUtils.nullToEmpty(baseInfo.getRiskTestType()));
                        }else if(baseInfo.getIsTest()==0){//未测评
                            riskAssessmentTv.setText("去测评");
                        }
                        riskTestUrl=baseInfo.getRiskTestUrl();
                        // The URL is also stored in App, with null stored as an empty string.
                        App.setRiskTestUrl(StringUtils.nullToEmpty(riskTestUrl));
                        phoneNumberTv.setText(StringUtils.nullToEmpty(baseInfo.getMobilePhone()));
                        // With a picture URL the image loader fetches it using options; without
                        // one a fixed drawable is set directly, which differs from the placeholder
                        // that options uses.
                        if (!StringUtils.isEmpty(baseInfo.getPicUrl())){
                            ImageLoader.getInstance().displayImage(baseInfo.getPicUrl(), headImg, options);
                        }else{
                            headImg.setImageResource(R.drawable.ic_miaoxiaoxin);
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    disProDialog();
                    ToastUtils.showShort(AccountDetail.this, msg);
                    finish();
                }
            });

        }
        userBaseController.loadBaseInfo();


        if (userInfoController == null) {
            userInfoController = new UserInfoRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    userInfo = JsonUtils.fromJson(data, UserInfoBean.class);
                    if (userInfo != null) {
                        dealData(userInfo);
                    }
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    disProDialog();
                    ToastUtils.showShort(AccountDetail.this, msg);
                   finish();
                }
            });
        }
        userInfoController.loadUserInfo();
    }

    /**
     * Copies the certification flag into App and then reads it back for the row, so App holds the
     * latest server value after each user info response. An empty bank message counts as unbound;
     * otherwise the row shows the bank name joined directly to the message, so name X and message
     * Y show as XY.
     */
    private void dealData(UserInfoBean userInfo) {
        if (userInfo.isCert()) {
            App.setCertificated(true);
        } else {
            App.setCertificated(false);
        }
        identificationViewShow(App.isCertificated(), userInfo.getName());
        if (StringUtils2.isEmpty(userInfo.getBankMsg())) {
            App.setBindBankCard(false);
            bindCardViewShow(false,"未绑定");
        } else {
            App.setBindBankCard(true);
            bindCardViewShow(true,userInfo.getBankName() + userInfo.getBankMsg());
        }
    }

    /**
     * Sets the card row text, with null shown as empty.
     */
    private void bindCardViewShow(boolean isBind,String s){
        bankCardTv.setText(StringUtils.nullToEmpty(s));
        if (isBind) {
            bankCardTv.setTextColor(getResources().getColor(R.color.txt_062740));
        } else {
            bankCardTv.setTextColor(getResources().getColor(R.color.txt_062740));
        }
    }
    /**
     * 设置实名认证的样式
     *
     * @param isAuth
     */
    private void identificationViewShow(boolean isAuth, String name) {
        // When certified the arrow is hidden with INVISIBLE, so the row keeps its layout, and the
        // name is shown; otherwise the row reads 未认证 and the arrow stays visible.
        if (isAuth) {
            shiMingArrowIcon.setVisibility(View.INVISIBLE);
            renzhengStatusTv.setText(StringUtils.nullToEmpty(name));
            renzhengStatusTv.setTextColor(getResources().getColor(R.color.txt_062740));
        } else {
            renzhengStatusTv.setText("未认证");
            renzhengStatusTv.setTextColor(getResources().getColor(R.color.txt_062740));
            shiMingArrowIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so values changed in screens opened from here show up when the
        // user returns.
        getData();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        // Cancels whichever requests exist, each tagged with this activity, then closes the screen
        // so a cancelled load never leaves a half-filled page.
        if (userBaseController != null) {
            userBaseController.cancel(this);
        }
        if (userInfoController != null) {
            userInfoController.cancel(this);
        }
        finish();
    }
}
