/*
 * Passes index 9, which sets the icon four sevenths of the way from its own size to pulseScale, on
 * the way back down.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 10 of 14 of the pulse of a touched icon in the ring launcher, run 135 ms in.
 */
class AnimFrame135Runnable extends IconPulseFrame {

    AnimFrame135Runnable(RingLauncher launcher, View icon) {
        super(icon, launcher.pulseScale, 9);
    }
}
