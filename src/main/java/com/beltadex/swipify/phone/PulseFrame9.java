/*
 * Passes index 9, which sets the icon four sevenths of the way to scaleFactor, on the way back
 * down.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 10 of 14 of the pulse of a touched icon in the recent-apps ring, run 135 ms in.
 */
class PulseFrame9 extends IconPulseFrame {

    PulseFrame9(Ring_FRecentAppSwitcher switcher, View icon) {
        super(icon, switcher.scaleFactor, 9);
    }
}
