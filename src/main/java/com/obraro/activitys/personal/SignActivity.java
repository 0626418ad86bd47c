/*
 * Shows a daily sign-in screen with a month calendar kept to last month, this month and next
 * month, a count of signed days, and a button that opens a lottery URL. initView sets up the
 * header and the calendar fragment once. Each onResume fetches sign-in data through a lazily built
 * controller, whose callback parses the JSON into signDataResponse and calls showData. showData
 * fills the static dateTimes map of signed days, redraws the calendar and sets the bottom text.
 * The two URL fields are filled by showData and read by the right header button and the toNext
 * click.
 */
package com.obraro.activitys.personal;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.CalendarSignController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.SignCaldroidFragment;
import com.obraro.response.SignDataResponse;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.roomorama.caldroid.CaldroidListener;
import com.roomorama.caldroid.CalendarHelper;

import hirondelle.date4j.DateTime;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

public class SignActivity extends BaseActivity2 {
    @BindView(R.id.toNext)
    LinearLayout toNext;
    @BindView(R.id.guide1)
    ImageView guide1;
    @BindView(R.id.guide2)
    ImageView guide2;
    @BindView(R.id.guide3)
    ImageView guide3;
    @BindView(R.id.bottomTv)
    TextView bottomTv;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.daysTv)
    TextView daysTv;
    @BindView(R.id.toGame)
    TextView toGame;
    /**
     * Created once in initContent. The month listener uses it to toggle swipe and step months, and
     * showData uses it to redraw once the signed days change.
     */
    private SignCaldroidFragment caldroidFragment;
    private CalendarSignController calendarSignController;
    private SignDataResponse signDataResponse;
    /**
     * Stays null until showData runs. onRightClick treats null or empty as not loaded yet and
     * fetches again.
     */
    private String signRuleUrl;
    /**
     * Starts as the app default set in initView and is replaced only by a non-empty URL from the
     * response, so the lottery button always has a URL to open.
     */
    private String creditLotteryUrl;
    /**
     * Each signed-in day maps to itself as a day-precision DateTime. Because it is static, the map
     * is shared by every instance and keeps the last loaded days after the activity is gone;
     * showData clears it before refilling.
     */
    public static Map<DateTime, DateTime> dateTimes = new Hashtable<DateTime, DateTime>();

    @Override
    protected int getContentView() {
        return R.layout.activity_sign;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusbarLightMode();
        setLeftIcon(R.drawable.icon_back_white);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("每日签到");
        setRightText("规则");

        hideTitleDev();

        //初始化url
        creditLotteryUrl = AppConstants.DEFAULT_CREDIT_LOTTERY_URL;

        //初始化日历
        initContent();
    }

    private void initContent() {
        // Setup caldroid fragment
        caldroidFragment = new SignCaldroidFragment();

        // 初始化于日历
        Bundle args = new Bundle();
        final Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is 0-based while the fragment takes a 1-based month, hence the +1. The
        // month arithmetic in onChangeMonth relies on this offset.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        args.putBoolean("enableSwipe", true);
        args.putBoolean("sixWeeksInCalendar", true);
        args.putBoolean("showNavigationArrows", false);
        caldroidFragment.setArguments(args);

        FragmentTransaction t = getSupportFragmentManager()
                .beginTransaction();
        t.replace(R.id.dateContent, caldroidFragment);
        // commitAllowingStateLoss lets the fragment be attached even if the activity state has
        // already been saved, though that transaction may then not be restored.
        t.commitAllowingStateLoss();

        // A one-element array so the anonymous listener can change it. It stays false until
        // onCaldroidViewCreated. Until then onChangeMonth still updates the dots but never toggles
        // swipe or moves the month, so the fragment is not driven before its view exists.
        final boolean[] flag = {false};
        //设置日历的监听器
        final CaldroidListener listener = new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                //点击日期
            }

            @Override
            public void onChangeMonth(int month, int year) {
                //月份切换
                LogUtils.logError("month: " + month + " year: " + year);

                // Months are compared as year*12+month, with today's Calendar.MONTH 0-based and
                // the callback's month 1-based, so the current month shows up as todayKey+1.
                // Example: today is in March, so Calendar.MONTH is 2; showing March gives month 3,
                // so year*12+3 equals year*12+2+1 and the middle dot is lit.
                if (cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH) + 1 == year * 12 + month) {
                    // 当前月
                    if (caldroidFragment != null && flag[0]) {
                        caldroidFragment.setEnableSwipe(true);
                    }

                    //更新顶部指示点
                    guide1.setImageResource(R.drawable.bg_circle_d8d8d8);
                    guide2.setImageResource(R.drawable.bg_circle_f4d044);
                    guide3.setImageResource(R.drawable.bg_circle_d8d8d8);

                } else if (cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH) == year * 12 + month) {
                    // This branch matched a shown key equal to todayKey, which is one month before
                    // today (February when today is in March), so the left dot is lit.
                    if (caldroidFragment != null && flag[0]) {
                        caldroidFragment.setEnableSwipe(true);
                    }
                    //更新顶部指示点
                    guide1.setImageResource(R.drawable.bg_circle_f4d044);
                    guide2.setImageResource(R.drawable.bg_circle_d8d8d8);
                    guide3.setImageResource(R.drawable.bg_circle_d8d8d8);
                } else if (cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH) + 2 == year * 12 + month) {
                    // A shown key of todayKey+2 is next month, so the right dot is lit.
                    if (caldroidFragment != null && flag[0]) {
                        caldroidFragment.setEnableSwipe(true);
                    }
                    //更新顶部指示点
                    guide1.setImageResource(R.drawable.bg_circle_d8d8d8);
                    guide2.setImageResource(R.drawable.bg_circle_d8d8d8);
                    guide3.setImageResource(R.drawable.bg_circle_f4d044);

                } else if (cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH) < year * 12 + month) {
                    // 超出可显示范围的后面月份
                    if (caldroidFragment != null && flag[0]) {
                        // Reached only for two or more months ahead, because the equal cases are
                        // tested first. Swipe is turned off and the calendar steps back one month,
                        // and that callback re-enters the window. Example: today in March with May
                        // shown gives todayKey+3; prevMonth moves to April, which matches the
                        // todayKey+2 branch and turns swipe back on.
                        caldroidFragment.setEnableSwipe(false);
                        caldroidFragment.prevMonth();
                    }

                } else if (cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH) + 2 > year * 12 + month) {
                    // 超出可显示范围的前面月份
                    if (caldroidFragment != null && flag[0]) {
                        // Any shown key below todayKey, meaning two or more months back, steps
                        // forward one month in the same way until the previous-month branch is
                        // hit.
                        caldroidFragment.setEnableSwipe(false);
                        caldroidFragment.nextMonth();
                    }
                }
            }

            @Override
            public void onLongClickDate(Date date, View view) {
                //长按日期事件
            }

            @Override
            public void onCaldroidViewCreated() {
                //视图初始化完成
                flag[0] = true;
            }
        };

        caldroidFragment.setCaldroidListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //初始化数据
        getData();

    }

    private void getData() {
        // The dialog is dismissed in both callbacks. If parsing yields null it is only dismissed,
        // and nothing on screen changes.
        showProDialogCancel();

        //获取签到的接口
        if (calendarSignController == null) {
            // The controller and its callback are built once and reused on later resumes and on
            // retries from onRightClick.
            calendarSignController = new CalendarSignController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String response) {
                    disProDialog();

                    signDataResponse = JsonUtils.fromJson(response, SignDataResponse.class);

                    if (signDataResponse != null) {
                        showData();
                    }
                }

                @Override
                public void onGetDataFailed(int code, String message) {
                    disProDialog();
                    ToastUtils.showShort(SignActivity.this, message);
                }
            });
        }

        calendarSignController.signInCalendar();
    }

    private void showData() {
        //抽奖的htmlUrl
        if (!StringUtils.isEmpty(signDataResponse.getCreditLotteryUrl())) {
            creditLotteryUrl = signDataResponse.getCreditLotteryUrl();
        }

        //签到规则页面Url
        signRuleUrl = signDataResponse.getSignRuleUrl();

        //签到的天数
        daysTv.setText(StringUtils.nullToEmpty(signDataResponse.getSignCount()));

        //签到的日期列表
        String[] userSignDates = signDataResponse.getUserSignDates();
        // Everything below, including clearing dateTimes and setting the bottom text, runs only
        // when the list has entries. An empty or missing list leaves the calendar marks and bottom
        // text as they were.
        if (userSignDates != null && userSignDates.length > 0) {
            dateTimes.clear();
            for (String date : userSignDates) {
                if (!StringUtils.isEmpty(date)) {
                    // Each entry must be a numeric timestamp string, since Long.parseLong throws
                    // NumberFormatException otherwise. Formatting to yyyy-MM-dd and parsing back
                    // drops the time of day, so stamps on the same day collapse into one key.
                    DateTime dateValue = CalendarHelper.getDateTimeFromString(DateUtils2.formatTimestamp(Long.parseLong(date), "yyyy-MM-dd"), "yyyy-MM-dd");
                    dateTimes.put(dateValue, dateValue);
                }
            }
            // Called only after the map has been refilled, so the calendar redraws with the new
            // set of days.
            caldroidFragment.refreshView();

            //显示抽奖
            if (!StringUtils.isEmpty(signDataResponse.getSignFlag()) && signDataResponse.getSignFlag().equals("1")) {
                //立即显示抽奖的文本
                bottomTv.setText(getTextContent());
                arrow.setVisibility(View.VISIBLE);
            } else {
                //显示签到成功的文本
                bottomTv.setText("签到成功！获得" + StringUtils.nullToDefault(signDataResponse.getCredit(), "0") + "积分");

                // For any signFlag other than "1", including empty, the earned-credit message
                // (credit defaults to "0") stays for 3 * 1000 ms. This runnable then swaps in the
                // lottery label and shows the arrow; signFlag "1" does that at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomTv.setText(getTextContent());
                        arrow.setVisibility(View.VISIBLE);
                    }
                }, 3 * 1000);
            }
        }
    }

    /**
     * lotteryFlag "0" picks the free-lottery label, and any other value, empty or null included,
     * picks the credit-lottery label. It reads signDataResponse, so it is only called after a
     * response has been parsed.
     */
    private String getTextContent() {
        //免费抽奖：0    其他：积分抽奖
        return !StringUtils.isEmpty(signDataResponse.getLotteryFlag()) && signDataResponse.getLotteryFlag().equals("0") ? "免费抽奖" : "积分抽奖";
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();

        //到签到规则页面
        if (StringUtils.isEmpty(signRuleUrl)) {
            // The rule URL is missing before the first response or when the response had none. The
            // user is asked to retry and data is fetched again.
            ToastUtils.showShort(this, "数据异常，请稍后重试");
            getData();
        } else {
            Bundle bundle = new Bundle();
            // The URL is passed both as the argument and as the "url" extra.
            bundle.putString("url", signRuleUrl);
            IntentUtils.openUrl(SignActivity.this, signRuleUrl, "", bundle);
        }

    }

    @OnClick({R.id.toGame, R.id.toNext})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toGame:
                //去分数乐园
                IntentUtils.startActivity(this, MyScoresParadiseActivity.class);
                break;
            case R.id.toNext:
                //到抽奖页面
                Bundle bundle = new Bundle();
                // Uses whichever lottery URL is current, which is the default until a response
                // supplies one. The extras add a right-hand header icon and the link it opens.
                bundle.putString("url", creditLotteryUrl);
                //右上角按钮
                bundle.putInt("right_icon", R.drawable.ic_intelligent_righticon);
                bundle.putString("right_url", AppConstants.LOTTERY_RIGHT_URL);
                IntentUtils.openUrl(SignActivity.this, creditLotteryUrl, "", bundle);
                break;
        }
    }
}
