/*
 * Reports request results: response text on success, status code and message on failure.
 */
package com.obraro.data.net;

public interface DataCallback {
    void onGetDataSuccess(String data);
    void onGetDataFailed(int statusCode, String errorInfo);
}
