/*
 * Passes index 7, which sets the icon six sevenths of the way from its own size to pulseScale, on
 * the way back down.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 8 of 14 of the pulse of a touched icon in the ring launcher, run 105 ms in.
 */
class AnimFrame105Runnable extends IconPulseFrame {

    AnimFrame105Runnable(RingLauncher launcher, View icon) {
        super(icon, launcher.pulseScale, 7);
    }
}
