/*
 * Re-exports the notice detail address from AppConstants under another class name.
 */
package com.obraro;

public class ApiUrls {

    public static final String NOTICE_DETAIL_URL = AppConstants.NOTICE_DETAIL_URL;
}
