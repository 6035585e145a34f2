/*
 * Passes index 8, which sets the icon five sevenths of the way from its own size to pulseScale, on
 * the way back down.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 9 of 14 of the pulse of a touched icon in the ring launcher, run 120 ms in.
 */
class AnimFrame120Runnable extends IconPulseFrame {

    AnimFrame120Runnable(RingLauncher launcher, View icon) {
        super(icon, launcher.pulseScale, 8);
    }
}
