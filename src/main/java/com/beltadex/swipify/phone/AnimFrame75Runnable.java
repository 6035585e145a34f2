/*
 * Passes index 5, which sets the icon six sevenths of the way from its own size to pulseScale.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 6 of 14 of the pulse of a touched icon in the ring launcher, run 75 ms in.
 */
class AnimFrame75Runnable extends IconPulseFrame {

    AnimFrame75Runnable(RingLauncher launcher, View icon) {
        super(icon, launcher.pulseScale, 5);
    }
}
