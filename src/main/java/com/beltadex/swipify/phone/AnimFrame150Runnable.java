/*
 * Passes index 10, which sets the icon three sevenths of the way from its own size to pulseScale,
 * on the way back down.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 11 of 14 of the pulse of a touched icon in the ring launcher, run 150 ms in.
 */
class AnimFrame150Runnable extends IconPulseFrame {

    AnimFrame150Runnable(RingLauncher launcher, View icon) {
        super(icon, launcher.pulseScale, 10);
    }
}
