/*
 * Read-only answer of the version check. update is a boxed Boolean, so besides true and false it
 * can be null when the field is absent.
 */
package com.obraro.response;

/**
 * 版本检查的应答：是否有新版本、下载地址、说明、是否强制升级(isForce=1)，以及接口域名
 */
public class UpdateAppResponse {
    private Boolean update;
    private String nameCN;
    private String url;
    private String message;
    private String versionCN;
    private int isForce;
    private String domainName;

    /**
     * Unboxing a null result, as in if (isUpdate()), throws NullPointerException.
     * Boolean.TRUE.equals(isUpdate()) avoids that and treats null as no update.
     */
    public Boolean isUpdate() {
        return update;
    }

    public String getNameCN() {
        return nameCN;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }

    public String getVersionCN() {
        return versionCN;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getDomainName() {
        return domainName;
    }
}
