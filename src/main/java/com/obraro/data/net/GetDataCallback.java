/*
 * Adds nothing to DataCallback, so implementers receive the same success and failure callbacks.
 */
package com.obraro.data.net;

public interface GetDataCallback extends DataCallback {
}
