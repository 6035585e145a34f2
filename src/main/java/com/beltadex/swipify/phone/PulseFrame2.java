/*
 * Passes index 2, which sets the icon three sevenths of the way from its own size to scaleFactor.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 3 of 14 of the pulse of a touched icon in the recent-apps ring, run 30 ms in.
 */
class PulseFrame2 extends IconPulseFrame {

    PulseFrame2(Ring_FRecentAppSwitcher switcher, View icon) {
        super(icon, switcher.scaleFactor, 2);
    }
}
