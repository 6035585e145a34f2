/*
 * Passes index 4, which sets the icon five sevenths of the way from its own size to scaleFactor.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 5 of 14 of the pulse of a touched icon in the recent-apps ring, run 60 ms in.
 */
class PulseFrame4 extends IconPulseFrame {

    PulseFrame4(Ring_FRecentAppSwitcher switcher, View icon) {
        super(icon, switcher.scaleFactor, 4);
    }
}
