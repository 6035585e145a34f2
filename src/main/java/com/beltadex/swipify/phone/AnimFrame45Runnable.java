/*
 * Passes index 3, which sets the icon four sevenths of the way from its own size to pulseScale.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 4 of 14 of the pulse of a touched icon in the ring launcher, run 45 ms in.
 */
class AnimFrame45Runnable extends IconPulseFrame {

    AnimFrame45Runnable(RingLauncher launcher, View icon) {
        super(icon, launcher.pulseScale, 3);
    }
}
