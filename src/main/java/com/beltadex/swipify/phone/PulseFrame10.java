/*
 * Passes index 10, which sets the icon three sevenths of the way to scaleFactor, on the way back
 * down.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 11 of 14 of the pulse of a touched icon in the recent-apps ring, run 150 ms in.
 */
class PulseFrame10 extends IconPulseFrame {

    PulseFrame10(Ring_FRecentAppSwitcher switcher, View icon) {
        super(icon, switcher.scaleFactor, 10);
    }
}
