/*
 * Passes index 0, which sets the icon one seventh of the way from its own size to scaleFactor.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 1 of 14 of the pulse of a touched icon in the recent-apps ring, run at once.
 */
class PulseFrame0 extends IconPulseFrame {

    PulseFrame0(Ring_FRecentAppSwitcher switcher, View icon) {
        super(icon, switcher.scaleFactor, 0);
    }
}
