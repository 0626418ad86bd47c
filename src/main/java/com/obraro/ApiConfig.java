/*
 * Holds the newbie guide page address and hands a server-supplied domain to the shared base URL.
 */
package com.obraro;

public class ApiConfig {

    public static final String NEWBIE_GUIDE_URL = AppConstants.WEB + "/newbie/guide.htm";

    /** 版本检查返回的接口域名；写入唯一的 AppConstants.baseUrl */
    public static void setDomainName(String domainName) {
        App.setBaseUrl(domainName);
    }
}
