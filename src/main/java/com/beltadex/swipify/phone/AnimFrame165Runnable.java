/*
 * Passes index 11, which sets the icon two sevenths of the way from its own size to pulseScale, on
 * the way back down.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 12 of 14 of the pulse of a touched icon in the ring launcher, run 165 ms in.
 */
class AnimFrame165Runnable extends IconPulseFrame {

    AnimFrame165Runnable(RingLauncher launcher, View icon) {
        super(icon, launcher.pulseScale, 11);
    }
}
