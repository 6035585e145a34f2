/*
 * Passes index 13, which gives zero sevenths, so the icon returns to exactly its own size and the
 * pulse ends.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 14 of 14 of the pulse of a touched icon in the recent-apps ring, run 195 ms in.
 */
class PulseFrame13 extends IconPulseFrame {

    PulseFrame13(Ring_FRecentAppSwitcher switcher, View icon) {
        super(icon, switcher.scaleFactor, 13);
    }
}
