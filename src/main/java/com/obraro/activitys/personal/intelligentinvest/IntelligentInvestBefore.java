/*
 * Lets the user set up automatic investing. On each resume it fetches a summary response, fills
 * three statistic labels and builds a horizontally scrolling strip of duration options that snaps
 * to an option when the finger lifts. The amount box and the ruler mirror each other through a
 * text watcher and a ruler listener, and the inEdi flag stops each one echoing the other. The
 * coupon and reserve-amount dialogs are given weakhandler, whose messages 8003 and 8002 set the
 * coupon type and the reserve amount. The commit button forwards the amount, reserve, coupon type
 * and selected duration to IntelligentInvestIng, and a string EventBus event closes the screen.
 */
package com.obraro.activitys.personal.intelligentinvest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.identity.SmartInvestShowRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.user.SmartInvestShowDaysListItem;
import com.obraro.response.user.SmartInvestShowResponse;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.WeakHandler;
import com.obraro.widgets.ruler.OnRulerChangeListener;
import com.obraro.widgets.ruler.RulerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntelligentInvestBefore extends BaseActivity2 {

    @BindView(R.id.contentLin)
    LinearLayout contentLin;
    @BindView(R.id.hori)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.autoTotalEarnTv)
    TextView autoTotalEarnTv;
    @BindView(R.id.openCountTv)
    TextView openCountTv;
    @BindView(R.id.autoBidSuccessTv)
    TextView autoBidSuccessTv;
    @BindView(R.id.moneyEdi)
    EditText moneyEdi;
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.setMoneyTv)
    TextView setMoneyTv;
    @BindView(R.id.couponTypeTv)
    TextView couponTypeTv;
    @BindView(R.id.toSetMoney)
    RelativeLayout toSetMoney;
    @BindView(R.id.toSelectCoupon)
    RelativeLayout toSelectCoupon;
    @BindView(R.id.doCommit)
    Button doCommit;

    /**
     * Upper limit for the amount; afterTextChanged replaces any larger entry with this text and
     * moves the ruler to item 50.
     */
    private final String MAX_VALUE = "500000";
    /**
     * Strip coordinates of every option, offset by basePosition. Index i matches tvs, triangles,
     * dots and the i-th response entry, because showData and getItemView fill them in the same
     * loop iteration.
     */
    private ArrayList<Integer> positions = new ArrayList<>();

    /**
     * Set to initWidth by showData; subtracted to turn an option position into a scroll offset,
     * and added to scrollX to turn the offset back.
     */
    private int basePosition = 0;

    /**
     * Label, triangle and dot of each option, restyled by reLocationHori to mark the selected one.
     */
    private ArrayList<TextView> tvs = new ArrayList<>();
    private ArrayList<ImageView> triangles = new ArrayList<>();
    private ArrayList<View> dots = new ArrayList<>();

    /**
     * Last text the watcher read from the amount box; the commit button refuses to proceed while
     * it is empty.
     */
    String moneyStr;
    /**
     * Reserve amount from message 8002, kept at "0" when the dialog returns an empty value.
     */
    private String setMoneyStr = "0";

    int money;
    /**
     * Coupon choice from message 8003: 0 both kinds, 1 only 现金红包, 2 only 加息券, 3 none. The default
     * 0 matches both flags below starting true.
     */
    private int quanType = 0;
    private boolean ifUseXjhb = true;
    private boolean ifUseJxq = true;

    /**
     * 请求网络的控制器
     */
    private SmartInvestShowRequest smartInvestShowController;

    /**
     * Latest parsed summary; reLocationHori reads its option list by the same index as positions.
     */
    private SmartInvestShowResponse response;

    /**
     * Label of the highlighted option, set by reLocationHori and sent with the commit.
     */
    private String timeShowStr = "";

    /**
     * True while the text watcher runs, so the ruler listener does not write the ruler value back
     * into the box being edited.
     */
    boolean inEdi = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_intelligentinvest_before;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back_white);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("智能投资");
        setRightText("规则");
        // Pairs with the unregister in onDestroy and lets onMessageEvent close the screen.
        EventBus.getDefault().register(this);
        setStatusbarLightMode();

        moneyEdi.addTextChangedListener(tw);
        horizontalScrollView.setOnTouchListener(touchListener);

        rulerView.setOnRulerChangeListener(new OnRulerChangeListener() {
            @Override
            public void onChanged(int newValue) {
                // Skipped while inEdi is set, because the watcher's own setCurrentItem calls would
                // otherwise rewrite the text being typed.
                if (!inEdi) {
                    if (newValue == 0) {
                        moneyEdi.setText("0");
                        moneyEdi.setSelection(1);
                        LogUtils.logWithTag("123", "newValue=====" + newValue);
                    } else {
                        moneyEdi.setText(newValue + "");
                        // Puts the cursor after the last digit, e.g. value 12 gives position 2, so
                        // further typing appends.
                        moneyEdi.setSelection((newValue + "").length());
                        LogUtils.logWithTag("123", "newValue=====" + newValue);
                    }
                }
            }
        });

        // After 200 ms moves the ruler to item 5 and focuses the amount box.
        weakhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rulerView.setCurrentItem(5);
                moneyEdi.requestFocus();
            }
        }, 200);
    }

    //当手指从屏幕上面拿开之后的应该处理 定位好position
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            // Down and move events return false so the scroll view keeps scrolling itself.
            boolean consume = false;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtils.logError("释放位置：" + horizontalScrollView.getScrollX());
                    // With no options built there is nothing to snap to, so the lift is only
                    // consumed.
                    if (positions.size() > 0) {
                        // Adding basePosition to scrollX puts the offset into the same coordinates
                        // as positions. The value StringUtils2.findNearest returns goes to
                        // reLocationHori, which highlights only an entry exactly equal to it.
                        int location = StringUtils2.findNearest(positions, horizontalScrollView.getScrollX() + basePosition);
                        LogUtils.logError("目标位置：" + location);
                        reLocationHori(location);
                    }
                    // Returning true on lift skips the scroll view's own up handling, so only the
                    // snap from reLocationHori moves it afterwards.
                    consume = true;//重点
                    break;
            }
            return consume;
        }
    };

    TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Marks the start of an edit; cleared at the end of afterTextChanged or in the
            // leading-zero branch.
            inEdi = true;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            moneyStr = moneyEdi.getText().toString();
            if (StringUtils.isEmpty(moneyStr)) {
                // An empty box puts the ruler back on item 0, only if it is not there already.
                if (rulerView.getCurrentItem() != 0) {
                    rulerView.setCurrentItem(0);
                }
            } else {
                // A leading zero is dropped, e.g. "05" becomes "5". setText re-enters this
                // watcher, which then parses "5", so this pass returns early. A lone "0" is kept.
                if (moneyStr.startsWith("0") && !moneyStr.equals("0")) {
                    LogUtils.logWithTag("123", "moneyStr=====" + moneyStr);
                    moneyStr = moneyStr.substring(1);
                    moneyEdi.setText(moneyStr);
                    moneyEdi.setSelection(moneyStr.length());
                    inEdi = false;
                    return;
                } else {
                    money = Integer.parseInt(moneyStr);
                    if (money - Integer.parseInt(MAX_VALUE) > 0) {
                        moneyEdi.setText(MAX_VALUE);
                        moneyEdi.setSelection(MAX_VALUE.length());
                        rulerView.setCurrentItem(50);
                    } else {
                        // The ruler is moved only when getCurrLocation differs from the typed
                        // amount.
                        if ((money - rulerView.getCurrLocation()) != 0) {
                            // money / 10000 is integer division before Math.round, so 25000 gives
                            // item 2 and 9999 gives item 0.
                            int location = Math.round(money / 10000);
                            rulerView.setCurrentItem(location);
                        }
                    }
                }
            }
            inEdi = false;
        }
    };

    /**
     * Snaps the strip in two delayed steps. After 100 ms it records lastLocation and scrolls to
     * location minus basePosition. After 300 ms it restyles every option and copies the id, name
     * and label of the one whose position equals location. If none equals it, dayId, dayName and
     * timeShowStr keep their previous values. Example: with 112 dp options, the third sits near
     * basePosition + 224 dp and is scrolled to an offset of about 224 dp.
     */
    public void reLocationHori(final int location) {
        weakhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lastLocation = location;
                horizontalScrollView.smoothScrollTo(location - basePosition, 0);
            }
        }, 100);

        weakhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Relies on positions, tvs, triangles, dots and the response list sharing indices;
                // showData clears and rebuilds them together.
                for (int i = 0; i < positions.size(); i++) {
                    int p = positions.get(i);
                    if ((p - location) == 0) {
                        tvs.get(i).setBackgroundResource(R.drawable.btn_bg_normal_ff751a_corner10);
                        triangles.get(i).setImageResource(R.drawable.ic_triangle_down_orange);
                        dots.get(i).setBackgroundResource(R.drawable.bg_dot_ff751a);
                        // dayName is built the same way as the getItemView label, "start~end天".
                        dayId = response.getSuiisList().get(i).getId();
                        dayName = response.getSuiisList().get(i).getStartDuration() + "~" +
                                response.getSuiisList().get(i).getEndDuration() + "天";
                        timeShowStr = response.getSuiisList().get(i).getTimeShowStr_pri();
                    } else {
                        tvs.get(i).setBackgroundResource(R.drawable.btn_bg_normal_ffd5ba_corner10);
                        triangles.get(i).setImageResource(R.drawable.ic_triangle_down_orange_light);
                        dots.get(i).setBackgroundResource(R.drawable.bg_dot_ffd5ba);
                    }
                }
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is fetched on every resume, so coming back from the next screen rebuilds the strip,
        // while lastLocation keeps the earlier choice.
        getData();
    }

    /**
     * Handles what 8003 with an Integer coupon type and what 8002 with a reserve amount String.
     * The same handler also runs the delayed snap and initial ruler runnables.
     */
    WeakHandler weakhandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 8003:
                    quanType = (int) msg.obj;
                    // Each coupon type sets the two flags later passed back into the coupon
                    // dialog, plus a matching label. Other values change only quanType.
                    if (quanType == 1) {
                        ifUseXjhb = true;
                        ifUseJxq = false;
                        couponTypeTv.setText("现金红包");
                    } else if (quanType == 2) {
                        ifUseJxq = true;
                        ifUseXjhb = false;
                        couponTypeTv.setText("加息券");
                    } else if (quanType == 0) {
                        ifUseJxq = true;
                        ifUseXjhb = true;
                        couponTypeTv.setText("现金红包 + 加息券");
                    } else if (quanType == 3) {
                        ifUseJxq = false;
                        ifUseXjhb = false;
                        couponTypeTv.setText("暂不使用优惠券");
                    }
                    break;
                case 8002:
                    setMoneyStr = (String) msg.obj;
                    // An empty value becomes "0", so the label shows "0元" and the commit sends
                    // "0".
                    if (StringUtils.isEmpty(setMoneyStr)) {
                        setMoneyStr = "0";
                    }
                    setMoneyTv.setText(StringUtils.nullToEmpty(setMoneyStr) + "元");
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private void getData() {
        showProDialogCancel();
        // The request and its callback are built once and reused on later resumes.
        if (smartInvestShowController == null) {
            smartInvestShowController = new SmartInvestShowRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    disProDialog();
                    // An empty body or a failed parse both close the screen after a toast.
                    if (StringUtils.isEmpty(json)) {
                        ToastUtils.showShort(IntelligentInvestBefore.this, "数据异常，请稍后重试");
                        finish();
                    } else {
                        response = JsonUtils.fromJson(json, SmartInvestShowResponse.class);
                        if (response != null) {
                            showData();
                        } else {
                            ToastUtils.showShort(IntelligentInvestBefore.this, "数据异常，请稍后重试");
                            finish();
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    disProDialog();
                    // Codes 2 and 6 log out, and only 2 also calls getToken. Other failures only
                    // toast the message and keep the screen open.
                    if (code == 2 || code == 6) {
                        App.logout();
                        if (code == 2) {
                            getToken();
                        }
                    } else {
                        ToastUtils.showShort(IntelligentInvestBefore.this, "" + msg);
                    }
                }
            });
        }
        smartInvestShowController.loadSmartInvestShow();
    }

    private void showData() {
        // Empty statistics are shown as zero defaults.
        if (StringUtils.isEmpty(response.getAutoTotalEarn())) {
            autoTotalEarnTv.setText("0.00");
        } else {
            autoTotalEarnTv.setText(StringUtils.nullToEmpty(response.getAutoTotalEarn()));
        }
        if (StringUtils.isEmpty(response.getOpenCount())) {
            openCountTv.setText("0");
        } else {
            openCountTv.setText(StringUtils.nullToEmpty(response.getOpenCount()));
        }
        if (StringUtils.isEmpty(response.getAutoBidSuccess())) {
            autoBidSuccessTv.setText("0");
        } else {
            autoBidSuccessTv.setText(StringUtils.nullToEmpty(response.getAutoBidSuccess()));
        }

        // The strip is rebuilt only when the list has entries. An empty or null list leaves the
        // previous strip and selection.
        if (response.getSuiisList() != null && response.getSuiisList().size() > 0) {
            // Clearing the views and the four lists together keeps their indices aligned after a
            // reload.
            contentLin.removeAllViews();
            positions.clear();
            tvs.clear();
            triangles.clear();
            dots.clear();

            basePosition = initWidth;

            View view = new View(this);
            // The leading spacer is initWidth minus 56 dp wide; its LayoutParams are reused for
            // the trailing spacer.
            int width = initWidth - DensityUtils.dp2px(56);
            int height = DensityUtils.dp2px(30);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            contentLin.addView(view, layoutParams);


            int index = 0;
            for (final SmartInvestShowDaysListItem item : response.getSuiisList()) {
                View itemView = getItemView(item);
                int itemWidth = DensityUtils.dp2px(112);
                int itemHeight = DensityUtils.dp2px(30);

                // Positions rise by one option width from initWidth, e.g. index 0 at initWidth and
                // index 1 at initWidth plus 112 dp.
                item.setPosition_pri(initWidth + itemWidth * index);
                positions.add(item.getPosition_pri());
                LogUtils.logError("中心点：" + item.getPosition_pri());


                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                // Tapping an option snaps to it the same way a lift does.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reLocationHori(item.getPosition_pri());
                    }
                });
                contentLin.addView(itemView, itemParams);
                index++;
            }

            view = new View(this);
            contentLin.addView(view, layoutParams);

            //默认选中
            if (lastLocation == -1) {
                // With no earlier choice, the second option is preselected when there are two or
                // more, otherwise the first. After a reload, lastLocation restores the earlier
                // choice.
                if (response.getSuiisList().size() > 1) {
                    reLocationHori(response.getSuiisList().get(1).getPosition_pri());
                } else {
                    reLocationHori(response.getSuiisList().get(0).getPosition_pri());
                }
            } else {
                reLocationHori(lastLocation);
            }
        }
    }

    /**
     * -1 means no option has been chosen yet; it is set inside reLocationHori's first runnable.
     */
    private int lastLocation = -1;

    /**
     * 获取期限类型
     */
    private View getItemView(final SmartInvestShowDaysListItem item) {
        // Inflates one option cell and stores its "start~end天" label on the item for
        // reLocationHori. Its label, triangle and dot are appended to the parallel lists.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_smartinvest_daysoption, null);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        item.setTimeShowStr_pri(item.getStartDuration() + "~" + item.getEndDuration() + "天");
        contentTv.setText(item.getTimeShowStr_pri());
        tvs.add(contentTv);

        ImageView triangle = (ImageView) view.findViewById(R.id.triangle);
        triangles.add(triangle);

        View dot = (View) view.findViewById(R.id.dot);
        dots.add(dot);

        return view;
    }

    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        // Cancelling the progress dialog cancels the request and closes the screen, but only once
        // a request exists.
        if (smartInvestShowController != null) {
            smartInvestShowController.cancelRequest(this);
            finish();
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        bundle.putString("url", AppConstants.SMART_INVEST_RULE_URL);
        // Opens the rules page in a web screen.
        IntentUtils.startWebActivity(this, AppConstants.SMART_INVEST_RULE_URL);
    }

    @OnClick({R.id.doCommit, R.id.toSelectCoupon, R.id.toSetMoney})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.doCommit:
                // Needs a non-empty moneyStr. The duration highlighted by reLocationHori goes with
                // it, empty if none was ever matched.
                if (StringUtils.isEmpty(moneyStr)) {
                    ToastUtils.showShort(IntelligentInvestBefore.this, "请输入投资金额");
                } else {
                    LogUtils.logError("投资期限id：" + dayId);
                    LogUtils.logError("投资期限描述：" + timeShowStr);
                    LogUtils.logError("投资金额：" + moneyStr);
                    LogUtils.logError("账户保留金额：" + setMoneyStr);
                    LogUtils.logError("券使用设置：" + quanType);

                    Bundle bundle = new Bundle();
                    bundle.putString("entrustBidAmount", moneyStr);
                    bundle.putString("obligateAmount", setMoneyStr);
                    // Type 3 (no coupon) is sent as an empty string, others as their number.
                    bundle.putString("couponType", quanType == 3 ? "" : quanType + "");
                    bundle.putString("timeShowStr", timeShowStr);
                    bundle.putString("settingId", dayId);
                    bundle.putString("dayName", dayName);
                    IntentUtils.startActivity(this, IntelligentInvestIng.class, bundle);
                }
                break;
            case R.id.toSelectCoupon:
                // The current flags preselect the dialog, and weakhandler receives its result.
                DialogUtils.showSmartInvestCouponDialog(this, ifUseXjhb, ifUseJxq, weakhandler);
                break;
            case R.id.toSetMoney:
                DialogUtils.showEditDialogShort(this, new String[]{"取消", "确认"},
                        "账户保留金额设置",
                        weakhandler);
                break;
            default:
                break;
        }
    }

    private String dayId = "";
    private String dayName = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msgEvent) {
        // Delivered on the main thread; only the creation-success string closes the screen.
        if (!StringUtils.isEmpty(msgEvent)) {
            if (msgEvent.equals("create_intelligentinvest_success")) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register in initView so the finished activity receives no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
