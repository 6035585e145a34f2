/*
 * Passes index 4, which sets the icon five sevenths of the way from its own size to pulseScale.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 5 of 14 of the pulse of a touched icon in the ring launcher, run 60 ms in.
 */
class AnimFrame60Runnable extends IconPulseFrame {

    AnimFrame60Runnable(RingLauncher launcher, View icon) {
        super(icon, launcher.pulseScale, 4);
    }
}
