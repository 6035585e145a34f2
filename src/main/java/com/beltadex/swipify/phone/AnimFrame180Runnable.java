/*
 * Passes index 12, which sets the icon one seventh of the way from its own size to pulseScale, on
 * the way back down.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 13 of 14 of the pulse of a touched icon in the ring launcher, run 180 ms in.
 */
class AnimFrame180Runnable extends IconPulseFrame {

    AnimFrame180Runnable(RingLauncher launcher, View icon) {
        super(icon, launcher.pulseScale, 12);
    }
}
