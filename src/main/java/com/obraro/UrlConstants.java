/*
 * Re-exports the risk disclosure page address from AppConstants under another name.
 */
package com.obraro;

public class UrlConstants {

    /** 风险揭示 */
    public static final String RISK_TIP_URL = AppConstants.RISK_DISCLOSURE_URL;
}
