/*
 * Shows the result screen after a purchase or reservation payment. It fills the headings, texts,
 * icons and dividers from the launch extras. initView reads those extras and picks either the
 * success path, which may fetch a repayment schedule, or the failure layout; two seconds later it
 * may also ask the server for the order's final status. The server status, schedule data and
 * recommendation banner are kept in fields that later callbacks and click handlers read. If a
 * schedule comes back and the user agrees in a dialog, a calendar event with a reminder is written
 * for each expected repayment time.
 */
package com.obraro.activitys.products.claims;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.claims.BookHisActivity;
import com.obraro.activitys.personal.claims.ObligationActivity;
import com.obraro.activitys.personal.findmore.FeedBack;
import com.obraro.data.account.ReceiveScheduleController;
import com.obraro.data.coupon2.PayReturnCoupon;
import com.obraro.data.net.DataCallback;
import com.obraro.response.PayReturnResponse;
import com.obraro.response.claims.AppScheduleItem;
import com.obraro.response.claims.AppScheduleResponse;
import com.obraro.utils.WeakHandler;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.AppConstants;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：购买结果页面
 */
public class ClaimsInvstResultPageV2 extends BaseActivity2 {

    @BindView(R.id.doCommit)
    Button doCommit;
    @BindView(R.id.toRecord)
    RelativeLayout toRecord;
    @BindView(R.id.toAdvice)
    TextView toAdvice;
    @BindView(R.id.recordTv)
    TextView recordTv;
    @BindView(R.id.subTitle1)
    TextView subTitle1;
    @BindView(R.id.subTitle2)
    TextView subTitle2;
    @BindView(R.id.subTitle3)
    TextView subTitle3;
    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.content3)
    TextView content3;
    @BindView(R.id.moneyTv2)
    TextView moneyTv2;
    @BindView(R.id.moneyTv3)
    TextView moneyTv3;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.dev1)
    View dev1;
    @BindView(R.id.dev2)
    View dev2;
    @BindView(R.id.dev3)
    View dev3;
    @BindView(R.id.scoreTv)
    TextView scoreTv;
    @BindView(R.id.growthTv)
    TextView growthTv;
    @BindView(R.id.scoreLayout)
    FrameLayout scoreLayout;
    @BindView(R.id.growthLayout)
    FrameLayout growthLayout;
    @BindView(R.id.sgLin)
    LinearLayout sgLin;
    @BindView(R.id.recommendRe)
    RelativeLayout recommendRe;
    @BindView(R.id.recoTitleTv)
    TextView recoTitleTv;
    @BindView(R.id.recoContentTv)
    TextView recoContentTv;
    @BindView(R.id.toRecommend)
    TextView toRecommend;

    /**
     * Built on the first status request and reused for later calls, so the callback below is
     * attached only once.
     */
    private PayReturnCoupon hongbaoReturnController;
    /**
     * Last parsed status reply; the recommendation click handler reads its link, so the banner
     * works only after a successful reply.
     */
    private PayReturnResponse payReturnResponse;
    private ReceiveScheduleController getScheduleController;

    /**
     * Bundle.getString returns null for an absent key, so this default and the text defaults below
     * are replaced with null whenever a bundle exists without those keys.
     */
    private String orderId = "";
    private int orderType;
    private int payResult = 1; // 支付结果 1成功，2失败，3处理中
    private String titledes = "";
    private String preIncome = "";
    private String claimSn = "";
    /**
     * Set before dealData runs and read again by the calendar handler, which walks its schedule
     * list.
     */
    private AppScheduleResponse scheduleResponse;


    private boolean ifRegetData = false; // 是否获取服务器的订单信息

    @Override
    protected int getContentView() {
        return R.layout.activity_recharge_result;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setLeftIconGone();
        setTitle("支付成功");
        setRightText("完成");

        // Without extras nothing is set up, so the layout keeps its static texts and no status
        // request is scheduled.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            orderType = bundle.getInt("orderType");
            ifRegetData = bundle.getBoolean("ifRegetData");
            fromelianlian = bundle.getBoolean("fromelianlian");
            from = bundle.getInt("from");
            titledes = bundle.getString("titledes");
            preIncome = bundle.getString("preIncome");
            claimSn = bundle.getString("claimSn");
            // The income line is written here for every result and then overwritten by the success
            // or failure branch below.
            subTitle1.setText(from == 1 ? "预约成功！" : "支付成功！");
            subTitle2.setText("产品收益");
            subTitle3.setText("产品回款");
            content1.setText("示例理财携手太平洋保险保障您的资金安全");
            content2.setText("您投资" + titledes + "产品的预计收益为：");
            moneyTv2.setVisibility(View.VISIBLE);
            // String concatenation renders a null preIncome as the text null, for example "null元".
            moneyTv2.setText(preIncome + "元");
            if (from == 1) {
                recordTv.setText("我的预约记录");
                setTitle("预约成功");
            } else {
                recordTv.setText("我的投资记录");
            }
            // Bundle.getInt returns 0 for an absent key; 0 matches no branch and falls to the
            // in-progress case.
            payResult = bundle.getInt("payResult");

            // Status 3 (in progress) is shown with the success layout at first; the delayed server
            // check below may replace it.
            if (payResult == 1 || payResult == 3) { // 成功
                successViewPerformance();
            } else if (payResult == 2) { // 失败
                failedViewPerformance();
            } else {
                dealingOrder();
            }

            // The status request waits two seconds and runs only when the caller asked for fresh
            // data.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ifRegetData) {
                        showProDialogCancel();
                        getReturnHongbaoInfo();
                    }
                }
            }, 2000);


        }
    }

    /**
     * 获取红包支付结果
     */
    public void getReturnHongbaoInfo() {
        if (hongbaoReturnController == null) {
            hongbaoReturnController = new PayReturnCoupon(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String response) {
                    disProDialog();
                    // An empty body counts as a failure and shows the failure layout plus the
                    // error toast.
                    if (!StringUtils.isEmpty(response)) {
                        payReturnResponse = JsonUtils.fromJson(response, PayReturnResponse.class);

                        showData();
                    } else {
                        dealFail();
                    }
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    disProDialog();
                    // Code 10 carries a JSON body whose orderStatus picks the case: 0 keeps the
                    // page as in progress, any other value or an unparsable body shows the failure
                    // layout with a toast. Any other code shows the failure layout without a
                    // toast.
                    if (code == 10) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            if (jsonObject.getInt("orderStatus") == 0) {
                                dealingOrder();
                            } else {
                                dealFail();
                            }
                        } catch (JSONException je) {
                            dealFail();
                        }
                    } else {
                        failedViewPerformance();
                    }
                }
            });

        }

        // The order type is sent as text, for example 2 becomes "2".
        hongbaoReturnController.submitPayReturn(orderId, orderType + "");
    }


    /**
     * 展示前端
     */
    private void showData() {
        if (payReturnResponse != null) {
            String orderStatus = payReturnResponse.getOrderStatus();
            if(!StringUtils.isEmpty(orderStatus)) {

                // The server status is mapped onto payResult: 0 becomes 3 (in progress), 1 stays
                // success without changing the views, and 2 or 3 become 2 and show the failure
                // layout. Other numbers match no case and leave the page as it is.
                switch (Integer.parseInt(orderStatus)) {
                    case 0:
                        payResult = 3;
                        dealingOrder();
                        break;
                    case 1:
                        payResult = 1;
                        break;
                    case 2:
                        payResult = 2;
                        failedViewPerformance();
                        break;
                    case 3:
                        payResult = 2;
                        failedViewPerformance();
                        break;
                }
            }else{
                dealFail();
            }

            // The banner decision runs after the status mapping in every case, including failure;
            // only the exact string "1" makes it visible.
            if(!StringUtils.isEmpty(payReturnResponse.getIsShowActivity())&&payReturnResponse.getIsShowActivity().equals("1")) {
                recommendRe.setVisibility(View.VISIBLE);
                recoTitleTv.setText(StringUtils.nullToEmpty(payReturnResponse.getTitle()));
                recoContentTv.setText(StringUtils.nullToEmpty(payReturnResponse.getDesc()));
            }else{
                recommendRe.setVisibility(View.GONE);
            }
        }else{
            // A null parse result takes the same path as an empty response.
            dealFail();
        }
    }

    /**
     * Failure layout plus a toast; used where the reply could not be read, as opposed to a plain
     * request failure.
     */
    private void dealFail(){
        failedViewPerformance();
        ToastUtils.showShort(this, "订单处理异常");
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.doCommit, R.id.toRecord, R.id.toRecommend, R.id.toAdvice})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.doCommit:
                finish();
                break;
            case R.id.toRecord:
                // The record screen depends on from: 1 opens the reservation history, anything
                // else the investment list.
                if (from == 1) {
                    IntentUtils.startActivity(this, BookHisActivity.class);
                } else {
                    IntentUtils.startActivity(this, ObligationActivity.class);
                }
                // This is posted before finishing so that listeners can react to the payment flow
                // ending.
                EventBus.getDefault().post(AppConstants.PAY_FINISHED_EVENT);
                finish();
                break;
            case R.id.toRecommend:
                // Without a loaded reply or a non-empty link, the tap does nothing and the page
                // stays open.
                if(payReturnResponse!=null && !StringUtils.isEmpty(payReturnResponse.getLink())) {

                    IntentUtils.openLink(this, payReturnResponse.getLink());
                    EventBus.getDefault().post(AppConstants.PAY_FINISHED_EVENT);
                    finish();
                }
                break;
            case R.id.toAdvice:
               // Feedback opens on top of this page, which stays in the back stack.
               IntentUtils.startActivity(this, FeedBack.class);
                break;

        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and removes the
        // activities above it; index 13 is handed over through the extras.
        bundle.putInt("pageIndex", 13);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtras(bundle);
        i.setClass(this, MainActivity.class);
        ClaimsInvstResultPageV2.this.startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The analytics event and the finish event are still sent after the base back handling has
        // run.
        super.onBackPressed();
        MobclickAgent.onEvent(this, "c_10025");
        EventBus.getDefault().post(AppConstants.PAY_FINISHED_EVENT);
        finish();
    }

    /**
     * 支付失败处理
     */
    private void failedViewPerformance() {
        // Every text, icon and divider is overwritten so that nothing from the success layout is
        // left, whichever state was shown before.
        setTitle("支付失败");
        subTitle1.setText(from == 1 ? "预约失败！" : "支付失败！");
        subTitle2.setText("资金退回");
        subTitle3.setText("额度释放");
        content1.setText("示例理财携手太平洋保险保障您的资金安全");
        content2.setText("您的资金预计会在1分钟后退回到您的账户中");
        moneyTv2.setVisibility(View.GONE);
        content3.setText("您投资的产品的额度预计会在1分钟后释放");
        moneyTv3.setVisibility(View.GONE);
        img1.setImageResource(R.drawable.ic_result_1_fail);
        img2.setImageResource(R.drawable.ic_result_2_fail);
        // The record button is hidden on failure; only close and feedback stay available.
        toRecord.setVisibility(View.GONE);
        doCommit.setVisibility(View.VISIBLE);
        toAdvice.setVisibility(View.VISIBLE);
        dev1.setBackgroundColor(getResources().getColor(R.color.bg_a9adaf));
        dev2.setBackgroundColor(getResources().getColor(R.color.bg_a9adaf));
        dev3.setBackgroundColor(getResources().getColor(R.color.bg_a9adaf));
    }


    /**
     * 处理中处理
     */
    private void dealingOrder() {


    }


    /**
     * 支付成功的视图显示
     */
    private void successViewPerformance() {
        getSchedule();
    }

    /**
     * 获取回款计划
     */
    private void getSchedule() {
        // Without a claim number no schedule can be fetched, so the
        // interest-after-full-subscription texts are shown at once.
        if (StringUtils.isEmpty(claimSn)) {
            subTitle1.setText(from == 1 ? "预约成功！" : "支付成功！");
            subTitle2.setText("产品计息");
            subTitle3.setText("产品收益");
            content1.setText("示例理财携手太平洋保险保障您的资金安全");
            content2.setText("您投资" + titledes + "产品将在满额后开始计息");
            moneyTv2.setVisibility(View.GONE);
            content3.setText("您投资" + titledes + "产品的预计收益为：");
            moneyTv3.setVisibility(View.VISIBLE);
            moneyTv3.setText(preIncome + "元");
        } else {
            // The progress dialog stays open through the two-second delay and is closed by either
            // callback.
            showProDialogCancel();
            // weakhandler is an instance field set up at construction, so it already exists here
            // even though it is declared further down.
            weakhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Created once, so repeated calls reuse the same callback and only send a new
                    // request.
                    if (getScheduleController == null) {
                        getScheduleController = new ReceiveScheduleController(ClaimsInvstResultPageV2.this, new DataCallback() {
                            @Override
                            public void onGetDataSuccess(String s) {
                                disProDialog();
                                if (!StringUtils.isEmpty(s)) {
                                    scheduleResponse = JsonUtils.fromJson(s, AppScheduleResponse.class);

                                    // A failed request or a null parse only closes the dialog and
                                    // leaves the texts as they were.
                                    if (scheduleResponse != null) {
                                        dealData();
                                    }
                                }


                            }

                            @Override
                            public void onGetDataFailed(int i, String s) {
                                disProDialog();
                            }
                        });
                    }
                    getScheduleController.getReceiveSchedule(claimSn);
                }
            }, 2000);
        }
    }

    /**
     * 回款日历日
     */
    WeakHandler weakhandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 8002:
                    // This runs for message 8002 on the handler given to the schedule dialog. It
                    // adds one calendar event per schedule item; for example, three items give
                    // three events, each titled with the product name.
                    for (AppScheduleItem item : scheduleResponse.getAppScheduleList()) {
                        createCalander(titledes + "产品回款通知", item.getExpectedTime());
                    }
                    break;

            }
            // Returning false does not mark the message as handled by this callback.
            return false;
        }
    });

    /**
     * 展示处理
     */
    private void dealData() {
        // This line is always written first; a flag of 0 then replaces it below.
        content3.setText("您投资的产品预计在" + StringUtils.nullToEmpty(scheduleResponse.getLastReturnDate()) + "回款");
        // The calendar dialog appears only when the flag is 1 and the list has at least one item.
        if (scheduleResponse.getScheduleFlag() == 1) {
            if (scheduleResponse.getAppScheduleList() != null && scheduleResponse.getAppScheduleList().size() > 0) {
                DialogUtils.showTwoButtonDialog(this, new String[]{"取消", "允许"}, "回款通知", "是否允许示例理财访问您的日历？\n我们会为您在日程中建立一个回款提醒，方便您及时了解回款信息。", weakhandler);

            }
        }

        //=0表示没有回款计划
        if (scheduleResponse.getScheduleFlag() == 0) {
            subTitle1.setText(from == 1 ? "预约成功！" : "支付成功！");
            subTitle2.setText("产品计息");
            subTitle3.setText("产品收益");
            content1.setText("示例理财携手太平洋保险保障您的资金安全");
            content2.setText("您投资" + titledes + "产品将在满额后开始计息");
            moneyTv2.setVisibility(View.GONE);
            content3.setText("您投资" + titledes + "产品的预计收益为：");
            moneyTv3.setVisibility(View.VISIBLE);
            moneyTv3.setText(preIncome + "元");
        }
    }

    /**
     * 添加日历日程提醒
     *
     * @param schedleTitle 标题
     * @param dtstart      开始时间
     */
    private void createCalander(String schedleTitle, long dtstart) {
        ContentValues values = new ContentValues();
        Calendar mCalendar = Calendar.getInstance();

        // The event is written to the calendar with id 1 as an all-day entry.
        values.put(CalendarContract.Events.CALENDAR_ID, 1);
        values.put(CalendarContract.Events.TITLE, schedleTitle);
        values.put(CalendarContract.Events.ALL_DAY, true);
        values.put(CalendarContract.Events.DTSTART, dtstart);
        // The end time is one hour after the start: for a start of 1,000,000 ms, the end is
        // 1,000,000 + 3,600,000 = 4,600,000 ms.
        values.put(CalendarContract.Events.DTEND, 60 * 60 * 1000 + dtstart);
        LogUtils.logError("systime:" + System.currentTimeMillis() + "  start:" + dtstart);
        values.put(CalendarContract.Events.STATUS, 0);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        values.put(CalendarContract.Events.HAS_ALARM, 1); //设置有闹钟提醒


        Uri uri = getApplicationContext().getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), values);

        // A null uri means the provider refused the insert; only a toast is shown and no reminder
        // is added.
        if (uri == null) {
            ToastUtils.showShort(this, "该机型暂不支持，创建失败");
        } else {

            // The new event's id is the last path segment of the returned uri, and the reminder
            // below is attached to that id.
            long calid2 = Long.parseLong(uri.getLastPathSegment());


            //提醒的设置
            ContentValues values2 = new ContentValues();
            values2.put(CalendarContract.Reminders.EVENT_ID, calid2);
            //设置提前多久有提醒(分钟)
            values2.put(CalendarContract.Reminders.MINUTES, -20 * 60);
            values2.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

            Uri uri2 = getApplicationContext().getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), values2);
            // A failed reminder insert gives no message, while the event itself stays in the
            // calendar.
            if (uri2 != null) {
                ToastUtils.showShort(this, "创建提醒成功");
            }
        }
    }

    /**
     * Chooses between the reservation and purchase texts and the record screen; the texts compare
     * only against 1.
     */
    private int from; // 0购买，1预约
    private boolean fromelianlian = false;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "c_10023");
    }
}
