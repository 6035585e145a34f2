/*
 * Passes index 1, which sets the icon two sevenths of the way from its own size to pulseScale.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 2 of 14 of the pulse of a touched icon in the ring launcher, run 15 ms in.
 */
class AnimFrame15Runnable extends IconPulseFrame {

    AnimFrame15Runnable(RingLauncher launcher, View icon) {
        super(icon, launcher.pulseScale, 1);
    }
}
