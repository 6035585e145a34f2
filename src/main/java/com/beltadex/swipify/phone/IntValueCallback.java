/*
 * Callback that takes a single int, shaped like IntValueHandler and IntValueListener.
 */
package com.beltadex.swipify.phone;

public interface IntValueCallback {
    void onValue(int value);
}
