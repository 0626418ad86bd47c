/*
 * A DataCallback subtype with no members of its own; it takes the same two callbacks.
 */
package com.obraro.data.net;

public interface OnGetDataListener extends DataCallback {
}
