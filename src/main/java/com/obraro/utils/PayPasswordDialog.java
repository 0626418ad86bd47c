/*
 * Builds a payment-password dialog and reports to a WeakHandler by message code. Digits from
 * NumKeyboard go into pwdView; when pwdView reports input finished, or Sure is pressed with 6 or
 * more digits, submitPassword sends code 9001 with the password and swaps the password area for a
 * progress area. The caller answers with showSuccess or showError, which replace the progress bar
 * with a new LoadingCircleView and send 1001 or 1002 after 1600 ms; resetView restores the input
 * state for another try. The close button sends 1003. The view lives in the dialog taken from
 * DialogUtils, exposed by getDialog.
 */
package com.obraro.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.widgets.LoadingCircleView;
import com.obraro.widgets.NumKeyboard;
import com.obraro.widgets.custom.TradePwdView2;

public class PayPasswordDialog extends Dialog {
    private Dialog dialog;
    private ImageView closeButton;
    private TextView moneyText;
    private TextView resultText;
    private LoadingCircleView loadingView;
    private ProgressBar progressBar;
    private LinearLayout resultLayout;
    private LinearLayout pwdLayout;
    private RelativeLayout contentLayout;
    private TextView errorText;

    private NumKeyboard keyboard;
    private TradePwdView2 pwdView;

    private Context context;

    private WeakHandler callback;

    /**
     * The close button sends through this parameter directly, while the other messages go through
     * the callback field; showSuccess and showError need it non-null.
     */
    public PayPasswordDialog(@android.support.annotation.NonNull Context context, String amount, final WeakHandler handler) {
        super(context);

        this.context = context;
        this.callback = handler;

        View dialogContent = DialogUtils.createDialog(context, R.layout.layout_dialog_pay_password, true, false, true, true);
        // The window animation is set on the dialog fetched from DialogUtils right after
        // createDialog, not on this instance.
        dialog = DialogUtils.getDialog();
        dialog.getWindow().setWindowAnimations(R.style.popuStyle2);

        closeButton = (ImageView) dialogContent.findViewById(R.id.doClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(1003);
            }
        });

        moneyText = (TextView) dialogContent.findViewById(R.id.moneyTv);
        moneyText.setText("支付金额：" + StringUtils.nullToEmpty(amount) + "元");

        resultText = (TextView) dialogContent.findViewById(R.id.resultTv);
        progressBar = (ProgressBar) dialogContent.findViewById(R.id.progressBar);
        resultLayout = (LinearLayout) dialogContent.findViewById(R.id.resultLin);
        pwdLayout = (LinearLayout) dialogContent.findViewById(R.id.pwdLin);
        contentLayout = (RelativeLayout) dialogContent.findViewById(R.id.content);
        errorText = (TextView)dialogContent.findViewById(R.id.errorTv);

        keyboard = (NumKeyboard) dialogContent.findViewById(R.id.keyBoard);
        pwdView = (TradePwdView2) dialogContent.findViewById(R.id.tradPswView);
        // Finishing input submits without the length checks that the Sure key applies.
        pwdView.setOnFinishInput(new TradePwdView2.OnFinishInputListener() {
            @Override
            public void onInputFinished(String tradePwd) {
                submitPassword();
            }
        });


        keyboard.setType(1);
        keyboard.setKeyboardKeys(NumKeyboard.KEY_WITHOUT_CLOSE);
        keyboard.setCloseEnable(false);
        keyboard.setOnClickKeyboardListener(new NumKeyboard.KeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                pwdView.addData(value);
            }

            @Override
            public void onCloseKeyboard() {

            }

            @Override
            public void onClickSure() {
                // Empty input and short input get different toasts: "123" reaches the 6-digit
                // message, while six or more digits submit.
                String forget = pwdView.getTradePwd();
                if (StringUtils.isEmpty(forget)) {
                    ToastUtils.showShort(context, "支付密码不能为空");
                } else if (forget.length() < 6) {
                    ToastUtils.showShort(context, "请输入6位数字密码");
                } else {
                    submitPassword();
                }
            }

            @Override
            public void onClickDelete() {
                pwdView.removeData();
            }

            @Override
            public void onLongClickDelete() {
                // A long press on delete clears every digit at once, where a tap removes one.
                clearPassword();
            }
        });

    }

    public Dialog getDialog(){
        return dialog;
    }

    /**
     * 清除密码
     */
    public void clearPassword(){
        pwdView.removeAllData();
    }

    /**
     * With no callback nothing is sent and the layouts stay unchanged.
     */
    private void submitPassword(){
        if (callback != null) {
            Message msg = new Message();
            msg.what = 9001;
            msg.obj = pwdView.getTradePwd();
            callback.sendMessage(msg);
            // INVISIBLE keeps the password area's space in the layout while the result area with
            // its progress bar shows.
            pwdLayout.setVisibility(View.INVISIBLE);
            resultLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showSuccess(String msg){
        showLoading();

        // Result type 1 here and 2 in showError are the only values set on the loading view.
        loadingView.setmResultType(1);
        resultText.setVisibility(View.VISIBLE);
        resultText.setText(msg);
        // The text stays on screen for 1600 ms before the handler receives 1001.
        callback.sendEmptyMessageDelayed(1001, 1600L);
    }

    public void showError(String err){
        showLoading();

        loadingView.setmResultType(2);
        resultText.setVisibility(View.VISIBLE);
        resultText.setText(err);
        callback.sendEmptyMessageDelayed(1002, 1600L);
    }

    public void setAmount(String amount) {
        moneyText.setText("支付金额：" + StringUtils.nullToEmpty(amount) + "元");
    }

    public void setAmountWithLabel(String label, String amount) {
        moneyText.setText(label + StringUtils.nullToEmpty(amount) + "元");
    }

    public void setErrorMessage(String msg){
        errorText.setText(StringUtils.nullToEmpty(msg));
    }

    /**
     * Each call builds a new LoadingCircleView, removing any earlier one first, so contentLayout
     * holds at most one, sized 60 by 60 dp.
     */
    private void showLoading(){
        progressBar.setVisibility(View.GONE);
        if (loadingView == null){
            loadingView = new LoadingCircleView(context);
        }else{
            contentLayout.removeView(loadingView);
            loadingView = new LoadingCircleView(context);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DensityUtils.dpToPx(60),
                DensityUtils.dpToPx(60)
        );
        contentLayout.addView(loadingView, params);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 重置视图
     */
    public void resetView(){
        if (loadingView != null){
            contentLayout.removeView(loadingView);
            // Nulling the field lets the next showLoading add a view without trying to remove a
            // stale one.
            loadingView = null;
        }

        resultLayout.setVisibility(View.GONE);
        // The progress bar comes back so the next submit shows it again before a result arrives.
        progressBar.setVisibility(View.VISIBLE);

        resultText.setVisibility(View.GONE);
        pwdLayout.setVisibility(View.VISIBLE);
    }
}
