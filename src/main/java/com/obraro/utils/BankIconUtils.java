/*
 * Bank-card helpers: checking a typed card number against its Luhn check digit with toast
 * feedback, grouping digits for display, and looking up a bank's name, code or icon by substring
 * matching against arrays read at a shared index. Each lookup returns the entry at the first index
 * whose keyword occurs in the input, so array order decides between overlapping keywords, and a
 * miss gives "" or -1.
 */
package com.obraro.utils;

import android.content.Context;

import com.obraro.Constants;

import java.math.BigDecimal;

/**
 * 银行卡工具类
 */
public class BankIconUtils {
    /**
     * Computes (a - b) remainder c with BigDecimal.remainder, whose sign follows the dividend: 10,
     * 3, 4 gives 3 while 3, 10, 4 gives -3; a zero c throws ArithmeticException.
     */
    public static BigDecimal remainderAfterSubtract(BigDecimal a, BigDecimal b, BigDecimal c) {
        return a.subtract(b).remainder(c);
    }

    /***
     * 验证银行卡输入，输入为空或有误时给出提示.
     *
     * @param context the context
     * @param cardStr the card str
     * @return the boolean
     */
    public static boolean checkBankCardInput(Context context, String cardStr) {
        if (StringUtils2.isEmpty(cardStr)) {
            ToastUtils.showShort(context, "请输入银行卡号");
            return false;
        } else if (!isValidBankCard(cardStr)) {
            ToastUtils.showShort(context, "银行卡号输入有误");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 验证银行卡号的校验位
     */
    public static boolean isValidBankCard(String bankCard) {
        // The last character is taken as the check digit and the rest as the payload; a payload
        // that computeCheckDigit rejects, including the empty payload of a one-character number,
        // yields 'N', which the next line turns into false.
        char bit = computeCheckDigit(bankCard.substring(0, bankCard.length() - 1));
        return bit != 'N' && (bankCard.charAt(bankCard.length() - 1)) == bit;
    }

    /**
     * Computes the Luhn check digit for a number given without its check digit.
     *
     * @param str 不含校验位的卡号
     * @return 校验位，参数无效时返回 'N'
     */
    public static char computeCheckDigit(String str) {
        char checkDigit = 'N';
        if ((str == null) || (str.trim().length() == 0) || (!str.matches("\\d+"))) return checkDigit;

        char[] chs = str.trim().toCharArray();
        int luhnSum = 0;
        // i walks from the rightmost payload digit leftward while j counts from that end; even j
        // positions are doubled because the check digit, once appended, takes the undoubled
        // rightmost place.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // Adds the two digits of a doubled value: 16 becomes 1 + 6 = 7, and values under
                // 10 stay as they are.
                k = k / 10 + k % 10;
            }
            luhnSum += k;
        }
        // The check digit brings the total to a multiple of ten: for payload 7992739871 the sum is
        // 67, so the digit is 10 - 7 = 3.
        return (luhnSum % 10 == 0) ? '0' : (char) ((10 - luhnSum % 10) + '0');
    }

    /***
     * 银行卡号格式化，每4位加一个空格.
     *
     * @param cardNum the card num
     * @return the charSeq
     */
    public static CharSequence formatBankCardNumber(String cardNum) {
        if (StringUtils2.isEmpty(cardNum)) {
            return "";
        } else {
            // Up to four characters come back unchanged; longer input gets a space before every
            // fourth character, so 6222021234 becomes 6222 0212 34.
            if (cardNum.length() < 5) {
                return cardNum;
            }
            StringBuilder sb = new StringBuilder();
            char[] cs = new char[cardNum.length()];
            cs = cardNum.toCharArray();
            for (int i = 0; i < cs.length; i++) {
                if (i % 4 == 0 && i != 0) {
                    sb.append(" ");
                }
                sb.append(cs[i]);
            }
            return sb.toString();
        }
    }


    public static CharSequence formatCardNumber(String cardNum) { return formatBankCardNumber(cardNum); }

    /**
     * 根据银行编码获取本地银行logo：第一个被 bankCode 包含的 AppConstants.BANK_CODES 项，没有时返回 -1
     */
    public static int getBankIconRes(String bankCode) {
        // A null code skips the loop and yields -1; BANK_ICON_RES is read at the same index as the
        // matching BANK_CODES entry.
        for (int i = 0; bankCode != null && i < com.obraro.AppConstants.BANK_CODES.length; i++) {
            if (bankCode.contains(com.obraro.AppConstants.BANK_CODES[i])) {
                return com.obraro.AppConstants.BANK_ICON_RES[i];
            }
        }
        return -1;
    }

    public static int getIconRes(String bankCode) { return getBankIconRes(bankCode); }
    public static int getIconResId(String bankCode) { return getBankIconRes(bankCode); }
    public static int getBankIcon(String bankCode) { return getBankIconRes(bankCode); }

    /**
     * 根据卡号获取银行名称
     *
     * @param cardNo 银行卡号
     * @return 银行名称
     */
    public static String getBankName(String cardNo) {
        String bankName = "";
        // cardNo must not be null, since contains is called on it.
        for (int i = 0; i < Constants.BANK_KEYWORDS.length; i++) {
            if (cardNo.contains(Constants.BANK_KEYWORDS[i])) {
                bankName = Constants.BANK_NAMES[i];
                break;
            }
        }
        return bankName;
    }

    /**
     * 根据卡号获取银行编码
     *
     * @param cardNo 银行卡号
     * @return 银行编码
     */
    public static int getBankCode(String cardNo) {
        int bankCode = -1;
        for (int i = 0; i < Constants.BANK_KEYWORDS.length; i++) {
            if (cardNo.contains(Constants.BANK_KEYWORDS[i])) {
                bankCode = Constants.BANK_CODES[i];
                break;
            }
        }
        return bankCode;
    }

    /**
     * 根据卡号获取银行logo
     *
     * @param cardNo 银行卡号
     * @return 银行logo
     */
    public static int getBankIconResByCardNo(String cardNo) {
        int bankIconRes = -1;
        for (int i = 0; i < Constants.BANK_KEYWORDS.length; i++) {
            if (cardNo.contains(Constants.BANK_KEYWORDS[i])) {
                bankIconRes = Constants.BANK_ICON_RES[i];
                break;
            }
        }
        return bankIconRes;
    }
}
