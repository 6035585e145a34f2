/*
 * Handler that takes a single int, shaped like IntValueCallback and IntValueListener.
 */
package com.beltadex.swipify.phone;

public interface IntValueHandler {
    void onValue(int value);
}
