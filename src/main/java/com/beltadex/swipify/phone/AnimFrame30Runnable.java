/*
 * Passes index 2, which sets the icon three sevenths of the way from its own size to pulseScale.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 3 of 14 of the pulse of a touched icon in the ring launcher, run 30 ms in.
 */
class AnimFrame30Runnable extends IconPulseFrame {

    AnimFrame30Runnable(RingLauncher launcher, View icon) {
        super(icon, launcher.pulseScale, 2);
    }
}
