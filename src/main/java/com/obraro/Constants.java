/*
 * Parallel bank lookup arrays, where index i of each describes one bank, plus the sign-in page
 * addresses built on the H5 host.
 */
package com.obraro;

/**
 * 银行卡识别表与签到页地址。银行表各数组按下标对应。
 */
public class Constants {

    /** 卡号中包含的卡 BIN */
    public static final String[] BANK_KEYWORDS = {"622202"};
    /**
     * Index 0 of every array here and in AppConstants refers to this same bank.
     */
    public static final String[] BANK_NAMES = {"工商银行"};
    public static final int[] BANK_CODES = {1};
    public static final int[] BANK_ICON_RES = {R.drawable.icon_bank_gongshang};

    public static final String SIGN_PAGE_URL = AppConstants.WEB + "/sign/index.htm";
    public static final String SIGN_RIGHT_URL = AppConstants.WEB + "/sign/rule.htm";
}
