/*
 * Passes index 12, which sets the icon one seventh of the way to scaleFactor, on the way back
 * down.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 13 of 14 of the pulse of a touched icon in the recent-apps ring, run 180 ms in.
 */
class PulseFrame12 extends IconPulseFrame {

    PulseFrame12(Ring_FRecentAppSwitcher switcher, View icon) {
        super(icon, switcher.scaleFactor, 12);
    }
}
