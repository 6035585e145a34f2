/*
 * Passes index 6, which gives seven sevenths, so the icon reaches pulseScale itself at the peak.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 7 of 14 of the pulse of a touched icon in the ring launcher, run 90 ms in.
 */
class AnimFrame90Runnable extends IconPulseFrame {

    AnimFrame90Runnable(RingLauncher launcher, View icon) {
        super(icon, launcher.pulseScale, 6);
    }
}
