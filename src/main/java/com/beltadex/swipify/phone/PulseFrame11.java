/*
 * Passes index 11, which sets the icon two sevenths of the way to scaleFactor, on the way back
 * down.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 12 of 14 of the pulse of a touched icon in the recent-apps ring, run 165 ms in.
 */
class PulseFrame11 extends IconPulseFrame {

    PulseFrame11(Ring_FRecentAppSwitcher switcher, View icon) {
        super(icon, switcher.scaleFactor, 11);
    }
}
