/*
 * Shows the app's contact page. initView sets the header, shows the site address built from
 * AppConstants.domain and fills in the email text. Taps on the call and site rows arrive through
 * OnClick, which picks an action by view id. A right header click opens TradingRecordActivity. The
 * fields are filled by AboutUs_ViewBinding.
 */
package com.obraro.activitys.personal.findmore;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.AppConstants;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.TradingRecordActivity;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StatusBarUtils;

public class AboutUs extends BaseActivity2 {
    /**
     * The fields are package-private and non-final so the binding class can assign them and null
     * them again on unbind.
     */
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.toCall)
    RelativeLayout toCall;
    @BindView(R.id.emailTv)
    TextView emailTv;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.toEmail)
    RelativeLayout toEmail;
    @BindView(R.id.netTv)
    TextView netTv;
    @BindView(R.id.netUrlTv)
    TextView netUrlTv;
    @BindView(R.id.toNet)
    RelativeLayout toNet;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected int getContentView() {
        return R.layout.layout_account_aboutus;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("示例理财");
        setRightIconGone();
        netUrlTv.setText("www." + AppConstants.domain);
        email.setText("service@company.example");
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        IntentUtils.openActivity(AboutUs.this, TradingRecordActivity.class);

    }

    /**
     * Only the call and site rows are routed here, and any other id falls through to the empty
     * default.
     */
    @OnClick({R.id.toCall, R.id.toNet})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toCall:
                // Placing the call is left entirely to StatusBarUtils.callPhone.
                StatusBarUtils.callPhone(AboutUs.this);
                break;
            case R.id.toNet:
                Intent intent = new Intent();
                // This string is the value of Intent.ACTION_VIEW, so the system resolves the http
                // URI to an app able to display it.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www." + AppConstants.domain);
                intent.setData(content_url);
                startActivity(intent);
                break;
            default:
                break;
        }


    }

}
