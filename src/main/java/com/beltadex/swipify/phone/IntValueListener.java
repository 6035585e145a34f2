/*
 * Listener that takes a single int, shaped like IntValueCallback and IntValueHandler.
 */
package com.beltadex.swipify.phone;

public interface IntValueListener {
    void onValue(int value);
}
