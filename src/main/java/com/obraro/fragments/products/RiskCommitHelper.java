/*
 * Drives a claim page's invest button from the amount typed next to it. Callers call bind, then
 * setFragmentManager and setup, and pass the claim detail once it has loaded. commit then runs the
 * account and claim checks and corrects the amount in the field when it is out of range. Only an
 * accepted amount goes on to the invitation check or the paying page.
 */
package com.obraro.fragments.products;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.personal.account.ConfigId;
import com.obraro.activitys.products.ClaimsDetailActivity;
import com.obraro.activitys.products.InvestmentPayingV2;
import com.obraro.data.account.InvitationCodeCheck;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ClaimDetailBean;
import com.obraro.utils.DialogUtil;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.InvitingCodeDialogFragment;

import java.math.BigDecimal;

/**
 * The invest button of the risk page (NewRiskSecurityFragment): the same checks, in the same order,
 * as ClaimsDetailActivity's invest button (login, bound card, trade password, canBid, real name,
 * then cap, minimum and step of the amount), then the invitation code dialog when the claim needs
 * one, then InvestmentPayingV2. The amount field is R.id.moneyEdi in the page holding the button.
 */
public class RiskCommitHelper {

    private Context context;
    /**
     * Set by bind and overwritten by setClaimDetail; this is the serial sent to the paying page.
     */
    private String claimSn;
    private Button commitButton;
    private EditText amountInput;
    private FragmentManager fragmentManager;
    /**
     * Null until setClaimDetail is called; while it is null, commit stops after the account
     * checks.
     */
    private ClaimDetailBean claimDetail;
    private InvitingCodeDialogFragment codeDialogFragment;
    private InvitationCodeCheck codeCheck;
    /**
     * Empty until a code is typed in the dialog; it is passed to the paying page in both cases.
     */
    private String inputCode = "";

    /** Receives the code typed in the invitation dialog. */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ClaimsDetailActivity.VERFIY_CODE) {
                inputCode = msg.getData().getString("inputCode");
                verifyInvitationCode();
            }
        }
    };

    public void bind(Context context, String claimId, String claimSn, String claimTitle, Button commitButton) {
        this.context = context;
        this.claimSn = claimSn;
        this.commitButton = commitButton;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Finds the amount field; the button is enabled only while it holds an amount and the claim is open. */
    public void setup() {
        // getRootView searches the button's whole view tree, so the button must already be in the
        // hierarchy that holds moneyEdi.
        amountInput = (EditText) commitButton.getRootView().findViewById(R.id.moneyEdi);
        commitButton.setEnabled(false);
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled when the text parses as a number and the claim is unknown or has status
                // 0. A claim that loads later is only checked again on the next edit.
                commitButton.setEnabled(getAmount() != null && (claimDetail == null || claimDetail.getClaimStatus() == 0));
            }
        });
    }

    public void setClaimDetail(ClaimDetailBean claimDetail) {
        this.claimDetail = claimDetail;
        // claimDetail must be non-null; its serial replaces the one given to bind.
        this.claimSn = claimDetail.getClaimSn();
    }

    public EditText getAmountInput() {
        return amountInput;
    }

    /** The typed amount, or null when the field holds no number. */
    private BigDecimal getAmount() {
        // The text is trimmed first, so " 100 " gives 100, while text such as "abc" or "." fails
        // to parse and gives null.
        String text = amountInput.getText().toString().trim();
        try {
            return TextUtils.isEmpty(text) ? null : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void setAmount(BigDecimal amount) {
        // Setting the text fires the watcher, so the button state follows the new amount, and the
        // cursor moves to the end.
        amountInput.setText("" + amount);
        amountInput.setSelection(amountInput.getText().length());
    }

    public void commit() {
        if (!App.isLogin()) {
            IntentUtils.toLogin(context);
        } else if (!App.isBindCard()) {
            DialogUtil.showRegisterDialog(context, "去绑卡", "您尚未实名绑卡，需要完成实名绑卡后才能进行投资交易", 1);
        } else if (!App.hasTradePwd()) {
            DialogUtil.showRegisterDialog(context, "去设置", "您尚未设置交易密码，为了保障账户资金安全，请先设置交易密码", 2);
        } else if (claimDetail != null && getAmount() != null) {
            if (claimDetail.getCanBid() == 2) {
                ToastUtils.showLong(context, "此活动标每位新用户仅限购1次，很遗憾，您的体验机会已经用完了！");
                return;
            }
            if (claimDetail.getCanBid() == 3) {
                ToastUtils.showLong(context, "此活动标仅限于新用户体验，您已经是资深投资用户，请选择非新手专区的产品进行投资！");
                return;
            }
            if (!App.isCert()) {
                ToastUtils.show(context, "请先进行实名认证");
                IntentUtils.startActivity(context, ConfigId.class);
                return;
            }
            BigDecimal amount = getAmount();
            BigDecimal available = claimDetail.getResidueValue();
            // wangcaimiao is capped at MAX_INVEST_AMOUNT a time
            if ("wangcaimiao".equals(claimDetail.getTitleName()) && available.compareTo(BigDecimal.valueOf(AppConstants.MAX_INVEST_AMOUNT)) > 0) {
                available = BigDecimal.valueOf(AppConstants.MAX_INVEST_AMOUNT);
            }
            // Above the limit, the field is set to the limit and nothing is submitted. For
            // example, with a limit of 5000, typing 6000 leaves 5000 in the field for the next
            // press.
            if (amount.compareTo(available) > 0) {
                setAmount(available);
                ToastUtils.show(context, "最大可投金额为 ￥" + available + "元");
            } else if (amount.compareTo(claimDetail.getResidueValue()) == 0) {
                toInsert(amount);
            } else if (amount.compareTo(claimDetail.getMinBidAmount()) < 0) {
                ToastUtils.show(context, "未达到起投量, " + claimDetail.getMinBidAmount() + " 元起投");
                // The amount is raised to the minimum: with a 100 minimum, 50 becomes 100.
                setAmount(claimDetail.getMinBidAmount());
            } else {
                // valid amounts are min, min + step, min + 2 * step ...; others go up to the next step
                BigDecimal rest = amount.subtract(claimDetail.getMinBidAmount()).remainder(claimDetail.getStepAmount());
                if (rest.compareTo(BigDecimal.ZERO) != 0) {
                    ToastUtils.show(context, "起投量为" + claimDetail.getMinBidAmount() + "，每次递增金额为" + claimDetail.getStepAmount());
                    setAmount(amount.subtract(rest).add(claimDetail.getStepAmount()));
                } else {
                    toInsert(amount);
                }
            }
        }
    }

    /**
     * The amount is used only when no code is needed. After the dialog, the paying page gets the
     * field's amount as read at that moment.
     */
    private void toInsert(BigDecimal amount) {
        if (claimDetail.getHasInvitationCode() == 1) {
            // The dialog gets the handler, which receives the typed code and starts the check.
            codeDialogFragment = new InvitingCodeDialogFragment(handler);
            codeDialogFragment.show(fragmentManager, "inviting_code_fragment");
        } else {
            jumpToPayingPage(amount);
        }
    }

    /**
     * On success the dialog is dismissed and paying starts; on failure only the server message is
     * shown, and the dialog stays open for another code.
     */
    private void verifyInvitationCode() {
        if (codeCheck == null) {
            codeCheck = new InvitationCodeCheck(context, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    codeDialogFragment.dismiss();
                    jumpToPayingPage(getAmount());
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    ToastUtils.show(context, msg);
                }
            });
        }
        codeCheck.checkInvitationCode(claimDetail.getClaimSn(), inputCode);
    }

    private void jumpToPayingPage(BigDecimal amount) {
        Bundle bundle = new Bundle();
        bundle.putDouble("money", amount.doubleValue());
        bundle.putDouble("minBidAmount", claimDetail.getMinBidAmount().doubleValue());
        bundle.putString("claimSn", claimSn);
        bundle.putString("zhaiquanTitleName", claimDetail.getTitleName());
        bundle.putString("invitationCode", inputCode);
        IntentUtils.startActivity(context, InvestmentPayingV2.class, bundle);
    }
}
