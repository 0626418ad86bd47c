/*
 * Lets the user replace the account's phone number. It validates a new number, requests an SMS
 * code for it and, once the request succeeds, runs a countdown on the code button. It then submits
 * the old number, code, password and new number together. A shared TextWatcher enables the submit
 * button only while all four fields are non-blank, and checkInput repeats the fuller format checks
 * when the button is pressed. On success the number held in phoneStr is stored through App with
 * the current time, and the screen closes with RESULT_OK.
 */
package com.obraro.activitys.personal.account;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.account.MobileUpdate;
import com.obraro.data.account.sms.MobileCodeRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.StringUtils;

@InjectLayer(value = R.layout.layout_account_changephone, parent = R.id.rl_body_main)
public class ChangePhone extends BaseActivity {

	/**
	 * Seconds left on the code countdown; set back to 60 by resetCheckNum and decremented once per
	 * handler tick.
	 */
	private int NUM = 60;

	/**
	 * New number as read when the code was requested; doChangeMobile submits and saves this value
	 * rather than re-reading the field, so edits made after requesting the code are not sent.
	 */
	private String phoneStr;

	/**
	 * The binder names the click handler by the string "onmyclick", so renaming that method means
	 * changing this value too.
	 */
	@InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
	ClickViews clickViews;

	@InjectAll
	SubViews subViews;

	/**
	 * 重置验证码倒计时.
	 */
	public void resetCheckNum() {
		// Dropping any queued tick first means a reset called during a countdown stops it, instead
		// of letting a pending message keep decrementing.
		mhandler.removeMessages(0);
		NUM = 60;
		clickViews.getVerifyNum.setText("重新发送");
		clickViews.getVerifyNum.setEnabled(true);
	}

	/**
	 * Created on the thread that builds the activity, so ticks run on that thread and can touch
	 * the views directly.
	 */
	protected Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

                case 0:
                    // 验证码倒计时，每秒减一
                    NUM--;
                    // Trace: the first message, sent right after the code request succeeds, turns
                    // 60 into 59 and shows "59". Later ticks come a second apart, so the button
                    // counts 59 down to 1 and is re-enabled when NUM reaches 0.
                    if (NUM == 0) {
                        resetCheckNum();
                    } else {
                        clickViews.getVerifyNum.setText(NUM + "");
                        clickViews.getVerifyNum.setEnabled(false);
                        // Each tick schedules the next one, so the countdown is a chain of single
                        // delayed messages rather than a repeating timer.
                        mhandler.sendEmptyMessageDelayed(0, 1000L);
                    }
                    break;

                default:
                    break;
            }
		}
	};

	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("修改手机号");
		setRightIconGone();
		// The same watcher on all four fields re-evaluates the submit button after any edit.
		subViews.oldPhoneEdi.addTextChangedListener(textWatcher);
		subViews.newPhoneEdi.addTextChangedListener(textWatcher);
		subViews.vericodeEdi.addTextChangedListener(textWatcher);
		subViews.pwdEdi.addTextChangedListener(textWatcher);
	}

	private void onmyclick(View v) {
		switch (v.getId()) {
		case R.id.doCommit:
			
			// The button is enabled on non-blank input alone, so the format checks here are what
			// keep malformed numbers out of the request.
			if (checkInput()) {
				doChangeMobile();
			}
			break;
		case R.id.getVerifyNum:

			// Checks run in order: empty, then format, then same as old. The first failure clears
			// and focuses the new-number field, and no code is requested.
			phoneStr = subViews.newPhoneEdi.getText().toString().trim();
			if (phoneStr.equals("")) {
				ToastUtils.show(ChangePhone.this,"请输入新手机号码");
				subViews.newPhoneEdi.setText("");
				subViews.newPhoneEdi.requestFocus();
			} else {
				if (!StringUtils.isMobile(phoneStr)) {
					ToastUtils.show(ChangePhone.this,"请输入正确地手机号码");
					subViews.newPhoneEdi.setText("");
					subViews.newPhoneEdi.requestFocus();
				} else {
					// This old-versus-new comparison exists only on the code request path;
					// checkInput does not compare the two numbers.
					if (phoneStr.equals(subViews.oldPhoneEdi.getText().toString()
							.trim())) {
						ToastUtils.show(ChangePhone.this,"与旧手机号码一致，请重新输入");
						subViews.newPhoneEdi.setText("");
						subViews.newPhoneEdi.requestFocus();
					} else {
						getVerifyNum();
					}
				}
			}
			break;

		}
	}

	/**
	 * 修改手机号
	 */
	private void doChangeMobile() {
		showProDialogCancel();
		final MobileUpdate changeMobileController = new MobileUpdate(
				this, new DataCallback() {

					@Override
					public void onGetDataSuccess(String str) {
						disProDialog();
						ToastUtils.show(ChangePhone.this,str);
						setResult(RESULT_OK);
						App.savePhone(phoneStr,System.currentTimeMillis());
						finish();
					}

					@Override
					public void onGetDataFailed(int flag, String str) {
						disProDialog();
						ToastUtils.show(ChangePhone.this,str);
					}
				});
		changeMobileController.updateMobile(subViews.oldPhoneEdi.getText().toString()
				.trim(), subViews.vericodeEdi.getText().toString().trim(),
				subViews.pwdEdi.getText().toString().trim(), phoneStr);
	}

	/**
	 * 获取验证码.
	 */
	private void getVerifyNum() {
		showProDialogCancel();
		MobileCodeRequest v = new MobileCodeRequest(this,
				new DataCallback() {

					@Override
					public void onGetDataSuccess(String NullData) {
						disProDialog();
						// Starting the countdown only on success leaves the button usable after a
						// failed request.
						mhandler.sendEmptyMessage(0);
					}

					@Override
					public void onGetDataFailed(int flag, String str) {
						disProDialog();
						// Concatenating with "" turns a null message into the text "null" instead
						// of passing null to the toast.
						ToastUtils.show(ChangePhone.this,""+str);
					}
				});
		// The new number is read again here; at this point it equals phoneStr, which was just
		// validated.
		v.sendMobileCode(subViews.newPhoneEdi.getText().toString().trim(),
				"/mobileCode/android/changeMobile");
	}

	/**
	 * 判断输入内容是否为空及手机号格式是否正确.
	 */
	private boolean checkInput() {
		// Checks run in order: old number empty, old format, password empty, new number empty, new
		// format, code empty. The first failing field is cleared, focused and reported, and the
		// method returns false.
		boolean result = false;
		String oldStr = subViews.oldPhoneEdi.getText().toString().trim();
		String newStr = subViews.newPhoneEdi.getText().toString().trim();
		String vericodeStr = subViews.vericodeEdi.getText().toString().trim();
		String pwdStr = subViews.pwdEdi.getText().toString().trim();
		if (oldStr.equals("")) {
			Toast.makeText(this, "请输入旧手机号码", Toast.LENGTH_SHORT).show();
			subViews.oldPhoneEdi.setText("");
			subViews.oldPhoneEdi.requestFocus();
		} else {
			
			if(!StringUtils.isMobile(oldStr)){
				ToastUtils.show(ChangePhone.this,"请输入正确地手机号码");
				subViews.oldPhoneEdi.setText("");
				subViews.oldPhoneEdi.requestFocus();
			}else if (pwdStr.equals("")) {
				Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
				subViews.pwdEdi.setText("");
				subViews.pwdEdi.requestFocus();
			} else if (newStr.equals("")) {
				Toast.makeText(this, "请输入新手机号码", Toast.LENGTH_SHORT).show();
				subViews.newPhoneEdi.setText("");
				subViews.newPhoneEdi.requestFocus();
			} else {
				if (!StringUtils.isMobile(newStr)) {
					ToastUtils.show(ChangePhone.this,"请输入正确地手机号码");
					subViews.newPhoneEdi.setText("");
					subViews.newPhoneEdi.requestFocus();
				} else if (vericodeStr.equals("")) {
					Toast.makeText(this, "请输入手机验证码", Toast.LENGTH_SHORT).show();
					subViews.vericodeEdi.setText("");
					subViews.vericodeEdi.requestFocus();
				} else {
					result = true;
				}
			}
		}
		return result;
	}

	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable arg0) {
			if (checkInputAnother()) {
				clickViews.doCommit.setEnabled(true);
			} else {
				clickViews.doCommit.setEnabled(false);
			}
		}
	};

	/**
	 * 判断输入内容是否有为空的.
	 */
	protected boolean checkInputAnother() {
		// Only emptiness after trimming is tested here, with no format check, so "  " counts as
		// empty while "123" enables the button.
		String oldStr = subViews.oldPhoneEdi.getText().toString().trim();

		String newStr = subViews.newPhoneEdi.getText().toString().trim();
		String vericodeStr = subViews.vericodeEdi.getText().toString().trim();
		String pwdStr = subViews.pwdEdi.getText().toString().trim();
		if (oldStr.equals("")) {
		} else {
			if (pwdStr.equals("")) {
			} else if (newStr.equals("")) {
			} else {
				if (vericodeStr.equals("")) {
				} else {
					// Reached only when the old number, password, new number and code are all
					// non-blank.
					return true;
				}
			}
		}
		return false;
	}

	class SubViews {

		private EditText pwdEdi, oldPhoneEdi, newPhoneEdi, vericodeEdi;
	}

	class ClickViews {
		private Button doCommit;
		private TextView getVerifyNum;
	}

	@Override
	public void onLeftClick() {
		// The left title button behaves like the system back key.
		onBackPressed();
	}
}
