/*
 * Read-only holder of one tip string, which is null when the answer lacks it.
 */
package com.obraro.response.claims;

/**
 * 下拉刷新提示语
 */
public class PullTipResponse {
    private String tip;

    public String getTip() {
        return tip;
    }
}
