/*
 * Keeps the Umeng push agent in line with the app's push setting and binds a user alias to the
 * device. syncPushState either starts push, which enables the agent and logs the registration id,
 * or disables the agent, depending on App.isPushEnable(). setPushAlias attaches an alias under the
 * ALIAS_MMK type. If the agent is already enabled, it waits on a background thread for a
 * registration id; otherwise it enables the agent and sets the alias from the registration
 * callback. Every agent access goes through getPushAgent, and the rest of the class holds
 * event-name string constants.
 */
package com.obraro.push;

import android.os.Handler;
import android.text.TextUtils;

import com.obraro.App;
import com.obraro.utils.LogUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every member is static, so the class is used without instances and the one executor is shared by
 * all setPushAlias calls in the process.
 */
public class PushHelper {
    /**
     * There is a single worker thread, so alias tasks run one after another in the order they were
     * submitted, and a task still polling for a registration id holds back any task queued after
     * it.
     */
    private static ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    /**
     * The setting is read again on each call, so calling this after the user toggles push applies
     * the new state: the on branch runs enable and onAppStart, and the off branch only calls
     * disable.
     */
    public static void syncPushState() {
        if (App.isPushEnable()) {
            startPush();
        } else {
            getPushAgent().disable();
        }
    }

    /**
     * The agent is looked up on every call instead of being cached, always with the application
     * context from App.
     */
    public static PushAgent getPushAgent() {
        return PushAgent.getInstance(App.getInstance().getApplicationContext());
    }

    /**
     * enable runs before onAppStart. The registration id is then read once, without waiting, so
     * the logged value is whatever UmengRegistrar holds at that moment, which may be empty, the
     * case setPushAlias polls past.
     */
    private static void startPush() {
        getPushAgent().enable();
        getPushAgent().onAppStart();

        String token = UmengRegistrar.getRegistrationId(App.getAppContext());
        LogUtils.logWithTag("zhaoys", "device_token >>> " + token);
    }

    /**
     * The alias type is passed with every setAlias call in this class, so both branches of
     * setPushAlias register the alias under the same type.
     */
    public static final String ALIAS_MMK = "mmk";

    /**
     * alias is final so the anonymous Runnable and callback can capture it. The branch depends on
     * the agent's own enabled state, not on App.isPushEnable().
     */
    public static void setPushAlias(final String alias) {
        if (getPushAgent().isEnabled()) {
            // The polling runs on backgroundExecutor, which keeps the two-second sleeps off the
            // calling thread.
            backgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    String token;
                    // Poll until the device token is available
                    while (true) {
                        // Each pass reads the id again, and the loop ends only on a non-empty
                        // value, so without a registration id it keeps polling. For example, if
                        // the first two reads are empty and the third is set, the alias goes out
                        // after about 4 seconds.
                        token = UmengRegistrar.getRegistrationId(App.getAppContext());
                        LogUtils.logWithTag("zhaoys", "device_token show ??? " + token);
                        if (!TextUtils.isEmpty(token)) break;
                        try {
                            // An interrupt during the 2000 ms sleep is caught and ignored, so the
                            // loop simply polls again.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                        }
                    }
                    LogUtils.logWithTag("zhaoys", "推送开启且能获取到 device_token >>> " + token);
                    // This line is reached only after a non-empty registration id has been seen,
                    // so the alias is bound once the device is registered.
                    getPushAgent().setAlias(alias, ALIAS_MMK);
                }
            });
        } else {
            // When the agent is off, enabling it with a callback puts off the alias until
            // registration reports back. The registration id handed to onRegistered is not used;
            // the captured alias is what gets set.
            getPushAgent().enable(new IUmengRegisterCallback() {
                @Override
                public void onRegistered(String s) {
                    // The no-argument Handler binds to the Looper of whichever thread delivers
                    // onRegistered, so setAlias runs as a later message on that same thread.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.logWithTag("zhaoys", "推送开启首次注册回调");
                            getPushAgent().setAlias(alias, ALIAS_MMK);
                        }
                    });
                }
            });
        }

    }

    /**
     * These are event-name constants grouped by the letter after STAT_. Each value starts with
     * that letter in lower case and the same number, so STAT_C_10005 is "c_10005".
     */
    public static final String STAT_A_10001 = "a_10001";
    public static final String STAT_A_10001_1 = "a_10001_1";
    public static final String STAT_A_10002 = "a_10002";
    public static final String STAT_A_10003 = "a_10003";
    public static final String STAT_A_10004 = "a_10004";
    public static final String STAT_A_10005 = "a_10005";
    public static final String STAT_A_10006 = "a_10006";
    public static final String STAT_A_10007 = "a_10007";
    public static final String STAT_A_10008 = "a_10008";
    public static final String STAT_A_10009 = "a_10009";
    public static final String STAT_A_10010 = "a_10010";
    public static final String STAT_A_10011 = "a_10011";
    public static final String STAT_A_10012 = "a_10012";
    public static final String STAT_A_10013 = "a_10013";
    public static final String STAT_A_10014 = "a_10014";
    public static final String STAT_A_10015 = "a_10015";
    public static final String STAT_A_10016 = "a_10016";
    public static final String STAT_A_10017 = "a_10017";
    public static final String STAT_A_10018 = "a_10018";
    public static final String STAT_A_10019 = "a_10019";
    public static final String STAT_A_10020 = "a_10020";
    public static final String STAT_A_10021 = "a_10021";
    public static final String STAT_A_10022 = "a_10022";
    public static final String STAT_A_10023 = "a_10023";
    public static final String STAT_A_10024 = "a_10024";
    public static final String STAT_A_10025 = "a_10025";
    public static final String STAT_B_10001 = "b_10001";
    public static final String STAT_B_10002 = "b_10002";
    public static final String STAT_B_10003 = "b_10003";
    public static final String STAT_B_10004 = "b_10004";
    public static final String STAT_B_10005 = "b_10005";
    public static final String STAT_B_10006 = "b_10006";
    public static final String STAT_B_10007 = "b_10007";
    public static final String STAT_B_10008 = "b_10008";
    public static final String STAT_B_10009 = "b_10009";
    public static final String STAT_B_10010_1 = "b_10010_1";
    public static final String STAT_B_10010_2 = "b_10010_2";
    public static final String STAT_B_10010_3 = "b_10010_3";
    public static final String STAT_B_10011 = "b_10011";
    public static final String STAT_B_10012 = "b_10012";
    public static final String STAT_B_10013 = "b_10013";
    public static final String STAT_B_10014 = "b_10014";
    public static final String STAT_B_10015 = "b_10015";
    public static final String STAT_C_10001 = "c_10001";
    public static final String STAT_C_10002 = "c_10002";
    public static final String STAT_C_10003 = "c_10003";
    public static final String STAT_C_10004 = "c_10004";
    public static final String STAT_C_10005 = "c_10005";
    public static final String STAT_C_10006 = "c_10006";
    public static final String STAT_C_10007 = "c_10007";
    public static final String STAT_C_10008 = "c_10008";
    public static final String STAT_C_10009 = "c_10009";
    public static final String STAT_C_10010 = "c_10010";
    public static final String STAT_C_10011 = "c_10011";
    public static final String STAT_C_10012 = "c_10012";
    public static final String STAT_C_10013 = "c_10013";
    public static final String STAT_C_10014 = "c_10014";
    public static final String STAT_C_10015 = "c_10015";
    public static final String STAT_C_10016 = "c_10016";
    public static final String STAT_C_10017 = "c_10017";
    public static final String STAT_C_10018 = "c_10018";
    public static final String STAT_C_10019 = "c_10019";
    public static final String STAT_C_10020 = "c_10020";
    public static final String STAT_C_10021 = "c_10021";
    public static final String STAT_C_10022 = "c_10022";
    public static final String STAT_C_10023 = "c_10023";
    public static final String STAT_C_10024 = "c_10024";
    public static final String STAT_C_10025 = "c_10025";
    public static final String STAT_C_10026 = "c_10026";
    public static final String STAT_C_10027 = "c_10027";
    public static final String STAT_C_10028 = "c_10028";
    public static final String STAT_C_10029 = "c_10029";
    public static final String STAT_C_10030 = "c_10030";
    public static final String STAT_C_10031 = "c_10031";
    public static final String STAT_C_10032 = "c_10032";
    public static final String STAT_C_10033 = "c_10033";
    public static final String STAT_C_10034 = "c_10034";
    public static final String STAT_D_10001 = "d_10001";
    public static final String STAT_D_10002 = "d_10002  ";
    public static final String STAT_D_10003 = "d_10003  ";
    public static final String STAT_D_10004 = "d_10004  ";
    public static final String STAT_D_10005 = "d_10005  ";
    public static final String STAT_D_10006 = "d_10006  ";
    public static final String STAT_D_10007 = "d_10007  ";
    public static final String STAT_D_10008 = "d_10008  ";
    public static final String STAT_D_10009 = "d_10009  ";
    public static final String STAT_D_10010 = "d_10010  ";
    public static final String STAT_E_10001 = "e_10001";
    public static final String STAT_E_10002 = "e_10002";
    public static final String STAT_E_10002_1 = "e_10002_1";
    public static final String STAT_E_10003 = "e_10003";
    public static final String STAT_E_10004 = "e_10004";
    public static final String STAT_E_10005 = "e_10005";
    public static final String STAT_E_10006 = "e_10006";
    public static final String STAT_E_10007 = "e_10007";
    public static final String STAT_E_10008 = "e_10008";
    public static final String STAT_E_10009 = "e_10009";
    public static final String STAT_E_10010 = "e_10010";
    public static final String STAT_E_10011 = "e_10011";
    public static final String STAT_E_10012 = "e_10012";
    public static final String STAT_E_10013 = "e_10013";
    public static final String STAT_E_10014 = "e_10014";
    public static final String STAT_E_10015 = "e_10015";
    public static final String STAT_E_10016 = "e_10016";
    public static final String STAT_E_10017 = "e_10017";
    public static final String STAT_E_10018 = "e_10018";
    public static final String STAT_E_10019 = "e_10019";
    public static final String STAT_E_10020 = "e_10020";
    public static final String STAT_E_10021 = "e_10021";
    public static final String STAT_E_10022 = "e_10022";
    public static final String STAT_E_10023 = "e_10023";
    public static final String STAT_E_10024 = "e_10024";
    public static final String STAT_E_10025 = "e_10025";
    public static final String STAT_E_10026 = "e_10026";
    public static final String STAT_E_10027 = "e_10027";
    public static final String STAT_E_10028 = "e_10028";
    public static final String STAT_E_10029 = "e_10029";
    public static final String STAT_E_10030 = "e_10030";
    public static final String STAT_E_10031 = "e_10031";
    public static final String STAT_E_10032 = "e_10032";
    public static final String STAT_E_10033 = "e_10033";
    public static final String STAT_E_10034 = "e_10034";
    public static final String STAT_E_10035 = "e_10035";
    /**
     * These are button-click event names. Each value starts with btnClick_ followed by words from
     * the constant name, so CLICK_BID_PAY_CONFIRM is "btnClick_bid_payConfirm".
     */
    public static final String CLICK_HOME_MMB = "btnClick_home_mmb";
    public static final String CLICK_INVEST_MMB = "btnClick_invest_mmb";
    public static final String CLICK_INVEST_MMB_2 = "btnClick_invest_mmb";
    public static final String CLICK_GUIDE_SKIP = "btnClick_guide_skip";
    public static final String CLICK_GUIDE_LOGIN = "btnClick_guide_login";
    public static final String CLICK_GUIDE_REGISTER = "btnClick_guide_register";
    public static final String CLICK_LOGIN_REGISTER = "btnClick_login_register";
    public static final String CLICK_REGISTER_DONE = "btnClick_register_done";
    public static final String CLICK_DETAIL_BID = "btnClick_detail_bid";
    public static final String CLICK_DETAIL_BID_AMOUNT = "btnClick_detail_bidAmount";
    public static final String CLICK_BID_PAY = "btnClick_bid_pay";
    public static final String CLICK_BID_PAY_CONFIRM = "btnClick_bid_payConfirm";
    public static final String CLICK_BID_PAY_PASSWORD = "btnClick_bid_payPassword";
    public static final String CLICK_BID_TO_INVEST_HISTORY = "btnClick_bid_toInvestHistory";
    public static final String CLICK_ACCOUNT_MMB_ASSET = "btnClick_account_mmb_asset";
    public static final String CLICK_MMB_DETAIL_BID = "btnClick_mmbDetail_bid";
    public static final String CLICK_MMB_ACCOUNT_BID = "btnClick_mmbAccount_bid";
    public static final String CLICK_MMB_BID_CASHIN = "btnClick_mmbBid_cashin";
    public static final String CLICK_MMB_BID_PAY = "btnClick_mmbBid_pay";
    public static final String CLICK_MMB_BID_PAY_CONFIRM = "btnClick_mmbBid_payConfirm";
    public static final String CLICK_MMB_BID_PAY_PASSWORD = "btnClick_mmbBid_payPassword";
    public static final String CLICK_MMB_BID_TO_MY_ACCOUNT = "btnClick_mmbBid_toMyAccount";
}
