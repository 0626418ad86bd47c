/*
 * Drives one gesture-pattern screen whose mode comes from the "type" extra: first drawing,
 * confirming drawing, unlock on return, checking the old pattern before a change, or checking it
 * before switching gestures off. All modes share one finish listener on the gesture view. That
 * listener compares each drawn key with the password field, moves the screen between modes, and
 * counts down failed attempts. Pass and fail end in a toast, a result, logout, or a state change
 * stored through App. Back-key handling, the gray re-login panel and an EventBus close message
 * decide when the screen may leave.
 */
package com.obraro.activitys.personal.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.utils.AppConstants;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.WeakHandler;
import com.obraro.widgets.custom.GestureLockView;
import com.obraro.widgets.custom.LockIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GestureLock extends BaseActivity2 {
	@BindView(R.id.headIcon)
	ImageView headIcon;
	@BindView(R.id.indicator)
	LockIndicator indicator;
	@BindView(R.id.info)
	TextView info;
	@BindView(R.id.gestureLockView)
	GestureLockView gestureLockView;
	@BindView(R.id.forgetGPwd)
	TextView forgetGPwd;
	@BindView(R.id.toLogin2)
	TextView toLogin2;
	@BindView(R.id.bottomRe)
	RelativeLayout bottomRe;
	@BindView(R.id.grayView)
	View grayView;
	@BindView(R.id.closeDialog)
	RelativeLayout closeDialog;
	@BindView(R.id.toLogin1)
	Button toLogin1;
	@BindView(R.id.grayRe)
	RelativeLayout grayRe;
	/**
	 * 1表示输入,2表示重复输入,3表示登录验证，4表示修改时验证原有手势，5表示关闭时验证原有手势
	 */
	private int type = 0;
	/**
	 * Read once when the activity is built. Modes 3, 4 and 5 check drawings against it; setup mode
	 * 1 replaces it with the first drawing so mode 2 can confirm it.
	 */
	private String password = App.getGestureKey();
	private Animation animation;
	/**
	 * Attempts left in the verify modes; shared by modes 3, 4 and 5 and never reset.
	 */
	private int count = 5;

	@Override
	protected int getContentView() {
		return R.layout.layout_account_gestuerlock;
	}

	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("设置手势密码");
		setRightIconGone();
		EventBus.getDefault().register(this);
		initShakeAnimation();
		// Without extras, type stays 0, so no mode text is set and the title is hidden below;
		// getInt also gives 0 for a missing key.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			type = bundle.getInt("type");
			gestureLockView.setType(type);
			if (type == 1) {
				info.setText("请绘制手势密码");
			} else {
				if (type == 3 || type == 4 || type == 5) {
					if (type == 3) {
						setTitle("欢迎回来");
						setLeftIconGone();
						info.setText("绘制手势密码");
						bottomRe.setVisibility(View.VISIBLE);
						headIcon.setVisibility(View.VISIBLE);
						indicator.setVisibility(View.GONE);
						// Masks the stored phone when it is longer than 10 characters: for 11
						// characters, 0–2 are kept, then four stars, then characters 7–10.
						if (!StringUtils2.isEmpty(App.getUserPhone()) && App.getUserPhone().length() > 10) {
							info.setText(App.getUserPhone().substring(0, 3) + "****" + App.getUserPhone().substring(7));
						}
					} else {
						setTitle("验证手势密码");
						headIcon.setVisibility(View.GONE);
						indicator.setVisibility(View.VISIBLE);
						if (type == 5) {
							bottomRe.setVisibility(View.VISIBLE);
						} else {
							if (type == 4) {
								bottomRe.setVisibility(View.VISIBLE);
							}
						}
						info.setText("绘制原手势密码");
					}
					// Only the verify modes preload the stored key into the view; setup modes get
					// a key after the first drawing.
					gestureLockView.setKey(password);
				}
			}
			// Hides the title in every mode except 1, 3, 4 and 5, for example 0 or 2 passed
			// directly.
			if (type != 4 && type != 1 && type != 5 && type != 3) {
				hideTitle();
			}
		}
		int showNum = 2;
		// The square pad is sized to twice the base class's initWidth.
		DensityUtils.setWidth(gestureLockView, initWidth * showNum);
		DensityUtils.setHeight(gestureLockView, initWidth * showNum);
		gestureLockView.setOnGestureFinishListener(new GestureLockView.GestureFinishListener() {
			@Override
			public void OnGestureFinish(boolean success, String key) {
				LogUtils.logError("gesture finished");
				if (type == 1) {//输入验证
					// Keys shorter than four characters are rejected and the user stays in mode 1.
					if (StringUtils2.isEmpty(key) || key.toCharArray().length < 4) {
						info.setTextColor(getResources().getColor(R.color.txt_FD6E4C));
						info.setText("最少连4个点");
						info.startAnimation(animation);
					} else {
						indicator.setPath(key);
						// A valid first drawing becomes the pending password, and the same view
						// switches to confirmation mode.
						type = 2;//重复输入
						password = key;
						gestureLockView.setKey(key);
						gestureLockView.setType(2);
						info.setTextColor(getResources().getColor(R.color.txt_8393A0));
						info.setText("再次绘制手势密码");
					}
				}
				else {
					if (type == 2) {//重复输入
						indicator.setPath(key);
						if (password.equals(key)) {
							ToastUtils.showShort(GestureLock.this, "手势密码设置成功");
							// The pattern is saved and enabled only after the second drawing
							// equals the first.
							App.setGestureKey(key);
							App.setOpenGesture(true);
							GestureLock.this.finish();
						} else {
							info.setTextColor(getResources().getColor(R.color.txt_FD6E4C));
							info.setText("与上次绘制不一致，请重新绘制");
							info.startAnimation(animation);
						}
					} else {
						if (type == 3) {//登录验证
							indicator.setPath(key);
							if (password.equals(key)) {
								setResult(RESULT_OK);
								EventBus.getDefault().post("regist_success");
								GestureLock.this.finish();
							} else {
								// With count starting at 5, failures leave 4, 3, 2, then 1 try.
								// The fifth failure sees count 1, logs out and opens login.
								if (count > 1) {
									count -= 1;//剩余count次机会
									info.setTextColor(getResources().getColor(R.color.txt_FD6E4C));
									info.setText("验证失败，还可以尝试" + count + "次");
									info.startAnimation(animation);
								} else {
									ToastUtils.showShort(GestureLock.this, "验证失败");
									App.logout();
									IntentUtils.toLogin(GestureLock.this);
								}
							}
						} else {
							if (type == 4 || type == 5) {
								indicator.setPath(key);
								if (password.equals(key)) {
									if (type == 5) {
										setResult(RESULT_OK);
										ToastUtils.showShort(GestureLock.this, "关闭手势密码成功");
										GestureLock.this.finish();
									} else {
										// After the old pattern matches in change mode, the screen
										// reuses setup mode 1 for the new pattern.
										type = 1;//输入验证
										password = key;
										gestureLockView.setKey(key);
										gestureLockView.setType(1);
										info.setTextColor(getResources().getColor(R.color.txt_8393A0));
										info.setText("请绘制手势密码");
									}
								} else {
									if (count > 1) {
										count -= 1;//剩余count次机会
										info.setTextColor(getResources().getColor(R.color.txt_FD6E4C));
										info.setText("验证失败，还可以尝试" + count + "次");
										info.startAnimation(animation);
									} else {
										if (type == 4) {
											ToastUtils.showShort(GestureLock.this, "重置手势密码失败");
										} else {
											if (type == 5) {
												ToastUtils.showShort(GestureLock.this, "关闭手势密码失败");
											}
										}
										// After the last failed attempt in mode 4 or 5, the screen
										// closes without setting a result.
										GestureLock.this.finish();
									}
								}
							}
						}
					}
				}
			}
		});
	}

	private void initShakeAnimation() {
		// Shifts 20 px left to 20 px right over 50 ms, repeated twice in reverse, so three passes
		// take about 150 ms.
		animation = new TranslateAnimation(-20, 20, 0, 0);
		animation.setDuration(50);
		animation.setRepeatCount(2);
		animation.setRepeatMode(Animation.REVERSE);
	}

	@Override
	public void onLeftClick() {
		onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean click = true;
		// Back first closes the gray panel if it is open. In unlock mode 3 it is consumed, so the
		// user cannot skip verification. Other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (grayRe.getVisibility() == View.VISIBLE) {
				grayRe.setVisibility(View.GONE);
			} else if (type != 3) {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			click = false;
		}
		return click;
	}

	@OnClick({R.id.forgetGPwd, R.id.toLogin2, R.id.closeDialog, R.id.toLogin1})
	void OnClick(View view) {
		switch (view.getId()) {
			case R.id.forgetGPwd:
				reloginDialog();
				break;
			// No break: this button also turns the gesture off, then shares the logout-to-login
			// path with toLogin2.
			case R.id.toLogin1:
				App.setOpenGesture(false);
			case R.id.toLogin2:
				grayRe.setVisibility(View.GONE);
				App.logout();
				IntentUtils.toLogin(this);
				break;
			case R.id.closeDialog:
				grayRe.setVisibility(View.GONE);
				break;
		}
	}

	private void reloginDialog() {
		// Only confirmation code 8002 clears the gesture, logs out, opens login and closes this
		// screen.
		DialogUtils.showSureDialog(this, "重新登录", "", "忘记手势密码，需要重新登录", new WeakHandler(
				new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						if (msg.what == 8002) {
							App.setOpenGesture(false);
							App.logout();
							IntentUtils.toLogin(GestureLock.this);
							GestureLock.this.finish();
						}
						return false;
					}
				}), true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 8888, OK finishes, and in modes 4 and 5 it first disables the gesture.
		// Result 0, which is RESULT_CANCELED, opens MainActivity instead.
		if (requestCode == 8888) {
			if (resultCode == RESULT_OK) {
				if (type == 5 || type == 4) {
					App.setOpenGesture(false);
				}
				finish();
			} else {
				if (resultCode == 0) {
					IntentUtils.startActivity(GestureLock.this, MainActivity.class);
					finish();
				}
			}
			
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in initView so that a destroyed activity stops receiving
		// events.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(String message) {
		if (!StringUtils.isEmpty(message)) {
			// Any other string posted on the bus is ignored.
			if (message.equals(AppConstants.FINISH_GESTURE_LOCK)) {
				finish();
			}
		}
	}
}
