/*
 * Shows the outcome screen of a claim transfer; the confirm button closes it with finish, and the
 * left icon, labeled with the go-back text, closes it through onBackPressed.
 */
package com.obraro.activitys.personal.claims;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;

public class TransferResultActivity extends BaseActivity2 {
    @BindView(R.id.expectDateTv)
    TextView expectDateTv;
    @BindView(R.id.ensureBtn)
    TextView ensureBtn;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("转让");
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_claims_transfer_result;
    }

    @OnClick({R.id.ensureBtn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ensureBtn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }
}
