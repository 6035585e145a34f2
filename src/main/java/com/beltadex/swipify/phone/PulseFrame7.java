/*
 * Passes index 7, which sets the icon six sevenths of the way to scaleFactor, on the way back
 * down.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 8 of 14 of the pulse of a touched icon in the recent-apps ring, run 105 ms in.
 */
class PulseFrame7 extends IconPulseFrame {

    PulseFrame7(Ring_FRecentAppSwitcher switcher, View icon) {
        super(icon, switcher.scaleFactor, 7);
    }
}
