/*
 * Drives the first step of binding a phone number to an account identified by the "openid" intent
 * extra. On each resume it loads a picture verification code into imgCode and asks the server
 * whether the picture-code row should be shown. Two text watchers keep the commit button enabled
 * only while the phone field, and the code field when that row is visible, are non-empty. Commit
 * validates the number and checks it with the server, then after a confirmation dialog requests an
 * SMS code and hands phone, openid and code to BindPhoneSecond. A failed check offers registration
 * through RegistFist, and a posted "regist_success" string closes the screen.
 */
package com.obraro.activitys.pre;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.PictureVerifyCodeController;
import com.obraro.data.account.EnterMobileController;
import com.obraro.data.account.sms.UrlRequest;
import com.obraro.data.account.sms.MobileCodeRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ShowPicCode;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.SoftInputUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.StringUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号第一步：输入手机号并发送验证码
 */
public class BindPhoneFist extends BaseActivity2 {

	@BindView(R.id.edi)
	EditText edi;
	@BindView(R.id.iv_clear)
	ImageView iv_clear;
	@BindView(R.id.doCommit)
	Button doCommit;
	@BindView(R.id.toRegist)
	TextView toRegist;
	@BindView(R.id.codeEdi)
	EditText codeEdi;
	@BindView(R.id.iv_clear1)
	ImageView iv_clear1;
	@BindView(R.id.imgCode)
	ImageView imgCode;
	@BindView(R.id.codeRe)
	RelativeLayout codeRe;
	@BindView(R.id.codeDev)
	View codeDev;

	private int NUM = 60;

	/**
	 * The first and third are built on first use and reused across calls; the picture controller
	 * is rebuilt on every getPictureVerifyCode call.
	 */
	private UrlRequest getIfShowPicCodeController;
	private PictureVerifyCodeController getPictureVerifyCodeController;
	private MobileCodeRequest getVerifyNumController;

	/**
	 * Refreshed from the trimmed phone text by checkInput and checkInputAnother, and read later by
	 * the dialogs and the SMS request.
	 */
	private String phoneStr;
	/**
	 * Updated only by checkInputAnother while the picture-code row is visible, so a hidden row
	 * leaves it at its last value.
	 */
	private String code = "";
	/**
	 * Stays "" without extras, but becomes null when extras exist without an "openid" key, since
	 * Bundle.getString returns null for a missing key.
	 */
	private String openid = "";

	@Override
	protected int getContentView() {
		return R.layout.layout_account_bindphone_first;
	}

	@Override
	public void initView() {
		super.initView();
		// Paired with the unregister in onDestroy so onMessageEvent can receive posted strings
		// while the activity exists.
		EventBus.getDefault().register(this);

		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("账号绑定");
		setRightIconGone();

		initData();
		edi.addTextChangedListener(phoneWatcher);
		codeEdi.addTextChangedListener(codeWatcher);
		edi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

			}
		});

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				SoftInputUtils.showKeyboard(edi, BindPhoneFist.this);
				edi.requestFocus();
			}
		}, 300);
	}

	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			openid = bundle.getString("openid");
		}
	}

	/**
	 * Commit only proceeds when checkInput passes, which also stores the phoneStr that the later
	 * dialog and SMS request use.
	 */
	@OnClick({R.id.doCommit, R.id.toRegist, R.id.iv_clear, R.id.iv_clear1, R.id.imgCode})
	void OnClick(View v) {
		switch (v.getId()) {
			case R.id.doCommit:
				if (checkInput()) {
					veriMobile(phoneStr);
				}
				break;
			case R.id.toRegist:
				Bundle bundle = new Bundle();
				bundle.putString("openid", openid);
				IntentUtils.startActivity(this, RegistFist.class, bundle);
				break;
			case R.id.iv_clear:
				edi.setText("");
				break;
			case R.id.iv_clear1:
				codeEdi.setText("");
				codeEdi.requestFocus();
				break;
			case R.id.imgCode:
				getPictureVerifyCode();
				break;
			default:
				break;
		}
	}

	/**
	 * A non-empty result whose isShowPicCode is 1 shows the code row and its divider; any other
	 * value hides both, and an empty or unparsable result leaves them as they are. On failure the
	 * screen toasts, hides the keyboard and finishes after 300 ms, so it cannot go on without this
	 * answer.
	 */
	private void getIfShowPicCode() {
		showProDialogCancel();
		if (getIfShowPicCodeController == null) {
			getIfShowPicCodeController = new UrlRequest(this, new DataCallback() {
				@Override
				public void onGetDataSuccess(String result) {
					disProDialog();
					if (!StringUtils.isEmpty(result)) {
						ShowPicCode sp = JsonUtils.fromJson(result, ShowPicCode.class);
						if (sp != null) {
							if (sp.getIsShowPicCode() == 1) {//显示图片验证码
								codeRe.setVisibility(View.VISIBLE);
								codeDev.setVisibility(View.VISIBLE);
							} else {
								codeRe.setVisibility(View.GONE);
								codeDev.setVisibility(View.GONE);
							}
						}
					}
				}

				@Override
				public void onGetDataFailed(int errorCode, String msg) {
					disProDialog();
					ToastUtils.showShort(BindPhoneFist.this, "数据异常，请稍后重试");

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							SoftInputUtils.hideKeyboard(edi, BindPhoneFist.this);
							finish();
						}
					}, 300);
				}
			});
		}
		getIfShowPicCodeController.loadUrl("/picCode/android/appLogin");
	}

	/**
	 * Loads the picture into imgCode; success only dismisses the progress dialog, and on failure
	 * "" + msg turns a null message into the text "null".
	 */
	private void getPictureVerifyCode() {
		getPictureVerifyCodeController = new PictureVerifyCodeController(this, new DataCallback() {
			@Override
			public void onGetDataSuccess(String result) {
				disProDialog();
			}

			@Override
			public void onGetDataFailed(int errorCode, String msg) {
				disProDialog();
				ToastUtils.showShort(BindPhoneFist.this, "" + msg);
			}
		});
		getPictureVerifyCodeController.loadPictureVerifyCode(imgCode);
	}

	/**
	 * 校验手机号：成功则提示发送验证码，失败则提示注册
	 */
	private void veriMobile(String mobileNum) {
		showProDialog();
		EnterMobileController verifyEnterMobileController = new EnterMobileController(this, new DataCallback() {
			@Override
			public void onGetDataSuccess(String result) {
				disProDialog();
				showInfoDialog();
			}

			@Override
			public void onGetDataFailed(int errorCode, String msg) {
				disProDialog();
				showRegistDialog();
			}
		});
		verifyEnterMobileController.verifyEnterMobile(mobileNum);
	}

	/**
	 * Only message 8002 from the dialog requests the SMS code; other codes are ignored.
	 */
	public void showInfoDialog() {
		DialogUtils.showTwoButtonHandlerDialog(this,
				new String[]{"取消", "确认"},
				"", "我们将发送验证码短信至:\n" + phoneStr, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
							case 8002:
								getVerifyNum();
								break;
						}
					}
				}
		);
	}

	/**
	 * Message 8002 opens RegistFist with the same openid while this screen stays open; other codes
	 * are ignored.
	 */
	public void showRegistDialog() {
		DialogUtils.showTwoButtonHandlerDialog(this,
				new String[]{"取消", "立即注册"},
				"", "亲，您还未注册哦", new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
							case 8002:
								Bundle bundle = new Bundle();
								bundle.putString("openid", openid);
								IntentUtils.startActivity(BindPhoneFist.this, RegistFist.class, bundle);
								break;
						}
					}
				}
		);
	}

	/**
	 * Sends phoneStr and the current code to the app-login path; on success the activity finishes
	 * after starting BindPhoneSecond, so back does not return here.
	 */
	private void getVerifyNum() {
		showProDialog();
		if (getVerifyNumController == null) {
			getVerifyNumController = new MobileCodeRequest(this, new DataCallback() {
				@Override
				public void onGetDataSuccess(String result) {
					disProDialog();
					Bundle bundle = new Bundle();
					bundle.putString("phoneStr", phoneStr);
					bundle.putString("openid", openid);
					bundle.putString("code", code);
					IntentUtils.startActivity(BindPhoneFist.this, BindPhoneSecond.class, bundle);
					finish();
				}

				@Override
				public void onGetDataFailed(int errorCode, String msg) {
					disProDialog();
					// Codes -1 and 0 toast the raw message; any other code is acted on only when
					// msg contains "logined" and parses as JSON whose "logined" is "0", and
					// otherwise nothing is shown.
					if (errorCode != -1 && errorCode != 0) {
						if (msg.contains("logined")) {
							try {
								JSONObject jsonObject = new JSONObject(msg);
								String isLogin = jsonObject.getString("logined");
								if (!StringUtils2.isEmpty(isLogin) && isLogin.equals("0")) {
									getToken();
								}
							} catch (JSONException e) {
								// 解析失败时忽略
							}
						}
					} else {
						ToastUtils.showShort(BindPhoneFist.this, "" + msg);
					}
				}
			});
		}
		getVerifyNumController.sendMobileCodeWithPicCode(phoneStr, code, "/mobileCode/android/appLogin");
	}

	/**
	 * Trims before checking, so "   " becomes "" and takes the first branch, where setText("")
	 * also clears the leftover spaces.
	 */
	private boolean checkInput() {
		boolean canCommit = false;
		phoneStr = edi.getText().toString().trim();
		if (StringUtils.isEmpty(phoneStr)) {
			ToastUtils.showShort(this, "请输入手机号");
			edi.setText("");
			edi.requestFocus();
		} else if (!StringUtils2.isPhoneNumber(phoneStr)) {
			ToastUtils.showShort(this, "请输入正确的手机号");
			edi.requestFocus();
		} else {
			canCommit = true;
		}
		return canCommit;
	}

	/**
	 * Checks presence only, not format: phone "123" with the row hidden returns true and enables
	 * the button, and checkInput then rejects it on click.
	 */
	protected boolean checkInputAnother() {
		boolean canCommit = false;
		phoneStr = edi.getText().toString().trim();
		if (phoneStr.equals("")) return canCommit;
		if (codeRe.getVisibility() == View.VISIBLE) {
			code = codeEdi.getText().toString().trim();
			if (code.equals("")) return canCommit;
		}
		canCommit = true;
		return canCommit;
	}

	/**
	 * Either watcher recomputes the button state, because a change in either field can change the
	 * result of checkInputAnother.
	 */
	TextWatcher phoneWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() >= 1) {
				iv_clear.setVisibility(View.VISIBLE);
			} else {
				iv_clear.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (checkInputAnother()) {
				doCommit.setEnabled(true);
			} else {
				doCommit.setEnabled(false);
			}
		}
	};

	/**
	 * Same as phoneWatcher, but toggles the clear icon of the code field.
	 */
	TextWatcher codeWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() >= 1) {
				iv_clear1.setVisibility(View.VISIBLE);
			} else {
				iv_clear1.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (checkInputAnother()) {
				doCommit.setEnabled(true);
			} else {
				doCommit.setEnabled(false);
			}
		}
	};

	@Override
	public void onLeftClick() {
		onBackPressed();
	}

	/**
	 * Back never finishes directly; only message 8001 from the dialog in showDialog calls finish.
	 */
	@Override
	public void onBackPressed() {
		showDialog();
	}

	public void showDialog() {
		DialogUtils.showTwoButtonHandlerDialog(this,
				new String[]{"放弃", "继续绑定"},
				"", "是否放弃绑定手机号码？", new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
							case 8001:
								finish();
								break;
						}
					}
				}
		);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, for example after RegistFist, so the picture and the
		// row visibility are reloaded each time.
		getPictureVerifyCode();
		getIfShowPicCode();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}


	/**
	 * Receives every posted String on the main thread; only "regist_success" closes this screen.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(String msg) {
		if (!StringUtils.isEmpty(msg) && msg.equals("regist_success")) {
			finish();
		}
	}
}
