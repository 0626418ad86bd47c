/*
 * Payment screen base that hosts a hidden cashier desk fragment and a countdown service. initView
 * starts and binds the service, then adds the fragment hidden into the subclass's container;
 * showCashierDeskFragment reveals it with the subclass's amount, order id and type. mHandler
 * refreshes the fragment's countdown once a second until the service reports finished, and
 * MSG_CLOSE_PAYING_PAGE cancels the order, hides the desk and stops the countdown. The back key
 * and the left title tap are handed to the fragment.
 */
package com.obraro.activitys.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.obraro.activitys.personal.TradingRecordActivity;
import com.obraro.data.account.CancelOrderController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.products.PaymentSessionHolder;
import com.obraro.fragments.products.CashierDeskFragment;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.StringUtils;
import com.obraro.utils.service.CountdownService;
import com.obraro.widgets.custom.OrderCancelTipMsgDialogFragment;

import java.math.BigDecimal;

/**
 * 支付页共同逻辑
 */
public abstract class PayingBaseActivity extends BaseActivity implements CashierDeskFragment.CashierDeskListener {
    public static final int MSG_COUNTDOWN = 11;
    public static final int MSG_CLOSE_PAYING_PAGE = 12;
    protected InputMethodManager imm;
    protected FragmentManager fragmentManager;
    protected FragmentTransaction fragmentTransaction;
    protected CashierDeskFragment cashierDeskFragment;
    /**
     * Static, so it and conn are shared by every instance of every subclass; it stays null until
     * onServiceConnected runs, and code reading it depends on the binding having completed.
     */
    protected static CountdownService countdownService;
    private CancelOrderController cancelOrderController;
    private OrderCancelTipMsgDialogFragment orderCancelTipMsgDialogFragment;
    /**
     * Static connection used for both bind and unbind; it stores the service taken from the
     * binder.
     */
    protected static ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            countdownService = ((CountdownService.CountdownBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    protected Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Each tick passes the remaining time to the fragment and schedules the next tick
                // a second later; once finished, any open cancel tip is dismissed, the desk is
                // hidden and no further tick is queued.
                case MSG_COUNTDOWN:
                    int remain = countdownService.getRemain();
                    int countdownExisting = countdownService.getCountdownExisting();
                    cashierDeskFragment.updateCountdown(remain, countdownExisting);
                    if (countdownService.isFinished()) {
                        if (orderCancelTipMsgDialogFragment != null) {
                            orderCancelTipMsgDialogFragment.dismiss();
                        }
                        hideCashierDeskFragment();
                    } else {
                        mHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                    }
                    break;
                case MSG_CLOSE_PAYING_PAGE:
                    // The cancel request is sent only when the subclass reports an order id;
                    // hiding and stopping happen either way.
                    if(!TextUtils.isEmpty(getOrderId())) {
                        cancelOrder(getOrderId(), getOrderType());
                    }
                    hideCashierDeskFragment();
                    countdownService.stop();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too; it is not overridden
            // here.
            return false;
        }
    });

    @Override
    public void initView() {
        super.initView();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        Intent intent = new Intent(this, CountdownService.class);
        // Started as well as bound, so unbinding in onDestroy alone does not end it, as a started
        // service stays alive until stopped.
        this.startService(intent);
        this.bindService(intent, conn, Context.BIND_AUTO_CREATE);

        cashierDeskFragment = new CashierDeskFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Added and hidden in one transaction, so the fragment exists, invisible, before any
        // showCashierDeskFragment call.
        fragmentTransaction.replace(getContainerViewId(), cashierDeskFragment);

        fragmentTransaction.hide(cashierDeskFragment);
        fragmentTransaction.commit();
    }

    /**
     * 容器的ID，应该是包着收银台fragment的那个layout
     *
     * @return 容器的layout的ID
     */
    protected abstract int getContainerViewId();

    /**
     * 显示收银台fragment
     */
    protected void showCashierDeskFragment() {
        // initOrder runs right after the show commit is queued, with values from the subclass's
        // getters.
        fragmentManager.beginTransaction().show(cashierDeskFragment).commit();
        cashierDeskFragment.initOrder(getIndeedPayment(), getOrderId(), getOrderType());
    }

    /**
     * 隐藏收银台fragment
     */
    protected void hideCashierDeskFragment() {
        cashierDeskFragment.resetAmounts();
        // commitAllowingStateLoss because this also runs from mHandler messages, which may arrive
        // after the activity state is saved, when a plain commit would throw.
        fragmentManager.beginTransaction().hide(cashierDeskFragment).commitAllowingStateLoss();
    }

    /**
     * 订单实付款
     *
     * @return 订单实付款
     */
    protected abstract BigDecimal getIndeedPayment();

    /**
     * 订单ID
     *
     * @return 订单ID
     */
    protected abstract String getOrderId();

    /**
     * 订单类型
     *
     * @return 订单类型
     */
    protected abstract int getOrderType();

    /**
     * 初始化收银台fragment数据
     *
     * @param dataHolder 用于收银台的数据对象
     * @return 被初始化的用于收银台的数据对象
     */
    protected PaymentSessionHolder initDataHolder(PaymentSessionHolder dataHolder) {
        // countdownService is read as it is now, so a holder built before the service connects
        // gets null.
        dataHolder.setInputMethodManager(imm);
        dataHolder.setCountdownService(countdownService);
        return dataHolder;
    }

    protected void showCancelOrderReminder(String cancelTipMsg, OrderCancelTipMsgDialogFragment.CancelTipType cancelTipType) {
        // The dialog gets mHandler and the tip text, with a null text turned into an empty string.
        orderCancelTipMsgDialogFragment = new OrderCancelTipMsgDialogFragment(mHandler, StringUtils.nullToEmpty(cancelTipMsg), cancelTipType);
        orderCancelTipMsgDialogFragment.show(getSupportFragmentManager(), "order_cancel");
    }

    @Override
    public void onPageClose() {
        showCancelOrderReminder("您当日取消支付订单次数超过 10 次后，当日不能再次提交订单，是否取消？", OrderCancelTipMsgDialogFragment.CancelTipType.TWO);
    }

    private void cancelOrder(String orderId, int orderType) {
        if (cancelOrderController == null) {
            // Built once and reused; both callbacks are empty, so the cancel result is not acted
            // on.
            cancelOrderController = new CancelOrderController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {

                }

                @Override
                public void onGetDataFailed(int flag, String error) {

                }
            });
        }

        cancelOrderController.cancelWapOrder(orderId, orderType);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showLoading() {
        showProDialog();
    }

    @Override
    public void hideLoading() {
        disProDialog();
    }

    @Override
    public void onLeftClick() {
        cashierDeskFragment.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled, by the fragment; other keys return false
        // without reaching the base class handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            cashierDeskFragment.onBackPressed();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding drops only this activity's binding; the static countdownService reference is
        // left as it was.
        this.unbindService(conn);
    }

    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        // Cancelling the cancelable progress dialog closes the payment page.
        finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        ActivityNavigator.launch(this, TradingRecordActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1001, both an OK and a cancelled result close this page; any other result
        // keeps it open.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }
}
