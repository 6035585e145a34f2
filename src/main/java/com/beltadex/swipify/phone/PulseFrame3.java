/*
 * Passes index 3, which sets the icon four sevenths of the way from its own size to scaleFactor.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 4 of 14 of the pulse of a touched icon in the recent-apps ring, run 45 ms in.
 */
class PulseFrame3 extends IconPulseFrame {

    PulseFrame3(Ring_FRecentAppSwitcher switcher, View icon) {
        super(icon, switcher.scaleFactor, 3);
    }
}
