/*
 * Passes index 5, which sets the icon six sevenths of the way from its own size to scaleFactor.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 6 of 14 of the pulse of a touched icon in the recent-apps ring, run 75 ms in.
 */
class PulseFrame5 extends IconPulseFrame {

    PulseFrame5(Ring_FRecentAppSwitcher switcher, View icon) {
        super(icon, switcher.scaleFactor, 5);
    }
}
