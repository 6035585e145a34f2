/*
 * Passes index 0, which sets the icon one seventh of the way from its own size to pulseScale.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 1 of 14 of the pulse of a touched icon in the ring launcher, run at once.
 */
class AnimStartRunnable extends IconPulseFrame {

    AnimStartRunnable(RingLauncher launcher, View icon) {
        super(icon, launcher.pulseScale, 0);
    }
}
