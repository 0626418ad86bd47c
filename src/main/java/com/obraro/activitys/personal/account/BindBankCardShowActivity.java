/*
 * Shows the user's bound bank card and fetches it again each time the screen resumes.
 * getBankMessage creates one BankMessageRequest on first use, and its callback parses the reply
 * into bankMsg. On success it fills in the card view and calls showView, which picks the logo and
 * background from the bank code. On failure it swaps the card view for the add-card row.
 * ifBindCard is set by those callbacks and decides whether onBackPressed hands RESULT_OK to the
 * caller.
 */
package com.obraro.activitys.personal.account;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.identity.BankMessageRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.BankMessageItem;
import com.obraro.utils.BankIconUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.layout.LogoLayoutParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class BindBankCardShowActivity extends BaseActivity2 {

    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.bank_icon)
    ImageView bank_icon;
    @BindView(R.id.tv_bankcard_title)
    TextView tv_bankcard_title;
    @BindView(R.id.tv_bankcard_desc)
    TextView tv_bankcard_desc;
    @BindView(R.id.text_point01)
    TextView text_point01;
    @BindView(R.id.text_point02)
    TextView text_point02;
    @BindView(R.id.text_point03)
    TextView text_point03;

    @BindView(R.id.bank_card_after_four)
    TextView bank_card_after_four;
    @BindView(R.id.liear_bg)
    LinearLayout liear_bg;
    @BindView(R.id.addLin)
    LinearLayout addLin;
    @BindView(R.id.root)
    LinearLayout root;

    /**
     * Created on the first getBankMessage call and reused after that; its anonymous callback keeps
     * a reference to this activity.
     */
    private BankMessageRequest controller;

    /**
     * Latest parsed card. showView reads it without a null check, so it must be assigned before
     * showView runs.
     */
    private BankMessageItem bankMsg;
    /**
     * Becomes true only after a reply parses, and false again after a failed request;
     * onBackPressed reads it.
     */
    private boolean ifBindCard = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_bank_show;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("我的银行卡");
        setRightIconGone();
        bank_icon.setLayoutParams(LogoLayoutParams.getLinearParams());
        contentTv.setText(Html.fromHtml("<font color=\"#888888\">2.同时联系我们客服工作人员 </font>" + "<font color=\"#229EFF\">400-555-0100</font>"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from BindBankCardAndRealName, so a card
        // bound there shows up without reopening this screen.
        getBankMessage();
    }

    private void getBankMessage() {
        // Each callback branch dismisses this dialog, so no path leaves it on screen.
        showProDialogCancel();
        // The callback is built once; later calls reuse the same controller and only issue
        // loadBankMessage again.
        if (controller == null) {
            controller = new BankMessageRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String successMsg) {
                    disProDialog();

                    bankMsg = JsonUtils.fromJson(successMsg, BankMessageItem.class);
                    // A null parse result counts as an unusable reply: the user gets the
                    // busy-network toast and the screen closes instead of showing empty card
                    // fields.
                    if (bankMsg == null) {
                        disProDialog();
                        ToastUtils.showShortRes(BindBankCardShowActivity.this, R.string.net_busy);
                        finish();
                    } else {
                        MobclickAgent.onEvent(BindBankCardShowActivity.this, "e_10023");
                        ifBindCard = true;    //此参数再次按左上角返回键时检查
                        // The card view and the add-card row are toggled together here and, in
                        // reverse, in onGetDataFailed, so only one of them is visible at a time.
                        liear_bg.setVisibility(View.VISIBLE);
                        addLin.setVisibility(View.GONE);
                        tv_bankcard_title.setText(bankMsg.getBankName());
                        // Only card type 2 gets the savings-card label; every other value,
                        // including unknown ones, gets the credit-card label.
                        tv_bankcard_desc.setText(bankMsg.getCardType() == 2 ? "储蓄卡" : "信用卡");
                        // Only getCardNo is printed as digits; the three point fields each hold
                        // four dots, so the card reads as three masked groups followed by that
                        // number.
                        bank_card_after_four.setText(bankMsg.getCardNo() + " ");
                        text_point01.setText("\u25cf \u25cf \u25cf \u25cf");
                        text_point02.setText("\u25cf \u25cf \u25cf \u25cf");
                        text_point03.setText("\u25cf \u25cf \u25cf \u25cf");
                        showView();
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                    // A failed reload clears the flag, so a back press after it returns no
                    // RESULT_OK even if an earlier resume succeeded.
                    ifBindCard = false;
                    liear_bg.setVisibility(View.GONE);
                    addLin.setVisibility(View.VISIBLE);
                    MobclickAgent.onEvent(BindBankCardShowActivity.this, "e_10024");
                }
            });
        }
        controller.loadBankMessage();
    }

    /**
     * Clicks on both views reach this method through the listeners the generated binding attaches.
     */
    @OnClick({R.id.contentTv, R.id.addLin})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.contentTv:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:400-555-0100");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.addLin:
                IntentUtils.openActivity(this, BindBankCardAndRealName.class);
                break;
            default:
                break;
        }
    }

    /**
     * View.setBackground needs API 16. The annotation only tells lint about this; it adds no
     * runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void showView() {
        // Clears any color filter left on the current background before the chain below replaces
        // the drawable.
        liear_bg.getBackground().clearColorFilter();

        // bankCode must not be null, because every branch below calls equals on it.
        String bankCode = bankMsg.getBankCode();

        //设置logo
        int resId = BankIconUtils.getIconResId(bankCode);
        // BankIconUtils returns -1 when no bundled icon matches; the white logo is then loaded
        // asynchronously from the URL by Universal Image Loader.
        if (resId != -1) {
            bank_icon.setImageResource(resId);
        } else {
            ImageLoader.getInstance().displayImage(bankMsg.getLogoUrlWhite(), bank_icon);
        }
        //设置卡片背景底色
        //工行
        if (bankCode.equals("01020000")) {
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_gongshang));
        }
        //农行
        else if (bankCode.equals("01030000")) {
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_nongye));
        }
        //建行
        else if (bankCode.equals("01050000")) {
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_jianshe));
        }
        //光大
        else if (bankCode.equals("03030000")) {
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_guangda));
        }
        //中行
        else if (bankCode.equals("01040000")) {
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_china));
        }
        //招商
        else if (bankCode.equals("03080000")) {
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_zhaoshang));
        }
        //平安
        else if (bankCode.equals("03070000")) {
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_pingan));
        }
        //华夏
        else if (bankCode.equals("03040000")) {
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_huaxia));
        }
        //浦发
        else if (bankCode.equals("03100000")) {
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_pufa));
        }
        //兴业
        else if (bankCode.equals("03090000")) {
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_xinye));
        }
        //中信
        else if (bankCode.equals("03020000")) {
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_zhongxin));
        }
        //广发
        else if (bankCode.equals("03060000")) {
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_guangfa));
        }
        //邮政
        else if (bankCode.equals("01000000")) {
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_youzheng));
        }
        //民生
        else if (bankCode.equals("03050000")) {
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_youzheng));
        }
        //default
        else {
            // Unmatched codes reuse the same drawable as the first branch.
            liear_bg.setBackground(getResources().getDrawable(R.drawable.select_style_bankcard_gongshang));
        }

    }

    @Override
    public void onLeftClick() {
        // Routes the toolbar back button through onBackPressed so the result rule there covers
        // both ways of leaving.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (ifBindCard) {
            // The result must be set before super.onBackPressed finishes the activity, or the
            // caller never receives it.
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }
}
