/*
 * Passes index 6, which gives seven sevenths, so the icon reaches scaleFactor itself at the peak.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 7 of 14 of the pulse of a touched icon in the recent-apps ring, run 90 ms in.
 */
class PulseFrame6 extends IconPulseFrame {

    PulseFrame6(Ring_FRecentAppSwitcher switcher, View icon) {
        super(icon, switcher.scaleFactor, 6);
    }
}
