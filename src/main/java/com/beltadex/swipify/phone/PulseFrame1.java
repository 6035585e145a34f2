/*
 * Passes index 1, which sets the icon two sevenths of the way from its own size to scaleFactor.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 2 of 14 of the pulse of a touched icon in the recent-apps ring, run 15 ms in.
 */
class PulseFrame1 extends IconPulseFrame {

    PulseFrame1(Ring_FRecentAppSwitcher switcher, View icon) {
        super(icon, switcher.scaleFactor, 1);
    }
}
