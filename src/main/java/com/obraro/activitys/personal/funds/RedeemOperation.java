/*
 * Lets the user redeem a fund order by entering a trade password, then reports the outcome on
 * FundsRedeemResultPage. initView shows the redeemable amount from the extras and keeps the commit
 * button enabled only while the trimmed password is non-empty. A click reads the order id from the
 * extras and calls applyRedeem, which shows a cancelable progress dialog and sends the request
 * through one FpRepurchaseController built on first use. On success the result page gets the
 * creation and expected times and this screen finishes. Error 101 shows a wrong-password toast and
 * keeps the form open, and any other error opens the result page marked as failed.
 */
package com.obraro.activitys.personal.funds;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.products.funds.FundsRedeemResultPage;
import com.obraro.data.financing.FpRepurchaseController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemOperation extends BaseActivity2 {
	private TextView redeemAbleAmountTv;
	private EditText tradPswEdi;
	private Button doCommit;

	private FpRepurchaseController redeemOperController;

	@Override
	protected int getContentView() {
		return R.layout.layout_funds_redeem_oper;
	}

	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setRightIconGone();
		setTitle("赎回");

		redeemAbleAmountTv = (TextView) findViewById(R.id.redeemAbleAmountTv);
		tradPswEdi = (EditText) findViewById(R.id.tradPswEdi);
		tradPswEdi.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Whitespace-only input counts as empty, which matches the trim applied to the
				// password before it is sent.
				if (!TextUtils.isEmpty(s.toString().trim())) {
					doCommit.setEnabled(true);
				}else {
					doCommit.setEnabled(false);
				}
			}
		});
		// Assigned after the watcher is added, which works because afterTextChanged only runs on
		// later edits.
		doCommit = (Button) findViewById(R.id.doCommit);
		doCommit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String psw =tradPswEdi.getText().toString().trim();
				String orderId = getIntent().getExtras().getString("orderId");
				applyRedeem(orderId, psw);
			}
		});
		Bundle details = getIntent().getExtras();
		// The amount string is shown exactly as PersonalFundsDetail passed it, followed by the
		// yuan suffix.
		redeemAbleAmountTv.setText(details.getString("canRepurchaseAmount") + "元");
	}

	private void applyRedeem(String orderId, String psw) {
		showProDialogCancel();
		// The controller and its callback are built once and reused for later attempts, for
		// example after a wrong password.
		if (redeemOperController == null) {
			redeemOperController = new FpRepurchaseController(RedeemOperation.this, new DataCallback() {
				
				@Override
				public void onGetDataSuccess(String result) {
					disProDialog();
					try {
						JSONObject json = new JSONObject(result);
						// Both times are read as longs; if either key is missing, the
						// JSONException path is taken and no result page opens.
						long createTime = json.getLong("createTime");
						long expectedTime = json.getLong("expectedTime");
						Bundle param = new Bundle();
						param.putBoolean("success", true);
						param.putLong("createTime", createTime);
						param.putLong("expectedTime", expectedTime);
						IntentUtils.startWithBundle(RedeemOperation.this, FundsRedeemResultPage.class, param);
						// Finishing removes the form, so going back from the result page does not
						// return to it.
						RedeemOperation.this.finish();
					} catch (JSONException e) {
					}
				}
				
				@Override
				public void onGetDataFailed(int errCode, String msg) {
					disProDialog();
					switch (errCode) {
					// Stays on this screen so the password can be entered again.
					case 101:
						// wrong trade password
						ToastUtils.showShort(RedeemOperation.this, "交易密码错误");
						break;
					default:
						// Unlike the success path, this screen is not finished, so the form stays
						// underneath the failure page.
						Bundle param = new Bundle();
						param.putBoolean("success", false);
						IntentUtils.startWithBundle(RedeemOperation.this, FundsRedeemResultPage.class, param);
						break;
					}
					
				}
			});
		}
		redeemOperController.repurchase(orderId, psw);
	}

	@Override
	public void onLeftClick() {
		onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
