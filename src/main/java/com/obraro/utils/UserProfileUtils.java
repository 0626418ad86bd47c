/*
 * Exposes App's session flags through static checks, copies a parsed login response into App's
 * global state, and turns integer profile codes into Chinese display labels. saveLogin sets the
 * bank-card flag that all four binding checks read.
 */
package com.obraro.utils;

import com.obraro.App;
import com.obraro.push.PushHelper;
import com.obraro.response.user.LoginResponse;

public class UserProfileUtils {
    public static boolean isLoggedIn() {
        return App.isLoggedIn();
    }

    /** 已绑卡实名（绑卡和实名一起完成） */
    public static boolean isBankCardBound() { return App.isBindBankCard(); }
    /**
     * These checks all return the same bank-card flag, so real-name and card status can never
     * differ here.
     */
    public static boolean isBindCard() { return App.isBindBankCard(); }
    public static boolean isRealNameBound() { return App.isBindBankCard(); }
    public static boolean isRealNameAndCardBound() { return App.isBindBankCard(); }

    // Parses the login response JSON and stores the user's session state in App
    public static void saveLogin(String data) {
        LoginResponse response = JsonUtils.fromJson(data, LoginResponse.class);
        // userId is stored first because the push alias is taken from App.userId on the next line.
        App.userId = response.getUserId();
        PushHelper.setPushAlias(App.userId);
        App.setOnline(true);
        App.saveLoginInfo(response.getMobilePhone(), System.currentTimeMillis(), response.getRealName(), response.getLoginName(), response.getIsShowNewVip());
        App.setUserToken(response.getToken());
        // A missing or empty real name marks the user as not certificated.
        if (StringUtils2.isEmpty(response.getRealName())) {
            App.setCertificated(false);
        } else {
            App.setCertificated(true);
        }
        String isBindCard = response.getIsBindCard();
        // Only the exact string "1" sets the flag; any other value, including an empty one, clears
        // it.
        if (!StringUtils.isEmpty(isBindCard) && isBindCard.equals("1")) {
            App.setBindBankCard(true);
        } else {
            App.setBindBankCard(false);
        }
        // Same rule as the card flag: only "1" marks the trade password as set.
        if (!StringUtils.isEmpty(response.getIsSetTradePassword()) && response.getIsSetTradePassword().equals("1")) {
            App.setTradePasswordSet(true);
        } else {
            App.setTradePasswordSet(false);
        }
        // Unlike the other flags, an empty coupon field leaves the first-in flag at its previous
        // value.
        if (!StringUtils.isEmpty(response.getBounceGiveCoupon())) {
            if (response.getBounceGiveCoupon().equals("1")) {
                App.setFirstIn(true);
            } else {
                App.setFirstIn(false);
            }
        }
    }

    public static String getEducationText(int education) {
        // Codes outside 0 to 6, such as -1 or 7, fall through to the unknown label.
        switch (education) {
            case 0:
                return "无";
            case 1:
                return "小学";
            case 2:
                return "初中";
            case 3:
                return "高中";
            case 4:
                return "大学";
            case 5:
                return "硕士";
            case 6:
                return "博士";
            default:
                return "未知";
        }
    }

    /**
     * Only exactly 1 gives the yes label; 0, 2 or negatives all give the no label.
     */
    public static String getYesNoText(int value) {
        return value == 1 ? "有" : "无";
    }

    public static String getHasOwnershipText(int value) {
        return value == 1 ? "有" : "无";
    }

    public static String getMaritalStatusText(int maritalStatus) {
        switch (maritalStatus) {
            case 0:
                return "无";
            case 1:
                return "未婚";
            case 2:
                return "已婚";
            case 3:
                return "离异";
            default:
                return "未知";
        }
    }

    public static String getIncomeRangeText(int incomeRange) {
        // Each code is one monthly bracket, e.g. 3 gives "8000~15000"; 5 is the open-ended top
        // bracket.
        switch (incomeRange) {
            case 0:
                return "0~2500";
            case 1:
                return "2500~5000";
            case 2:
                return "5000~8000";
            case 3:
                return "8000~15000";
            case 4:
                return "15000~25000";
            case 5:
                return "25000以上";
            default:
                return "未知";
        }
    }

    public static String getGenderText(int gender) {
        // Code 2 and any unlisted code return the same unknown label.
        switch (gender) {
            case 0:
                return "女";
            case 1:
                return "男";
            case 2:
                return "未知";
            default:
                return "未知";
        }
    }
}
