/*
 * Passes index 8, which sets the icon five sevenths of the way to scaleFactor, on the way back
 * down.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 9 of 14 of the pulse of a touched icon in the recent-apps ring, run 120 ms in.
 */
class PulseFrame8 extends IconPulseFrame {

    PulseFrame8(Ring_FRecentAppSwitcher switcher, View icon) {
        super(icon, switcher.scaleFactor, 8);
    }
}
